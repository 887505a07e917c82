/*
 * Links the scan-line animator to the overlay: on every animation frame it calls postInvalidate,
 * which requests a redraw and may be called from any thread.
 */
package app.common.ui.widget;

import android.animation.ValueAnimator;

import com.zaltelin.ui.widget.ViewfinderView;

/**
 * Redraws the scan overlay on each step of the scan-line animation.
 */
public class ScanLineUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ViewfinderView view;

    public ScanLineUpdateListener(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.postInvalidate();
    }
}
