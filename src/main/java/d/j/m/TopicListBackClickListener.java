/*
 * Back button of the past-topic list; all of its behaviour comes from BackClickListener, given the
 * list activity.
 */
package d.j.m;

import com.zaltelin.ui.TopicListActivity;

import app.parking.ui.BackClickListener;

/**
 * 往期话题的返回键
 */
public class TopicListBackClickListener extends BackClickListener {

    public TopicListBackClickListener(TopicListActivity activity) {
        super(activity);
    }
}
