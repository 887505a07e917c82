/*
 * Shows one fee-discount row with an icon, a description and an amount, or hides the whole row
 * when there is no coupon. The row's children are inflated into this LinearLayout when it is
 * constructed, and the three views are cached in public fields that the setters below write to.
 * showDiscount fills all three views from the coupon and then makes the row visible.
 */
package com.zaltelin.ui.apollo.selfpay.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltelin.R;

import lib.format.number.money.AmountUtils;
import core.payment.common.support.util.CommonUtils;

import java.math.BigDecimal;

/**
 * 费用减免部件
 */
public class FeeDiscountItemLayout extends LinearLayout {
    /**
     * 组件
     */
    public ImageView iconView;
    public TextView typeView;
    public TextView amountView;

    /**
     * Each constructor calls initView, so the child views exist and the setters can be used as
     * soon as construction finishes.
     */
    public FeeDiscountItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public FeeDiscountItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeeDiscountItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图
     *
     * @param context
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the parent attaches the inflated children to this layout, so the
        // findViewById calls below can find them inside it.
        inflater.inflate(R.layout.fee_discount_item_layout, this);
        iconView = (ImageView) findViewById(R.id.fee_discount_item_icon);
        typeView = (TextView) findViewById(R.id.fee_discount_item_type);
        amountView = (TextView) findViewById(R.id.fee_discount_item_amount);
    }

    /**
     * 显示减免金额
     *
     * @param couponId       优惠券ID
     * @param discountAmount 减免金额（单位：分）
     */
    public void showDiscount(String couponId, String discountAmount) {
        // An empty coupon id hides the row and returns before discountAmount is parsed, so the
        // amount may be anything in that case.
        if (!CommonUtils.isNotEmpty(couponId)) {
            // 不存在优惠券ID
            setVisibility(GONE);
            return;
        }
        // The amount is parsed as a decimal string of fen; a null or non-numeric value makes the
        // BigDecimal constructor throw.
        BigDecimal stampAmount = new BigDecimal(discountAmount);
        setDiscountIcon(R.drawable.coupon_discount_icon);
        setDiscountContent("");
        // Dividing by 100 converts fen to yuan and always ends exactly, for example "1250" becomes
        // 12.5 and is formatted behind a minus sign and the yuan sign.
        setDiscountAmount("-\u00a5" + AmountUtils.formatAmount(stampAmount.divide(new BigDecimal("100")).toString()));
        setVisibility(VISIBLE); // 显示减免项
    }

    /**
     * 设置减免金额
     *
     * @param amount 减免金额
     */
    public void setDiscountAmount(String amount) {
        amountView.setText(amount);
    }

    /**
     * 设置优惠券说明
     *
     * @param content 说明
     */
    public void setDiscountContent(String content) {
        typeView.setText(content);
    }

    /**
     * 设置优惠券图标
     *
     * @param resId 图标
     */
    public void setDiscountIcon(int resId) {
        iconView.setImageResource(resId);
    }
}
