/*
 * Back button for the consultation screen; BackClickListener supplies all of the behaviour, given
 * the SeekAdviceActivity.
 */
package project.app.view;

import com.zaltelin.ui.SeekAdviceActivity;

import app.parking.ui.BackClickListener;

/**
 * 我的咨询的返回键
 */
public class SeekAdviceBackClickListener extends BackClickListener {

    public SeekAdviceBackClickListener(SeekAdviceActivity activity) {
        super(activity);
    }
}
