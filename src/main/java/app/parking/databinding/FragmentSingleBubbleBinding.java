/*
 * Binds one map bubble to a BubbleViewModel. Seven observable fields of the model are registered,
 * so any change marks the binding dirty and schedules executeBindings, which copies texts and
 * visibilities onto the views. Clicks on the navigate, call and share images go through one shared
 * listener. That listener forwards each click to whatever OnBubbleClickListener is set at the
 * moment the click arrives. Setting a model triggers a full rebind; setting the listener does not.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

import core.app.ui.adapter.BubbleAdapter;
import core.app.ui.viewmodel.BubbleViewModel;

/**
 * Binding of fragment_single_bubble: a map bubble's title, distance, address, loading mark and its
 * navigate / call / share buttons, bound to a BubbleViewModel and an OnBubbleClickListener.
 */
public class FragmentSingleBubbleBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.distance_text, 3);
        sViewsWithIds.put(R.id.address_text, 4);
        sViewsWithIds.put(R.id.navi_button, 5);
        sViewsWithIds.put(R.id.call_button, 6);
        sViewsWithIds.put(R.id.share_button, 7);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView loadingView;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final ImageView naviButton;
    @NonNull
    public final ImageView callButton;
    @NonNull
    public final ImageView shareButton;

    protected BubbleViewModel mViewModel;

    protected BubbleAdapter.OnBubbleClickListener mListener;

    private boolean mDirty;

    public FragmentSingleBubbleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentSingleBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots. The slot indexes used in executeBindings, 0 to 6,
        // must stay below it.
        super(bindingComponent, root, 7);
        titleText = (TextView) bindings[1];
        loadingView = (ImageView) bindings[2];
        distanceText = (TextView) bindings[3];
        addressText = (TextView) bindings[4];
        naviButton = (ImageView) bindings[5];
        callButton = (ImageView) bindings[6];
        shareButton = (ImageView) bindings[7];
        ((LinearLayout) bindings[0]).setTag(null);
        // One listener serves all three buttons and picks the callback by comparing view identity.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after construction, or
                // replaced later, is used. With no listener set, clicks are dropped.
                BubbleAdapter.OnBubbleClickListener listener = mListener;
                if (listener == null) {
                    return;
                }
                if (v == naviButton) {
                    listener.onNaviClick(v);
                } else if (v == callButton) {
                    listener.onCallClick(v);
                } else {
                    // Every view other than the navigate and call buttons lands here; in this
                    // binding that is only the share button.
                    listener.onShareClick(v);
                }
            }
        };
        naviButton.setOnClickListener(clicks);
        callButton.setOnClickListener(clicks);
        shareButton.setOnClickListener(clicks);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(BubbleViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    /**
     * No invalidateAll follows, because executeBindings does not read the listener.
     */
    public void setListener(BubbleAdapter.OnBubbleClickListener listener) {
        mListener = listener;
    }

    @Override
    public void invalidateAll() {
        // The flag keeps hasPendingBindings true until executeBindings clears it.
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any BubbleViewModel is accepted whatever the variableId, and any other value is refused.
        if (variable instanceof BubbleViewModel) {
            setViewModel((BubbleViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any registered field, whichever one it is, asks for a full rebind. Returning
        // true lets the base class schedule that pass.
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared first, so a field change raised while the views are being updated
        // marks the binding dirty again.
        mDirty = false;
        BubbleViewModel model = mViewModel;
        // With no model the seven slots are all null, so the loop below drops every earlier
        // registration. With a model, slot i tracks the i-th field; for example, slot 6 tracks
        // callVisible.
        Observable[] fields = model == null ? new Observable[7] : new Observable[]{model.title, model.distance,
                model.address, model.loading, model.distanceVisible, model.addressVisible, model.callVisible};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
        }
        // When the model is removed, the views keep whatever they last showed.
        if (model == null) {
            return;
        }
        titleText.setText(model.title.get());
        distanceText.setText(model.distance.get());
        // Each flag maps true to VISIBLE and false to GONE, so a hidden view also gives up its
        // space. The share button's visibility is never changed here.
        distanceText.setVisibility(model.distanceVisible.get() ? View.VISIBLE : View.GONE);
        addressText.setText(model.address.get());
        addressText.setVisibility(model.addressVisible.get() ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(model.loading.get() ? View.VISIBLE : View.GONE);
        callButton.setVisibility(model.callVisible.get() ? View.VISIBLE : View.GONE);
    }
}
