/*
 * Row adapter for mall goods; the caller assigns dataList and noMoreData, which rows() and
 * footer() hand to RowAdapter.
 */
package core.app.ui.adapter;

import android.content.Context;

import core.common.base.model.MallGoods;

import java.util.List;

import lib.client.ui.adapter.RowAdapter;

/**
 * 积分商城：商品名、所需积分、库存
 */
public class IntegralMallAdapter extends RowAdapter<MallGoods> {

    public final Context context;
    public List<MallGoods> dataList;
    public boolean noMoreData;

    public IntegralMallAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<MallGoods> rows() {
        return dataList;
    }

    @Override
    protected boolean footer() {
        return noMoreData;
    }

    @Override
    protected void bind(Row row, MallGoods goods, int position) {
        row.title.setText(goods.name);
        row.text.setText(goods.points + "积分");
        // A stock of 0 or below reads "已兑完"; a stock of 3 reads "库存 3".
        row.info.setText(goods.stock > 0 ? "库存 " + goods.stock : "已兑完");
    }
}
