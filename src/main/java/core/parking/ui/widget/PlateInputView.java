/*
 * Keeps the plate in an 8-slot array, a 1-based cursor and a newEnergy flag that decides whether 7
 * or 8 cells count. Every mutator (input, delete, fill, clearAll, onCellClicked) changes this
 * state, calls refreshCells, and only then fires its on... hooks, so subclasses always see the
 * redrawn view. getCarNum and isComplete are recomputed from the array on each call, so there is
 * no cached plate to keep in sync. The view tree is built once in the constructor; afterwards only
 * texts, colours and visibility change.
 */
package core.parking.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import core.parking.helper.LocationHelper;

/**
 * The plate input the CarInputView classes are built on: a row of 7 character cells plus the
 * new-energy 8th cell, a header with a tip, the plate colour, the saved-car ("历史车辆") and
 * add-car buttons, and a clear and an action button.
 * <p>
 * Characters come from the plate keyboard through input/delete with the position they were typed
 * for. After each input the cursor moves on. The on... methods report every change of the plate
 * and of the cursor (to show the keyboard for the new position), a completed plate and the
 * buttons; the CarInputView classes pass them on to their listeners.
 */
public class PlateInputView extends LinearLayout {

    public static final int ORDINARY_LENGTH = 7;
    public static final int NEW_ENERGY_LENGTH = 8;

    /**
     * Slot i holds the character of cell i+1, or null. The 8th slot is filled only while newEnergy
     * is true, because fill and clearAll clear every slot before they can turn newEnergy off.
     */
    private final String[] chars = new String[NEW_ENERGY_LENGTH];
    /** The cell (1-based) the next character goes to. */
    protected int cursor = 1;
    /** The plate has 8 characters (new-energy plate). */
    protected boolean newEnergy;
    /**
     * Whether the 8th cell may be shown and tapped to switch to a new-energy plate.
     */
    protected boolean newEnergyEnabled = true;
    /**
     * While false, input, delete and cell taps are ignored, and no cell is highlighted.
     */
    protected boolean inputEnabled = true;
    /**
     * Whether the action button warns about an incomplete plate before reporting it.
     */
    protected boolean incompleteToastEnabled = true;
    /**
     * Whether the plate colour icon may appear once the plate is complete.
     */
    protected boolean colorVisible = true;

    private final LinearLayout headerLayout;
    private final TextView tipView;
    private final ImageView colorView;
    private final TextView historyView;
    private final TextView addView;
    private final TextView[] cellViews = new TextView[NEW_ENERGY_LENGTH];
    private final TextView clearView;
    private final Button actionButton;

    /**
     * @param startNewEnergy whether the input starts with the 8 cells of a new-energy plate
     */
    public PlateInputView(Context context, boolean startNewEnergy) {
        super(context);
        // the screens add the input without layout params: it spans their container
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        newEnergy = startNewEnergy;

        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(36)));
        tipView = new TextView(context);
        tipView.setText("请输入车牌号");
        tipView.setTextColor(Color.parseColor("#666666"));
        headerLayout.addView(tipView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        colorView = new ImageView(context);
        // Hidden until refreshCells sees a complete plate.
        colorView.setVisibility(GONE);
        headerLayout.addView(colorView, new LayoutParams(dp(24), dp(24)));
        historyView = newTextButton("历史车辆");
        historyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onHistoryClicked();
            }
        });
        headerLayout.addView(historyView);
        addView = newTextButton("添加车辆");
        // The add button starts hidden; the saved-car button starts visible.
        addView.setVisibility(GONE);
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClicked();
            }
        });
        headerLayout.addView(addView);

        LinearLayout cellsLayout = new LinearLayout(context);
        cellsLayout.setOrientation(HORIZONTAL);
        cellsLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(cellsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        // All 8 cells are created up front; refreshCells decides whether the 8th one shows.
        for (int i = 0; i < NEW_ENERGY_LENGTH; i++) {
            // Each cell's listener captures its own 1-based position.
            final int position = i + 1;
            TextView cell = new TextView(context);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(dp(2), 0, dp(2), 0);
            cell.setLayoutParams(params);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClicked(position);
                }
            });
            cellViews[i] = cell;
            cellsLayout.addView(cell);
        }
        clearView = newTextButton("清空");
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearClicked();
            }
        });
        cellsLayout.addView(clearView);
        actionButton = new Button(context);
        actionButton.setText("完成");
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An incomplete plate only causes a toast. onActionClicked is still called with
                // the partial plate, so subclasses must check completeness themselves.
                if (!isComplete() && incompleteToastEnabled) {
                    Toast.makeText(getContext(), "请输入完整的车牌号", Toast.LENGTH_SHORT).show();
                }
                onActionClicked(getCarNum());
            }
        });
        cellsLayout.addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Initial draw: empty cells with cell 1 highlighted.
        refreshCells();
    }

    /** The plate typed so far: the filled cells in order. */
    public String getCarNum() {
        StringBuilder builder = new StringBuilder();
        // Empty slots are skipped, so a gap closes up: "京","A",null,"1" reads as "京A1". Such a gap
        // appears when a middle cell is deleted.
        for (int i = 0; i < maxLength(); i++) {
            if (!TextUtils.isEmpty(chars[i])) {
                builder.append(chars[i]);
            }
        }
        return builder.toString();
    }

    /** All cells of the plate (7, or 8 for a new-energy plate) are filled. */
    public boolean isComplete() {
        // Compares lengths, so a plate with a gap is never complete.
        return getCarNum().length() == maxLength();
    }

    /**
     * The number of cells in use: 7, or 8 while newEnergy is true.
     */
    protected int maxLength() {
        return newEnergy ? NEW_ENERGY_LENGTH : ORDINARY_LENGTH;
    }

    /** Puts a character into a cell and moves the cursor to the next one. */
    protected void input(String ch, int position) {
        // Out-of-range positions and empty strings are dropped without redrawing or firing any
        // hook.
        if (!inputEnabled || position < 1 || position > maxLength() || TextUtils.isEmpty(ch)) {
            return;
        }
        chars[position - 1] = ch;
        // Below the last cell, the cursor advances and is reported with byTouch false, so the page
        // shows keys for the next cell. On the last cell, the cursor stays and no cursor move is
        // reported; onPlateCompleted fires only when no gap is left.
        if (position < maxLength()) {
            cursor = position + 1;
            refreshCells();
            onPlateChanged(getCarNum());
            onCursorMoved(cursor, newEnergy, false);
        } else {
            cursor = position;
            refreshCells();
            onPlateChanged(getCarNum());
            if (isComplete()) {
                onPlateCompleted();
            }
        }
    }

    /**
     * Deletes the character of a cell; an empty cell deletes the one before it and the cursor
     * goes back there.
     */
    protected void delete(int position) {
        if (!inputEnabled || position < 1 || position > maxLength()) {
            return;
        }
        // A filled cell is cleared in place. On an empty cell, the cell before it is cleared:
        // delete(3) with cell 3 empty clears cell 2 and moves the cursor to 2. On an empty cell 1,
        // nothing is cleared, but the hooks still fire.
        if (!TextUtils.isEmpty(chars[position - 1])) {
            chars[position - 1] = null;
            cursor = position;
        } else if (position > 1) {
            chars[position - 2] = null;
            cursor = position - 1;
        } else {
            cursor = 1;
        }
        refreshCells();
        onPlateChanged(getCarNum());
        onCursorMoved(cursor, newEnergy, false);
    }

    /** Shows a whole plate (a saved car); the cursor goes behind its last character. */
    protected void fill(String plate) {
        // Every slot is cleared first, so no character of the previous plate survives.
        for (int i = 0; i < NEW_ENERGY_LENGTH; i++) {
            chars[i] = null;
        }
        // A null plate counts as empty; anything longer than 8 is cut to 8 characters.
        int length = plate == null ? 0 : Math.min(plate.length(), NEW_ENERGY_LENGTH);
        // The mode follows the length: 8 characters turn new energy on, and anything shorter turns
        // it off.
        newEnergy = length == NEW_ENERGY_LENGTH;
        for (int i = 0; i < length; i++) {
            chars[i] = String.valueOf(plate.charAt(i));
        }
        // With 3 characters, the cursor goes to cell 4. A full 7-character plate gives min(8, 7) =
        // 7, the last cell. No cursor move or completion is reported.
        cursor = Math.min(length + 1, maxLength());
        refreshCells();
        onPlateChanged(getCarNum());
    }

    /** Empties every cell and puts the cursor on the first one. */
    protected void clearAll() {
        // Clearing all slots first means newEnergy can turn off without leaving a character in the
        // 8th slot.
        for (int i = 0; i < NEW_ENERGY_LENGTH; i++) {
            chars[i] = null;
        }
        // Clearing always returns to an ordinary 7-cell plate.
        newEnergy = false;
        cursor = 1;
        refreshCells();
        // Only the plate change is reported; the cursor reset is not.
        onPlateChanged(getCarNum());
    }

    /** A touch on a cell moves the cursor there; the 8th cell turns on the new-energy plate. */
    protected void onCellClicked(int position) {
        // Taps while input is disabled are ignored, and no hook fires.
        if (!inputEnabled) {
            return;
        }
        // A tap on the 8th cell is ignored when it is disabled and not already in use. Otherwise
        // it switches new energy on; a tap never switches it off.
        if (position == NEW_ENERGY_LENGTH) {
            if (!newEnergyEnabled && !newEnergy) {
                return;
            }
            newEnergy = true;
        }
        // the cursor never jumps past the first empty cell
        int firstEmpty = getCarNum().length() + 1;
        // With "京A12" typed, a tap on cell 7 gives min(7, min(5, 7)) = 5. On a full 7-character
        // plate, a tap on cell 8 first enables new energy, then gives min(8, min(8, 8)) = 8.
        cursor = Math.min(position, Math.min(firstEmpty, maxLength()));
        refreshCells();
        // Reported with byTouch true, so the page treats it as a focus and reopens the keyboard.
        onCursorMoved(cursor, newEnergy, true);
    }

    /** Redraws the cells: the cursor cell is marked, the 8th cell shows only when it can be used. */
    protected void refreshCells() {
        // Walks all 8 cells; only the 8th has special rules.
        for (int i = 0; i < NEW_ENERGY_LENGTH; i++) {
            TextView cell = cellViews[i];
            int position = i + 1;
            if (position == NEW_ENERGY_LENGTH) {
                // The 8th cell shows while new energy is on or still allowed. While it is unused,
                // it shows "+" on its own colour and is never highlighted.
                cell.setVisibility(newEnergy || newEnergyEnabled ? VISIBLE : GONE);
                if (!newEnergy) {
                    cell.setText("+");
                    cell.setBackgroundColor(Color.parseColor("#E8F5E9"));
                    continue;
                }
            }
            cell.setText(chars[i] == null ? "" : chars[i]);
            // The cursor cell is highlighted only while input is enabled.
            cell.setBackgroundColor(position == cursor && inputEnabled
                    ? Color.parseColor("#BBDEFB") : Color.parseColor("#F0F0F0"));
        }
        String plate = getCarNum();
        // The colour icon shows only for a complete plate, with the icon looked up from the
        // plate's colour.
        if (colorVisible && isComplete()) {
            colorView.setVisibility(VISIBLE);
            colorView.setImageResource(LocationHelper.getPlateColorIcon(LocationHelper.getPlateColor(plate)));
        } else {
            colorView.setVisibility(GONE);
        }
    }

    protected void setTip(String tip) {
        tipView.setText(tip);
    }

    protected void setHeaderVisible(boolean visible) {
        headerLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    protected void setColorIconVisible(boolean visible) {
        colorVisible = visible;
        // Redrawn at once, so the icon appears or hides without waiting for the next input.
        refreshCells();
    }

    protected void setHistoryButtonVisible(boolean visible) {
        historyView.setVisibility(visible ? VISIBLE : GONE);
    }

    protected void setAddButtonVisible(boolean visible) {
        addView.setVisibility(visible ? VISIBLE : GONE);
    }

    protected void setClearButtonVisible(boolean visible) {
        clearView.setVisibility(visible ? VISIBLE : GONE);
    }

    protected void setActionButtonVisible(boolean visible) {
        actionButton.setVisibility(visible ? VISIBLE : GONE);
    }

    protected void setActionText(String text) {
        actionButton.setText(text);
    }

    protected void setNewEnergyCellEnabled(boolean enabled) {
        newEnergyEnabled = enabled;
        // Disabling hides the 8th cell only when the plate is not already new energy; it does not
        // end new-energy mode.
        refreshCells();
    }

    protected void setCellsEnabled(boolean enabled) {
        inputEnabled = enabled;
        // Redrawn so the cursor highlight appears or disappears at once.
        refreshCells();
    }

    /** The plate text changed. */
    protected void onPlateChanged(String plate) {
    }

    /** The cursor moved to a cell; byTouch: the user touched the cell. */
    protected void onCursorMoved(int position, boolean newEnergy, boolean byTouch) {
    }

    /** The last cell was filled. */
    protected void onPlateCompleted() {
    }

    /**
     * The hooks do nothing by default. They are called after refreshCells, so an override already
     * sees the updated view.
     */
    protected void onHistoryClicked() {
    }

    protected void onAddClicked() {
    }

    protected void onClearClicked() {
    }

    /** The action button ("完成" / "查询" / "添加") with the plate typed so far. */
    protected void onActionClicked(String plate) {
    }

    private TextView newTextButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#1677FF"));
        view.setPadding(dp(8), dp(6), dp(8), dp(6));
        return view;
    }

    /**
     * Converts dp to pixels for the current display and truncates the result, so it can be a pixel
     * smaller than the exact value.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
