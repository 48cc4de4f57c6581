/*
 * Main screen with four swipeable pages (challenge, game center, joke, picture) in a ViewPager, a
 * bottom tab bar and a left sliding user menu. onCreate sets up shared state (ShareSDK, the
 * UserPrefs context, the AppUtils context and screen size), builds the views and ImageLoader, and
 * registers its handler with GameServerClient. It then replays the saved login type: an account
 * and password for type 0, or a QQ or Weibo showUser call for types 1 and 2, whose onComplete
 * sends command 054. The package-private methods handleUserInfo, handleUserLogin, loadTasks and
 * handleTaskResult take split reply fields and fill MyApp.state and MyApp.tasks. The lists
 * fragments, tabLayouts, tabIconButtons and tabTextViews are filled in the same order, so index i
 * means the same tab in each of them and in the three resource arrays.
 */
package com.mirorix.dyyule.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.adapter.FragmentListPagerAdapter;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.data.ChallengeFragment;
import com.mirorix.dyyule.data.GameCenterFragment;
import com.mirorix.dyyule.data.JokeFragment;
import com.mirorix.dyyule.data.PictureFragment;
import com.mirorix.dyyule.model.Lesson;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.UpdateChecker;
import com.mirorix.dyyule.view.UserMenuHelper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

public class MainActivity extends FragmentActivity implements PlatformActionListener {
	/** 当前使用的界面索引 */
	private int currentIndex;
	/** 菜单图标（可用和不可用两种） */
	private final int[] tabIconRes = { R.drawable.tab_challenge, R.drawable.tab_game, R.drawable.tab_joke, R.drawable.tab_picture };
	/**
	 * The highlighted icons used for the selected tab. updateTabs indexes this array, tabIconRes
	 * and tabTitleRes by tab position, so all three must list four entries in the tab order.
	 */
	private final int[] tabIconHiRes = { R.drawable.tab_challenge_hi, R.drawable.tab_game_hi, R.drawable.tab_joke_hi, R.drawable.tab_picture_hi };
	/** 菜单标题 */
	private final int[] tabTitleRes = { R.string.title_challenge, R.string.title_game, R.string.title_joke, R.string.title_picture };

	/** 功能界面 */
	private ArrayList fragments = new ArrayList();
	/** tab菜单容器 */
	private ArrayList tabLayouts = new ArrayList();
	/** tab图标（有两种状态） */
	private ArrayList tabIconButtons = new ArrayList();
	/** tab标题文本控件 */
	private ArrayList tabTextViews = new ArrayList();
	/** 菜单标题文本控件 */
	private TextView titleView;
	/** 主界面滑动容器控件 */
	ViewPager viewPager;
	/** 用户头像 */
	ImageView userIcon;
	/** 第3方登录中使用 */
	Context context;
	/** 消息处理 */
	Handler handler = new MainHandler(this);
	/** 自定义滑动菜单 */
	public SlidingMenu slidingMenu;
	public static int counter = 0;
	/**
	 * Static reference to the most recently created MainActivity, set at the start of onCreate.
	 */
	public static MainActivity instance = null;
	/**
	 * Time in milliseconds of the last Back press that showed the exit toast. It starts at 0, so
	 * the first Back press always shows the toast.
	 */
	private long lastBackPressTime;
	/** 主界面滑动控件状态改变侦听器 */
	public ViewPager.OnPageChangeListener pageChangeListener = new MainPageChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		// Initialised before the ShareSDK.getPlatform calls further down in this method.
		ShareSDK.initSDK(this);
		// 设置用户数据存配置对象的上下文
		UserPrefs.getInstance().setContext(this);
		// This static context must be set before AppUtils.readAsset(AppUtils.context, ...) runs
		// near the end of onCreate.
		AppUtils.context = this;
		context = this;
		currentIndex = 0;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The full screen size in pixels is stored as AppUtils.screenWidth and screenHeight.
		AppUtils.screenWidth = dm.widthPixels;
		AppUtils.screenHeight = dm.heightPixels;
		// Every launch starts logged out. Only handleUserInfo and handleUserLogin set the
		// logged-in flag to true.
		MyApp.state.setLoggedIn(false);
		new MainStartupHook(this);
		// 初始化控件（界面）
		initViews();
		// 初始化ImageLoader
		initImageLoader();
		// 注册网络数据接收侦听器
		GameServerClient.registerHandler(handler);
		// When the "issend" flag is absent it reads as false, so a fresh install sends its device
		// info.
		SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
		boolean deviceInfoSent = sp.getBoolean("issend", false);
		if (!deviceInfoSent)
			GameServerClient.sendDeviceInfo();
		// 判断用户以什么方式登录
		int loginType = UserPrefs.getInstance().getLoginType();
		// Type 0 is account login. An empty saved account skips the automatic login and leaves the
		// user logged out.
		if (loginType == 0) {
			// 是否已登录
			if (!UserPrefs.getInstance().getAccount().equalsIgnoreCase(""))
				GameServerClient.sendCommand002(UserPrefs.getInstance().getAccount(), UserPrefs.getInstance().getPassword());
		} else if (loginType == 1) {
			// QQ
			Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
			// The listener is set before showUser, so the profile result arrives in this
			// activity's onComplete or onError.
			qq.setPlatformActionListener(this);
			qq.showUser(null);
		} else if (loginType == 2) {
			// Sina
			Platform sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			sina.setPlatformActionListener(this);
			sina.showUser(null);
		}
		new UpdateChecker(this).checkUpdate();
		AppUtils.checkSignature();
		// 设置推广渠道ID
		com.stats.agent.StatsAgent.setChannel(AppUtils.readAsset(AppUtils.context, "channelid"));
		AppUtils.sendPackageInfo();
	}

	/**
	 * 初始化底部菜单
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.topbar_textview);
		viewPager = (ViewPager) findViewById(R.id.main_viewpager);
		// Each list is cleared before it is filled, so calling initViews again does not add
		// duplicate entries. The add order fixes the tab indexes 0 to 3.
		tabIconButtons.clear();
		ImageButton challenge = (ImageButton) findViewById(R.id.tab_challenge_icon);
		tabIconButtons.add(challenge);
		ImageButton game = (ImageButton) findViewById(R.id.tab_game_icon);
		tabIconButtons.add(game);
		ImageButton joke = (ImageButton) findViewById(R.id.tab_joke_icon);
		tabIconButtons.add(joke);
		ImageButton picture = (ImageButton) findViewById(R.id.tab_picture_icon);
		tabIconButtons.add(picture);
		// 初始化底部菜单tab的容器
		tabLayouts.clear();
		LinearLayout challengeTab = (LinearLayout) findViewById(R.id.tab_challenge);
		tabLayouts.add(challengeTab);
		LinearLayout gameTab = (LinearLayout) findViewById(R.id.tab_game);
		tabLayouts.add(gameTab);
		LinearLayout jokeTab = (LinearLayout) findViewById(R.id.tab_joke);
		tabLayouts.add(jokeTab);
		LinearLayout pictureTab = (LinearLayout) findViewById(R.id.tab_picture);
		tabLayouts.add(pictureTab);
		// 初始化底部菜单标题
		tabTextViews.clear();
		TextView challengeText = (TextView) findViewById(R.id.tab_challenge_text);
		tabTextViews.add(challengeText);
		TextView gameText = (TextView) findViewById(R.id.tab_game_text);
		tabTextViews.add(gameText);
		TextView jokeText = (TextView) findViewById(R.id.tab_joke_text);
		tabTextViews.add(jokeText);
		TextView pictureText = (TextView) findViewById(R.id.tab_picture_text);
		tabTextViews.add(pictureText);
		// 为4个菜单容器添加点击侦听器
		for (int i = 0; i < tabLayouts.size(); i++) {
			LinearLayout tab = (LinearLayout) tabLayouts.get(i);
			// Each tab gets its own listener that holds its index i, matching the fragment at the
			// same position.
			tab.setOnClickListener(new MainTabClickListener(this, i));
		}
		// 添加要展示的界面
		fragments.clear();
		// Fragments are added in tab order, so pager page i shows the content of tab i.
		ChallengeFragment tabChallenge = new ChallengeFragment();
		fragments.add(tabChallenge);
		GameCenterFragment tabGame = new GameCenterFragment();
		fragments.add(tabGame);
		JokeFragment tabJoke = new JokeFragment();
		fragments.add(tabJoke);
		PictureFragment tabPicture = new PictureFragment();
		fragments.add(tabPicture);
		// 将要显示的界面及其控制叫给适配器
		FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
		// 使用适配器
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// 为左滑菜单指定view
		UserMenuHelper helper = new UserMenuHelper(this);
		// UserMenuHelper builds the menu, and the lines that follow style its background, offset,
		// scroll and canvas transforms.
		slidingMenu = helper.createMenu();
		slidingMenu.setBackgroundImage(R.drawable.slidemenubg);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		slidingMenu.setFadeEnabled(false);
		slidingMenu.setBehindScrollScale(0.25f);// SlidingMenu滑动时的缩放比例
		slidingMenu.setFadeDegree(0.25f);// SlidingMenu滑动时的渐变程度
		slidingMenu.setBehindCanvasTransformer(new SlidingMenuZoomTransformer(this));
		slidingMenu.setAboveCanvasTransformer(new SlidingMenuShrinkTransformer(this));
		userIcon = (ImageView) findViewById(R.id.userbtn);
		userIcon.setOnClickListener(new MainMenuToggleListener(this));
		Button shareBtn = (Button) findViewById(R.id.share_btn);
		shareBtn.setOnClickListener(new MainShareClickListener(this));
		ImageView welcomeView = (ImageView) findViewById(R.id.welcome);
		Timer timer = new Timer();
		// HideSplashTask receives the welcome image and this Timer, and runs 3000 ms (3 s) later
		// on the Timer's own background thread, not on the UI thread.
		timer.schedule(new HideSplashTask(this, timer, welcomeView), 3000);
	}

	/**
	 * 
	 * @param position
	 *            菜单文本下标
	 */
	public void selectTab(int position) {
		// Switches the pager page first, then redraws the tab bar so the selected tab is
		// highlighted.
		viewPager.setCurrentItem(position);
		updateTabs(position);
	}

	/**
	 * commands[2] is the task id and commands[3] is "1" for success. Only the first task
	 * whose id matches (ignoring case) is updated. If none matches, no toast is shown.
	 */
	void handleTaskResult(String[] commands) {
		String taskId = commands[2];
		String result = commands[3];
		for (int i = 0; i < MyApp.tasks.size(); i++) {
			Lesson task = (Lesson) MyApp.tasks.get(i);
			// Example: with commands[2] = "t7" and commands[3] = "0", the task whose id is t7
			// keeps its state and the toast "<title>提交失败!" is shown.
			if (task.getId().equalsIgnoreCase(taskId)) {
				if (result.equalsIgnoreCase("1")) {
					// State 1 marks the task as completed.
					task.setState(1);
					AppUtils.showToast(context, task.getTitle() + "已完成！");
				} else
					AppUtils.showToast(context, task.getTitle() + "提交失败!");
				break;
			}
		}
	}

	/**
	 * 更新每日任务列表
	 * 
	 * @param commands
	 */
	void loadTasks(String[] commands) {
		// Replaces the whole task list. Each entry from index 2 on is "&"-separated with at
		// least 10 fields: id, title, desc, type, level, path, rank, reward, state, special. Fields 3,
		// 4 and 6..9 must be integers. A bad entry throws after the list was cleared, leaving only
		// the tasks parsed before it.
		MyApp.tasks.clear();
		for (int i = 2; i < commands.length; i++) {
			// Example: "5&Read&text&1&2&p&3&10&0&0" gives id "5", type 1, level 2, path "p", rank
			// 3, reward 10, state 0 and special 0. String.split drops trailing empty fields, so an
			// entry that ends in an empty field has fewer than 10 fields.
			String[] attributes = commands[i].split("&");
			Lesson model = new Lesson();
			model.setId(attributes[0]);
			model.setTitle(attributes[1]);
			model.setDesc(attributes[2]);
			model.setType(Integer.parseInt(attributes[3]));
			model.setLevel(Integer.parseInt(attributes[4]));
			model.setPath(attributes[5]);
			model.setRank(Integer.parseInt(attributes[6]));
			model.setReward(Integer.parseInt(attributes[7]));
			model.setState(Integer.parseInt(attributes[8]));
			model.setSpecial(Integer.parseInt(attributes[9]));
			MyApp.tasks.add(model);
		}
	}

	final void handleUserInfo(String[] commands) {
		// Only the reply "1" in commands[2] updates the state. Any other value leaves MyApp.state
		// unchanged.
		if (commands[2].equalsIgnoreCase("1")) {
			// There are seven fields, in this order: account, nickname, avatar URL, gender, level,
			// gold and experience. The login type is always set to 0 here.
			String[] infos = commands[3].split("&");
			MyApp.state.setLoggedIn(true);
			MyApp.state.setAccount(infos[0]);
			MyApp.state.setNickname(infos[1]);
			MyApp.state.setAvatarUrl(infos[2]);
			MyApp.state.setGender(infos[3]);
			MyApp.state.setLevel(infos[4]);
			MyApp.state.setGold(infos[5]);
			MyApp.state.setExperience(infos[6]);
			MyApp.state.setLoginType(0);
			// 加载用户头像
			AppUtils.imageLoader.displayImage(MyApp.state.getAvatarUrl(), userIcon, AppUtils.userIconOptions);
		}
	}

	/**
	 * 登录成功后设置用户信息到配置类并保存
	 * 
	 * @param commands
	 */
	final void handleUserLogin(String[] commands) {

		if (commands[2].equalsIgnoreCase("1")) {
			// There are eight fields. infos[0] is the login type, and the other fields follow in
			// the same order as in handleUserInfo, shifted by one.
			String[] infos = commands[3].split("&");
			MyApp.state.setLoggedIn(true);
			MyApp.state.setLoginType(Integer.parseInt(infos[0]));
			MyApp.state.setAccount(infos[1]);
			MyApp.state.setNickname(infos[2]);
			MyApp.state.setAvatarUrl(infos[3]);
			MyApp.state.setGender(infos[4]);
			MyApp.state.setLevel(infos[5]);
			MyApp.state.setGold(infos[6]);
			MyApp.state.setExperience(infos[7]);
			// The login type is saved so that the next onCreate replays the same login method.
			UserPrefs.getInstance().setLoginType(MyApp.state.getLoginType());
			// 加载用户头像
			AppUtils.imageLoader.displayImage(MyApp.state.getAvatarUrl(), userIcon, AppUtils.userIconOptions, new MainImageLoadListener(this));
		}
	}

	@Override
	protected void onResume() {
		// A logged-in user sees the loaded avatar, and a logged-out user sees the default usericon
		// drawable.
		if (MyApp.state.isLoggedIn()) {
			AppUtils.imageLoader.displayImage(MyApp.state.getAvatarUrl(), userIcon, AppUtils.userIconOptions, new MainImageLoadNullSafeListener(this));
			Date now = new Date(System.currentTimeMillis());// 获取当前时间
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
			String today = format.format(now);
			ImageView isNew = (ImageView) findViewById(R.id.isnew);
			SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
			// The stored "time" value is compared with today's date, formatted with the same
			// pattern. When they match, the isnew badge is hidden. Otherwise its visibility is
			// left as it is.
			if (today.equalsIgnoreCase(sp.getString("time", "")))
				isNew.setVisibility(View.GONE);
		} else
			userIcon.setImageResource(R.drawable.usericon);
		super.onResume();
		com.stats.agent.StatsAgent.onResume(this);

	}

	/**
	 * 
	 * @param index
	 *            菜单选择的下标
	 */
	private void updateTabs(int index) {
		// Every tab label is reset to its title, and only the tab at the given index gets the
		// highlighted icon and the blue text. The other tabs get the grey text.
		int size = tabIconButtons.size();
		for (int i = 0; i < size; i++) {
			((TextView) tabTextViews.get(i)).setText(tabTitleRes[i]);
			ImageButton imageButton = (ImageButton) tabIconButtons.get(i);
			// 如果点中的图标位置则使用可用状态图标
			if (index == i) {
				// The selected tab also sets the top bar title.
				imageButton.setImageResource(tabIconHiRes[i]);
				titleView.setText(tabTitleRes[i]);
				((TextView) tabTextViews.get(i)).setTextColor(0xFF1EB5EA);
			} else {
				// 使用不可用图标
				imageButton.setImageResource(tabIconRes[i]);
				((TextView) tabTextViews.get(i)).setTextColor(0xFF656565);
			}
			imageButton.invalidate();
		}
	}

	final void reserved() {
	}

	// 这里我们使用了自己的默认配置
	private void initImageLoader() {
		// Images are cached on disk in an "imageloader/Cache" folder under the app's own cache
		// directory.
		File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache");
		// Worked values: memory cache 2097152 bytes (2 MB), disk cache 50 * 1048576 bytes (50 MB)
		// and 100 files, 3 loader threads, connect timeout 5 s and read timeout 30 s. LIFO loads
		// the newest request first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).memoryCacheExtraOptions(1280, 1960).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2097152)).memoryCacheSize(2097152).diskCacheSize(50 * 1048576).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).diskCacheFileCount(100)
				.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir)).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this, 5 * 1000, 30 * 1000)).writeDebugLogs().build();
		// The ImageLoader singleton must be initialised before any displayImage call. onCreate
		// calls this right after initViews.
		ImageLoader.getInstance().init(config);
	}

	/** 监听返回--是否退出程序 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Defaults to true, so the Menu key is consumed and does nothing.
		boolean handled = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				break;
			case KeyEvent.KEYCODE_BACK:
				// When the sliding menu is open, Back only closes it.
				if (slidingMenu.isMenuShowing()) {
					slidingMenu.showContent();
				} else {
					// Example: a press at time t shows the toast and records t. A second press
					// before t+2000 ms ends the process. A press at t+2500 ms shows the toast
					// again.
					if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
						Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
						lastBackPressTime = System.currentTimeMillis();
					} else
						System.exit(0);
				}
				break;
			default:
				// All other keys are passed to the default handling, and its result is returned.
				handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.stats.agent.StatsAgent.onPause(this);

	}

	/**
	 * A cancelled replay of a third-party login does nothing, so the user keeps the logged-out
	 * state set in onCreate.
	 */
	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// This works like LoginActivity.onComplete, except that the QQ user name is sent without
		// AppUtils.filterValidChars.
		if (platform.getName().equals(QQ.NAME)) {
			Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
			Log.e("test", "qq:" + res.toString());

			String gender = qq.getDb().getUserGender();
			// Any case of "m" sends "1", and any other gender value sends "0".
			if (gender.equalsIgnoreCase("m"))
				gender = "1";
			else
				gender = "0";
			GameServerClient.sendCommand054("1", qq.getDb().getUserId(), res.get("figureurl_qq_2").toString(), gender, qq.getDb().getUserName());
		} else if (platform.getName().equals(SinaWeibo.NAME)) {
			Platform sinaWeibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
			String gender = sinaWeibo.getDb().getUserGender();
			if (gender.equalsIgnoreCase("m"))
				gender = "1";
			else
				gender = "0";
			GameServerClient.sendCommand054("2", sinaWeibo.getDb().getUserId(), sinaWeibo.getDb().getUserIcon(), gender, sinaWeibo.getDb().getUserName());
			Log.e("test", "uid:" + sinaWeibo.getDb().getUserId() + ";" + sinaWeibo.getDb().getUserIcon() + ";" + sinaWeibo.getDb().getUserName());
		}
	}

	/**
	 * A failed replay of a third-party login is ignored silently, and no toast is shown.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {

	}
}
