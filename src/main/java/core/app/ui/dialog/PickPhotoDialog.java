package core.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.AddPhotoActivity;

/**
 * Bottom sheet to get a photo: "拍照" takes one (result under request code 1), "从相册选择" picks
 * one from the album (request code 2); either returns the file as the extra "picturepath" to the
 * activity.
 */
public class PickPhotoDialog extends Dialog {

    /** Listener type of the owner; the dialog itself starts the photo screens. */
    public interface OnPickListener {
    }

    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PICK_ALBUM = 2;

    public Activity activity;
    public OnPickListener listener;

    public PickPhotoDialog(Activity activity, OnPickListener listener) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView takeView = item("拍照");
        TextView albumView = item("从相册选择");
        TextView cancelView = item("取消");
        root.addView(takeView);
        root.addView(albumView);
        root.addView(cancelView);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        takeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(activity, AddPhotoActivity.class);
                intent.putExtra("take_photo", true);
                activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            }
        });
        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startActivityForResult(new Intent(activity, AddPhotoActivity.class), REQUEST_PICK_ALBUM);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private TextView item(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, activity.getResources().getDisplayMetrics())));
        return view;
    }
}
