/*
 * Row adapter for consultations: it binds the question, the reply or a waiting note, and the
 * formatted submit time, and forwards row taps to an optional listener.
 */
package project.app.view.adapter;

import android.content.Context;

import java.util.List;

import lib.client.ui.adapter.RowAdapter;
import project.common.core.model.Consultation;

/**
 * 我的咨询（早的在上）：问题、回复或“等待客服回复”、时间
 */
public class SeekAdviceAdapter extends RowAdapter<Consultation> {

    /** Tap on a consultation, by its position. */
    public interface OnItemListener {
        void onItem(int position);
    }

    public final Context context;
    /**
     * Rows are read straight from this field with no copy, so it must be assigned before the list
     * is bound.
     */
    public List<Consultation> list;
    public OnItemListener itemListener;

    public SeekAdviceAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<Consultation> rows() {
        return list;
    }

    @Override
    protected void bind(Row row, Consultation advice, int position) {
        row.title.setText(advice.content);
        row.text.setText(advice.reply == null || advice.reply.isEmpty() ? "等待客服回复" : "回复：" + advice.reply);
        // createdAt is in seconds; multiplying by 1000 gives milliseconds, e.g. 1.5 becomes 1500.
        row.info.setText(core.payment.common.support.util.CommonUtils.formatTime((long) (advice.createdAt * 1000)));
    }

    @Override
    protected void onRowClick(int position) {
        // With no listener set, a tap does nothing.
        if (itemListener != null) {
            itemListener.onItem(position);
        }
    }
}
