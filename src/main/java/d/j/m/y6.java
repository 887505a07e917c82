package d.j.m;

import com.zaltelin.ui.TopicListActivity;

import app.parking.ui.BackClickListener;

/**
 * 往期话题的返回键
 */
public class y6 extends BackClickListener {

    public y6(TopicListActivity activity) {
        super(activity);
    }
}
