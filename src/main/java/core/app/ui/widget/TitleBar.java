/*
 * Looks up the back arrow and title views once, by id under the given root, and exposes them as
 * final fields.
 */
package core.app.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltelin.R;

/**
 * The views of a screen's title bar (back arrow and title), as a binding exposes the bar it
 * includes.
 */
public class TitleBar {

    public final View root;
    public final ImageView commonTitleBack;
    public final TextView commonTitleName;

    public TitleBar(View root) {
        this.root = root;
        // A missing id leaves the field null, and a view of another class fails the cast here, at
        // construction.
        this.commonTitleBack = (ImageView) root.findViewById(R.id.common_title_back);
        this.commonTitleName = (TextView) root.findViewById(R.id.common_title_name);
    }
}
