/*
 * Builds a ViewPager of BannerItem pages inside a FrameLayout, with a row of dots laid over its
 * bottom. updateData replaces the items and rebuilds the pages and dots from the first page.
 * start() optionally rounds the corners, turns imageUrls into items, and schedules turnTask on the
 * main-thread handler, which advances one page every INTERVAL_MS and reposts itself. Once started,
 * attaching to the window restarts that schedule and detaching stops it. onMeasure derives the
 * height from the width when ratio is positive.
 */
package com.zaltelin.ui.widget.banner;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import internal.core.service.model.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of pictures: one page per item, turned every INTERVAL_MS once started, with dots
 * for the pages. Its height follows its width (setRatio). The pictures come from imageLoader; a
 * tap on a page goes to pageListener.
 */
public class Banner extends FrameLayout {

    /** Picture only. */
    public static final int STYLE_IMAGE = 6;
    /** Picture with its title at the bottom. */
    public static final int STYLE_IMAGE_TITLE = 5;

    /** No dots. */
    public static final int INDICATOR_NONE = 0;
    /** Dots at the bottom, centred. */
    public static final int INDICATOR_CENTER = 7;
    /** Dots at the bottom right. */
    public static final int INDICATOR_RIGHT = 8;

    public static final long INTERVAL_MS = 3000L;

    /** Puts an item's picture into a page. */
    public interface ImageLoader {
        void displayImage(ImageView imageView, BannerItem item);
    }

    /** Told when a page is tapped. */
    public interface OnPageClickListener {
        void onPageClick(int position, BannerItem item);
    }

    /**
     * Read when each page is built; updateBannerStyle rebuilds the pages after a change.
     */
    public int bannerStyle = STYLE_IMAGE;
    public boolean useRoundCorner;
    public ImageLoader imageLoader;
    public OnPageClickListener pageListener;
    /** Told of every page tap too (after pageListener). */
    public View.OnClickListener clickListener;
    /** Pictures by address only (a parking's photos): start() shows them as the pages. */
    public List<String> imageUrls;
    public int count;
    /**
     * Both this flag and autoPlay must be true for the pages to turn on their own.
     */
    public boolean isAutoPlay = true;
    public boolean autoPlay = true;
    /** Told of every page tap too (a parking's pictures). */
    public OnPageClickListener bannerListener;

    /**
     * The pages' data, owned by the banner; updateData replaces it as a whole.
     */
    public final List<BannerItem> items = new ArrayList<>();
    public final ViewPager viewPager;
    public final LinearLayout indicator;
    public float ratio;
    public int indicatorMode = INDICATOR_CENTER;
    /**
     * Set by start(); reattaching resumes turning only after that.
     */
    public boolean started;

    /**
     * A main-looper handler, so turnTask can touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first: with 3 items, page 2 moves to 0; with fewer
            // than 2 items no page moves, but the task still reposts.
            if (items.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
            }
            // Reposts itself, so it keeps running until removed with removeCallbacks.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // pages are rebuilt on every data change
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // A new page view is built on each call; position and item are captured for the tap
            // handler.
            final BannerItem item = items.get(position);
            FrameLayout page = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                // Without a loader, the page stays blank.
                imageLoader.displayImage(imageView, item);
            }
            // A title strip is added only in STYLE_IMAGE_TITLE and only for items that have a
            // title.
            if (bannerStyle == STYLE_IMAGE_TITLE && item.getTitle() != null) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setTextColor(0xFFFFFFFF);
                title.setBackgroundColor(0x66000000);
                title.setPadding(16, 8, 16, 8);
                page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM));
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are told in order: pageListener, then clickListener with the page
                    // view, then bannerListener.
                    if (pageListener != null) {
                        pageListener.onPageClick(position, item);
                    }
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    if (bannerListener != null) {
                        bannerListener.onPageClick(position, item);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page object is the view itself, as isViewFromObject expects.
            container.removeView((View) object);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the pager, so the dots draw on top of the pictures.
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dots are rebuilt on each page change to mark the selected one.
                updateDots(position);
            }
        });
    }

    /** Height = width * ratio (e.g. 0.293 for a 750 x 220 picture). */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setIndicatorMode(int mode) {
        this.indicatorMode = mode;
        // The indicator was added with FrameLayout params, so this cast holds.
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        // Every mode except INDICATOR_RIGHT centres the row; INDICATOR_NONE hides the dots in
        // updateDots.
        params.gravity = Gravity.BOTTOM | (mode == INDICATOR_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
        updateDots(viewPager.getCurrentItem());
    }

    /** Starts turning the pages (and rounds the corners when useRoundCorner is set). */
    public void start() {
        if (useRoundCorner) {
            // 8 dp in pixels, for example 24 px at density 3.
            final float radius = 8 * getResources().getDisplayMetrics().density;
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            // Clips the pages to the rounded outline.
            setClipToOutline(true);
        }
        started = true;
        // Each call to start() rebuilds the items from imageUrls, replacing any set through
        // updateData.
        if (imageUrls != null) {
            List<BannerItem> pictures = new ArrayList<>();
            for (final String url : imageUrls) {
                pictures.add(new BannerItem() {
                    public int getType() {
                        return 0;
                    }

                    public String getTitle() {
                        return null;
                    }

                    public String getImageUrl() {
                        return url;
                    }

                    public String getLinkUrl() {
                        return null;
                    }
                });
            }
            // Pictures given by address need a loader; one is created only when none is set.
            if (imageLoader == null) {
                imageLoader = new internal.client.ui.home.BannerImageLoader(null);
            }
            updateData(pictures);
        }
        // Removing first keeps repeated start() calls from running two turning chains.
        handler.removeCallbacks(turnTask);
        if (isAutoPlay && autoPlay) {
            handler.postDelayed(turnTask, INTERVAL_MS);
        }
    }

    /** The dots' place (INDICATOR_RIGHT, else centred). */
    public void setIndicatorGravity(int mode) {
        setIndicatorMode(mode);
    }

    public void updateBannerStyle(int style) {
        bannerStyle = style;
        adapter.notifyDataSetChanged();
    }

    /** Shows the given items (copied), from the first page. */
    public void updateData(List<BannerItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        adapter.notifyDataSetChanged();
        // Returns to the first page without animation.
        viewPager.setCurrentItem(0, false);
        updateDots(0);
    }

    public void updateDots(int selected) {
        indicator.removeAllViews();
        // No dots are shown with INDICATOR_NONE or with fewer than two pages.
        if (indicatorMode == INDICATOR_NONE || items.size() < 2) {
            return;
        }
        // Dots are round 6 dp views, spaced half a dot apart and set one dot's size from the top
        // and bottom; the selected one is opaque white and the others are half-transparent.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height is forced to width times ratio; for example, 1080 px at 0.293 gives 316.
            // A ratio of 0 or less keeps normal measuring.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning after reattachment, but only once start() has run.
        if (started && isAutoPlay && autoPlay) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting task while the banner is off the window.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }
}
