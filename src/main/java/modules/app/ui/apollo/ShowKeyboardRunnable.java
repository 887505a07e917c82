package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

/** Once the keyboard is laid out, the page pads and scrolls so the plate input stays above it. */
public class ShowKeyboardRunnable implements Runnable {
    public final MonthCardServiceDetailActivity activity;
    public final int rootViewHeight;
    public final int[] inputLocation;

    public ShowKeyboardRunnable(MonthCardServiceDetailActivity activity, int rootViewHeight, int[] inputLocation) {
        this.activity = activity;
        this.rootViewHeight = rootViewHeight;
        this.inputLocation = inputLocation;
    }

    @Override
    public void run() {
        int keyboardHeight = activity.keyboardView.getHeight();
        int inputBottom = inputLocation[1] + activity.binding.carInputContainer.getHeight();
        // Pixels of the input hidden below the keyboard's top, e.g. root 2000, keyboard 600, input
        // top 1500 and height 200 gives 1700 - 1400 = 300.
        int hidden = inputBottom - (rootViewHeight - keyboardHeight);
        if (hidden > 0) {
            // Bottom padding of the keyboard's height gives the scroll view room to scroll that
            // far.
            activity.binding.scrollContent.setPadding(0, 0, 0, keyboardHeight);
            activity.binding.scrollContent.smoothScrollBy(0, hidden);
        }
    }
}
