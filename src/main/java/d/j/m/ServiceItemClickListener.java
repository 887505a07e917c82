/*
 * Opens MonthCardServiceDetailActivity for a tapped month-card row of the parking detail screen,
 * passing the service's product id and the screen's parkingId; a logged-out user only gets a
 * toast.
 */
package d.j.m;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.ParkDetailActivity;
import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import core.biz.common.base.util.CommonUtils;

/** A tap on one of the parking's month-card services: after login, its detail. */
public class ServiceItemClickListener implements AdapterView.OnItemClickListener {

    public final ParkDetailActivity activity;

    public ServiceItemClickListener(ParkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The login check comes first, so while logged out nothing is opened and monthCards is not
        // read.
        if (!AccountManager.getInstance().isLoggedIn()) {
            CommonUtils.showToast(activity, activity.getString(R.string.please_login));
            return;
        }
        Intent intent = new Intent(activity, MonthCardServiceDetailActivity.class);
        // position indexes activity.monthCards directly, so that list must hold the rows in the
        // same order as the adapter.
        intent.putExtra("monthCardServiceID", activity.monthCards.get(position).getServiceProductId());
        intent.putExtra("parkingId", activity.parkingId);
        activity.startActivity(intent);
    }
}
