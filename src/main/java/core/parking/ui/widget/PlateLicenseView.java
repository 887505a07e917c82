/*
 * Holds eight plate cells and turns cell touches and cell fills into position changes for the
 * listener, which the screen uses to show the matching keys. A touch repaints the highlight and
 * reports that cell's 1-based index. A filled cell reports the next index without moving the
 * highlight. The add button reads the cells through getPlate, then either submits at once or first
 * asks for a colour in PlateColorDialog.
 */
package core.parking.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.AddCarLicenseActivity;

import core.parking.helper.LocationHelper;
import core.parking.ui.dialog.plate.PlateColorDialog;

/**
 * The 8-position plate of the add-car licence screen (layout plate_license_view): cells 1-7 and
 * the new-energy 8th cell, the new-energy hint, the small-exemption tip and the add button. The
 * screen writes the keys into the cells; a touched cell, or the cell after one just filled, is
 * reported as the position the keys are for. The add button joins the cells and submits the
 * plate with its colour, which the user picks when the number leaves it open.
 */
public class PlateLicenseView extends LinearLayout {

    public interface OnIndexChangeListener {
        /**
         * index is 1-based, matching the keyboard's positions. This view only ever passes isClear
         * as false.
         */
        void onIndexChanged(int index, boolean isClear);
    }

    public final TextView plateChar1;
    public final TextView plateChar2;
    public final TextView plateChar3;
    public final TextView plateChar4;
    public final TextView plateChar5;
    public final TextView plateChar6;
    public final TextView plateChar7;
    public final TextView plateChar8;
    public final TextView newEnergyHint;
    public final TextView exemptionTip;
    /**
     * Cells in plate order: array index i holds plate position i + 1.
     */
    public final TextView[] cells;
    public final OnIndexChangeListener listener;

    public PlateLicenseView(final Context context, OnIndexChangeListener listener) {
        super(context);
        this.listener = listener;
        LayoutInflater.from(context).inflate(R.layout.plate_license_view, this, true);
        plateChar1 = findViewById(R.id.plate_char_1);
        plateChar2 = findViewById(R.id.plate_char_2);
        plateChar3 = findViewById(R.id.plate_char_3);
        plateChar4 = findViewById(R.id.plate_char_4);
        plateChar5 = findViewById(R.id.plate_char_5);
        plateChar6 = findViewById(R.id.plate_char_6);
        plateChar7 = findViewById(R.id.plate_char_7);
        plateChar8 = findViewById(R.id.plate_char_8);
        newEnergyHint = findViewById(R.id.new_energy_hint);
        exemptionTip = findViewById(R.id.exemption_tip);
        cells = new TextView[]{plateChar1, plateChar2, plateChar3, plateChar4, plateChar5, plateChar6, plateChar7, plateChar8};
        for (int i = 0; i < cells.length; i++) {
            // A final 1-based copy of i that the listeners below can capture.
            final int index = i + 1;
            cells[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All cells are repainted before the touched one is highlighted, so only one
                    // cell shows the highlight.
                    resetBackgrounds();
                    v.setBackgroundResource(R.drawable.add_car_rect_bg);
                    PlateLicenseView.this.listener.onIndexChanged(index, false);
                }
            });
            cells[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // a filled cell hands the keys on to the next one
                    if (s.length() > 0 && index < cells.length) {
                        PlateLicenseView.this.listener.onIndexChanged(index + 1, false);
                    }
                }
            });
        }
        resetBackgrounds();
        // Position 1 starts highlighted, matching the keyboard's starting position.
        plateChar1.setBackgroundResource(R.drawable.add_car_rect_bg);
        findViewById(R.id.confirm_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor's context must be an AddCarLicenseActivity, or this cast fails
                // when the button is pressed.
                submit((AddCarLicenseActivity) context);
            }
        });
    }

    /** Cells 1-7 plain, the 8th in its new-energy look. */
    public void resetBackgrounds() {
        // Covers only array indexes 0 to 6; the 8th cell gets its own background below.
        for (int i = 0; i < 7; i++) {
            cells[i].setBackgroundResource(R.drawable.add_car_normal_bg);
        }
        plateChar8.setBackgroundResource(R.drawable.add_car_new_bg);
    }

    /** The characters of the filled cells in order. */
    public String getPlate() {
        StringBuilder plate = new StringBuilder();
        for (TextView cell : cells) {
            // Empty cells add nothing, so skipped cells close up: cells 京, A, empty, 1 give 京A1.
            plate.append(cell.getText());
        }
        return plate.toString();
    }

    private void submit(final AddCarLicenseActivity activity) {
        final String plate = getPlate();
        int color = LocationHelper.getPlateColorType(plate);
        // a blue-looking plate may be yellow (as on the add-car screen): the user says which
        if (LocationHelper.isValidPlate(plate) && (color == 1 || (color == 2 && !plate.endsWith("学")))) {
            PlateColorDialog dialog = new PlateColorDialog(activity, R.style.Dialog, new PlateColorDialog.OnColorSelectListener() {
                @Override
                public void onCancel(View v) {
                }

                @Override
                public void onColorSelected(int plateColor) {
                    AddCarLicenseActivity.submitCar(activity, plate, plateColor);
                }
            });
            // The plate is handed to the dialog before show.
            dialog.plateNumber = plate;
            dialog.show();
        } else {
            AddCarLicenseActivity.submitCar(activity, plate, color);
        }
    }
}
