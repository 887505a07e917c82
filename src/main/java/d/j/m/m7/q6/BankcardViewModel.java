/*
 * Each set on these observable fields refreshes the bound card face. The fields start as null and
 * cardProcessing starts false, so a new card shows as not being processed.
 */
package d.j.m.m7.q6;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/** Values of the card face (BankcardLayout): number, type, bank, binding in progress. */
public class BankcardViewModel {
    public final ObservableField<String> cardNum = new ObservableField<>();
    public final ObservableField<String> cardType = new ObservableField<>();
    public final ObservableField<String> cardVendor = new ObservableField<>();
    public final ObservableBoolean cardProcessing = new ObservableBoolean(false);
}
