/*
 * List adapter that turns NumberKeyBoard key entities into plain TextViews built in code, with no
 * layout file. Taps go through clickListener, which is read at tap time, so it may be set after
 * the grid is shown.
 */
package core.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.ui.preferences.NumberKeyBoard;

/**
 * Keys of the NumberKeyBoard grid. A key with a negative code and no label (-7) is a blank,
 * the delete key (-5) shows "删除". A tap on a key goes to clickListener.
 */
public class KeyboardAdapter extends BaseAdapter {

    public interface KeyClickListener {
        void onKeyClick(NumberKeyBoard.KeyEntity entity);
    }

    public Context context;
    public NumberKeyBoard.KeyEntity[] keyEntities;
    public KeyClickListener clickListener;

    public KeyboardAdapter(Context context, NumberKeyBoard.KeyEntity[] keyEntities) {
        this.context = context;
        this.keyEntities = keyEntities;
    }

    @Override
    public int getCount() {
        return keyEntities.length;
    }

    @Override
    public Object getItem(int position) {
        return keyEntities[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused; any other view is replaced by a new one.
        TextView keyView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final NumberKeyBoard.KeyEntity entity = keyEntities[position];
        // 52 dp is converted to pixels for the current screen and set on every key.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                context.getResources().getDisplayMetrics());
        keyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, entity.code == -5 ? 16 : 22);
        keyView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        // Only code -7 counts as blank; other negative codes show their label on white and stay
        // tappable.
        boolean blank = entity.code == -7;
        keyView.setText(entity.code == -5 ? "删除" : entity.label);
        keyView.setBackgroundColor(blank || entity.code == -5 ? Color.rgb(0xD2, 0xD5, 0xDB) : Color.WHITE);
        // A null listener clears any listener left over on a recycled view.
        keyView.setOnClickListener(blank ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onKeyClick(entity);
                }
            }
        });
        // setOnClickListener makes a view clickable even when it is given null, so clickability is
        // set afterwards to leave blank keys unclickable.
        keyView.setClickable(!blank);
        return keyView;
    }
}
