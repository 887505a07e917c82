package core.app.ui.listener;

import com.zaltelin.ui.apollo.InRoadMonthCardCategoryActivity;

import core.app.ui.adapter.CategoryAdapter;

/** A tapped category becomes the selected one. */
public class CategoryClickListener implements CategoryAdapter.OnItemClickListener {
    public final InRoadMonthCardCategoryActivity activity;

    public CategoryClickListener(InRoadMonthCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.selectedIndex = position;
        InRoadMonthCardCategoryActivity.refreshView(activity);
    }
}
