/*
 * Builds the keys of a grid keyboard in code, one TextView per KeyEntity, with no layout file.
 * Each key gets a fixed 52dp height, centred dark text and its own click handler. That handler
 * forwards the entity to listener, which the host sets after construction; until then taps are
 * ignored.
 */
package d.j.m.m7.n6;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.ui.wallet.preferences.IdentityKeyBoard;

/**
 * Keys of the IdentityKeyBoard grid (digits, X, delete). A tap on a key goes to listener.
 */
public class KeyboardAdapter extends BaseAdapter {

    public interface OnKeyClickListener {
        void onKeyClick(IdentityKeyBoard.KeyEntity entity);
    }

    public Context context;
    public IdentityKeyBoard.KeyEntity[] keyEntities;
    public OnKeyClickListener listener;

    public KeyboardAdapter(Context context, IdentityKeyBoard.KeyEntity[] keyEntities) {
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
        // Any recycled TextView is reused, but every property below is set again, so nothing from
        // the old key carries over.
        TextView keyView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final IdentityKeyBoard.KeyEntity entity = keyEntities[position];
        // Converts 52dp to pixels for this screen's density, e.g. 156 px at density 3.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                context.getResources().getDisplayMetrics());
        keyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        keyView.setGravity(Gravity.CENTER);
        // The key with code -5 shows the word 删除 at 16sp instead of its label; other keys show
        // their label at 22sp. Codes -5 and 88 get a grey background and all other keys are white.
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, entity.code == -5 ? 16 : 22);
        keyView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        keyView.setText(entity.code == -5 ? "删除" : entity.label);
        keyView.setBackgroundColor(entity.code == -5 || entity.code == 88 ? Color.rgb(0xD2, 0xD5, 0xDB) : Color.WHITE);
        // A new listener is set on every bind and captures this position's entity, so a recycled
        // view never fires its old key.
        keyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKeyClick(entity);
                }
            }
        });
        return keyView;
    }
}
