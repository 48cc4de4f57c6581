/*
 * Shows banners as a swipeable strip of images. Each page is a new ImageView created on demand and
 * filled from the banner's icon URL through the shared image loader. Each page also gets a click
 * listener built from its banner. A page is added to the container when created and removed when
 * the pager destroys it.
 */
package com.mirorix.dyyule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirorix.dyyule.model.Banner;
import com.mirorix.dyyule.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    Context context;

    private ArrayList items;

    public ImagePagerAdapter(Context context, List items) {
        this.context = context;
        // The list passed in must be an ArrayList, or this cast throws ClassCastException.
        this.items = (ArrayList) items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);// 删除页卡
    }

    @Override
    public int getCount() { // 获得size
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Banner item = (Banner) items.get(position);
        ImageView image = new ImageView(context);
        String url = item.getIconUrl();
        AppUtils.imageLoader.displayImage(url, image,
                AppUtils.loadingBigOptions,
                new BackgroundImageLoadListener(this, image));
        image.setOnClickListener(
                new MainNavClickListener(this, item));
        container.addView(image);
        // The view itself is the page key, which isViewFromObject and destroyItem both rely on.
        return image;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
