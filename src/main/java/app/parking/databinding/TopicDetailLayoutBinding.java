/*
 * Finds the topic detail screen's views once and keeps them as final fields: the title and
 * description, then the same set of nine views for each of the two sides. The public constructor
 * runs mapBindings with the id table, and the private one casts each slot of the returned array to
 * its field. No variables are held, so invalidateAll only schedules a pass that changes nothing.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of topic_detail_layout: the topic, its two sides with their support rates, counts, buttons and supporters' avatars.
 */
public class TopicDetailLayoutBinding extends ViewDataBinding {

    /**
     * Slot numbers must match the casts in the private constructor. Shifting one without the other
     * assigns views to the wrong fields or makes a cast throw.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the shared views at the top.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.description_text, 2);
        sViewsWithIds.put(R.id.versus_view, 3);
        // The pos_ side takes slots 4 to 12 in this order: title, count, rate, empty rate,
        // progress, support button, support animation, avatar layout, avatar list.
        sViewsWithIds.put(R.id.pos_title_text, 4);
        sViewsWithIds.put(R.id.pos_count_text, 5);
        sViewsWithIds.put(R.id.pos_rate_text, 6);
        sViewsWithIds.put(R.id.pos_rate_empty, 7);
        sViewsWithIds.put(R.id.pos_progress, 8);
        sViewsWithIds.put(R.id.pos_support_button, 9);
        sViewsWithIds.put(R.id.pos_support_anim, 10);
        sViewsWithIds.put(R.id.pos_avatar_layout, 11);
        sViewsWithIds.put(R.id.pos_avatar_list, 12);
        // The neg_ side repeats that order at slots 13 to 21, nine higher: pos_rate_text is 6 and
        // neg_rate_text is 15.
        sViewsWithIds.put(R.id.neg_title_text, 13);
        sViewsWithIds.put(R.id.neg_count_text, 14);
        sViewsWithIds.put(R.id.neg_rate_text, 15);
        sViewsWithIds.put(R.id.neg_rate_empty, 16);
        sViewsWithIds.put(R.id.neg_progress, 17);
        sViewsWithIds.put(R.id.neg_support_button, 18);
        sViewsWithIds.put(R.id.neg_support_anim, 19);
        sViewsWithIds.put(R.id.neg_avatar_layout, 20);
        sViewsWithIds.put(R.id.neg_avatar_list, 21);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView versusView;
    @NonNull
    public final TextView posTitleText;
    @NonNull
    public final TextView posCountText;
    @NonNull
    public final TextView posRateText;
    @NonNull
    public final TextView posRateEmpty;
    @NonNull
    public final ProgressBar posProgress;
    @NonNull
    public final TextView posSupportButton;
    @NonNull
    public final TextView posSupportAnim;
    @NonNull
    public final LinearLayout posAvatarLayout;
    @NonNull
    public final RecyclerView posAvatarList;
    @NonNull
    public final TextView negTitleText;
    @NonNull
    public final TextView negCountText;
    @NonNull
    public final TextView negRateText;
    @NonNull
    public final TextView negRateEmpty;
    @NonNull
    public final ProgressBar negProgress;
    @NonNull
    public final TextView negSupportButton;
    @NonNull
    public final TextView negSupportAnim;
    @NonNull
    public final LinearLayout negAvatarLayout;
    @NonNull
    public final RecyclerView negAvatarList;

    public TopicDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-two slots: the root at 0 and the 21 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private TopicDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        // versusView is cast to TextView, so the versus_view id must be on a text view.
        this.versusView = (TextView) bindings[3];
        this.posTitleText = (TextView) bindings[4];
        this.posCountText = (TextView) bindings[5];
        this.posRateText = (TextView) bindings[6];
        this.posRateEmpty = (TextView) bindings[7];
        // The progress bars sit at slots 8 and 17, the avatar layouts at 11 and 20, and the avatar
        // lists at 12 and 21; every other slot is a TextView.
        this.posProgress = (ProgressBar) bindings[8];
        this.posSupportButton = (TextView) bindings[9];
        this.posSupportAnim = (TextView) bindings[10];
        this.posAvatarLayout = (LinearLayout) bindings[11];
        this.posAvatarList = (RecyclerView) bindings[12];
        this.negTitleText = (TextView) bindings[13];
        this.negCountText = (TextView) bindings[14];
        this.negRateText = (TextView) bindings[15];
        this.negRateEmpty = (TextView) bindings[16];
        this.negProgress = (ProgressBar) bindings[17];
        this.negSupportButton = (TextView) bindings[18];
        this.negSupportAnim = (TextView) bindings[19];
        this.negAvatarLayout = (LinearLayout) bindings[20];
        this.negAvatarList = (RecyclerView) bindings[21];
        ((LinearLayout) bindings[0]).setTag(null);
        // The root was cast to LinearLayout just above, so the layout's root must be one. Its tag
        // is cleared before setRootTag stores the binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables, there is never anything to flush.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
