package com.zaltelin.ui.adapter.bubble;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 弹窗的In-Page Adapter需要实现的接口<br>
 */
public interface SingleBubbleAdapter<DataType> extends Parcelable {

    /**
     * 初始化 Adapter
     */
    void init(Bundle arguments, Activity activity);

    /**
     * 绑定数据
     */
    void bindData();

    /**
     * Implementations may create their view binding here, so bindData must be called after this.
     */
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Shows the data again (BaseMapActivity calls it when a hidden bubble is shown again).
     */
    default void notifyDataChanged() {
        bindData();
    }
}
