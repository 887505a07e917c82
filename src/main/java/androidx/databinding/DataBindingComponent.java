package androidx.databinding;

/**
 * The binding component handed to bindings; the app declares no binding adapters that need one.
 */
public interface DataBindingComponent {
}
