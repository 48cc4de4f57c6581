/*
 * Shows one challenge's details. onCreate finds the Game in ChallengeFragment.games by the "id"
 * extra, fills the list header from it, registers a download receiver and the server handler, and
 * requests comment page 1 (command 032) and the detail (command 031). parseDetail fills
 * challengeDetail from a reply, and refreshViews redraws the header from it. onCommentsLoaded
 * accepts comment pages strictly in order and posts the parsed entries and a button refresh to
 * handler. onDestroy releases the receiver and handler that onCreate registered.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.adapter.ChallengeDetailsAdapter;
import com.mirorix.dyyule.data.ChallengeFragment;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.model.Promotion;
import com.mirorix.dyyule.model.UserProfile;
import com.mirorix.dyyule.receiver.DownloadReceiver;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppState;
import com.mirorix.dyyule.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity shows the game details.
 * 
 */
public class ChallengeDetailsActivity extends Activity
{
	PullToRefreshListView refreshList;
	ListView listView;
	ViewGroup headerView;
	Context context;
	ProgressBar progressBar;

	/**
	 * Starts empty in onCreate and is filled by parseDetail. The same object is passed to the
	 * adapter through setChallenge.
	 */
	Promotion challengeDetail;

	/**
	 * commentPage is the last page accepted and commentPages is the total the server reported.
	 * Both start at 0, so the first page accepted must be page 1.
	 */
	private int commentPage;
	private int commentPages;
	String appId;

	ChallengeDetailsAdapter adapter;
	List comments;

	private RadioGroup tabGroup;

	Game gameInfo;
	Button joinButton;
	FrameLayout progressLayout;
	ProgressBar downloadProgress;
	TextView downloadText;

	private DownloadReceiver apkReceiver;

	/**
	 * Receives server replies once it is registered with GameServerClient in onCreate; onDestroy
	 * unregisters it.
	 */
	Handler handler = new ChallengeMessageHandler(this);
	public static ChallengeDetailsActivity currentActivity;
	public static int commentFlag;

	Handler uiHandler = new ProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_detail);
		currentActivity = this;

		Intent intent = getIntent();

		appId = intent.getStringExtra("id");
		// The game must already be present in ChallengeFragment.games. appId is then read back
		// from that game.
		gameInfo = DownloadReceiver.findByAppId(ChallengeFragment.games, appId);
		appId = gameInfo.getId();

		apkReceiver = new DownloadReceiver();
		// The same action string is set on the receiver and on its filter, so this screen only
		// receives broadcasts sent with that action.
		apkReceiver.downloadAction = "com.mirorix.dyyule.receiver.ChallengeApkDownloadReceiver";
		registerReceiver(apkReceiver, new IntentFilter("com.mirorix.dyyule.receiver.ChallengeApkDownloadReceiver"));
		apkReceiver.setListener(new DetailsDownloadListener(this));

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		context = this;

		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		refreshList.setOnRefreshListener(new DetailsRefreshListener(this));
		listView = refreshList.getRefreshableView();

		headerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.challenge_detailhead, null);
		listView.addHeaderView(headerView);

		adapter = new ChallengeDetailsAdapter(this);

		joinButton = (Button) headerView.findViewById(R.id.joinbtn);
		progressLayout = (FrameLayout) headerView.findViewById(R.id.progressbar);
		downloadProgress = (ProgressBar) headerView.findViewById(R.id.downloadprogress);
		downloadText = (TextView) headerView.findViewById(R.id.downloadprogresstext);
		joinButton.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		// Resetting the flag here means the check at 574 always hides the write-comment button at
		// start. The tab listener gets the button so it can change that later.
		commentFlag = 0;

		ImageView icon_image = (ImageView) headerView.findViewById(R.id.apkicon);
		AppUtils.imageLoader.displayImage(gameInfo.getIconUrl(), icon_image, AppUtils.loadingOptions);
		TextView tv_title = (TextView) headerView.findViewById(R.id.apkname);
		tv_title.setText(gameInfo.getName());
		TextView tv_size = (TextView) headerView.findViewById(R.id.apksize);
		tv_size.setText(gameInfo.getSize());
		appId = gameInfo.getId();
		this.challengeDetail = new Promotion();
		challengeDetail.setSize(gameInfo.getSize());

		TextView tv_people = (TextView) headerView.findViewById(R.id.peopleingame);
		// challengeDetail was created just above, so this shows its initial player count.
		// refreshViews replaces it after parseDetail.
		tv_people.setText("附近" + this.challengeDetail.getPlayerCount() + "人在玩");

		ImageButton postCommentButton = (ImageButton) findViewById(R.id.writecommentbtn);
		if (commentFlag == 1)
		{
			postCommentButton.setVisibility(View.VISIBLE);
		} else
		{
			postCommentButton.setVisibility(View.GONE);
		}
		postCommentButton.setOnClickListener(new CommentClickListener(this));
		tabGroup = (RadioGroup) headerView.findViewById(R.id.radiogroup);
		tabGroup.setOnCheckedChangeListener(new CommentTabCheckListener(this, postCommentButton));

		adapter.setChallenge(challengeDetail);

		GameServerClient.registerHandler(handler);

		// Reset before the request at 599, so the reply for page 1 passes the page check in
		// onCommentsLoaded.
		commentPage = 0;
		commentPages = 0;
		comments = new ArrayList();
		listView.setAdapter(adapter);

		Button back_button = (Button) findViewById(R.id.btn_back);
		back_button.setOnClickListener(new DetailsCloseListener(this));

		Button shareButton = (Button) findViewById(R.id.sharebtn);
		shareButton.setOnClickListener(new DetailsShareListener(this));
		GameServerClient.sendCommand032(1, appId);
		GameServerClient.sendCommand031(appId);

	}

	/**
	 * Redraws the header from gameInfo and challengeDetail. Call it after parseDetail so the
	 * rating and player count show the parsed values.
	 */
	final void refreshViews()
	{
		ImageView icon_image = (ImageView) headerView.findViewById(R.id.apkicon);
		AppUtils.imageLoader.displayImage(gameInfo.getIconUrl(), icon_image, AppUtils.loadingOptions);
		TextView tv_title = (TextView) headerView.findViewById(R.id.apkname);
		tv_title.setText(gameInfo.getName());
		RatingBar rb_apkgradebar = (RatingBar) headerView.findViewById(R.id.ratingbar_game_grade);

		rb_apkgradebar.setRating(this.challengeDetail.getRating());

		TextView tv_size = (TextView) headerView.findViewById(R.id.apksize);
		tv_size.setText(gameInfo.getSize());
		TextView tv_people = (TextView) headerView.findViewById(R.id.peopleingame);
		tv_people.setText("附近" + this.challengeDetail.getPlayerCount() + "人在玩");

		adapter.notifyDataSetChanged();
	}

	/**
	 * Another page is requested only while the reported count exceeds the page shown. With
	 * commentPages 3 and commentPage 3, nothing is sent and only refreshListLater runs.
	 */
	final void loadMoreComments()
	{
		if (commentPages > commentPage)
		{
			GameServerClient.sendCommand032(commentPage + 1, appId);
		} else
		{
			AppUtils.refreshListLater(refreshList);
		}

	}

	/**
	 * Records start at index 4, and each needs at least eight "&" fields: id, rating, avatar URL,
	 * name, content, time, praise count and depraise count. An array of up to four entries yields
	 * an empty list.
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

				UserProfile comment = new UserProfile();
				comment.setId(values[0]);
				comment.setRating(values[1]);
				comment.setAvatarUrl(values[2]);
				comment.setUserName(values[3]);
				comment.setContent(values[4]);
				comment.setTime(values[5]);
				comment.setPraiseCount(values[6]);
				comment.setDepraiseCount(values[7]);

				loaded.add(comment);
			}

		}
		return loaded;

	}

	/**
	 * The detail is array[2] with at least five "&" fields. Fields 1 and 4 must be integers, field
	 * 0 a float, and field 2 a comma-separated screenshot URL list.
	 */
	final void parseDetail(String[] array)
	{
		if (array.length == 0)
			return;

		String content = array[2];
		String[] values = content.split("&");

		challengeDetail.setRating(Float.parseFloat(values[0]));
		challengeDetail.setPlayerCount(Integer.parseInt(values[1]));
		String[] screenshotUrls = values[2].split(",");
		challengeDetail.setScreenshotUrls(screenshotUrls);
		challengeDetail.setDescription(values[3]);
		challengeDetail.setSortOrder(Integer.parseInt(values[4]));

	}

	/**
	 * messageArray[3] is the page number and messageArray[2] the page count. After page 1, only
	 * page 2 is accepted, and a repeated page 1 returns before any state changes. postRefresh runs
	 * for every accepted page, even when the count is 0.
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
			handler.post(new AddChallengeCommentsRunnable(this, loaded));
		}
		postRefresh();
	}

	/**
	 * Unlike the game details screen, no download state is set here. The APK URL and game id are
	 * passed, with 17 as the last argument.
	 */
	final void startDownload()
	{
		joinButton.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		AppUtils.downloadApk(context, gameInfo.getApkUrl(), gameInfo.getId(), 17);

	}

	final void startInstall()
	{

		// The install runs on its own thread rather than the UI thread.
		Thread installThread = new ApkInstallThread(this);
		installThread.start();

	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(apkReceiver);
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		this.setAppContext(context);

		new ChallengeFavoriteThread(this).start();
	}

	/**
	 * Posts the button setup to handler instead of running it directly, so it runs on the
	 * handler's thread.
	 */
	public void postRefresh()
	{
		handler.post(new ChallengeButtonInitRunnable(this));
	}

	protected void setAppContext(Context context)
	{
		AppState.appContext = context;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// When the result is RESULT_OK, data must carry a "context" string with the same eight "&"
		// fields that parseComments reads. The comment is inserted at index 0 so it appears first.
		if (resultCode == RESULT_OK)
		{
			String content = data.getStringExtra("context");
			String[] values = content.split("&");

			UserProfile comment = new UserProfile();

			comment.setId(values[0]);
			comment.setRating(values[1]);
			comment.setAvatarUrl(values[2]);
			comment.setUserName(values[3]);
			comment.setContent(values[4]);
			comment.setTime(values[5]);
			comment.setPraiseCount(values[6]);
			comment.setDepraiseCount(values[7]);

			comments.add(0, comment);
			adapter.notifyDataSetChanged();
		}
	}
}
