/*
 * Declares the invoice detail views that a screen reads: the included title bar binding, a status
 * text, the failedButton text and the invoice list. The class is abstract and only stores what a
 * subclass constructor passes up. It maps no layout itself and leaves the rebind hooks to the
 * subclass.
 */
package app.parking.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The views of invoice_detail_layout as the invoice detail screen reads them; the mapper builds
 * its InvoiceDetailLayoutBinding.
 */
public abstract class InvoiceDetailBinding extends ViewDataBinding {

    @NonNull
    public final FeeDetailTitleLayoutBinding titleLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView failedButton;
    @NonNull
    public final ListView invoiceList;

    /**
     * No views are found here. The subclass must map the layout first and pass each view in, since
     * the fields are final and set only once.
     */
    protected InvoiceDetailBinding(DataBindingComponent bindingComponent, View root, FeeDetailTitleLayoutBinding titleLayout,
                                   TextView statusText, TextView failedButton, ListView invoiceList) {
        super(bindingComponent, root, 0);
        this.titleLayout = titleLayout;
        this.statusText = statusText;
        this.failedButton = failedButton;
        this.invoiceList = invoiceList;
    }
}
