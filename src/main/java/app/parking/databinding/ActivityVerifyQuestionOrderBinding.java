/*
 * A named subclass that only forwards both constructor arguments to VerifyQuestionOrderBinding,
 * adding no fields or behaviour.
 */
package app.parking.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_verify_question_order, as the mapper names it.
 */
public class ActivityVerifyQuestionOrderBinding extends VerifyQuestionOrderBinding {

    public ActivityVerifyQuestionOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
