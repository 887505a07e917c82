package com.zaltelin.ui.preferences;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zaltelin.R;

import java.util.List;

public class CarLicenseKeyboardView extends KeyboardView {

	public Paint letterPaint;
	public Paint tipPaint;
	public Paint digitPaint;
	public Paint pressedPaint;

	public CarLicenseKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();

	}

	public CarLicenseKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	/**
	 * Centres the label. x is the key's centre minus half the measured text width; the baseline is
	 * the key's centre plus half of (ascent minus descent). For a key at y 0 with height 100,
	 * ascent 40 and descent 10, the baseline is 50 + 15 = 65.
	 */
	public final void drawKeyLabel(Canvas canvas, Keyboard.Key key, Paint paint) {
		String label = key.label.toString();
		float labelWidth = paint.measureText(label);
		float labelX = key.x + key.width / 2 - labelWidth / 2;
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float ascent = Math.abs(fontMetrics.ascent);
		float descent = fontMetrics.descent;
		float labelY = key.y + key.height / 2 + (ascent - descent) / 2;
		canvas.drawText(label, labelX, labelY, paint);
	}

	/**
	 * All four paints are set to 18sp and differ only in colour; pressedPaint's colour is
	 * overwritten on every draw.
	 */
	public final void initPaints() {
		letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		letterPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP,
				18,
				getResources().getDisplayMetrics()));
		letterPaint.setColor(getResources().getColor(R.color.mx_title));

		tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tipPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP,
				18,
				getResources().getDisplayMetrics()));
		tipPaint.setColor(getResources().getColor(R.color.mx_tip));

		digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		digitPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP,
				18,
				getResources().getDisplayMetrics()));
		digitPaint.setColor(getResources().getColor(R.color.theme_color));

		pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pressedPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP,
				18,
				getResources().getDisplayMetrics()));
		pressedPaint.setColor(getResources().getColor(R.color.mx_title));
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		List<Keyboard.Key> keys = getKeyboard().getKeys();
		for (Keyboard.Key key : keys) {
			// Letter and digit keys share one background that has no pressed state.
			if ((key.codes[0] >= 'A' && key.codes[0] <= 'Z') || (key.codes[0] >= '0' && key.codes[0] <= '9')) {
				Drawable drawable = getResources().getDrawable(R.drawable.key_letter_bg);
				drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
				drawable.draw(canvas);
			}
		}

		for (Keyboard.Key key : keys) {
			if (key.codes[0] == '澳' || key.codes[0] == '港' || key.codes[0] == '学'
					|| key.codes[0] == '领' || key.codes[0] == '使'
					|| key.codes[0] == '警') {
				Drawable drawable = getResources().getDrawable(R.drawable.keycap_bg);
				// Applying the key's drawable state lets the background show pressed or normal.
				drawable.setState(key.getCurrentDrawableState());
				drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
				drawable.draw(canvas);
			}
		}

		for (Keyboard.Key key : keys) {
			// Only the first delete key found is painted, because the loop stops there.
			if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
				Drawable drawable = getResources().getDrawable(R.drawable.car_license_keyboard_delete_bg);
				drawable.setState(key.getCurrentDrawableState());
				drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
				drawable.draw(canvas);
				break;
			}
		}

		for (Keyboard.Key key : keys) {
			if (key.codes[0] >= 'A' && key.codes[0] <= 'Z') {
				drawKeyLabel(canvas, key, letterPaint);
			}
		}

		for (Keyboard.Key key : keys) {
			if (key.codes[0] >= '0' && key.codes[0] <= '9') {
				drawKeyLabel(canvas, key, digitPaint);
			}
		}

		for (Keyboard.Key key : keys) {
			if (key.codes[0] == '澳' || key.codes[0] == '港' || key.codes[0] == '学' || key.codes[0] == '领'
					|| key.codes[0] == '使' || key.codes[0] == '警') {
				int[] currentDrawableState = key.getCurrentDrawableState();
				int normalFontSize = 18;
				Paint paint = pressedPaint;
				// Recomputes 18 times scaledDensity, rounded to the nearest pixel, which matches
				// the 18sp set in initPaints.
				int fontSize = (int) (normalFontSize * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
				paint.setTextSize(fontSize);
				// Only the first entry of the state array is checked: pressed draws white text,
				// any other state black.
				if (currentDrawableState.length > 0 && currentDrawableState[0] == android.R.attr.state_pressed) {
					paint.setColor(0xFFFFFFFF);
				} else {
					paint.setColor(0xFF000000);
				}
				drawKeyLabel(canvas, key, paint);
			}
		}

		for (Keyboard.Key key : keys) {
			if (key.codes[0] == 'I' || key.codes[0] == 'O') {
				drawKeyLabel(canvas, key, tipPaint);
			}
		}
	}
}
