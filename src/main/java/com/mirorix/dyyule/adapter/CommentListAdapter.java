/*
 * Builds the rows of a picture's detail list from one Module: a head row with the picture and its
 * vote counts, then tag rows and comment rows. Every getView call inflates a new view and ignores
 * convertView. The head and comment rows get click listeners that hold this adapter; they change
 * vote state in the Module or its comments, then call notifyDataSetChanged so getView rebuilds the
 * rows from the same Module. getCount and getView must agree on the row layout, and that layout
 * depends on whether the hot list is loaded.
 */
package com.mirorix.dyyule.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.model.Comment;
import com.mirorix.dyyule.model.Module;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.Holder;

public class CommentListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private String logTag = "PictureListViewAdapter";
	/**
	 * Package-visible so the click listeners can show toasts and start activities with it.
	 */
	Context context;
	/**
	 * Shared with the head-row vote listeners, which read and change it directly before asking
	 * this adapter to redraw.
	 */
	public Module commentData;
	public Holder holder;

	public CommentListAdapter(Context context, Module module)
	{
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.commentData = module;
		this.holder = new Holder();
	}

	@Override
	public int getCount()
	{
		// The layout with the hot list is head, "hot" tag, hotComments, "latest" tag, comments. With 2 hot and
		// 3 latest comments the count is 2 + 3 + 3 = 8.
		if (commentData.isHotListLoaded())
		{
			// The 2 covers the "hot" and "latest" tag rows.
			int count = commentData.hotComments.size() + commentData.comments.size() + 2;
			// 热门评论排行榜head + 图片detail
			count += 1;
			return count;
		}
		// Without a hot list the rows are the head, one "latest" tag and the comments, so 3
		// comments give 5 rows. With no comments only the head row is counted and no tag is shown.
		if (commentData.comments.size() > 0)
			return commentData.comments.size() + 1 + 1;
		else
			return 1;
	}

	@Override
	public Object getItem(int position)
	{
		// Always returns null; getView looks rows up by position instead.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Row 0 is the picture head in both layouts.
		if (position == 0)
		{
			View headView = inflater.inflate(R.layout.picturedetiallistitemhead, null);
			String url = commentData.getPictureUrl();
			// 显示缩略图片
			ImageView pictureView = (ImageView) headView.findViewById(R.id.picture);
			AppUtils.imageLoader.displayImage(url, pictureView, AppUtils.loadingBigOptions);
			// Tapping the picture opens the full-size preview for the same URL that was loaded
			// here.
			pictureView.setOnClickListener(new ImagePreviewClickListener(this, url));

			// 点赞顶 数量...
			TextView praiseTextview = (TextView) headView.findViewById(R.id.praisenum);
			// The vote listeners parse these same strings as integers.
			praiseTextview.setText(commentData.getPraiseCount());

			TextView depraiseTextView = (TextView) headView.findViewById(R.id.depraisenum);
			depraiseTextView.setText(commentData.getDepraiseCount());

			// 点赞顶 状态
			ImageView praiseImageview = (ImageView) headView.findViewById(R.id.praiseicon);
			// A praise or depraise already cast picks the
			// highlighted icon.
			if (commentData.isPraised())
				praiseImageview.setImageResource(R.drawable.ic_praise_hi);
			else
				praiseImageview.setImageResource(R.drawable.ic_priase);

			ImageView depraiseImageView = (ImageView) headView.findViewById(R.id.depraiseicon);
			if (commentData.isDepraised())
				depraiseImageView.setImageResource(R.drawable.ic_depraise_hi);
			else
				depraiseImageView.setImageResource(R.drawable.ic_depraise);

			// 响应"顶"事件
			ImageButton praisebtn = (ImageButton) headView.findViewById(R.id.praisebtn);
			// Both vote listeners update commentData and redraw, so this head row is rebuilt with
			// the new counts and icons.
			praisebtn.setOnClickListener(new PicturePraiseClickListener(this));
			// 响应"踩"事件
			ImageButton depraisebtn = (ImageButton) headView.findViewById(R.id.depriasebtn);
			depraisebtn.setOnClickListener(new PictureDepraiseClickListener(this));
			return headView;
		}

		// Positions 2 to getHotCount()+1 are hot comments, getHotCount()+2 is the "latest" tag,
		// and later rows are comments. The index subtracts hotComments.size(), so getHotCount()
		// must equal hotComments.size().
		if (commentData.isHotListLoaded())
		{
			if (position == 1)
			{
				View tagView = inflater.inflate(R.layout.commemttag, null);
				TextView tagText = (TextView) tagView.findViewById(R.id.tagtext);
				tagText.setText("热门评论");
				return tagView;
			}
			else if (position == commentData.getHotCount() + 2)
			{
				View tagView = inflater.inflate(R.layout.commemttag, null);
				TextView tagText = (TextView) tagView.findViewById(R.id.tagtext);
				tagText.setText("最新评论");
				return tagView;
			}
			else
			{
				View itemView = inflater.inflate(R.layout.commentlistitem, null);
				Comment comment = null;

				Log.e("test", "hotnum:" + commentData.getHotCount() + ";" + commentData.hotComments.size() + ";" + position);
				// Rows before the "latest" tag index hotComments from 0, so row 2 shows
				// hotComments.get(0).
				if (position < commentData.getHotCount() + 2)
				{
					comment = commentData.hotComments.get(position - 2);
				}
				else
				{
					// This subtracts the hot comments, the "latest" tag and the two leading rows.
					// With 2 hot comments, row 5 gives 5 - 2 - 1 - 2 = 0, the first latest
					// comment.
					comment = commentData.comments.get(position - commentData.hotComments.size() - 1 - 2);
				}
				String urlString = comment.getAvatarUrl();
				// 显示头像图片
				ImageView userIconImageview = (ImageView) itemView.findViewById(R.id.user_icon);
				// Avatars use the normal loading options; the head picture uses the large ones.
				AppUtils.imageLoader.displayImage(urlString, userIconImageview, AppUtils.loadingOptions);
				// 用户名
				TextView usernameTextview = (TextView) itemView.findViewById(R.id.username);
				usernameTextview.setText(comment.getUserName());
				// 评论正文
				TextView commentTextview = (TextView) itemView.findViewById(R.id.comment);
				commentTextview.setText(comment.getContent());
				// 点赞数
				TextView priasenumTextview = (TextView) itemView.findViewById(R.id.priasenum);
				priasenumTextview.setText(comment.getPraiseCount());
				// 距当前时间
				TextView timeTextview = (TextView) itemView.findViewById(R.id.time);
				timeTextview.setText(AppUtils.formatTimeAgo(comment.getTime()));

				TextView tempPriasenumTextview = (TextView) itemView.findViewById(R.id.priasenum);
				tempPriasenumTextview.setText(comment.getPraiseCount());

				// 点赞的状态
				ImageButton praiseButton = (ImageButton) itemView.findViewById(R.id.priaseicon);

				// Both branches set the icon, so it always matches this comment's own liked flag.
				if (comment.isPraised())
				{
					praiseButton.setImageResource(R.drawable.ic_praise_hi);
				}
				else
				{
					praiseButton.setImageResource(R.drawable.ic_priase);
				}
				// 响应"点赞"事件
				praiseButton.setOnClickListener(new CommentPraiseListener(this, comment));

				return itemView;
			}
		}
		else
		{
			// Without a hot list, row 1 is the "latest" tag and comments start at row 2, so row 2
			// shows comments.get(0).
			if (position == 1)
			{
				View tagView = inflater.inflate(R.layout.commemttag, null);
				TextView tagText = (TextView) tagView.findViewById(R.id.tagtext);
				tagText.setText("最新评论");
				return tagView;
			}
			else
			{
				View itemView = inflater.inflate(R.layout.commentlistitem, null);

				Comment comment = commentData.comments.get(position - 2);
				String urlString = comment.getAvatarUrl();
				// 显示头像图片
				ImageView userIconImageview = (ImageView) itemView.findViewById(R.id.user_icon);
				AppUtils.imageLoader.displayImage(urlString, userIconImageview, AppUtils.loadingOptions);
				// 用户名
				TextView usernameTextview = (TextView) itemView.findViewById(R.id.username);
				usernameTextview.setText(comment.getUserName());
				// 评论正文
				TextView commentTextview = (TextView) itemView.findViewById(R.id.comment);
				commentTextview.setText(comment.getContent());
				// 点赞数
				TextView priasenumTextview = (TextView) itemView.findViewById(R.id.priasenum);
				priasenumTextview.setText(comment.getPraiseCount());
				// 距当前时间
				TextView timeTextview = (TextView) itemView.findViewById(R.id.time);
				timeTextview.setText(AppUtils.formatTimeAgo(comment.getTime()));

				TextView tempPriasenumTextview = (TextView) itemView.findViewById(R.id.priasenum);
				tempPriasenumTextview.setText(comment.getPraiseCount());

				// 点赞的状态
				ImageButton praiseButton = (ImageButton) itemView.findViewById(R.id.priaseicon);

				if (comment.isPraised())
				{
					praiseButton.setImageResource(R.drawable.ic_praise_hi);
				}
				else
				{
					praiseButton.setImageResource(R.drawable.ic_priase);
				}
				// 响应"点赞"事件
				praiseButton.setOnClickListener(new CommentPraiseAdapterListener(this, comment));

				return itemView;
			}
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{
		// Only a non-null observer is passed to the base class; a null one is ignored.
		if (observer != null)
		{
			super.unregisterDataSetObserver(observer);
		}
	}

}
