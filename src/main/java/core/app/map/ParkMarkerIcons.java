/*
 * Draws parking map markers as bitmaps; both public methods feed one drawing routine and differ
 * only in fill colour and a size factor. Every size is a dp value multiplied by screen density and
 * that factor, and each call allocates a fresh ARGB_8888 bitmap.
 */
package core.app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Parking marker pictures: a pin with the parking's label (its free spaces), blue, or orange and
 * larger when selected.
 */
public class ParkMarkerIcons {

    public static Bitmap getMarkerBitmap(Context context, String label) {
        return draw(context, label, Color.rgb(0x1E, 0x88, 0xE5), 1f);
    }

    public static Bitmap getSelectedMarkerBitmap(Context context, String label) {
        return draw(context, label, Color.rgb(0xFB, 0x8C, 0x00), 1.25f);
    }

    private static Bitmap draw(Context context, String label, int color, float scale) {
        // Folding the factor into density scales every dp size at once: at density 2 the selected
        // marker uses 2.5 px per dp, so it is 70 px tall instead of 56.
        float density = context.getResources().getDisplayMetrics().density * scale;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextSize(12 * density);
        // At least as wide as tall, or wider when the label plus 6 dp of padding on each side
        // needs it.
        int width = (int) Math.max(28 * density, text.measureText(label) + 12 * density);
        int height = (int) (28 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint pin = new Paint(Paint.ANTI_ALIAS_FLAG);
        pin.setColor(color);
        // The body stops 6 dp above the bottom, and the 4 dp wide centred stem drawn next fills
        // that gap as the pin's point.
        canvas.drawRoundRect(0, 0, width, height - 6 * density, 6 * density, 6 * density, pin);
        canvas.drawRect(width / 2f - 2 * density, height - 6 * density, width / 2f + 2 * density, height, pin);
        canvas.drawText(label, (width - text.measureText(label)) / 2, 16 * density, text);
        return bitmap;
    }
}
