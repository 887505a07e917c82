/*
 * Passes the context and text array unchanged to WheelTextAdapter and adds no behaviour of its
 * own.
 */
package app.sdk.widget.wheel.adapter;

import android.content.Context;

import lib.base.widget.wheel.adapter.WheelTextAdapter;

/**
 * 文字数组的滚轮数据：与 WheelTextAdapter 相同（可设 textSize 与 itemHeight），不带单位。
 */
public class ArrayWheelAdapter extends WheelTextAdapter {

    public ArrayWheelAdapter(Context context, String[] items) {
        super(context, items);
    }
}
