/*
 * Shows three rating buttons and reports the tapped one as a number from 1 to 3, closing the
 * dialog first. name turns such a number back into its label.
 */
package shared.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaltelin.R;

/**
 * 评价处理结果：满意（1）、一般（2）、不满意（3），选一个即提交
 */
public class EvaluateDialog extends Dialog {

    /** The chosen rating. */
    public interface OnEvaluateListener {
        void onEvaluate(int type);
    }

    /**
     * The index is the rating minus one, so rating 1 maps to index 0.
     */
    public static final String[] NAMES = {"满意", "一般", "不满意"};

    public final OnEvaluateListener listener;

    public EvaluateDialog(Context context, int themeResId, OnEvaluateListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    /** The rating's name, e.g. "满意" for 1; "" for none. */
    public static String name(String type) {
        try {
            // Text that is not a number, or a number outside 1 to 3, throws. For example, "0"
            // gives index -1, and the catch returns an empty string.
            return NAMES[Integer.parseInt(type) - 1];
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluate);
        int[] ids = {R.id.evaluate_good, R.id.evaluate_normal, R.id.evaluate_bad};
        for (int i = 0; i < ids.length; i++) {
            // A fresh final copy on each pass lets each button report its own rating. The ids must
            // stay in the same order as NAMES.
            final int type = i + 1;
            findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onEvaluate(type);
                }
            });
        }
    }
}
