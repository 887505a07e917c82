package modules.parking.helper;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import core.app.util.AppUtils;
import retrofit2.Retrofit;

/**
 * Helpers of the arrears screens: their API clients and list sizing.
 */
public class AppHelper {

    /** The client of the fee and receipt APIs. */
    public static Retrofit mainClient() {
        return AppUtils.getRetrofit();
    }

    /** The client of the platform APIs (cars, orders). Same server as mainClient. */
    public static Retrofit platformClient() {
        return AppUtils.getRetrofit();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. 10 dp at density 2.75 is 27.5 +
        // 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sizes a list that sits inside a scroll view so that all its rows show: row count times
     * the row height, plus the dividers.
     */
    public static void adjustListHeight(ListView listView, int itemHeight) {
        ListAdapter adapter = listView.getAdapter();
        // With no adapter there is nothing to count, so the height is left as it was.
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there are count - 1 of them, and max keeps an empty
        // list at 0; e.g. 3 rows of 100 with 2 px dividers gives 304.
        params.height = itemHeight * count + listView.getDividerHeight() * Math.max(0, count - 1);
        listView.setLayoutParams(params);
    }
}
