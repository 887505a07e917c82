/**
 * Stand-in for the AMap navigation SDK's AMapNaviView (the SDK cannot be had here): a map view
 * with the navigation view's own buttons (退出 = back, 设置 = setting, 全览 = overview), which
 * report to its listener; it reports itself loaded after onCreate.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.amap.api.maps.MapView;

/**
 * The navigation view; the host forwards its lifecycle.
 */
public class AMapNaviView extends MapView {

    private AMapNaviViewOptions options = new AMapNaviViewOptions();

    private AMapNaviViewListener listener;

    public final Button backButton, settingButton, overviewButton;

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        backButton = button(bar, "退出");
        settingButton = button(bar, "设置");
        overviewButton = button(bar, "全览");
        addView(bar);
    }

    private Button button(LinearLayout bar, String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (v == backButton) {
                    // The returned value is ignored, so no exit dialog ever shows; the SDK opens
                    // its own exit-navigation dialog when the listener returns false.
                    listener.onNaviBackClick();
                } else if (v == settingButton) {
                    if (Boolean.TRUE.equals(options.settingMenuEnabled)) {
                        return;
                    }
                    listener.onNaviSetting();
                } else {
                    listener.onScanViewButtonClick();
                }
            }
        });
        bar.addView(button);
        return button;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNaviViewLoaded();
                }
            }
        });
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }
}
