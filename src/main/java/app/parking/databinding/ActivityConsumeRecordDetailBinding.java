/*
 * Binds the consume record detail screen to its included title bar and a single RecyclerView, with
 * no data variables. Three slots come from mapBindings, and the constructor casts them and links
 * the title bar as a child. Every invalidation and execution is forwarded to that child.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltelin.R;

/** Binding of activity_consume_record_detail. */
public class ActivityConsumeRecordDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: root at 0, the title_layout include at 1 and rv_detail at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_detail, 2);
    }

    public final TitleLayoutBinding titleBar;
    public final RecyclerView rvDetail;

    public ActivityConsumeRecordDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityConsumeRecordDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.rvDetail = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only while the title bar has unbound changes.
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
        // Runs the title bar's pending bindings; nothing else is bound here.
        executeBindingsOn(titleBar);
    }
}
