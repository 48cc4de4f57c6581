/*
 * Pages through a list of screenshot URLs in a ViewPager. Each page is a new ImageView that loads
 * its URL through the shared image loader, with PagerImageLoadListener drawing the result. The
 * view itself is returned as the page key, which isViewFromObject compares by identity and
 * destroyItem removes from the container.
 */
package com.mirorix.dyyule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirorix.dyyule.util.AppUtils;

import java.util.List;

public class ScreenshotPagerAdapter extends android.support.v4.view.PagerAdapter {

	private Context context;
	private List images;

	public ScreenshotPagerAdapter(Context context, List images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		// The list must hold URL strings, because any other element type fails this cast.
		String imageUrl = (String) images.get(position);
		AppUtils.imageLoader.displayImage(imageUrl, image,
				AppUtils.loadingBigOptions, new PagerImageLoadListener(this, image));
		
		
		// A page with no listener would let taps pass through to the pager's parents, and this one
		// consumes them.
		image.setOnClickListener(new NoOpClickListener(this));

		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page is removed by its view, the object passed in, not by a child index.
		container.removeView((View) object);
	}
}
