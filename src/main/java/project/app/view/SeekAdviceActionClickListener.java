/*
 * Builds and shows an InputDialog for a new question on each click. Confirming with text that
 * fails isNotBlank shows a toast and leaves the dialog open. Otherwise the text goes to
 * ConsultService.addConsultation; on success the dialog closes and the returned Consultation is
 * appended to activity.advices and shown. A failed request only shows a toast, leaving the dialog
 * open with its text for another try.
 */
package project.app.view;

import android.view.View;

import com.zaltelin.R;
import com.zaltelin.ui.SeekAdviceActivity;

import core.app.ui.dialog.InputDialog;
import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import project.common.core.model.Consultation;
import project.common.core.service.consult.ConsultService;

/**
 * 发起咨询：写下问题提交，新咨询接在列表最后
 */
public class SeekAdviceActionClickListener implements View.OnClickListener {

    public final SeekAdviceActivity activity;

    public SeekAdviceActionClickListener(SeekAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputDialog dialog = new InputDialog(activity, R.style.Dialog, "取消", "提交", null, new InputDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(final InputDialog dialog, String text) {
                if (!CommonUtils.isNotBlank(text)) {
                    CommonUtils.showToast(activity, "请输入咨询的问题");
                    return;
                }
                // subscribeOn(io) keeps the request off the main thread; observeOn(mainThread)
                // lets both consumers touch views and the list.
                AppUtils.getRetrofit().create(ConsultService.class).addConsultation(text)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Consultation>() {
                            @Override
                            public void accept(Consultation advice) {
                                dialog.dismiss();
                                // The add must come before updateAdapter so the refreshed list
                                // includes the new item.
                                activity.advices.add(advice);
                                SeekAdviceActivity.updateAdapter(activity);
                                // size() - 1 is the new item's index: with 5 advices after the
                                // add, the list scrolls to row 4.
                                activity.binding.recyclerView.scrollToPosition(activity.advices.size() - 1);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
                            }
                        });
            }
        });
        dialog.setTitle("我要咨询");
        dialog.show();
    }
}
