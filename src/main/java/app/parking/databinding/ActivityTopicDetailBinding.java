/*
 * Gives the topic detail screen typed handles on its content column, three included bindings and
 * the comment input. Includes sit at two levels: the nav bar hangs off the root, slot 0, while the
 * topic and hot-comment layouts hang off the content LinearLayout, slot 1, so their bindings are
 * found inside that view. Each include is registered as a contained binding, and invalidation,
 * pending checks and executeBindings all fan out to the three children in the same order.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of activity_topic_detail: the title bar, the topic and hot-comment sections (shown once the topic is loaded) and the comment input.
 */
public class ActivityTopicDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"topic_nav_bar"}, new int[]{2}, new int[]{R.layout.topic_nav_bar});
        // Indexes 3 and 4 are paired in order with the layout names and resource ids; swapping one
        // list alone would cast the wrong binding.
        sIncludes.setIncludes(1, new String[]{"topic_detail_layout", "topic_detail_comment_layout"}, new int[]{3, 4}, new int[]{R.layout.topic_detail_layout, R.layout.topic_detail_comment_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_input, 5);
    }

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TopicNavBarBinding navBar;
    @NonNull
    public final TopicDetailLayoutBinding topicLayout;
    @NonNull
    public final TopicDetailCommentLayoutBinding commentLayout;
    @NonNull
    public final EditText commentInput;

    public ActivityTopicDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityTopicDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentLayout = (LinearLayout) bindings[1];
        // Clears the content column's mapping tag, as it is a plain container here.
        this.contentLayout.setTag(null);
        this.navBar = (TopicNavBarBinding) bindings[2];
        setContainedBinding(this.navBar);
        this.topicLayout = (TopicDetailLayoutBinding) bindings[3];
        setContainedBinding(this.topicLayout);
        this.commentLayout = (TopicDetailCommentLayoutBinding) bindings[4];
        setContainedBinding(this.commentLayout);
        this.commentInput = (EditText) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        navBar.invalidateAll();
        topicLayout.invalidateAll();
        commentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any child is pending; the || stops at the first true.
        return navBar.hasPendingBindings() || topicLayout.hasPendingBindings() || commentLayout.hasPendingBindings();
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
        // The children run in the order nav bar, topic, comments.
        executeBindingsOn(navBar);
        executeBindingsOn(topicLayout);
        executeBindingsOn(commentLayout);
    }
}
