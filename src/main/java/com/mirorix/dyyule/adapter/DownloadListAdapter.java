package com.mirorix.dyyule.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.data.GameCenterFragment;
import com.mirorix.dyyule.model.Entity;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.FileCache;
import com.mirorix.dyyule.util.Holder;

import java.util.List;

/**
 * Adapter for the game download list. Each Game's download state drives its button: 0 download, 1
 * downloading with a percent, 2 install, 3 open.
 */
public class DownloadListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	String logTag = "DownLoadListViewAdapter";
	Context context;
	public Holder holder;
	public List items;
	Handler handler;

	public DownloadListAdapter(Context context, List items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		holder = new Holder();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every item must be a Game, because the cast below throws ClassCastException for any
		// other Entity.
		Entity entity = (Entity) items.get(position);
		String iconUrl = entity.getTitle();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.apklistviewitem, null);
		}
		Game game = (Game) entity;
		FileCache fileCache;
		if (entity instanceof Game) {
			// A row that is mid-download (state 1) keeps its state. Otherwise the state is
			// re-derived from whether the package at the APK URL's path is valid: 2 if it is, 0
			// if not. A null path leaves the state as it was.
			if (game.getDownloadState() != 1) {
				fileCache = FileCache.getInstance();
				String path = game.getApkUrl();
				if (path != null) {
					boolean valid = fileCache.isApkPackageValid(context, path);
					if (valid) {
						game.setDownloadState(2);
					} else {
						game.setDownloadState(0);
					}
				}
			}
		}
		// On list 0 an installed game is shown as openable. This runs after the package check, so it
		// overrides that result.
		if (GameCenterFragment.shownList == 0 && game.isInstalled()) {
			game.setDownloadState(3);
		}
		ImageView appIcon = (ImageView) convertView
				.findViewById(R.id.app_icon);

		// The title is what is passed to the loader as the image URI.
		AppUtils.imageLoader.displayImage(iconUrl, appIcon,
				AppUtils.loadingOptions);

		TextView appType = (TextView) convertView.findViewById(R.id.app_type);
		appType.setText(game.getUrl());
		TextView appName = (TextView) convertView.findViewById(R.id.app_name);
		appName.setText(game.getName());
		TextView nearUserNum = (TextView) convertView.findViewById(R.id.app_nearusernum);
		nearUserNum.setText(
				"附近有"+game.getPlayerCount()+"位玩家"
				);
		
		TextView badge = (TextView) convertView.findViewById(R.id.ishot);
		// Rows are recycled, so visibility is reset to visible before the badge choice. Badge 1 shows
		// NEW, badge 2 shows HOT, and any other value hides the badge.
		badge.setVisibility(View.VISIBLE);
		if (game.getBadge() == 1) {
			badge.setText("NEW");
		}else if (game.getBadge() == 2) {
			badge.setText("HOT");
		}
		else {
			badge.setVisibility(View.GONE);
		}
		
		Button btn = (Button) convertView.findViewById(R.id.app_btn);
		// The position tags on the button and the row let the click listeners find the item again.
		btn.setTag(position);
		switch (game.getDownloadState()) {
		case 0:
			btn.setText(R.string.download);
			break;
		case 1:
			btn.setText(context.getResources().getString(R.string.downloading)
					+ " " + game.getProgress() + "%");
			break;
		case 2:
			btn.setText(R.string.install);
			break;
		case 3:
			btn.setText(R.string.open);
			break;
		}

		convertView.setOnClickListener(new ItemClickListener(this, game));

		// A recycled row that reaches here with state 1 keeps its earlier button listener.
		// ActionClickListener re-reads the item by its tag and ignores state 1.
		if (game.getDownloadState() != 1) {
			btn.setTextColor(context.getResources().getColor(
					R.color.fontcolor_default));
			btn.setBackgroundResource(R.drawable.btn_hi);

			btn.setOnClickListener(new ActionClickListener(this, game));

		}
		convertView.setBackgroundResource(R.drawable.bg_selector);
		convertView.setTag(position);
		return convertView;
	}

	/**
	 * The state is set to 1 before the download is handed off, so later binds show progress and
	 * further button clicks are ignored.
	 */
	void startDownload(Game game) {
		game.setDownloadState(1);
		AppUtils.downloadApk(context, game.getApkUrl(), game.getId(),
				16);
	}

	/**
	 * Null observers are skipped, because the base observable throws IllegalArgumentException on
	 * null.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
