/*
 * Builds a vertical spot list inside this relative layout and wires its locate button into the
 * home screen's location flow. Both constructors call initView, which inflates the bound layout
 * into this view, sets up the RecyclerView, hides the list and empty views, and installs the
 * locate click handler. That handler does nothing until setListener has supplied a listener, which
 * it follows through a chain of casts to reach the main activity. showEmptyState later replaces
 * the loading view with the empty view.
 */
package com.zaltelin.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.MainActivity$HomeCallBack;

import app.parking.databinding.HomeParkingSpotsLayoutBinding;
import lib.app.ui.adapter.ParkingSpotsViewModel;
import lib.app.ui.listener.HomeLayoutSpotsListener;
import lib.common.api.model.ParkInfo;
import lib.common.api.service.spot.ParkingSpotAdapter;
import lib.common.api.service.spot.ParkingSpotService;
import core.biz.common.base.util.CommonUtils;
import lib.common.permission.PermissionGroups;

import java.util.ArrayList;

/**
 * 停车场列表布局
 */
public class HomeParkingSpotsLayout extends RelativeLayout {
    public Context context;
    public ParkingSpotsViewModel viewModel;
    public HomeParkingSpotsLayoutBinding binding;
    public ParkingSpotAdapter adapter;
    public RecyclerView recyclerView;

    public ArrayList<ParkInfo> parkingSpots;
    public OnParkingSpotsListener listener;
    /**
     * Field initializers run before the constructor body, so the service already exists when
     * initView runs.
     */
    public ParkingSpotService parkingService = new ParkingSpotService();

    /**
     * The locate handler casts any listener set here to HomeLayoutSpotsListener, so passing
     * another implementation leads to a ClassCastException on the first tap.
     */
    public interface OnParkingSpotsListener {
    }

    public HomeParkingSpotsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setListener(OnParkingSpotsListener listener) {
        this.listener = listener;
    }

    public final void initView() {
        adapter = new ParkingSpotAdapter();
        // Passing this with attachToParent true adds the inflated views as children of this
        // layout, so no separate addView is needed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_parking_spots_layout, this, true);
        recyclerView = binding.spotsList;
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that content changes will not change its size, so it can skip
        // relayout of itself on adapter updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusableInTouchMode(false);

        binding.locateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Walks from the listener to its home layout's callback; both must be non-null
                    // before anything happens.
                    HomeLayout.HomeLayoutCallBack homeListener = ((HomeLayoutSpotsListener) listener).homeLayout.homeLayoutCallBack;
                    if (homeListener != null) {
                        MainActivity$HomeCallBack callBack = (MainActivity$HomeCallBack) homeListener;
                        // Shows the locating state first, then requests the location permission
                        // group with request code 1; the activity's permissionCallback receives
                        // the result.
                        callBack.this$0.homeLayout.showLocating();
                        MainActivity activity = callBack.this$0;
                        CommonUtils.requestPermissions(activity, PermissionGroups.LOCATION, 1, activity.permissionCallback);
                    }
                }
            }
        });

        // List and empty view both start hidden; a caller reveals one, as showEmptyState does for
        // the empty view.
        binding.emptyLayout.setVisibility(View.GONE);
        binding.spotsList.setVisibility(View.GONE);
    }

    public void showEmptyState() {
        // The loading animation is cleared before its container is hidden, so it is stopped rather
        // than left attached to a gone view.
        binding.loadingImage.clearAnimation();
        binding.loadingLayout.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
        binding.emptyLayout.setVisibility(VISIBLE);
    }

    public HomeParkingSpotsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
