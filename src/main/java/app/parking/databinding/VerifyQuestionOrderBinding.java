/*
 * Binds the question-order verification screen, which embeds a title_layout include as a child
 * binding. The constructor pulls four plain views and the included TitleLayoutBinding out of the
 * mapped array and registers the child with setContainedBinding. This binding has no expressions
 * of its own, so invalidation, pending state and execution are all passed to the child.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of activity_verify_question_order (built as ActivityVerifyQuestionOrderBinding).
 */
public class VerifyQuestionOrderBinding extends ViewDataBinding {

    /**
     * Sized for six slots. Entry 0 of the include table belongs to the root, which hosts
     * title_layout at slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{5}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.phone_text, 1);
        sViewsWithIds.put(R.id.captcha_edit, 2);
        sViewsWithIds.put(R.id.get_code_button, 3);
        sViewsWithIds.put(R.id.commit_button, 4);
    }

    public final TextView phoneText;
    public final EditText captchaEdit;
    public final TextView getCodeButton;
    public final Button commitButton;
    public final TitleLayoutBinding titleBar;

    public VerifyQuestionOrderBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root, the four ids above, and the included layout at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VerifyQuestionOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        phoneText = (TextView) bindings[1];
        captchaEdit = (EditText) bindings[2];
        getCodeButton = (TextView) bindings[3];
        commitButton = (Button) bindings[4];
        titleBar = (TitleLayoutBinding) bindings[5];
        // Ties the child binding to this one, so the child follows this binding's lifecycle.
        setContainedBinding(titleBar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Invalidates the child first, so the scheduled pass has its title work to run.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports only the child's state, because this binding never holds pending work of its
        // own.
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
        // Runs the included binding's pending bindings inside this pass, so the title and this
        // screen update together.
        executeBindingsOn(titleBar);
    }
}
