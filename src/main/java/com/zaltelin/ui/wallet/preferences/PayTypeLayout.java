/*
 * Bottom sheet for choosing how to pay: a ListView of PayItems fed by a PayTypeAdapter, with
 * confirm and add-card buttons and a tap-outside area. updatePayTypes must run first, since it
 * creates the adapter that selectPosition and setDisablePosition write to. A row tap changes
 * selectedPosition and the adapter's copy unless the row is the disabled one or a blocked card.
 * Confirm passes that position to PayTypeCallback, add-card calls it for a new card, and every
 * button hides the sheet.
 */
package com.zaltelin.ui.wallet.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;

import app.pay.PayItem;
import core.app.util.AppUtils;
import d.j.m.m7.n6.PayTypeAdapter;
import lib.sdk.net.model.BankCard;

import java.util.List;

public class PayTypeLayout extends RelativeLayout implements View.OnClickListener {

    public Context context;
    public ListView listView;
    public PayTypeAdapter adapter;
    public TextView sureButton;
    public TextView addNewCardButton;
    public List<PayItem> payTypes;
    /**
     * Kept equal to the adapter's selectedPosition by both the item-click handler and
     * selectPosition, so the confirmed index matches the highlighted row.
     */
    public int selectedPosition;
    public PayTypeCallback callback;
    public TextView titleTipView;
    /**
     * Holds 0 until setDisablePosition is called, so until then a tap on the first row does not
     * change the selection.
     */
    public int disablePosition;
    /**
     * Set by updatePayTypes; the item-click handler reads it to decide whether card status is
     * checked.
     */
    public int mode;

    public PayTypeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PayTypeLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.context = context;
        View selectPayTypeLayout = LayoutInflater.from(context).inflate(R.layout.select_paytype_layout, this, true);
        RelativeLayout rootLayout = (RelativeLayout) selectPayTypeLayout.findViewById(R.id.select_root);
        sureButton = (TextView) selectPayTypeLayout.findViewById(R.id.sureBtn);
        addNewCardButton = (TextView) selectPayTypeLayout.findViewById(R.id.add_new_bank_card);
        listView = (ListView) selectPayTypeLayout.findViewById(R.id.bank_card_listview);
        rootLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        addNewCardButton.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // in modes 0 and 1, bank cards with status "2" cannot be selected
                if (mode == 0 || mode == 1) {
                    PayItem item = payTypes.get(position);
                    // Only rows with type 0 whose data is a BankCard are checked; other rows and
                    // other modes go straight to the disabled-position test.
                    if (item != null && item.type == 0) {
                        Object obj = item.data;
                        if (obj != null && obj instanceof BankCard) {
                            BankCard card = (BankCard) obj;
                            // Going through String.valueOf lets the test match a status of 2
                            // whether getStatus returns a number or a string.
                            if ("2".equals(String.valueOf(card.getStatus()))) {
                                return;
                            }
                        }
                    }
                }
                if (position != disablePosition) {
                    selectedPosition = position;
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        titleTipView = (TextView) findViewById(R.id.title_tip_tv);
    }


    /**
     * The first call creates the adapter and sets its mode; later calls only swap the list on the
     * existing adapter and redraw it.
     */
    public void updatePayTypes(List<PayItem> payTypes, int mode) {
        this.mode = mode;
        this.payTypes = payTypes;
        if (adapter == null) {
            adapter = new PayTypeAdapter(context, payTypes);
            adapter.mode = mode;
            listView.setAdapter(adapter);
        } else {
            adapter.payTypes = payTypes;
            adapter.notifyDataSetChanged();
        }
        setListHeight(payTypes);
    }

    /**
     * Caps the list at 200 dp once there are more than four items; with four or fewer the layout's
     * own height is kept, so five cards give a scrolling 200 dp list.
     */
    private void setListHeight(List<PayItem> payTypes) {
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        if (payTypes.size() > 4) {
            layoutParams.height = AppUtils.dipToPx(context, 200);
        }
    }

    /**
     * Sets the selection directly, with none of the blocked-card or disabled-position checks that
     * apply to taps.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the root area outside the list closes the sheet without notifying the
            // callback.
            case R.id.select_root:
                setVisibility(GONE);
                break;
            case R.id.sureBtn:
                // The callback receives the confirmed position before the sheet is hidden.
                if (callback != null) {
                    callback.onSureClick(selectedPosition);
                }
                setVisibility(GONE);
                break;
            case R.id.add_new_bank_card:
                // This button hides the sheet first and then asks the callback to start adding a
                // card.
                setVisibility(GONE);
                if (callback != null) {
                    callback.onAddNewCard();
                }
                break;
            default:
                break;
        }
    }

    public void setAddNewCardText(String text) {
        addNewCardButton.setText(text);
    }

    /**
     * Writes to the adapter, so it throws NullPointerException if updatePayTypes has not created
     * one yet.
     */
    public void setDisablePosition(int disablePosition) {
        this.disablePosition = disablePosition;
        adapter.disablePosition = disablePosition;
        adapter.notifyDataSetChanged();
    }

    public void setPayTypeCallback(PayTypeCallback callback) {
        this.callback = callback;
    }

    public void setSureBtnVisibility(boolean show) {
        sureButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitleTipTv(String text) {
        titleTipView.setText(text);
    }

    /**
     * Implemented by the host screen to act on the confirmed index or on the add-new-card action.
     */
    public interface PayTypeCallback {
        public void onSureClick(int position);

        public void onAddNewCard();
    }
}
