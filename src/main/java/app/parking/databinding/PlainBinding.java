/*
 * Serves as the base for bindings that hold no variables: every call that would track or rebind
 * data is passed to the included child bindings instead. The constructor records those children
 * and links them to this binding as their container. invalidateAll, hasPendingBindings and
 * executeBindings then loop over the children in the order given.
 */
package app.parking.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The shared part of the map-service screens' bindings: no variables, only views and the included
 * layouts' bindings, which it rebinds with itself.
 */
public abstract class PlainBinding extends ViewDataBinding {

    private final ViewDataBinding[] included;

    /**
     * With no children the array is empty and every loop below does nothing, so the binding never
     * reports pending work.
     */
    protected PlainBinding(DataBindingComponent bindingComponent, View root, ViewDataBinding... included) {
        super(bindingComponent, root, 0);
        this.included = included;
        for (ViewDataBinding binding : included) {
            setContainedBinding(binding);
        }
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        for (ViewDataBinding binding : included) {
            binding.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        for (ViewDataBinding binding : included) {
            if (binding.hasPendingBindings()) {
                return true;
            }
        }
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
        // executeBindingsOn runs each child's pending pass from within this one, so children are
        // updated in argument order.
        for (ViewDataBinding binding : included) {
            executeBindingsOn(binding);
        }
    }
}
