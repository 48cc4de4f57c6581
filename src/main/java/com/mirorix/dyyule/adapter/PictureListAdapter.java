/*
 * Supplies the rows of the picture feed, one for each entry of the pictures list, and each entry
 * is cast to ShippingAddress. getView reuses convertView when it is given one and rebinds every
 * widget. It attaches new listeners for preview, up-vote, down-vote, favorite, comment and share,
 * each holding this adapter and the row's picture. The vote listeners change the picture and call
 * notifyDataSetChanged, so the row is rebound from the updated object. The detail and comment
 * listeners record the row in the static selectedPosition.
 */
package com.mirorix.dyyule.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.model.ShippingAddress;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.Holder;

import java.util.List;

public class PictureListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private String logTag = "PictureListViewAdapter";
	/**
	 * Package-visible so the row listeners can launch activities and show toasts.
	 */
	Context context;
	/**
	 * Raw list whose elements getView casts to ShippingAddress; an element of any other type fails
	 * that cast.
	 */
	public List pictures;
	public Holder holder;
	/**
	 * Static, so it is shared across all instances and outlives any one adapter; it starts at 0.
	 */
	public static int selectedPosition = 0;// 当前位置

	public PictureListAdapter(Context context, List pictures)
	{
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.pictures = pictures;
		this.holder = new Holder();
	}

	@Override
	public int getCount()
	{
		// One row per list element; an empty list shows no rows.
		return pictures.size();
	}

	@Override
	public Object getItem(int position)
	{
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ShippingAddress picture = (ShippingAddress) pictures.get(position);

		String url = picture.getPictureUrl();// URL
		ImageView pictureView = null;

		// A recycled view still holds the previous picture's widget state, so every widget below
		// is set again for the new picture.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.picturelistitem, null);

		// 显示图片
		pictureView = (ImageView) convertView.findViewById(R.id.picture);
		AppUtils.imageLoader.displayImage(url, pictureView, AppUtils.loadingBigOptions);
		// New listeners are attached on each bind and replace those of the picture this view
		// showed before.
		pictureView.setOnClickListener(new PictureDetailClickListener(this, picture, position));
		// 响应"顶"事件
		ImageButton praiseButton = (ImageButton) convertView.findViewById(R.id.priaseicon);
		// Each icon is set in both branches so recycled views carry no stale state.
		if (picture.isPraised())
			praiseButton.setImageResource(R.drawable.ic_praise_hi);
		else
			praiseButton.setImageResource(R.drawable.ic_priase);

		praiseButton.setOnClickListener(new PictureListPraiseClickListener(this, picture));

		// 响应"踩"事件
		ImageButton depraisebtn = (ImageButton) convertView.findViewById(R.id.depriaseicon);
		if (picture.isDepraised())
			depraisebtn.setImageResource(R.drawable.ic_depraise_hi);
		else
			depraisebtn.setImageResource(R.drawable.ic_depraise);
		depraisebtn.setOnClickListener(new PictureListDepraiseClickListener(this, picture));
		// 顶的数量
		TextView priasenumTextview = (TextView) convertView.findViewById(R.id.priasenum);
		priasenumTextview.setText(picture.getPraiseCount());
		// 描述
		TextView descriptionTextview = (TextView) convertView.findViewById(R.id.description);
		descriptionTextview.setText(picture.getContent());
		// 踩的数量
		TextView depriasenumTextview = (TextView) convertView.findViewById(R.id.depriasenum);
		depriasenumTextview.setText(picture.getDepraiseCount());
		// 评论的数量
		TextView commentnumTextview = (TextView) convertView.findViewById(R.id.commenttext);
		// The comment count is wrapped in parentheses, so 12 shows as "(12)".
		commentnumTextview.setText("(" + picture.getCommentCount() + ")");

		// 收藏
		ImageButton favorButton = (ImageButton) convertView.findViewById(R.id.favor);
		favorButton.setOnClickListener(new PictureListFavorClickListener(this, picture));
		// The collect state must not be null. "0" means not favorited; any other value means favorited.
		if (picture.getCollectState().equalsIgnoreCase("0"))
			favorButton.setImageResource(R.drawable.ic_favor);
		else
			favorButton.setImageResource(R.drawable.ic_favor_hi);

		// 评论
		ImageButton commentButton = (ImageButton) convertView.findViewById(R.id.commenticon);
		commentButton.setOnClickListener(new PictureListCommentClickListener(this, picture, position));

		// 分享
		ImageButton shareButton = (ImageButton) convertView.findViewById(R.id.share);
		shareButton.setOnClickListener(new PictureListShareClickListener(this, picture));

		// 在view对象上记录位置(setTag/getTag)
		convertView.setTag(position);

		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{
		if (observer != null)
		{
			super.unregisterDataSetObserver(observer);
		}
	}

}
