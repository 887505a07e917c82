/*
 * Watches a placeholder view's layout. When its height changes to a nonzero value, it scrolls the
 * form's ScrollView to the bottom of its content.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.VerifyBankCardWithoutIdentity;

/**
 * Placeholder under the bank card form: when it grows to the keypad's height the form is scrolled
 * to its end, so the phone field stays above the keypad.
 */
public class PlaceholderLayoutListener implements View.OnLayoutChangeListener {

    public VerifyBankCardWithoutIdentity activity;

    public PlaceholderLayoutListener(VerifyBankCardWithoutIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        // Only real height changes trigger a scroll. A shrink to 0, or a relayout at the same
        // height (0 to 0, or 600 to 600), does nothing.
        if (height > 0 && height != oldBottom - oldTop) {
            // Posting waits until the current layout pass has finished, so the content's bottom
            // already includes the grown placeholder.
            activity.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    View content = activity.scrollView.getChildAt(0);
                    // An empty ScrollView has no child, so the scroll is skipped.
                    if (content != null) {
                        activity.scrollView.smoothScrollTo(0, content.getBottom());
                    }
                }
            });
        }
    }
}
