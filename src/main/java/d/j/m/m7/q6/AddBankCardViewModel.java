/*
 * Observable fields that a data-bound layout reads, so setting one updates the view.
 * cardOwnerVisibility starts false, so the owner row starts hidden.
 */
package d.j.m.m7.q6;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Values of the add-card form (AddBankCardLayout): the card number as typed (groups of four) and
 * the owner row.
 */
public class AddBankCardViewModel {
    public final ObservableField<String> cardNum = new ObservableField<>();
    public final ObservableField<String> cardOwnerName = new ObservableField<>();
    public final ObservableBoolean cardOwnerVisibility = new ObservableBoolean(false);
}
