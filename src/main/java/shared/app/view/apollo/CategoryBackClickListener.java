/*
 * Back button of the pay card category screen: it finishes that screen.
 */
package shared.app.view.apollo;

import android.view.View;

/**
 * Back on the amount screen.
 */
public class CategoryBackClickListener implements View.OnClickListener {

    public final com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity;

    public CategoryBackClickListener(com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
