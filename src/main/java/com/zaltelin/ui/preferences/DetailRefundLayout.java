/*
 * Relative layout that inflates layout_detail_refund into itself and gives its refund list a
 * vertical LinearLayoutManager. No adapter is set here, so the list stays empty until a caller
 * supplies one.
 */
package com.zaltelin.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

public class DetailRefundLayout extends RelativeLayout {
	public RecyclerView refundList;
	public DetailRefundLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DetailRefundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View view =
				LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_refund, this, true);

		refundList = view.findViewById(R.id.refund_list);
		refundList.setLayoutManager(new LinearLayoutManager(getContext()));
	}


}
