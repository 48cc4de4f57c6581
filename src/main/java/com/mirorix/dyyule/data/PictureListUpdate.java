/*
 * Inserts one parsed picture page on the handler's thread. Page 0 items are prepended and other
 * pages appended. The list is then bound to a new PictureListAdapter if the ListView has none;
 * otherwise the existing adapter is notified.
 */
package com.mirorix.dyyule.data;

import com.mirorix.dyyule.adapter.PictureListAdapter;

import java.util.List;

class PictureListUpdate implements Runnable{
	final PictureFragment pictureFragment;
	private final int page;
	private final String[] parts;
	
	PictureListUpdate(PictureFragment fragment, int page, String[] parts){
		this.pictureFragment = fragment;
		this.page = page;
		this.parts = parts;
	}
	@Override
	public void run() {
		// page is the reply's parts[3] value, which handleData has already checked against
		// currentPage.
		if (page == 0) {
			List latest = pictureFragment.parsePictures(parts);
			// Newest items go to index 0 in server order, ahead of everything already loaded.
			pictureFragment.pictures.addAll(0, latest);
		} else {
			pictureFragment.pictures.addAll(pictureFragment.parsePictures(parts));
		}
		if (pictureFragment.listView.getAdapter() == null) {
			pictureFragment.adapter = new PictureListAdapter(pictureFragment.getActivity(), pictureFragment.pictures);
			pictureFragment.listView.setAdapter(pictureFragment.adapter);
		} else {
			pictureFragment.adapter.notifyDataSetChanged();
		}
	}
}
