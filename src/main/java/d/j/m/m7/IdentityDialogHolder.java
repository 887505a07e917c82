/*
 * Holds what the ID end-date picker's listener works on. Presenter bundles a Binding, whose
 * endDateText receives the chosen date, with the KeyBoard panel, which can be asked whether it is
 * shown and told to hide. All fields are final and set in constructors, so a holder always points
 * at the same field and panel.
 */
package d.j.m.m7;

import android.widget.TextView;

import com.zaltelin.ui.wallet.preferences.IdentityEndDatePickerView;

/**
 * Listener of the ID end-date picker: confirming writes the chosen end date into
 * presenter.binding.endDateText; confirming or cancelling closes the picker's panel
 * (presenter.keyBoard).
 */
public class IdentityDialogHolder implements IdentityEndDatePickerView.OnDateSelectListener {

    public final Presenter presenter;

    public IdentityDialogHolder(Presenter presenter) {
        this.presenter = presenter;
    }

    /** The screen the picker belongs to: its end-date field and the panel holding the picker. */
    public static class Presenter {
        public final Binding binding;
        public final KeyBoard keyBoard;

        public Presenter(Binding binding, KeyBoard keyBoard) {
            this.binding = binding;
            this.keyBoard = keyBoard;
        }
    }

    /** The end-date field. */
    public static class Binding {
        public final TextView endDateText;

        public Binding(TextView endDateText) {
            this.endDateText = endDateText;
        }
    }

    /** The panel the picker is shown in. */
    public interface KeyBoard {
        boolean isShown();

        void hide();
    }
}
