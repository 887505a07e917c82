/*
 * Keeps final references to the scan screen's camera surface, scan frame and back button.
 * mapBindings fills a four-slot array with the root in slot 0 and the ids in slots 1–3, and the
 * private constructor casts those slots into fields. Rebinding is left to PlainBinding, because
 * the layout binds no data.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.zaltelin.R;
import com.zaltelin.ui.widget.ViewfinderView;

/**
 * Binding of activity_qrcode: the camera preview, the scan frame over it and the back button.
 */
public class ActivityQrcodeBinding extends PlainBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here must match the indexes read in the private constructor; a mismatch
        // fails with a ClassCastException or leaves a null field.
        sViewsWithIds.put(R.id.surface_view, 1);
        sViewsWithIds.put(R.id.scan_frame, 2);
        sViewsWithIds.put(R.id.back_button, 3);
    }

    public final SurfaceView surfaceView;
    public final ViewfinderView scanFrame;
    public final ImageView backButton;

    public ActivityQrcodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityQrcodeBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root);
        surfaceView = (SurfaceView) b[1];
        scanFrame = (ViewfinderView) b[2];
        backButton = (ImageView) b[3];
        ((View) b[0]).setTag(null);
        invalidateAll();
    }
}
