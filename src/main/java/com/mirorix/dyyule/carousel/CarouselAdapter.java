package com.mirorix.dyyule.carousel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.mirorix.dyyule.util.AppUtils;

import java.util.List;

/**
 * Builds every item view up front in setData; getView returns the prebuilt view for a position and
 * ignores convertView.
 */
public class CarouselAdapter extends BaseAdapter {

	private CarouselItemView[] items;
	private Context context;

	public CarouselAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Set Images and Name's for items.
	 */
	public void setData(List images, List names) {
		setData(images, names, true);
	}

	/**
	 * Set Images and Name's for items first one from images match name and so
	 * on.
	 */
	public void setData(List images, List names, boolean needItemCaching) {
		// When names are given they must match images in size or a RuntimeException is thrown;
		// names are not used beyond this check.
		if (names != null) {
			if (images.size() != names.size()) {
				throw new RuntimeException(
						"Images and names arrays length doesn't match");
			}
		}
		items = new CarouselItemView[images.size()];
		int size = images.size();
		for (int i = 0; i < size; i++) {
			CarouselItemView item = new CarouselItemView(context);
			//设置宽度和高度
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) item
					.getImageView().getLayoutParams();
			// Image size follows the screen: half its width and its height divided by 2.5, so a
			// height of 400 gives 160.
			params.width = AppUtils.screenWidth / 2;
			params.height = (int) (AppUtils.screenHeight / 2.5);
			item.getImageView().setLayoutParams(params);
			item.setIndex(i);
			items[i] = item;
			
			AppUtils.imageLoader.displayImage((String)images.get(i), item.getImageView(), AppUtils.loadingBigOptions,new CarouselImageListener(this));
		}
	}

	@Override
	public int getCount() {
		// Reports zero items until setData has been called.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return items[position];
	}

}
