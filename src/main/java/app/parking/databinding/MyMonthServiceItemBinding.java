/*
 * Holds the root of a month service item row with no child fields; every binding query answers
 * with no work.
 */
package app.parking.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of my_month_service_item: the root only, until the screen that uses it joins the build.
 */
public class MyMonthServiceItemBinding extends ViewDataBinding {

    /**
     * The one-slot call to mapBindings covers just the root, and its return value is ignored;
     * after the tag reset, setRootTag attaches this binding to the root.
     */
    public MyMonthServiceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
