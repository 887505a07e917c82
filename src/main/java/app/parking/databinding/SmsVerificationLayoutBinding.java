/*
 * Keeps the SMS code box and the view model's verificationCode in step in both directions. Setting
 * a view model registers its observable as field 0; a change there marks the binding dirty and
 * schedules executeBindings, which copies the code into the box. Typing in the box runs the text
 * watcher, which copies the text back. Each side compares before writing, so one edit goes round
 * once and stops.
 */
package app.parking.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallenex.widgets.ClearEditText;
import com.zaltelin.R;

import mx.parking.ui.wallet.preferences.SmsVerificationViewModel;

/** Binding of sms_verification_layout: the phone tip, the code (two-way with viewModel.verificationCode), the send button. */
public class SmsVerificationLayoutBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_phone_tip, 1);
        sViewsWithIds.put(R.id.et_captcha, 2);
        sViewsWithIds.put(R.id.btn_get_code, 3);
    }

    @NonNull
    public final TextView tvPhoneTip;
    @NonNull
    public final ClearEditText etCaptcha;
    @NonNull
    public final Button btnGetCode;

    @Nullable
    private SmsVerificationViewModel mViewModel;

    public SmsVerificationLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SmsVerificationLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, is reserved for verificationCode.
        super(bindingComponent, root, 1);
        this.tvPhoneTip = (TextView) bindings[1];
        this.etCaptcha = (ClearEditText) bindings[2];
        this.btnGetCode = (Button) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This equality check ends the loop. A setText from executeBindings fires this
                // watcher with text that already equals the model, so nothing is set again. With
                // no view model, typing only changes the box.
                if (mViewModel != null && !TextUtils.equals(s, mViewModel.verificationCode.get())) {
                    mViewModel.verificationCode.set(s.toString());
                }
            }
        });
        invalidateAll();
    }

    public void setViewModel(@Nullable SmsVerificationViewModel viewModel) {
        this.mViewModel = viewModel;
        if (viewModel != null) {
            // Registering at slot 0 means onFieldChange hears of later code changes; a null model
            // registers nothing.
            updateRegistration(0, viewModel.verificationCode);
        }
        invalidateAll();
    }

    /** Values changed since the views were last set. */
    private boolean dirty;

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    /**
     * setVariable refuses every id, so setViewModel is the only way to attach the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        // Any change marks the binding dirty, but only field 0 returns true and so triggers a
        // rebind.
        return localFieldId == 0;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Equal text is skipped, so the watcher's own write, echoed back through the model, does
        // not reset the box and its cursor.
        if (mViewModel != null && !TextUtils.equals(mViewModel.verificationCode.get(), etCaptcha.getText())) {
            etCaptcha.setText(mViewModel.verificationCode.get());
        }
    }
}
