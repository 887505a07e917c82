/*
 * Declares only the callbacks of a map bubble's navigate, share and call buttons, each of which
 * receives the tapped view.
 */
package core.app.ui.adapter;

import android.view.View;

/**
 * The buttons of a map bubble (fragment_single_bubble).
 */
public interface BubbleAdapter {

    interface OnBubbleClickListener {
        void onNaviClick(View view);

        void onShareClick(View view);

        void onCallClick(View view);
    }
}
