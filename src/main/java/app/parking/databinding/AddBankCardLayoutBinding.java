/*
 * Binds the add-bank-card form to an AddBankCardViewModel in both directions. A TextWatcher on the
 * card number field copies typed text into viewModel.cardNum. setViewModel registers cardNum,
 * cardOwnerName and cardOwnerVisibility as local fields 0 to 2, so a change in any of them reaches
 * onFieldChange, which asks for a rebind. executeBindings then copies the two strings into their
 * edit fields and shows or hides the owner row. Both directions compare before writing, which
 * keeps the watcher and the rebind from chasing each other.
 */
package app.parking.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallenex.widgets.ClearEditText;
import com.zaltelin.R;

import d.j.m.m7.q6.AddBankCardViewModel;

/**
 * Binding of add_bank_card_layout: the card number (two-way with viewModel.cardNum), the camera
 * button, the owner row (shown by viewModel.cardOwnerVisibility, text from cardOwnerName) and the
 * identify buttons.
 */
public class AddBankCardLayoutBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_val_edit, 1);
        sViewsWithIds.put(R.id.camera_view, 2);
        sViewsWithIds.put(R.id.card_owner_layout, 3);
        sViewsWithIds.put(R.id.card_owner_edit, 4);
        sViewsWithIds.put(R.id.car_owner_tip_view, 5);
        sViewsWithIds.put(R.id.identify_button, 6);
        sViewsWithIds.put(R.id.identify_button_alt, 7);
        sViewsWithIds.put(R.id.identify_button_third, 8);
    }

    @NonNull
    public final ClearEditText cardValEdit;
    @NonNull
    public final ImageView cameraView;
    @NonNull
    public final LinearLayout cardOwnerLayout;
    @NonNull
    public final EditText cardOwnerEdit;
    @NonNull
    public final ImageView carOwnerTipView;
    @NonNull
    public final TextView identifyButton;
    @NonNull
    public final TextView identifyButtonAlt;
    @NonNull
    public final TextView identifyButtonThird;

    @Nullable
    private AddBankCardViewModel mViewModel;

    public AddBankCardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private AddBankCardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, matching the three registrations in setViewModel.
        super(bindingComponent, root, 3);
        this.cardValEdit = (ClearEditText) bindings[1];
        this.cameraView = (ImageView) bindings[2];
        this.cardOwnerLayout = (LinearLayout) bindings[3];
        this.cardOwnerEdit = (EditText) bindings[4];
        this.carOwnerTipView = (ImageView) bindings[5];
        this.identifyButton = (TextView) bindings[6];
        this.identifyButtonAlt = (TextView) bindings[7];
        this.identifyButtonThird = (TextView) bindings[8];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // typed text goes back into the view model
        this.cardValEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The equality test stops a loop: executeBindings writes cardNum into the field,
                // the watcher fires, finds the same text and does not set it back. Example: the
                // user types 6222, cardNum becomes 6222, and the rebind sees equal text and leaves
                // the field alone.
                if (mViewModel != null && !TextUtils.equals(s, mViewModel.cardNum.get())) {
                    mViewModel.cardNum.set(s.toString());
                }
            }
        });
        invalidateAll();
    }

    public void setViewModel(@Nullable AddBankCardViewModel viewModel) {
        this.mViewModel = viewModel;
        // Registrations are made only for a non-null model.
        if (viewModel != null) {
            updateRegistration(0, viewModel.cardNum);
            updateRegistration(1, viewModel.cardOwnerName);
            updateRegistration(2, viewModel.cardOwnerVisibility);
        }
        requestRebind();
    }

    @Nullable
    public AddBankCardViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        // Requests a pass; executeBindings rereads all three fields each time, so no dirty bits
        // are needed.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 are the registered fields; true makes the base class schedule
        // executeBindings.
        return localFieldId >= 0 && localFieldId <= 2;
    }

    @Override
    protected void executeBindings() {
        AddBankCardViewModel viewModel = mViewModel;
        if (viewModel == null) {
            // Without a model the views keep whatever they show.
            return;
        }
        String cardNum = viewModel.cardNum.get();
        // Compared first so setText, which would reset the cursor and re-run the watcher, happens
        // only when the model differs from the screen.
        if (!TextUtils.equals(cardNum, cardValEdit.getText())) {
            cardValEdit.setText(cardNum);
        }
        String ownerName = viewModel.cardOwnerName.get();
        if (!TextUtils.equals(ownerName, cardOwnerEdit.getText())) {
            cardOwnerEdit.setText(ownerName);
        }
        // GONE rather than INVISIBLE, so a hidden owner row takes no space.
        cardOwnerLayout.setVisibility(viewModel.cardOwnerVisibility.get() ? View.VISIBLE : View.GONE);
    }
}
