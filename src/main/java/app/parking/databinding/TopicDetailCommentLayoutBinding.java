/*
 * Finds the hot comments list, its empty hint and the all-comments button once and keeps them as
 * final fields. The binding holds no variables, so rebinding leaves them as they are.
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
 * Binding of topic_detail_comment_layout: the hot comments, their empty hint and the all-comments button.
 */
public class TopicDetailCommentLayoutBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 follow the ids; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_list, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.more_button, 3);
    }

    @NonNull
    public final RecyclerView commentList;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView moreButton;

    public TopicDetailCommentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Each cast reads the slot its id got above; a view of another type at one of these ids would
     * make the cast throw.
     */
    private TopicDetailCommentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.commentList = (RecyclerView) bindings[1];
        this.emptyView = (TextView) bindings[2];
        this.moreButton = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // The root was cast to LinearLayout just above, so the layout's root must be one. Its tag
        // is then replaced by the binding's root tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
    }
}
