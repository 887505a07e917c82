package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import modules.app.ui.adapter.MonthCardInfoAdapter;

/** Another service chosen: its terms show, and with a known plate its window and price are asked again. */
public class MonthCardItemClickListener implements MonthCardInfoAdapter.OnItemClickListener {
    public final MonthCardServiceDetailActivity activity;

    public MonthCardItemClickListener(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.monthCardAdapter.setSelectedPosition(position);
        activity.bindSelectedMonthCard(position);
        activity.updateBuyButton(activity.selectedMonthCard.getStatus());
        activity.resetPrice();
        // A plate shorter than 7 characters, or none, counts as not entered and makes no request;
        // a plate of 7 or more characters reloads the bought services and so the price.
        if (activity.carNumber != null && activity.carNumber.length() >= 7) {
            activity.loadBoughtService(true);
        }
    }
}
