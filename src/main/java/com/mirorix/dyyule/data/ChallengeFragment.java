/*
 * Shows the current challenge game. The screen has a banner pager with dot indicators and
 * auto-scroll, and the first game's icon, name, size and rank. It also has a button whose label
 * follows that game's download state, and a queue of scrolling messages. Data first comes from the
 * '#'-separated string cached under history/challenge, which parseGames splits into images and
 * games. When the fragment becomes visible with no usable game, it asks the server through
 * loadHandler instead. Many fields are static, so the pager, page index, game list and timers
 * outlive any one instance.
 */
package com.mirorix.dyyule.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.activity.ChallengeDetailsActivity;
import com.mirorix.dyyule.adapter.ScreenshotPagerAdapter;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.receiver.DownloadReceiver;
import com.mirorix.dyyule.scrollmsg.ScrollMessage;
import com.mirorix.dyyule.scrollmsg.ScrollMsgManager;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.FileCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 对抗赛对应的Fragment
 * 
 * 
 */
public class ChallengeFragment extends Fragment {

	/**
	 * Set to the attached activity in onAttach; onCreate and the view setup rely on that having
	 * run first.
	 */
	Context context;

	/** banner广告容器 */
	static ViewPager pager;

	/** 用来装载广告圆点的容器 */
	private LinearLayout ballContainer;

	/** 当前广告页 */
	static int currentPage = 0;

	/** banner下面的文字显示 */
	private ImageView gameIcon;
	private TextView gameName;
	private TextView gameSize;
	private TextView myRank;
	private ImageView challengeEndTip;

	Button joinButton;
	FrameLayout progressContainer;
	ProgressBar downloadProgress;
	TextView downloadProgressText;

	/** 交互Activity */
	private Activity activity;

	/** 广告适配器 */
	ScreenshotPagerAdapter adapter;

	/** 轮询任务 */
	private static Timer scrollTimer;

	/** 存放信息 */
	List images;
	/** 存放对抗赛 */
	public static List games;

	/**
	 * Registered in onCreate for the challenge APK download action and unregistered in onDestroy.
	 */
	private DownloadReceiver downloadReceiver;

	/**
	 * Holds the most recently created instance; assigned in onCreate.
	 */
	public static ChallengeFragment instance;

	Handler installHandler = new DownloadProgressHandler(this);

	/**
	 * Static, so one banner handler serves whichever instance is live.
	 */
	static Handler bannerHandler = new BannerHandler();

	/**
	 * Launches the first challenge by its package and class name; games must hold at least
	 * one entry.
	 */
	public void startGame() {
		// The game is launched by explicit package and class name, with its id, the account and
		// its period passed as extras.
		Intent intent = new Intent();
		intent.setClassName(((Game) games.get(0)).getPackageName(),
				((Game) games.get(0)).getClassName());
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("gameId", ((Game) games.get(0)).getId());
		intent.putExtra("userId", MyApp.state.getAccount());
		intent.putExtra("curStep", ((Game) games.get(0)).getPeriod());
		if (intent != null)
			context.startActivity(intent);
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		// context and activity are the same object; onCreate registers the receiver through
		// activity, so it depends on onAttach having run.
		this.context = this.activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		View view = mInflater.inflate(R.layout.challengemain, null);

		// bindViews reads images and games, which loadHistory filled in onCreate before the view
		// was built.
		bindViews(view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		downloadReceiver = new DownloadReceiver();
		downloadReceiver.downloadAction = "com.mirorix.dyyule.receiver.ChallengeApkDownloadReceiver";
		activity.registerReceiver(downloadReceiver, new IntentFilter(
				"com.mirorix.dyyule.receiver.ChallengeApkDownloadReceiver"));
		downloadReceiver.setListener(new ChallengeDownloadListener(this));

		// loadHistory replaces images and games with fresh lists before polling starts.
		loadHistory();

		startInfoPolling();
	}

	/** 滚动消息 */
	private ScrollMsgManager scrollMessageView;

	/** 获取系统信息的定时器 */
	public static Timer infoTimer;

	public static TimerTask infoTimerTask;

	/***
	 * 不停的获取基本信息, 第一次为5秒过后执行, 之后每10秒执行一次
	 */
	private void startInfoPolling() {
		SharedPreferences sp = context.getSharedPreferences("systeminfo",
				Activity.MODE_PRIVATE);
		// The flag is stored as a string, and a missing key counts as "true".
		String isGetSystemInfo = sp.getString("isGetSystemInfo", "true");
		// The timer is static and cancelled first, so repeated calls from bindViews, onCreate and
		// onStart leave at most one polling timer.
		if (infoTimer != null) {
			infoTimer.cancel();
			infoTimer = null;
		}
		// Polling starts only when the flag is exactly "true".
		if ("true".equals(isGetSystemInfo)) {
			infoTimer = new Timer();
			infoTimerTask = new AutoRefreshTask(this);
			// First run after 5000 ms, then every 10000 ms. A new AutoRefreshTask is made each
			// time because a TimerTask can be scheduled only once.
			infoTimer.schedule(infoTimerTask, 5000, 10000);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		if (isVisibleToUser) {
			// 第一次点击进入对抗赛
			if (games == null || games.size() == 0
					|| ((Game) games.get(0)).getId() == null
					|| ((Game) games.get(0)).getId().equalsIgnoreCase("")) {
				// The server reply arrives at loadHandler, which is registered just before the
				// request is sent.
				GameServerClient.registerHandler(loadHandler);
				GameServerClient.sendCommand030();
				// 标记为：启动对抗赛
				com.stats.agent.StatsAgent.onEvent(context, "KEY_CHALLENGE");
			} else {
				// With cached games, the data is shown at once; any exception while refreshing is
				// dropped.
				try {
					if (progressBar != null)
						progressBar.setVisibility(View.GONE);
					refreshGameInfo();
					setupPager();
				} catch (Exception e) {
				}
			}

		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/** 异步加载对抗赛 */

	@SuppressWarnings("unchecked")
	Handler loadHandler = new ChallengeMessageHandler(this);

	/**
	 * Spinner hidden once bindViews finishes, or when cached games are shown on becoming visible.
	 */
	ProgressBar progressBar;

	/**
	 * Always starts with new lists, so games left in the static field by an earlier instance are
	 * dropped; with no cached string both lists stay empty.
	 */
	private void loadHistory() {
		images = new ArrayList();
		games = new ArrayList();
		SharedPreferences sp = context.getSharedPreferences("history",
				Activity.MODE_PRIVATE);

		String challenge = sp.getString("challenge", "");

		if (!challenge.equals("")) {
			// The cached string uses the same '#'-separated layout that parseGames reads.
			String data[] = challenge.split("#");
			parseGames(data);
		}
	}

	private void bindViews(final View view) {
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		pager = (ViewPager) view.findViewById(R.id.pagerview);
		ballContainer = (LinearLayout) view.findViewById(R.id.ball_view);
		gameIcon = (ImageView) view.findViewById(R.id.gameicon);
		gameName = (TextView) view.findViewById(R.id.gamename);
		gameSize = (TextView) view.findViewById(R.id.gamesize);
		myRank = (TextView) view.findViewById(R.id.myrank);
		challengeEndTip = (ImageView) view.findViewById(R.id.challengeendtip);
		joinButton = (Button) view.findViewById(R.id.joinbtn);
		progressContainer = (FrameLayout) view.findViewById(R.id.progressbar);
		downloadProgress = (ProgressBar) view
				.findViewById(R.id.downloadprogress);
		downloadProgressText = (TextView) view
				.findViewById(R.id.downloadprogresstext);

		// Both action views start hidden; refreshGameInfo shows the one that matches the download
		// state.
		joinButton.setVisibility(View.GONE);
		progressContainer.setVisibility(View.GONE);

		((Button) view.findViewById(R.id.rankbtn))
				.setOnClickListener(new RankClickListener(this));

		((Button) view.findViewById(R.id.awardbtn))
				.setOnClickListener(new GiftClickListener(this));

		view.findViewById(R.id.gameitem).setOnClickListener(
				new ChallengeDetailsClickListener(this));
		AbsoluteLayout layout = (AbsoluteLayout) view.findViewById(R.id.scroll);
		scrollMessageView = new ScrollMsgManager(context, layout, 4);
		// The message loop starts with the view; onStart restarts it, while onStop and
		// onDestroyView stop it.
		scrollMessageView.startDialogLoop();
		scrollMessageView.startScroll();

		startInfoPolling();

		try {
			// The adapter lives until onDestroyView clears it, so only the first binding of a view
			// creates it.
			if (adapter == null) {
				adapter = new ScreenshotPagerAdapter(context, images);
				pager.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();

			// refreshGameInfo throws when games is empty, and the catch absorbs that so the
			// spinner below is still hidden.
			setupPager();
			refreshGameInfo();

		} catch (Exception e) {
			e.printStackTrace();
		}

		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Reads only the first game and throws if games is empty. Button states by download state: 0 download, 1
	 * progress, 2 install, 3 join.
	 */
	final void refreshGameInfo() {
		AppUtils.imageLoader.displayImage(((Game) games.get(0)).getIconUrl(), gameIcon,
				AppUtils.loadingOptions, null);
		gameName.setText(((Game) games.get(0)).getName());
		gameSize.setText(((Game) games.get(0)).getSize());
		myRank.setText(getString(R.string.myrank, ((Game) games.get(0))
				.getMyRank()));
		// A state of 1 shows the ended state and skips the download and install logic.
		if (((Game) games.get(0)).getState() == 1) {
			joinButton.setVisibility(View.VISIBLE);
			joinButton.setText(R.string.gameend);
			challengeEndTip.setVisibility(View.VISIBLE);
		} else {
			((Game) games.get(0)).setInstalled(
					AppUtils.isPackageInstalled(activity, ((Game) games.get(0)).getPackageName()));

			// A download in progress (state 1) keeps its state; otherwise a valid cached APK gives
			// state 2 and an invalid one state 0, but only when the APK URL is non-null.
			if (((Game) games.get(0)).getDownloadState() != 1) {
				FileCache fileCache = FileCache.getInstance();
				String apkUrl = ((Game) games.get(0)).getApkUrl();
				if (apkUrl != null) {
					if (fileCache.isApkPackageValid(context, apkUrl)) {
						((Game) games.get(0)).setDownloadState(2);
					} else {
						((Game) games.get(0)).setDownloadState(0);
					}
				}
			}
			// An installed package overrides any download state with 3, so the button reads join.
			// For example, a valid cached APK first gives 2, then the installed check turns it
			// into 3.
			if (((Game) games.get(0)).isInstalled()) {
				((Game) games.get(0)).setDownloadState(3);
			}
			switch (((Game) games.get(0)).getDownloadState()) {
			case 0:
				joinButton.setVisibility(View.VISIBLE);
				joinButton.setText(R.string.download);
				break;
			case 1:
				progressContainer.setVisibility(View.VISIBLE);
				break;
			case 2:
				joinButton.setVisibility(View.VISIBLE);
				joinButton.setText(R.string.install);
				break;
			case 3:
				joinButton.setVisibility(View.VISIBLE);
				joinButton.setText(R.string.join);
				break;
			}

			// The click listener is bound again on every refresh, after the label has been chosen.
			joinButton.setOnClickListener(new ChallengeActionListener(this));
		}
	}

	/**
	 * The button is swapped for the progress bar before the download is requested.
	 */
	final void startDownload() {
		joinButton.setVisibility(View.GONE);
		progressContainer.setVisibility(View.VISIBLE);
		AppUtils.downloadApk(context, ((Game) games.get(0)).getApkUrl(),
				((Game) games.get(0)).getId(), 17);
	}

	final void setupPager() {
		pager.setClickable(false);
		// Keeping as many offscreen pages as there are images holds every banner page in memory,
		// so none is rebuilt while auto-scrolling.
		pager.setOffscreenPageLimit(images.size());
		// A new adapter is built on each call, replacing the one set in bindViews.
		adapter = new ScreenshotPagerAdapter(context, images);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new BannerPageListener(this));
		// Dots are drawn for the static currentPage, which keeps its value across instances.
		updateIndicator(currentPage);
		startAutoScroll();
	}

	/**
	 * 启动自动滚动
	 */
	private void startAutoScroll() {
		// No banner timer is started for an empty image list.
		if (images.size() > 0) {
			// The static timer is cancelled before it is replaced, so repeated setupPager calls
			// keep a single banner timer.
			if (scrollTimer != null) {
				scrollTimer.cancel();
				scrollTimer = null;
			}

			scrollTimer = new Timer();
			// BannerTimerTask first fires after 5000 ms, then every 5000 ms.
			scrollTimer.schedule(new BannerTimerTask(this), 5000, 5000);
		}
	}

	void updateIndicator(int pos) {
		if (ballContainer != null && ballContainer.getChildCount() > 0) {
			ballContainer.removeAllViews();
		}
		// One dot per image. For example, 3 images with pos 1 give unselected, selected,
		// unselected, each with a 10 px left margin.
		for (int i = 0; i < images.size(); i++) {
			ImageView image = new ImageView(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 0, 0);
			image.setLayoutParams(params);
			if (i == pos) {
				image.setImageResource(R.drawable.ball_selected);
				ballContainer.addView(image);
			} else {
				image.setImageResource(R.drawable.ball_unselected);
				ballContainer.addView(image);
			}
		}
	}

	/**
	 * Fewer than three '#' parts leave both lists untouched; otherwise both are cleared and
	 * refilled. For example, x#y#u1,u2#g1 gives images u1 and u2 plus one game built from g1.
	 */
	@SuppressWarnings("unchecked")
	void parseGames(String data[]) {
		/*
		 * 下标2为逗号分隔的广告图片地址, 从下标3开始每项为一个以&分隔的对抗赛
		 */
		if (data.length >= 3) {
			String adc[] = data[2].split(",");
			images.clear();
			games.clear();
			for (int i = 0; i < adc.length; i++) {
				images.add(adc[i]);
			}
			for (int i = 3; i < data.length; i++) {
				// Each game needs at least 13 '&' fields, indices 0 to 12. A shorter item throws
				// ArrayIndexOutOfBoundsException, and the rank, state and period fields throw
				// NumberFormatException if they are not integers.
				String item[] = data[i].split("&");
				Game game = new Game();
				game.setId(item[0]);
				game.setDescription(item[1]);
				game.setName(item[2]);
				game.setApkUrl(item[3]);
				game.setPackageName(item[4]);
				game.setClassName(item[5]);
				game.setSize(item[6]);
				game.setIconUrl(item[7]);
				game.setMyRank(Integer.parseInt(item[8]));
				// Only the exact string "1" marks the game as joined; any other value means not
				// joined.
				if (item[9].equals("1"))
					game.setJoined(true);
				else
					game.setJoined(false);
				game.setState(Integer.parseInt(item[10]));
				game.setStartTime(item[11]);
				game.setPeriod(Integer.parseInt(item[12]));
				games.add(game);
			}
		}
	}

	/**
	 * Each call starts its own DownloadThread with the given handler and source value.
	 */
	public void installGame(Game game, Handler handler, int downloadFrom) {
		new DownloadThread(this, game, handler, downloadFrom).start();
	}

	/**
	 * 释放各个资源里面的数据
	 */
	@Override
	public void onDestroyView() {
		// Clearing the adapter makes the next bindViews create a new one.
		adapter = null;
		// the banner timer starts again with the next view (setupPager)
		if (scrollTimer != null) {
			scrollTimer.cancel();
			scrollTimer = null;
		}
		// Message scrolling stops along with the view; onStart or the next bindViews restarts it.
		scrollMessageView.stopScroll();
		scrollMessageView.stopDialogLoop();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {

		if (infoTimer != null) {
			infoTimer.cancel();
			infoTimer = null;
		}
		scrollMessageView.stopScroll();
		scrollMessageView.stopDialogLoop();
		// Pairs with the registerReceiver call in onCreate.
		activity.unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

	@Override
	public void onStart() {
		// Polling restarts on every start; startInfoPolling cancels any earlier timer first.
		startInfoPolling();
		// Null until bindViews has run.
		if (scrollMessageView != null) {
			scrollMessageView.startDialogLoop();
			scrollMessageView.startScroll();
		}
		super.onStart();
	}

	@Override
	public void onStop() {
		// Polling stops while the fragment is stopped, and onStart resumes it.
		if (infoTimer != null) {
			infoTimer.cancel();
			infoTimer = null;
		}
		super.onStop();
		scrollMessageView.stopScroll();
		scrollMessageView.stopDialogLoop();
	}

	/**
	 * 显示滚动消息
	 * 
	 * @param messageType
	 *            消息类型
	 * @param message
	 *            消息内容
	 */
	void showScrollMessage(int messageType, int gameType,
			String message) {

		// Messages are queued rather than shown at once; scrollMessageView must exist, so
		// bindViews has to have run.
		ScrollMessage scrollMsg = new ScrollMessage(message, messageType,
				gameType);

		scrollMessageView.enqueue(scrollMsg);
	}

}
