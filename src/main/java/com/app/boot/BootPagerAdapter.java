/*
 * Builds ViewPager pages on demand from a list of drawables. Each page is inflated, given its
 * image, added to the container and returned as its own key, and it is removed again when the
 * pager drops it.
 */
package com.app.boot;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zaltelin.R;
import com.zaltelin.boot.BootActivity;

import java.util.List;

/**
 * The guide pages of the first start, one picture each. The last page carries the start button,
 * which enters the main screen through the activity's startClickListener.
 */
public class BootPagerAdapter extends PagerAdapter {

    public final BootActivity activity;

    public final List<Drawable> drawables;

    public BootPagerAdapter(BootActivity activity, List<Drawable> drawables) {
        this.activity = activity;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        // The page count follows the list, so an empty list gives no pages.
        return drawables.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated unattached (false) because it is added to the container explicitly
        // below.
        View page = LayoutInflater.from(activity).inflate(R.layout.boot_page_item, container, false);
        ImageView image = page.findViewById(R.id.boot_page_image);
        image.setImageDrawable(drawables.get(position));
        // Example: with three drawables, only position 2 gets the visible start button.
        if (position == drawables.size() - 1) {
            View startButton = page.findViewById(R.id.boot_start_button);
            startButton.setVisibility(View.VISIBLE);
            startButton.setOnClickListener(activity.startClickListener);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
