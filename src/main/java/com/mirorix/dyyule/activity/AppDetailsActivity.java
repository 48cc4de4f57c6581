package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.adapter.GameDetailAdapter;
import com.mirorix.dyyule.data.GameCenterFragment;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.model.Quiz;
import com.mirorix.dyyule.model.Settings;
import com.mirorix.dyyule.receiver.DownloadReceiver;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppState;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.FileCache;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity shows the game details.
 * 
 */
public class AppDetailsActivity extends Activity
{
	PullToRefreshListView refreshList;
	ListView listView;
	ViewGroup headerView;
	Context context;
	ProgressBar progressBar;

	private Quiz appDetail;

	private int commentPage;
	private int commentPages;
	String appId;

	GameDetailAdapter adapter;
	List comments;

	private int rankPage;
	private int rankPages;
	List ranks;

	private RadioGroup tabGroup;

	Game gameInfo;
	Button actionButton;
	FrameLayout progressLayout;
	ProgressBar downloadProgress;
	TextView downloadText;

	private DownloadReceiver apkReceiver;

	Handler handler = new AppDetailsHandler(this);
	public static AppDetailsActivity currentActivity;
	public static int commentFlag;

	Handler uiHandler = new AppDetailsMessageHandler(this);

	private DisplayMetrics displayMetrics;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_detail);
		currentActivity = this;
		displayMetrics = new DisplayMetrics();

		Intent intent = getIntent();
		appDetail = new Quiz();

		commentPage = 0;
		commentPages = 0;
		comments = new ArrayList();

		rankPage = 0;
		rankPages = 0;
		ranks = new ArrayList();

		appId = intent.getStringExtra("appId");
		int gameIndex = intent.getIntExtra("index", -1);
		// An index of -1 (no extra) means the screen was not opened from a list. Any other index
		// picks from GameCenterFragment.games when shownList is 0, or from h5Games otherwise, so
		// it must be valid for that list.
		if (gameIndex >= 0)
		{
			if (GameCenterFragment.shownList == 0)
				gameInfo = (Game) GameCenterFragment.games.get(gameIndex);
			else
				gameInfo = (Game) GameCenterFragment.h5Games.get(gameIndex);
		} else
		{
			// Without a list entry, only the app id is known. The remaining fields are filled in
			// by parseDetail once the detail reply arrives.
			gameInfo = new Game();
			gameInfo.setId(appId);
		}

		apkReceiver = new DownloadReceiver();
		// The action string must match the IntentFilter below. Otherwise the receiver is
		// registered but never receives this screen's download broadcasts.
		apkReceiver.downloadAction = "com.mirorix.dyyule.receiver.ApkDownloadReceiver";
		registerReceiver(apkReceiver, new IntentFilter("com.mirorix.dyyule.receiver.ApkDownloadReceiver"));
		apkReceiver.setListener(new DownloadProgressListener(this));

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		context = this;

		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		refreshList.setOnRefreshListener(new CommentRefreshListener(this));
		listView = refreshList.getRefreshableView();

		headerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.game_detailhead, null);
		listView.addHeaderView(headerView);
		adapter = new GameDetailAdapter(this);

		actionButton = (Button) headerView.findViewById(R.id.btn);
		progressLayout = (FrameLayout) headerView.findViewById(R.id.progressbar);
		downloadProgress = (ProgressBar) headerView.findViewById(R.id.downloadprogress);
		downloadText = (TextView) headerView.findViewById(R.id.downloadprogresstext);
		actionButton.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);

		// The handler is registered before any command is sent, so the replies have somewhere to
		// go.
		GameServerClient.registerHandler(handler);
		// Page 1 is requested because commentPage starts at 0, and onCommentsLoaded only accepts
		// page commentPage + 1.
		GameServerClient.sendCommand015(1, appId);
		GameServerClient.sendCommand016(1, appId);

		GameServerClient.sendCommand008(appId);

	}

	/**
	 * State 1 marks the download as in progress; refreshButton shows the progress layout for it.
	 * The APK URL is passed as the first download argument.
	 */
	final void startDownload()
	{
		actionButton.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		gameInfo.setDownloadState(1);
		AppUtils.downloadApk(context, gameInfo.getApkUrl(), gameInfo.getId(), 16);
	}

	/**
	 * Another page is requested only while the page count exceeds the page shown. With
	 * commentPages 3, page 2 requests page 3, while page 3 requests nothing and only calls
	 * refreshListLater.
	 */
	final void loadMoreComments()
	{
		if (commentPages > commentPage)
		{
			GameServerClient.sendCommand015(commentPage + 1, appId);
		} else
		{
			AppUtils.refreshListLater(refreshList);
		}

	}

	final void loadMoreRanks()
	{
		if (rankPages > rankPage)
		{
			GameServerClient.sendCommand016(rankPage + 1, appId);
		} else
		{
			AppUtils.refreshListLater(refreshList);
		}

	}

	/**
	 * Records begin at index 4, so an array of four or fewer entries gives an empty list. Each
	 * record must split on "&" into at least six fields, or indexing throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private ArrayList parseComments(String[] array)
	{
		ArrayList loaded = new ArrayList();
		if (array.length != 0)
		{
			int length = array.length;

			// Entries start at index 4
			for (int i = 4; i < length; i++)
			{
				String content = array[i];

				String[] values = content.split("&");

				Settings comment = new Settings();
				comment.setId(values[0]);
				comment.setContent(values[1]);
				comment.setTime(values[2]);
				comment.setRating(values[3]);
				comment.setUserName(values[4]);
				comment.setAvatarUrl(values[5]);

				loaded.add(comment);
			}

		}
		return loaded;

	}

	/**
	 * Records from index 4: user id, name, avatar URL and score; each needs at least four "&" fields.
	 */
	private ArrayList parseRanks(String[] array)
	{
		ArrayList loaded = new ArrayList();
		if (array.length != 0)
		{
			int length = array.length;

			// Entries start at index 4
			for (int i = 4; i < length; i++)
			{
				String content = array[i];

				String[] values = content.split("&");

				Settings rank = new Settings();
				rank.setId(values[0]);
				rank.setUserName(values[1]);
				rank.setAvatarUrl(values[2]);
				rank.setScore(values[3]);

				loaded.add(rank);
			}

		}
		return loaded;

	}

	/**
	 * The detail record is array[2]. It needs at least ten "&" fields; field 2 must parse as a
	 * float, and field 9 is a comma-separated screenshot URL list.
	 */
	final void parseDetail(String[] array)
	{
		if (array.length == 0)
			return;

		String content = array[2];
		String[] values = content.split("&");
		appDetail.setRating(Float.parseFloat(values[2]));
		appDetail.setIntroduction(values[8]);
		String[] screenshotUrls = values[9].split(",");
		appDetail.setScreenshotUrls(screenshotUrls);

		gameInfo.setDownloadUrl(values[0]);
		gameInfo.setName(values[1]);
		gameInfo.setPlayerCount(values[3]);
		gameInfo.setApkUrl(values[4]);
		gameInfo.setPackageName(values[5]);
		gameInfo.setClassName(values[6]);
		gameInfo.setIconUrl(values[7]);
		boolean isInstalled = AppUtils.isPackageInstalled(context, gameInfo.getPackageName());
		gameInfo.setInstalled(isInstalled);

		FileCache cache = FileCache.getInstance();
		String apkUrl = gameInfo.getApkUrl();

		// State 2 means a valid cached package exists and state 0 means nothing is downloaded. If
		// the APK URL is null, the previous state is kept.
		if (apkUrl != null)
		{
			if (cache.isApkPackageValid(context, apkUrl))
				gameInfo.setDownloadState(2);
			else
				gameInfo.setDownloadState(0);
		}
		// Checked last so that an installed app always shows state 3, whatever the cache holds.
		if (gameInfo.isInstalled())
			gameInfo.setDownloadState(3);

	}

	/**
	 * messageArray[2] carries the page count and messageArray[3] the page number. Duplicate or
	 * out-of-order pages are dropped before any state changes. Only the list update is posted to
	 * the handler.
	 */
	final void onCommentsLoaded(String[] messageArray)
	{
		// Ignore pages that do not follow the last loaded one
		int page = Integer.parseInt(messageArray[3]);
		if (commentPage + 1 != page)
			return;
		commentPages = Integer.parseInt(messageArray[2]);
		commentPage = page;
		ArrayList loaded = parseComments(messageArray);
		if (commentPages > 0)
		{
			handler.post(new AddCommentsRunnable(this, loaded));
		}
	}

	final void onRanksLoaded(String[] messageArray)
	{
		// Ignore pages that do not follow the last loaded one
		int page = Integer.parseInt(messageArray[3]);
		if (rankPage + 1 != page)
			return;
		rankPages = Integer.parseInt(messageArray[2]);
		rankPage = page;

		ArrayList loaded = parseRanks(messageArray);
		if (rankPages > 0)
		{
			handler.post(new AddRankRunnable(this, loaded));
		}
	}

	final void refreshButton()
	{
		// Only states 0 to 3 change the header. Any other value leaves the button and progress
		// layout as they were.
		switch (gameInfo.getDownloadState())
		{
		case 0:
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(R.string.download);
			break;
		case 1:
			progressLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(R.string.install);
			break;
		case 3:
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(R.string.open);
			break;
		}
		actionButton.setOnClickListener(new PlayButtonClickListener(this));

		// commentFlag is reset just above the check below, so the comment button starts hidden
		// here.
		commentFlag = 0;

		ImageView icon_image = (ImageView) headerView.findViewById(R.id.apkicon);
		AppUtils.imageLoader.displayImage(gameInfo.getIconUrl(), icon_image, AppUtils.loadingOptions);
		TextView tv_title = (TextView) headerView.findViewById(R.id.apkname);
		tv_title.setText(gameInfo.getName());

		TextView tv_size = (TextView) headerView.findViewById(R.id.apksize);
		tv_size.setText(gameInfo.getSize());

		TextView tv_people = (TextView) headerView.findViewById(R.id.peopleingame);
		tv_people.setText("附近" + gameInfo.getPlayerCount() + "人在玩");

		// appId is taken from gameInfo so later commands use the id held by the loaded game.
		appId = gameInfo.getId();

		appDetail.setSize(gameInfo.getSize());
		ImageButton postCommentButton = (ImageButton) findViewById(R.id.writecommentbtn);

		if (commentFlag == 1)
		{
			postCommentButton.setVisibility(View.VISIBLE);
		} else
		{
			postCommentButton.setVisibility(View.GONE);
		}
		postCommentButton.setOnClickListener(new CommentClickListener3(this));
		tabGroup = (RadioGroup) headerView.findViewById(R.id.radiogroup);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this, postCommentButton));

		adapter.setGameInfo(appDetail);
		listView.setAdapter(adapter);

		Button back_button = (Button) findViewById(R.id.btn_back);
		back_button.setOnClickListener(new AppDetailsBackListener(this));

		Button shareButton = (Button) findViewById(R.id.sharebtn);
		shareButton.setOnClickListener(new GameShareListener(this));

	}

	@Override
	protected void onDestroy()
	{
		// The receiver registered in onCreate must be unregistered here, or the activity leaks it.
		unregisterReceiver(apkReceiver);
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Each time this screen returns to the front, it becomes the context published in
		// AppState.
		this.setAppContext(context);

		new FavoriteStateThread(this).start();
	}

	public void updateViews()
	{
		handler.post(new EmptyRunnable(this));
	}

	protected void setAppContext(Context context)
	{
		AppState.appContext = context;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result is parsed as a comment. The "context" extra must hold at least six "&"
		// fields, and the new comment goes first in the list.
		if (resultCode == RESULT_OK)
		{
			String content = data.getStringExtra("context");
			String[] values = content.split("&");

			Settings comment = new Settings();
			comment.setId(values[0]);
			comment.setContent(values[1]);
			comment.setTime(values[2]);
			comment.setRating(values[3]);
			comment.setUserName(values[4]);
			comment.setAvatarUrl(values[5]);

			comments.add(0, comment);
			adapter.notifyDataSetChanged();
		}
	}
}
