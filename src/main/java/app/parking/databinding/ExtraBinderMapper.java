/*
 * Resolves bindings for a fixed set of layouts from a view's tag. A static table maps each layout
 * tag to its layout id, and getLayoutId looks tags up in that table. getDataBinder builds the
 * matching binding class only when the view's tag and the requested layout id name the same
 * layout. Any other request gets null or 0, so a merged mapper that also asks this one can fall
 * through to its other mappers. Only single-root layouts are served here.
 */
package app.parking.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The bindings of the layouts that com.zaltelin.DataBinderMapperImpl (first commit) has no entry
 * for: the merged mapper asks this one too.
 */
public class ExtraBinderMapper extends DataBinderMapper {

    /** Layout tag -> layout id. */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        // Keys follow the layout/<name>_0 tag form that data binding puts on a layout's root. A
        // key must equal the view's tag exactly, or the lookup misses.
        LAYOUTS.put("layout/topic_nav_bar_0", R.layout.topic_nav_bar);
        LAYOUTS.put("layout/activity_feedback_list_0", R.layout.activity_feedback_list);
        LAYOUTS.put("layout/activity_feedback_detail_0", R.layout.activity_feedback_detail);
        LAYOUTS.put("layout/activity_seek_advice_0", R.layout.activity_seek_advice);
        LAYOUTS.put("layout/activity_user_credit_list_0", R.layout.activity_user_credit_list);
        LAYOUTS.put("layout/activity_integral_0", R.layout.activity_integral);
        LAYOUTS.put("layout/layout_integral_mall_0", R.layout.layout_integral_mall);
        LAYOUTS.put("layout/activity_park_collect_list_0", R.layout.activity_park_collect_list);
        LAYOUTS.put("layout/activity_share_parking_detail_0", R.layout.activity_share_parking_detail);
        LAYOUTS.put("layout/activity_share_parking_0", R.layout.activity_share_parking);
        LAYOUTS.put("layout/activity_month_card_0", R.layout.activity_month_card);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A view with no tag, or with a tag missing from the table, yields null here and so a null
        // binding below.
        Integer tagged = tag == null ? null : LAYOUTS.get(tag.toString());
        // The tag and the caller's id must agree. A root tagged layout/activity_integral_0 and
        // asked for R.layout.activity_integral builds ActivityIntegralBinding, but asked for
        // R.layout.topic_nav_bar it returns null. The Integer is unboxed for the comparison, so
        // the null test has to come first.
        if (tagged == null || tagged != layoutId) {
            return null;
        }
        if (layoutId == R.layout.topic_nav_bar) {
            return new TopicNavBarBinding(component, view);
        } else if (layoutId == R.layout.activity_feedback_list) {
            return new ActivityFeedbackListBinding(component, view);
        } else if (layoutId == R.layout.activity_feedback_detail) {
            return new ActivityFeedbackDetailBinding(component, view);
        } else if (layoutId == R.layout.activity_seek_advice) {
            return new ActivitySeekAdviceBinding(component, view);
        } else if (layoutId == R.layout.activity_user_credit_list) {
            return new ActivityUserCreditListBinding(component, view);
        } else if (layoutId == R.layout.activity_integral) {
            return new ActivityIntegralBinding(component, view);
        } else if (layoutId == R.layout.layout_integral_mall) {
            return new LayoutIntegralMallBinding(component, view);
        } else if (layoutId == R.layout.activity_park_collect_list) {
            return new ActivityParkCollectListBinding(component, view);
        } else if (layoutId == R.layout.activity_share_parking) {
            return new ActivityShareParkingBinding(component, view);
        } else if (layoutId == R.layout.activity_share_parking_detail) {
            return new ActivityShareParkingDetailBinding(component, view);
        } else if (layoutId == R.layout.activity_month_card) {
            return new ActivityMonthCardBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not handled here, so this overload always returns
        // null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        // Unknown and null tags give 0 rather than throwing.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No variable names are provided, so every id maps to null.
        return null;
    }
}
