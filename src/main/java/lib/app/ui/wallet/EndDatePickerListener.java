/*
 * Builds an IdentityDialogHolder wired to the end date field of the identity form and to its end
 * popup. The popup takes the place of the keyboard that the holder shows and hides.
 */
package lib.app.ui.wallet;

import com.zaltelin.ui.wallet.EditIdentityInfoActivity;

import d.j.m.m7.IdentityDialogHolder;

/**
 * End-date picker of the identity form: the chosen end date goes into the end-date field and the
 * popup closes.
 */
public class EndDatePickerListener extends IdentityDialogHolder {

    public EndDatePickerListener(final EditIdentityInfoActivity activity) {
        super(new Presenter(new Binding(activity.binding.endDateEdit), new KeyBoard() {
            @Override
            public boolean isShown() {
                // The null check comes first because the popup may not exist yet when isShown is
                // asked.
                return activity.endPopup != null && activity.endPopup.isPopupShowing();
            }

            @Override
            public void hide() {
                activity.endPopup.dismissPopup();
            }
        }));
    }
}
