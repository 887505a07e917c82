/*
 * Handles a product tap from MonthCardCategoryAdapter by storing the position as the activity's
 * selectedIndex and then calling the activity's static refreshSummary.
 */
package common.app.ui.apollo;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductListActivity;

import common.app.ui.adapter.MonthCardCategoryAdapter;

/**
 * Selects the tapped product of the product list and shows its price and name below.
 */
public class CategoryChangeListener implements MonthCardCategoryAdapter.OnItemChangeListener {

    public final ApolloInRoadMonthCardProductListActivity activity;

    public CategoryChangeListener(ApolloInRoadMonthCardProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int position) {
        activity.selectedIndex = position;
        ApolloInRoadMonthCardProductListActivity.refreshSummary(activity);
    }
}
