/*
 * Holds the views of a complaint or feedback detail screen. The title bar is included as its own
 * binding in slot 1, and seven text views sit in slots 2 to 8. The public constructor maps nine
 * slots, and the private one casts them and adopts the title binding as a child. Nothing here
 * writes the texts or the rate button; invalidation, pending checks and execution are only passed
 * on to the title bar.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of activity_feedback_detail: the title bar, one complaint / feedback with its handling result, rating and rate button.
 */
public class ActivityFeedbackDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: the root, the title binding and the seven id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        // The slot order here must match the casts in the private constructor. Since all seven are
        // TextViews, a swap would not fail; it would put one view in another's field.
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.linkman_text, 3);
        sViewsWithIds.put(R.id.telephone_text, 4);
        sViewsWithIds.put(R.id.time_text, 5);
        sViewsWithIds.put(R.id.deal_result_text, 6);
        sViewsWithIds.put(R.id.evaluate_text, 7);
        sViewsWithIds.put(R.id.evaluate_button, 8);
    }

    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView linkmanText;
    @NonNull
    public final TextView telephoneText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView dealResultText;
    @NonNull
    public final TextView evaluateText;
    @NonNull
    public final TextView evaluateButton;

    public ActivityFeedbackDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityFeedbackDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleLayout = (TitleLayoutBinding) bindings[1];
        // Makes this binding the parent of the title bar, so the title bar's rebinds are run
        // through this one.
        setContainedBinding(this.titleLayout);
        this.contentText = (TextView) bindings[2];
        this.linkmanText = (TextView) bindings[3];
        this.telephoneText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[5];
        this.dealResultText = (TextView) bindings[6];
        this.evaluateText = (TextView) bindings[7];
        this.evaluateButton = (TextView) bindings[8];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports only the title bar's pending state, because this binding keeps none of its own.
        return titleLayout.hasPendingBindings();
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
        // Runs the title bar's pending bindings now, within this pass.
        executeBindingsOn(titleLayout);
    }
}
