/*
 * Resolves one layout to its binding class. It answers only when both the layout id and the root's
 * tag name home_findspot_layout, and it returns null or 0 for anything else.
 */
package app.parking.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * The bindings of the home map pages that the first-commit mapper has no entry for (home_findspot_layout).
 */
public class MapsBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is checked as well as the id, so a root with another tag, or none, gets null
        // rather than a binding that expects this layout's views. Calling equals on the constant
        // keeps a null tag from throwing.
        return layoutId == R.layout.home_findspot_layout && "layout/home_findspot_layout_0".equals(view.getTag())
                ? new HomeFindspotLayoutBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views, so this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/home_findspot_layout_0".equals(tag) ? R.layout.home_findspot_layout : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
