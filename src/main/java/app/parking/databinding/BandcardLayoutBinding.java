/*
 * Shows a bank card face from a BankcardViewModel. setViewModel registers the model's four
 * observable fields under local ids 0 to 3 and invalidates the binding, and any change to those
 * fields marks it dirty and requests a rebind. executeBindings then copies the number, type and
 * vendor into the text views and toggles the processing label. The dirty flag links invalidateAll,
 * onFieldChange, hasPendingBindings and executeBindings.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

import d.j.m.m7.q6.BankcardViewModel;

/** Binding of bandcard_layout: the card face (background, bank mark) with viewModel's bank, type, number and "处理中". */
public class BandcardLayoutBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_vendor_bg_view, 1);
        sViewsWithIds.put(R.id.card_vendor_img_view, 2);
        sViewsWithIds.put(R.id.card_vendor_tv, 3);
        sViewsWithIds.put(R.id.card_type_tv, 4);
        sViewsWithIds.put(R.id.card_num_tv, 5);
        sViewsWithIds.put(R.id.card_processing_tv, 6);
    }

    @NonNull
    public final ImageView cardVendorBgView;
    @NonNull
    public final ImageView cardVendorImgView;
    @NonNull
    public final TextView cardVendorText;
    @NonNull
    public final TextView cardTypeText;
    @NonNull
    public final TextView cardNumText;
    @NonNull
    public final TextView cardProcessingText;

    @Nullable
    private BankcardViewModel mViewModel;

    public BandcardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Uses 7 slots: 0 is the RelativeLayout root and 1 to 6 are the ids above, with no
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BandcardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base is told of 4 local fields, one for each observable registered in setViewModel.
        super(bindingComponent, root, 4);
        cardVendorBgView = (ImageView) bindings[1];
        cardVendorImgView = (ImageView) bindings[2];
        cardVendorText = (TextView) bindings[3];
        cardTypeText = (TextView) bindings[4];
        cardNumText = (TextView) bindings[5];
        cardProcessingText = (TextView) bindings[6];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable BankcardViewModel viewModel) {
        mViewModel = viewModel;
        if (viewModel != null) {
            // Each id must stay within 0 to 3 to fit the 4 fields given to the base and the range
            // that onFieldChange accepts.
            updateRegistration(0, viewModel.cardNum);
            updateRegistration(1, viewModel.cardType);
            updateRegistration(2, viewModel.cardVendor);
            updateRegistration(3, viewModel.cardProcessing);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        // Returning true for ids 0 to 3 makes the base schedule a rebind. dirty is set even for
        // other ids.
        return localFieldId >= 0 && localFieldId <= 3;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the values are read, so a change that arrives during this pass marks the
        // binding dirty again.
        dirty = false;
        // With no view model, the views keep whatever they last showed.
        if (mViewModel != null) {
            cardNumText.setText(mViewModel.cardNum.get());
            cardTypeText.setText(mViewModel.cardType.get());
            cardVendorText.setText(mViewModel.cardVendor.get());
            // Uses GONE rather than INVISIBLE, so the label takes no space while cardProcessing is
            // false.
            cardProcessingText.setVisibility(mViewModel.cardProcessing.get() ? View.VISIBLE : View.GONE);
        }
    }
}
