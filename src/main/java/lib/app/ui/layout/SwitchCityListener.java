/*
 * On confirm, reads the session's configuration, switches the session to the held city's code,
 * then gives the home layout both the old and the new configuration. The city is fixed when the
 * listener is built.
 */
package lib.app.ui.layout;

import com.zaltelin.ui.preferences.HomeLayout;

import common.biz.core.session.city.AppSession;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import internal.core.data.model.MonthCardOrderInfo;

/**
 * "切换" of the switch-city prompt: the located city becomes the current one and the home page
 * takes its configuration.
 */
public class SwitchCityListener implements AgreementOverTimeDialog.OnConfirmListener {

    public final HomeLayout homeLayout;
    public final MonthCardOrderInfo city;

    public SwitchCityListener(HomeLayout homeLayout, MonthCardOrderInfo city) {
        this.homeLayout = homeLayout;
        this.city = city;
    }

    @Override
    public void onConfirm() {
        // This must be read before updateCity: the line after that call reads config again as the
        // new value, so this is the only reference to the previous one.
        MonthCardOrderInfo oldConfig = AppSession.getInstance().config;
        AppSession.getInstance().updateCity(city.cityCode);
        homeLayout.onConfigChanged(oldConfig, AppSession.getInstance().config);
    }
}
