/*
 * Loads one month card order by its fee id through a Retrofit endpoint and turns it into display
 * texts held in data-binding fields. load builds the Api from the shared Retrofit, fetches on the
 * IO scheduler and hands the result to the main thread. There a usable body goes to show, and
 * anything else becomes a short toast. show can also be called directly with an order already at
 * hand. Every field is overwritten on each call, so the bound views always reflect the last order
 * shown.
 */
package app.platform.api.service.monthcard;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.rallenex.biz_apollo.bo.MonthCardOrder;

import core.app.util.AppUtils;
import core.parking.helper.LocationHelper;
import core.service.network.http.error.ErrorMessages;
import shared.app.pay.PayType;

import common.format.core.number.NumberFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The texts of an in-road month card order's fee detail, loaded from the server by the order's
 * fee id.
 */
public class MonthCardViewModel {

    /** The endpoint behind the detail. */
    public interface Api {

        /**
         * The fee id fills the path segment, so each order has its own URL. Because the body is
         * wrapped in Response, HTTP error statuses arrive as values in the success consumer, not
         * as stream errors.
         */
        @GET("month_card_orders/{fee_id}")
        Observable<Response<MonthCardOrder>> getOrder(@Path("fee_id") String feeId);
    }

    /**
     * These are written only by show and hold finished display text, never raw order values.
     */
    public final ObservableField<String> amount = new ObservableField<>();
    public final ObservableField<String> plateNumber = new ObservableField<>();
    public final ObservableField<String> cardName = new ObservableField<>();
    public final ObservableField<String> validPeriod = new ObservableField<>();
    public final ObservableField<String> orderId = new ObservableField<>();
    public final ObservableField<String> payType = new ObservableField<>();
    public final ObservableField<String> payTime = new ObservableField<>();
    public final ObservableBoolean hasInvoice = new ObservableBoolean();

    /** Loads the order; a failure is shown as a message. */
    public void load(final Context context, String feeId) {
        // The request runs on the IO scheduler, and both consumers run on the main thread, where
        // the toasts and the bound fields are touched.
        AppUtils.getRetrofit().create(Api.class).getOrder(feeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<MonthCardOrder>>() {
                    @Override
                    public void accept(Response<MonthCardOrder> response) throws Exception {
                        // A success status with no body is handled like an error, so show is never
                        // given a null order.
                        if (response.isSuccessful() && response.body() != null) {
                            show(response.body());
                        } else {
                            // Non-success statuses and empty bodies both end here, and the text is
                            // derived from the response itself; the fields keep their previous
                            // texts.
                            Toast.makeText(context, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures that produced no response at all, such as a lost connection,
                        // arrive here instead of in the consumer above.
                        Toast.makeText(context, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Fills the texts from an order. */
    public void show(MonthCardOrder order) {
        // New formatters are made on every call; the fixed locale keeps digits and separators the
        // same on every device.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The amount is divided by 100.0 before formatting, so an order amount of 1250 is passed
        // as 12.5 and the sign is prepended to the result.
        amount.set("¥" + NumberFormatter.formatAmount(order.getAmount() / 100.0));
        // The plate number and the colour name looked up from the plate colour code are joined by
        // one space.
        plateNumber.set(order.getPlateNumber() + " " + LocationHelper.getPlateColorName(order.getPlateColor()));
        cardName.set(order.getServiceName());
        // Start and end are multiplied by 1000 to give Date milliseconds, so 86400 becomes
        // 86400000. The long literal keeps the product from overflowing an int. Only the day part
        // of each is shown, joined by a separator.
        validPeriod.set(day.format(new Date(order.getStartTime() * 1000L)) + " 至 "
                + day.format(new Date(order.getEndTime() * 1000L)));
        orderId.set(order.getOrderId());
        // When fromCode finds no match it gives null, and then the raw pay type code itself is
        // shown instead of a title.
        PayType type = PayType.fromCode(order.getPayType());
        payType.set(type == null ? order.getPayType() : type.title);
        // A pay time of zero or less is shown as empty text rather than formatted as the epoch.
        payTime.set(order.getPayTime() > 0 ? minute.format(new Date(order.getPayTime() * 1000L)) : "");
        // A null invoice id and an empty one both count as no invoice.
        hasInvoice.set(order.getInvoiceId() != null && !order.getInvoiceId().isEmpty());
    }
}
