/*
 * A TextView that shows one mark per state and records the state with it. Every public call goes
 * through show(), so getmStatus() reports the state of the last mark set, and release() returns
 * the view to Idle with empty text.
 */
package app.parking.ui.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A progress mark: loading, then success or failure (its text tells which). */
public class LoadingView extends TextView {
    private LoadingStatus mStatus = LoadingStatus.Idle;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void show(LoadingStatus status, String mark) {
        mStatus = status;
        setText(mark);
    }

    public void startLoading() {
        show(LoadingStatus.Loading, "…");
    }

    public void showSuccess() {
        show(LoadingStatus.LoadSuccess, "✓");
    }

    public void showFailed() {
        show(LoadingStatus.LoadFailure, "✕");
    }

    public void release() {
        show(LoadingStatus.Idle, "");
    }

    public LoadingStatus getmStatus() {
        return mStatus;
    }
}
