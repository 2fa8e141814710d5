/*
 * Feeds a ViewPager banner that loops without end. With two or more URLs the page count is
 * Integer.MAX_VALUE, and each page position is folded onto a URL index by modulo. A lone URL gives
 * a single page, and a null or empty list gives none. Pages are plain ImageViews built on demand,
 * filled through Glide and removed when the pager drops them.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;

/**
 * Description:无限循环轮播图
 */

public abstract class BannerCommonAdapter extends PagerAdapter {

    private Context context;
    private List<String> imageUrls;
    private View.OnClickListener clickListener;

    public BannerCommonAdapter(Context context, List<String> ids, View.OnClickListener listener) {
        this.context = context;
        this.imageUrls = ids;
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        if (imageUrls == null || imageUrls.isEmpty()) {
            return 0;
        } else if (imageUrls.size() == 1) {
            return 1;
        } else {
            // Example: with 3 URLs, position 7 becomes index 1 in instantiateItem, so the same
            // three images repeat in both directions.
            return Integer.MAX_VALUE;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This relies on getCount having returned a non-zero count, so the list is non-empty
        // whenever a page is requested.
        int index = position % imageUrls.size();
        ImageView imageView = new ImageView(context);
        // Stores the folded index, not the raw pager position, so anything reading this tag gets a
        // value inside the URL list's range.
        imageView.setTag(R.id.iv_pic, index);
        imageView.setBackgroundResource(R.drawable.default_banner_home);
        imageView.setId(R.id.iv_pic);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (clickListener != null) {
            imageView.setOnClickListener(clickListener);
        }
        Glide.with(AppContext.getInstance())
                .load(imageUrls.get(index))
                .placeholder(R.drawable.default_banner_home)
                .into(imageView);
        // Both -1 values equal ViewGroup.LayoutParams.MATCH_PARENT, so the image fills the whole
        // page.
        container.addView(imageView, -1, -1);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
