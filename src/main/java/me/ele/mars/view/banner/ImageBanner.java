/*
 * Shows a horizontally swiped pager of guide pages, each built from a GuideModel as a centred
 * image with its text stacked beneath. setItems fills a shared list, and start installs an adapter
 * that reads that list. The adapter creates each page view when the pager asks for it and removes
 * it from the container when the pager releases it.
 */
package me.ele.mars.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.model.GuideModel;

/**
 * Pager of guide pages, each an image with its text below.
 */
public class ImageBanner extends FrameLayout {
    private final ViewPager viewPager;
    private final List<GuideModel> items = new ArrayList<>();

    public ImageBanner(Context context) {
        this(context, null);
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is the only child and fills the whole frame; getViewPager hands it out for
        // further setup such as page listeners.
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageBanner setItems(List<GuideModel> list) {
        // Replaces the contents rather than the reference, so the adapter from start keeps reading
        // this same list; returns this so start can be chained.
        items.clear();
        items.addAll(list);
        return this;
    }

    public void start() {
        // Nothing is shown until this runs. Each call sets a fresh adapter whose count is the list
        // size at the moment the pager asks.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself is the key object returned by instantiateItem, so identity
                // comparison matches a page to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                GuideModel item = items.get(position);
                LinearLayout page = new LinearLayout(getContext());
                page.setOrientation(LinearLayout.VERTICAL);
                page.setGravity(Gravity.CENTER);
                ImageView image = new ImageView(getContext());
                image.setImageResource(item.getImageResId());
                page.addView(image);
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(item.getText());
                page.addView(text);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
