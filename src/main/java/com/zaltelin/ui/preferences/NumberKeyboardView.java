/*
 * Draws over two keys of a platform KeyboardView after its normal drawing. The tenth key gets a
 * fixed disabled background, and the twelfth gets a delete background that follows the key's
 * pressed state, with the key's icon redrawn centred on top. It relies on the attached keyboard
 * having at least twelve keys and on the twelfth having an icon.
 */
package com.zaltelin.ui.preferences;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.zaltelin.R;

import java.util.List;

public class NumberKeyboardView extends KeyboardView {

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        List<Keyboard.Key> keys = getKeyboard().getKeys();
        // Index 9 is the tenth key, so a keyboard with fewer than ten keys would throw here.
        Keyboard.Key key = keys.get(9);
        //绘制禁用按键
        Drawable drawable = getResources().getDrawable(R.drawable.keyboard_disable_bg);
        drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        drawable.draw(canvas);

        key = keys.get(11);
        //绘制12号删除按键
        // 获取到重绘bg时，获取到其中的选中资源
        drawable = getResources().getDrawable(R.drawable.keyboard_delete_bg);
        // Copying the key's drawable state lets a state-list background show its pressed look
        // while the key is held.
        drawable.setState(key.getCurrentDrawableState());
        drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        drawable.draw(canvas);

        //绘制删除图标
        int x = key.x + key.width / 2 - key.icon.getIntrinsicWidth() / 2;
        int y = key.y + key.height / 2 - key.icon.getIntrinsicHeight() / 2;
        // x and y centre the icon on the key: a 120-wide key at x 0 with a 48-wide icon gives x =
        // 0 + 60 - 24 = 36. The canvas is shifted there because the icon draws within its own
        // bounds, then shifted back so later drawing is unaffected.
        canvas.translate(x, y);
        key.icon.draw(canvas);
        canvas.translate(-x, -y);
    }

}
