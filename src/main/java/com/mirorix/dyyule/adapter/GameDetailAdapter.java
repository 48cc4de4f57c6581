/*
 * Feeds a game detail screen's list in one of three modes, chosen by the static
 * AppDetailsActivity.commentFlag. Mode 0 shows a single introduction row with the screenshot strip
 * and introduction text. Mode 1 shows comment rows with a rounded avatar, name, text and age. Any
 * other value shows ranking rows with a rounded avatar, name and score. The comment and ranking
 * rows both come from the list given to setComments, so the activity must put the right kind of
 * entries there before switching modes.
 */
package com.mirorix.dyyule.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.activity.AppDetailsActivity;
import com.mirorix.dyyule.model.Quiz;
import com.mirorix.dyyule.model.Settings;
import com.mirorix.dyyule.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GameDetailAdapter extends BaseAdapter {

	private Context context;
	private Quiz gameInfo;
	private List comments;
	private String logTag = "PictureListViewAdapter";
	private LayoutInflater inflater;

	public GameDetailAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setGameInfo(Quiz gameInfo) {
		this.gameInfo = gameInfo;
	}

	// 设置评论
	public void setComments(List comments) {
		this.comments = comments;
	}

	@Override
	public int getCount() {
		// Modes 1 and above both count the shared list. That list must therefore be non-null in
		// either mode.
		if (AppDetailsActivity.commentFlag == 0) {
			return 1;
		} else {
			return comments.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Rows cannot be fetched through the adapter, so callers must keep their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (AppDetailsActivity.commentFlag == 0) {
			// A fresh row is inflated on every bind, so the screenshots added below are never
			// duplicated on a reused row.
			convertView = inflater.inflate(R.layout.game_detail_introduction_item, null);

			HorizontalScrollView hsv = (HorizontalScrollView) convertView.findViewById(R.id.introductionimages);
			LinearLayout layout_screenshots = (LinearLayout) hsv
					.findViewById(R.id.linearlayout_game_screenshots);
			ArrayList<ImageView> imagesListItems = new ArrayList<ImageView>();

			// Null screenshot URLs mean no screenshots.
			if (gameInfo.getScreenshotUrls() != null) {
				int screenshotCount = gameInfo.getScreenshotUrls().length;
				for (int i = 0; i < screenshotCount; i++) {
					String imageUrl = gameInfo.getScreenshotUrls()[i];

					ImageView screenshot = new ImageView(context);
					AppUtils.imageLoader.displayImage(imageUrl, screenshot,
							AppUtils.loadingBigOptions);

					// Each shot is half the screen width minus 14, and its height is 1.5 times
					// that width. For example, a screenWidth of 720 gives 346 by 519. With the 7 +
					// 7 margins, two shots fill exactly 720.
					int width = AppUtils.screenWidth / 2 - 14;
					int height = (int) (width * 1.5f);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
							height);
					screenshot.setLayoutParams(params);
					params.setMargins(7, 0, 7, 0);

					imagesListItems.add(screenshot);

					layout_screenshots.addView(screenshot);
				}
			}
			// A strip narrower than the screen is scrolled by minus half its width, which shifts
			// its content toward the right.
			if (layout_screenshots.getWidth() < AppUtils.screenWidth) {
				layout_screenshots.scrollTo(-layout_screenshots.getWidth() / 2, 0);
			}

			TextView textview_introduction = (TextView) convertView
					.findViewById(R.id.textview_introduction);
			textview_introduction.setText(gameInfo.getIntroduction());

			TextView textview_game_type = (TextView) convertView
					.findViewById(R.id.textview_game_type);
		} else if (AppDetailsActivity.commentFlag == 1) {

			convertView = inflater.inflate(R.layout.game_detail_comment_item, null);

			// In comment mode, each entry in the list is cast to Settings.
			Settings comment = (Settings) comments.get(position);

			ImageView usericon = (ImageView) convertView.findViewById(R.id.usericon);// icon
			AppUtils.imageLoader.displayImage(comment.getAvatarUrl(), usericon,
					AppUtils.loadingOptions, new GameCommentIconListener(this));
			
			TextView textview_name = (TextView) convertView
					.findViewById(R.id.textview_name);// name
			textview_name.setText(comment.getUserName());

			TextView textview_comment = (TextView) convertView
					.findViewById(R.id.textview_comment);// comment
			textview_comment.setText(comment.getContent());

			TextView textview_time = (TextView) convertView
					.findViewById(R.id.textview_time);// time
			textview_time.setText(AppUtils.formatTimeAgo(comment.getTime()));

		} else {
			// Every flag value other than 0 and 1 falls through to the ranking layout.
			convertView = inflater.inflate(R.layout.game_detail_rank_item, null);

			// Ranking rows read the same list as the comments, so the entries at these positions
			// must hold avatar, name and score.
			Settings rank = (Settings) comments.get(position);

			ImageView usericon = (ImageView) convertView.findViewById(R.id.usericon);// icon
			AppUtils.imageLoader.displayImage(rank.getAvatarUrl(), usericon,
					AppUtils.loadingOptions, new GameRankIconListener(this));

			TextView textview_name = (TextView) convertView
					.findViewById(R.id.textview_name);// name
			textview_name.setText(rank.getUserName());

			TextView textview_score = (TextView) convertView
					.findViewById(R.id.textview_score);// score
			textview_score.setText(rank.getScore());

		}

		return convertView;
	}

	/**
	 * A null observer is skipped, because the base implementation rejects null with an exception.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
