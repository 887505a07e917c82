/*
 * Exposes the topic navigation bar's title and action views as typed fields; the caller fills them
 * directly. The constructor maps the two ids into slots 1 and 2 and casts them. Every rebind hook
 * is empty, so nothing is ever set automatically.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of topic_nav_bar: the topic screen's title and its past-topics button.
 */
public class TopicNavBarBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns. The constructor reads
     * bindings[n] for the id put with n, and slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.action_button, 2);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView actionButton;

    public TopicNavBarBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0 plus the two ids above. Adding a view means a new id, a new slot
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TopicNavBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.actionButton = (TextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this object.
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
        // Returns false for every id, since the layout declares no variables.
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
