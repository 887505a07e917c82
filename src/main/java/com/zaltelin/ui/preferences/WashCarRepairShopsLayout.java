/*
 * Inflates a data-bound layout and attaches a vertical RecyclerView of shops backed by a
 * ShopListAdapter that is created with only the context. Both constructors store the context first
 * and then run the same setup.
 */
package com.zaltelin.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

import app.parking.databinding.WashCarRepairShopsLayoutBinding2;
import core.app.ui.adapter.ShopListAdapter;

public class WashCarRepairShopsLayout extends RelativeLayout {
    public Context context;
    public WashCarRepairShopsLayoutBinding2 binding;
    public ShopListAdapter shopAdapter;

    public WashCarRepairShopsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public WashCarRepairShopsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    /**
     * Must run after context is assigned, since the inflater and adapter are built from it; being
     * final, it cannot be overridden while the constructor is still running.
     */
    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.wash_car_repair_shops_layout, this, true);

        shopAdapter = new ShopListAdapter(context);
        // A vertical, non-reversed linear layout lists shops from top to bottom.
        binding.shopList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.shopList.setAdapter(shopAdapter);
    }
}
