/*
 * Supplies the picture for each home banner page. Placeholder items, and items with an empty or
 * missing image URL, get a bundled drawable. Other pictures come from a small in-memory cache, or
 * are downloaded with OkHttp off the main thread, decoded there and handed back through a
 * main-thread Handler. The view's tag holds the URL the view currently wants, so a download that
 * finishes late only reaches a view that still wants that URL.
 */
package internal.client.ui.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.zaltelin.R;
import com.zaltelin.ui.preferences.HomeLayout;
import com.zaltelin.ui.widget.banner.Banner;

import internal.core.service.model.BannerItem;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Pictures of the home banner: the placeholder's local picture, and the server banners' pictures
 * downloaded once and kept in memory. A page reused for another item before its download ends
 * keeps the other item's picture.
 */
public class BannerImageLoader implements Banner.ImageLoader {

    /**
     * LruCache counts entries by default, so this holds at most eight bitmaps and evicts the least
     * recently used one first.
     */
    public static final int CACHE_SIZE = 8;

    public final HomeLayout homeLayout;
    public final OkHttpClient client = new OkHttpClient();
    public final LruCache<String, Bitmap> cache = new LruCache<>(CACHE_SIZE);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BannerImageLoader(HomeLayout homeLayout) {
        this.homeLayout = homeLayout;
    }

    @Override
    public void displayImage(final ImageView imageView, BannerItem item) {
        imageView.setContentDescription(item.getTitle());
        final String url = item.getImageUrl();
        // The tag is set before any early return. A download still pending for this view's
        // previous URL then sees the mismatch and leaves the view alone.
        imageView.setTag(url);
        if (item.getType() == BannerItem.TYPE_PLACEHOLDER || url == null || url.length() == 0) {
            imageView.setImageResource(R.drawable.banner_car_identity);
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Cleared so a reused page does not keep showing its previous item's picture while this
        // one downloads.
        imageView.setImageDrawable(null);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    return;
                }
                // The whole body is decoded before the response is closed. A body that is not an
                // image decodes to null, and nothing is shown or cached.
                final Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                response.close();
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cached even when the view has moved on to another item, so a later page
                        // with this URL shows the picture at once without a new download.
                        cache.put(url, bitmap);
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
