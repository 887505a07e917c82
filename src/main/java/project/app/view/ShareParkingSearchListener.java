/*
 * Search-icon handler that reuses the text watcher's logic on the search box's current text.
 */
package project.app.view;

import com.rallenex.widgets.ClearEditText;
import com.zaltelin.ui.ShareParkingActivity;

/** The search box's icon: searches again for its text. */
public class ShareParkingSearchListener implements ClearEditText.EditTextListener {

    private final ShareParkingActivity activity;

    public ShareParkingSearchListener(ShareParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightIconClick() {
        // A new watcher is made for this one call and holds nothing but the activity, so the
        // result matches typing the same text.
        new ShareParkingTextWatcher(activity).afterTextChanged(activity.binding.searchView.getText());
    }
}
