/*
 * Binds a list of collected entries to rows: picture, text, praise and depraise counts, comment
 * count and type label. Each tappable control gets a new listener object built from this adapter
 * and the row's entry. Those listeners read the adapter's context, and the praise and depraise
 * ones call notifyDataSetChanged to redraw. The static commentPosition holds the row that last
 * opened comments.
 */
package com.mirorix.dyyule.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.model.Track;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.Holder;

import java.util.List;

public class CollectListAdapter extends BaseAdapter {
	private String logTag = "MyCollectListViewAdapter";
	/**
	 * CommentItemClickListener sets this to the row whose comment screen was opened last. Because
	 * it is static, every instance shares it.
	 */
	public static int commentPosition;
	Context context;

	private LayoutInflater inflater;

	/**
	 * Every element must be a Track, because getView casts each one without a check.
	 */
	public List items;
	
	public Holder holder;

	public CollectListAdapter(Context context, List items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		holder = new Holder();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Track item = (Track) items.get(position);
		final String imgUrl = item.getPictureUrl();
        // A type of "IMG" in any case marks a picture, and anything else is treated as a joke.
        final String type = item.getType();
        // Rows are recycled. A null convertView inflates a new layout; otherwise the old row is
        // refilled. So each branch below must set every state it touches, or the previous row's
        // state shows through.
        if (convertView == null) {
			convertView = inflater.inflate(R.layout.collectlistitem, null);
		}
		ImageView image = (ImageView) convertView
				.findViewById(R.id.picture);
		// An empty URL hides the image so the row collapses. The URL must not be null, because
		// equalsIgnoreCase is called on it.
		if (imgUrl.equalsIgnoreCase("")) {
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
			AppUtils.imageLoader.displayImage(imgUrl, image,
					AppUtils.loadingBigOptions);
		}
		image.setOnClickListener(
                new PictureJokeDetailClickListener(this, type, item)
        );
		//赞
        ImageButton priaseIcon = (ImageButton) convertView
                .findViewById(R.id.priaseicon);
		// The praised and depraised flags are the ones the click listeners set.
		if (item.isPraised()) {
			priaseIcon.setImageResource(R.drawable.ic_praise_hi);
		} else {
			priaseIcon.setImageResource(R.drawable.ic_priase);
		}
		priaseIcon.setOnClickListener(new PraiseClickListener(this, item));
		//踩
        ImageButton depriaseIcon = (ImageButton) convertView
                .findViewById(R.id.depriaseicon);
		if (item.isDepraised()) {
			depriaseIcon.setImageResource(R.drawable.ic_depraise_hi);
		} else {
			depriaseIcon.setImageResource(R.drawable.ic_depraise);
		}
		depriaseIcon.setOnClickListener(new DepraiseClickListener(this, item));
		//赞的个数
        TextView priasenum = (TextView) convertView
                .findViewById(R.id.priasenum);
		// The praise count is a string, which the praise listener rewrites after parsing it.
		priasenum.setText(item.getPraiseCount());
		//描述
        TextView description = (TextView) convertView
                .findViewById(R.id.description);
        String desc = item.getContent();
		// The description must be non-null. An empty one hides the view, and only a shown
		// description gets a click listener.
		if (desc.equalsIgnoreCase("")) {
			description.setVisibility(View.GONE);
		} else {
			description.setVisibility(View.VISIBLE);
			description.setText(desc);
			description.setOnClickListener(new DescriptionClickListener(this, type, item));
		}
		//踩数量
        TextView depriasenum = (TextView) convertView
                .findViewById(R.id.depriasenum);
		depriasenum.setText(item.getDepraiseCount());
		//评论数量
        TextView commentCount = (TextView) convertView
                .findViewById(R.id.commenttext);
		// The count is wrapped in parentheses, so a count of 5 shows as "(5)".
		commentCount.setText("(" + item.getCommentCount() + ")");
        //文章类型
        TextView typeView = (TextView) convertView
                .findViewById(R.id.type);
        if (type.equalsIgnoreCase("IMG")) {
            typeView.setText(R.string.title_picture);
        } else {
            typeView.setText(R.string.title_joke);
        }
        //分享
        ImageButton share = (ImageButton) convertView
                .findViewById(R.id.share);
		share.setOnClickListener(new ShareItemClickListener(this, type, item));
		//删除
		Button delete = (Button) convertView
				.findViewById(R.id.delete);
		delete.setOnClickListener(new DeleteClickListener(this, type, item));
		//评论
		final ImageButton commentIcon = (ImageButton) convertView
				.findViewById(R.id.commenticon);
		commentIcon.setOnClickListener(new CommentItemClickListener(this, type, item, position));
		// The tag records the row's position, so code holding only the row view can find its
		// entry.
		convertView.setTag(position);
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// BaseAdapter's observable throws on a null observer, so a null is dropped here instead of
		// passed on.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
