/*
 * Builds an on-screen keyboard whose keys depend on the plate position being typed, and reports
 * each press to a subclass. showKeys stores the position and the new-energy flag, takes the
 * characters from keysFor and has buildKeys rebuild every row, ending with a delete key. The key
 * listeners read the position field when tapped, so a press is reported for the position last
 * shown. Subclasses can move on by calling showKeys again, or hide the keys with hideKeys.
 */
package core.parking.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The plate keyboard the KeyboardView2 classes are built on. It shows the keys that fit one
 * position of a plate: provinces for position 1, letters for position 2, letters and digits
 * after that, and at position 7 of an ordinary plate also the last-character keys (学警港澳挂领).
 * A key or the delete key is handed to the subclass with the position it was typed for; the
 * screen moves the keyboard on by showing it for the next position.
 */
public abstract class PlateKeyboardView extends RelativeLayout {

    /**
     * 33 keys. Ten per row fill three rows, and the fourth row holds three keys, the delete key
     * and five spacers.
     */
    public static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领";
    /** Letters of plates: I and O are not used. */
    public static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    public static final String DIGITS = "1234567890";
    /** Last characters of special plates. */
    public static final String SUFFIXES = "学警港澳挂领";

    /** Position of an ordinary plate's last character. */
    public static final int LAST_ORDINARY_POSITION = 7;

    /**
     * Each row is laid out as ten weight units. A key takes one, the delete key two, and spacers
     * fill the rest so that key widths match across rows.
     */
    private static final int KEYS_PER_ROW = 10;

    /** The plate position (1-based) the keys are shown for. */
    protected int position = 1;
    /**
     * Kept for subclasses. keysFor only uses its own argument, to drop the suffix keys at position
     * 7.
     */
    protected boolean newEnergy;

    private final LinearLayout keysLayout;

    public PlateKeyboardView(Context context) {
        super(context);
        // the screens add the keyboard without layout params: it spans their container
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // attachToRoot true makes the layout a child of this view, so keyboard_keys can be found
        // on the next line.
        LayoutInflater.from(context).inflate(R.layout.plate_keyboard_view, this, true);
        keysLayout = findViewById(R.id.keyboard_keys);
        showKeys(1, false);
    }

    /** The position the keys are shown for. */
    public int getPosition() {
        return position;
    }

    /** Shows the keys for a plate position. newEnergy: the plate has 8 characters. */
    protected void showKeys(int position, boolean newEnergy) {
        this.position = position;
        this.newEnergy = newEnergy;
        buildKeys(keysFor(position, newEnergy));
        setVisibility(VISIBLE);
    }

    protected void hideKeys() {
        setVisibility(GONE);
    }

    /** The characters that may stand at a position. */
    public static List<String> keysFor(int position, boolean newEnergy) {
        String chars;
        // Position 0 or below also gets the provinces. Suffixes appear only at an ordinary plate's
        // 7th position; a new-energy 7th or 8th position, or any later one, gets digits and
        // letters.
        if (position <= 1) {
            chars = PROVINCES;
        } else if (position == 2) {
            chars = LETTERS;
        } else if (position == LAST_ORDINARY_POSITION && !newEnergy) {
            chars = DIGITS + LETTERS + SUFFIXES;
        } else {
            chars = DIGITS + LETTERS;
        }
        List<String> keys = new ArrayList<>(chars.length());
        for (int i = 0; i < chars.length(); i++) {
            keys.add(String.valueOf(chars.charAt(i)));
        }
        return keys;
    }

    /** A key was pressed while the keys for this position showed. */
    protected abstract void onKey(String key, int position);

    /** The delete key was pressed while the keys for this position showed. */
    protected abstract void onDelete(int position);

    private void buildKeys(List<String> keys) {
        // Old rows go first, so repeated showKeys calls never stack keys.
        keysLayout.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.size(); i++) {
            if (i % KEYS_PER_ROW == 0) {
                row = newRow();
            }
            final String key = keys.get(i);
            TextView keyView = newKey(key, Color.WHITE);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key, position);
                }
            });
            row.addView(keyView);
        }
        // the delete key (two keys wide) closes the last row, or starts a row of its own when the
        // last row has no room for it
        if (row == null || row.getChildCount() > KEYS_PER_ROW - 2) {
            row = newRow();
        }
        TextView deleteView = newKey("删除", Color.parseColor("#AAB2BD"));
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelete(position);
            }
        });
        // newKey gave every key weight 1; weight 2 makes the delete key two keys wide.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) deleteView.getLayoutParams();
        params.weight = 2;
        row.addView(deleteView);
        // the last row keeps the key width of the full rows
        int free = KEYS_PER_ROW - (row.getChildCount() - 1) - 2;
        for (int i = 0; i < free; i++) {
            View spacer = new View(getContext());
            spacer.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1));
            row.addView(spacer);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44)));
        keysLayout.addView(row);
        return row;
    }

    private TextView newKey(String text, int background) {
        TextView keyView = new TextView(getContext());
        // Zero width with weight 1 splits a row evenly between its keys, and the margins leave
        // gaps between them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        params.setMargins(dp(2), dp(3), dp(2), dp(3));
        keyView.setLayoutParams(params);
        keyView.setGravity(Gravity.CENTER);
        keyView.setBackgroundColor(background);
        keyView.setTextColor(Color.parseColor("#333333"));
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        keyView.setText(text);
        return keyView;
    }

    private int dp(float value) {
        // Converts dp to pixels for this screen's density; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
