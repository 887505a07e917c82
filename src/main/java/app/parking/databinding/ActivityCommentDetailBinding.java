/*
 * Binds the comment detail screen: an included title bar, the comment text, a divider view, the
 * time text and a RecyclerView for images, with no data variables. The public constructor maps
 * five views and the include into six slots. The private one casts them, links the title bar as a
 * child binding and starts a rebind that only touches that child.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of activity_comment_detail: the title bar, the comment's text, its divider, time and image grid.
 */
public class ActivityCommentDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: root at 0, the title_layout include at 1, then content_text, content_line,
        // time_text and image_list at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.content_line, 3);
        sViewsWithIds.put(R.id.time_text, 4);
        sViewsWithIds.put(R.id.image_list, 5);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final View contentLine;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final RecyclerView imageList;

    public ActivityCommentDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCommentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.contentText = (TextView) bindings[2];
        // content_line is kept as a plain View, so any view type in the layout fits.
        this.contentLine = (View) bindings[3];
        this.timeText = (TextView) bindings[4];
        this.imageList = (RecyclerView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Must come after all fields are set, because invalidateAll reads titleBar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Delegates entirely to the title bar, as this binding has nothing of its own to bind.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(titleBar);
    }
}
