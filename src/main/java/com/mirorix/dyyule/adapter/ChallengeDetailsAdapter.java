/*
 * Feeds a challenge detail screen's list from one of two sources, chosen by the static
 * ChallengeDetailsActivity.commentFlag. When the flag is 0, the list shows a single introduction
 * row with the challenge's screenshot strip and description. For any other value, it shows one row
 * per comment, with avatar, name, text, age, praise and depraise counts and vote buttons. The
 * activity must call setChallenge or setComments for the mode in use before the list binds. The
 * vote buttons get PraiseClickListener2 and DepraiseClickListener2, which update the bound comment
 * and call notifyDataSetChanged to redraw.
 */
package com.mirorix.dyyule.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.activity.ChallengeDetailsActivity;
import com.mirorix.dyyule.model.Promotion;
import com.mirorix.dyyule.model.UserProfile;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ChallengeDetailsAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private Promotion challenge;
	/**
	 * Holds UserProfile entries, one per comment row. It must be non-null whenever commentFlag is
	 * not 0.
	 */
	private List comments;
	private String logTag = "PictureListViewAdapter";
	public ChallengeDetailsAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setChallenge(Promotion challenge) {
		this.challenge = challenge;
	}

	public void setComments(List comments) {
		this.comments = comments;
	}

	@Override
	public int getCount() {
		// This count and getView read the same static flag, so the flag must not change between a
		// count and its binds.
		if (ChallengeDetailsActivity.commentFlag == 0) {
			return 1;
		} else {
			return comments.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Rows cannot be fetched through the adapter. Callers must read the challenge or the
		// comment list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (ChallengeDetailsActivity.commentFlag == 0) {

			// A new row is inflated on every bind and convertView is ignored. As a result, the
			// screenshots added below never pile up on a recycled row.
			convertView = inflater.inflate(
					R.layout.challenge_detail_introduction_item, null);
			HorizontalScrollView hsv = (HorizontalScrollView) convertView
					.findViewById(R.id.introductionimages);
			LinearLayout layout_screenshots = (LinearLayout) hsv
					.findViewById(R.id.linearlayout_game_screenshots);
			ArrayList<ImageView> imagesListItems = new ArrayList<ImageView>();
			// Null screenshot URLs mean no screenshots.
			if (challenge.getScreenshotUrls() != null) {
				int screenshotCount = challenge.getScreenshotUrls().length;
				for (int i = 0; i < screenshotCount; i++) {
					String imageUrl = challenge.getScreenshotUrls()[i];

					ImageView screenshot = new ImageView(context);
					AppUtils.imageLoader.displayImage(imageUrl,
							screenshot, AppUtils.loadingBigOptions);

					// Each shot is half the screen width minus 14, and its height is 1.5 times
					// that width. For example, a screenWidth of 720 gives 346 by 519. With the 7 +
					// 7 margins, two shots fill exactly 720.
					int width = AppUtils.screenWidth / 2 - 14;
					int height = (int) (width * 1.5f);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							width, height);
					screenshot.setLayoutParams(params);
					params.setMargins(7, 0, 7, 0);

					imagesListItems.add(screenshot);

					layout_screenshots.addView(screenshot);
				}
			}
			// When the strip is narrower than the screen, it is scrolled by minus half its width,
			// which moves its content toward the right.
			if (layout_screenshots.getWidth() < AppUtils.screenWidth) {
				layout_screenshots.scrollTo(-layout_screenshots.getWidth() / 2,
						0);
			}
			TextView textview_introduction = (TextView) convertView
					.findViewById(R.id.textview_introduction);
			textview_introduction.setText(challenge.getDescription());
		} 
		else{
			convertView = inflater.inflate(
					R.layout.challenge_detail_comment_item, null);
			// Positions map one to one onto the comment list, which matches the count returned
			// above.
			UserProfile comment = (UserProfile) comments.get(position);
			
			ImageView usericon = (ImageView) convertView
					.findViewById(R.id.usericon);// icon
			// The avatar is rounded by UserIconLoadListener once it loads.
			AppUtils.imageLoader.displayImage(comment.getAvatarUrl(), usericon,
					AppUtils.loadingOptions, new UserIconLoadListener(this));

			TextView textview_name = (TextView) convertView
					.findViewById(R.id.textview_name);// name
			textview_name.setText(comment.getUserName());

			TextView textview_comment = (TextView) convertView
					.findViewById(R.id.textview_comment);// comment
			textview_comment.setText(comment.getContent());

			TextView textview_time = (TextView) convertView
					.findViewById(R.id.textview_time);// time
			textview_time.setText(AppUtils.formatTimeAgo(comment.getTime()));

			TextView priasenum = (TextView) convertView
					.findViewById(R.id.priasenum);// priase number
			// The praise and depraise counts are text, and the vote listeners parse them as
			// integers.
			priasenum.setText(comment.getPraiseCount());

			TextView depriasenum = (TextView) convertView
					.findViewById(R.id.depriasenum);// depriase number
			depriasenum.setText(comment.getDepraiseCount());

			// The vote flags are rebuilt on each bind from the praise and depraise id lists
			// stored locally, so they reflect earlier votes from this device.
			comment.setPraised(UserPrefs.getInstance().containsLocalValue(
					"praise", comment.getId()));
			comment.setDepraised(UserPrefs.getInstance().containsLocalValue(
					"depraise", comment.getId()));

			ImageButton priaseicon = (ImageButton) convertView
					.findViewById(R.id.priaseicon);// praise
			if (comment.isPraised()) {
				Log.e("test", "praise:" + comment.getId() + ";pos:" + position);
				priaseicon.setImageResource(R.drawable.ic_praise_hi);
			} else {
				priaseicon.setImageResource(R.drawable.ic_priase);
			}
			// Each listener captures this row's comment object. A vote therefore changes that
			// object, and the next bind reads the new values from it.
			priaseicon.setOnClickListener(new PraiseClickListener2(this, comment));

			ImageButton depriaseicon = (ImageButton) convertView
					.findViewById(R.id.depriaseicon);// depraise
			if (comment.isDepraised()) {
				Log.e("test", "depraise:" + comment.getId() + ";pos:" + position);
				depriaseicon.setImageResource(R.drawable.ic_depraise_hi);
			} else {
				depriaseicon.setImageResource(R.drawable.ic_depraise);
			}
			// The depraise listener also gets the button, so it can switch the icon at once,
			// before the list redraws.
			depriaseicon.setOnClickListener(new DepraiseClickListener2(this, comment, depriaseicon));

		}
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
