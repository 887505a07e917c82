/*
 * Declares the parking records screen's views as public fields, so an activity can fill the month
 * and car pickers, the refreshable record list and the empty state. The class is abstract: a
 * subclass finds the views and passes them to the constructor, which only stores them.
 */
package app.parking.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of the parking records screen (activity_parking_records): title, month and car pickers, the record list and the empty state.
 */
public abstract class ParkingRecordsBinding extends ViewDataBinding {

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final TextView plateText;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recordRecyclerView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView certifyButton;

    /**
     * The arguments must be non-null views of the given types, in this order, since the fields are
     * final and marked non-null. localFieldCount goes to ViewDataBinding as the number of observed
     * fields the subclass tracks.
     */
    protected ParkingRecordsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TitleLayoutBinding titleBar, TextView monthText, TextView plateText, SmartRefreshLayout refreshLayout, RecyclerView recordRecyclerView, LinearLayout emptyLayout, TextView emptyText, TextView certifyButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.monthText = monthText;
        this.plateText = plateText;
        this.refreshLayout = refreshLayout;
        this.recordRecyclerView = recordRecyclerView;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.certifyButton = certifyButton;
    }

}
