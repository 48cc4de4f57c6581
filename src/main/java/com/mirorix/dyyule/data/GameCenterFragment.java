/*
 * Game center screen, with a banner pager above a pull-to-refresh list. The list first shows APK
 * games, paged with request 006. Once the last APK page is reached, the same adapter is switched
 * to H5 games, paged with request 007. Requests 005 and 006 are sent with refreshHandler
 * registered to receive the replies. Banner and game lists saved earlier in "history" preferences
 * fill the screen before any reply arrives. A static timer advances the banners every five
 * seconds; it is started on resume and setup, and cancelled on pause, view teardown and destroy.
 */
package com.mirorix.dyyule.data;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.adapter.DownloadListAdapter;
import com.mirorix.dyyule.adapter.ImagePagerAdapter;
import com.mirorix.dyyule.model.Banner;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.receiver.DownloadReceiver;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.view.MyPagerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GameCenterFragment extends Fragment
{

  /**
   * Static so that handlers, loaders and runnables in this package can read and extend the same
   * list the adapter draws.
   */
  public static List games;// 游戏列表;
  public static GameCenterFragment instance;
  public static List h5Games;

  /**
   * Static so AdRefreshHandler can reach the pager without a fragment reference; it holds the
   * pager from the most recent initViews.
   */
  static MyPagerView adPager;
  static int adIndex = 0;
  /**
   * At most one timer exists: startAdTimer cancels any earlier one before scheduling a new one.
   */
  private static Timer adTimer;
  private DownloadReceiver downloadReceiver;
  ImagePagerAdapter adAdapter;
  private LinearLayout ballLayout;
  ArrayList adList;
  PullToRefreshListView listView;
  /**
   * 0 while the APK list is shown and 1 once loadMoreGames has switched the adapter to h5Games;
   * runnables check it before redrawing the APK list.
   */
  public static int shownList = 0;
  DownloadListAdapter gameAdapter;
  /**
   * Total page count and last page loaded, per list. GameListLoader accepts a page only when its
   * number is one past gamePage.
   */
  int totalGamePages;
  int gamePage;
  int totalH5Pages;
  int h5Page;
  Context context;
  Activity activity;
  ProgressBar progressBar;
  ListView innerList;
  ViewGroup headerView;
  Handler refreshHandler = new ChallengeHolder(this);
  

  Handler installHandler = new DownloadHandler(this);


  static Handler adHandler = new AdRefreshHandler();

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {

    // totalGamePages stays 0 until a server page is accepted, so the first time the page becomes
    // visible it fetches banners and page 1. Later views reuse the data already loaded.
    if (isVisibleToUser)
    {
      com.stats.agent.StatsAgent.onEvent(context, "KEY_GAME");
      if (totalGamePages == 0)
      {
        requestBannersAndGames();
      } else
      {
        setupAdPager();
        progressBar.setVisibility(View.GONE);
      }
    }
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    instance = this;
    View view = LayoutInflater.from(getActivity())
        .inflate(R.layout.gamecenter, null);
    initViews(view);
    return view;
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    downloadReceiver = new DownloadReceiver();
    downloadReceiver.downloadAction = "com.mirorix.dyyule.receiver.ApkDownloadReceiver";
    // Registered here and unregistered in onDestroy, so the receiver lives as long as the
    // fragment.
    activity.registerReceiver(downloadReceiver, new IntentFilter(
        "com.mirorix.dyyule.receiver.ApkDownloadReceiver"));
    downloadReceiver.setListener(new DownloadStateListener(this));
    // Uses context, which onAttach sets before onCreate runs.
    initState();
  }

  @Override
  public void onAttach(Activity activity)
  {
    this.activity = activity;
    this.context = activity;
    super.onAttach(activity);
  }

  private void initState()
  {
    totalGamePages = 0;
    gamePage = 0;
    totalH5Pages = 0;
    h5Page = 0;
    games = new ArrayList();
    adList = new ArrayList();// 广告条目集合;
    h5Games = new ArrayList();

    String apks = context.getSharedPreferences("history", Context.MODE_PRIVATE)
        .getString("gamecenter_apk", "");
    // The saved list is parsed through loadGames; because the counters are 0 at this point, only a
    // saved reply whose page field is 1 is accepted.
    if (!apks.equals(""))
    {
      loadGames(apks.split("#"));
    }

    String ads = context.getSharedPreferences("history", Context.MODE_PRIVATE).getString(
        "gamecenter_adc", "");
    if (!ads.equals(""))
    {
      ArrayList banners = parseAds(ads.split("#"));
      adList.clear();
      adList.addAll(banners);
    }
    // Resetting the counters after the saved data is loaded keeps totalGamePages at 0, so
    // setUserVisibleHint still asks the server for fresh pages.
    totalGamePages = 0;
    gamePage = 0;
  }

  private void initViews(View view)
  {
    // Each new view starts on the APK list.
    shownList = 0; //第几个table
    listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_listview);
    listView.setMode(PullToRefreshBase.Mode.BOTH);
    listView.setOnRefreshListener(new PullRefreshListener(this));
    this.innerList = listView.getRefreshableView();
    headerView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.gamecenterheader, null);
    innerList.addHeaderView(headerView);
    if (this.gameAdapter == null)
      this.gameAdapter = new DownloadListAdapter(getActivity(),
          games);
    // installHandler is also the handler that DownloadThread2 sends message 19 to, and that
    // AdapterRefresher runs after.
    this.gameAdapter.setHandler(this.installHandler);
    this.innerList.setAdapter(this.gameAdapter);
    adPager = (MyPagerView) headerView.findViewById(R.id.adc_pagerview);
    ballLayout = (LinearLayout) headerView.findViewById(R.id.ball_view);
    progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    // The adapter is kept across view recreation unless onDestroyView cleared it.
    if (adAdapter == null)
    {
      adAdapter = new ImagePagerAdapter(context, adList);
    }
    adPager.setAdapter(adAdapter);
    progressBar.setVisibility(View.GONE);
    setupAdPager();
    adPager.setOnSingleTouchListener(new BannerClickListener(this));

  }

  final void loadMoreGames()
  {
    // For example, with 3 total pages and page 2 loaded, page 3 is requested; once page 3 is
    // loaded, the list switches to H5 games.
    if (this.totalGamePages > this.gamePage)
    {
      GameServerClient.sendCommand006(1 + this.gamePage);
      return;
    }
    // 游戏列表已到底，接着显示第二个列表（007）
    shownList = 1;
    // The same adapter is reused; replacing its items makes it draw h5Games instead of games.
    this.gameAdapter.items = h5Games;
    this.gameAdapter.notifyDataSetChanged();
    GameServerClient.sendCommand007(1 + this.h5Page);
    AppUtils.refreshListLater(this.listView);
  }

  final void loadMoreH5Games()
  {
    // Past the last H5 page, only the pull-to-refresh indicator is reset.
    if (totalH5Pages > h5Page)
    {
      GameServerClient.sendCommand007(1 + h5Page);
      return;
    }
    AppUtils.refreshListLater(listView);
  }

  /**
   * Rebuilds one dot per banner, with the dot at pos marked selected. With 3 banners and pos 1,
   * the dots read unselected, selected, unselected.
   */
  void updateBalls(int pos)
  {
    if ((this.ballLayout != null) && (this.ballLayout.getChildCount() > 0))
      this.ballLayout.removeAllViews();
    for (int i = 0; i < this.adList.size(); i++)
    {
      ImageView image = new ImageView(activity);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.setMargins(10, 0, 0, 0);
      image.setLayoutParams(params);
      if (i == pos)
      {
        image.setImageResource(R.drawable.ball_selected);
        this.ballLayout.addView(image);
      } else
      {
        image.setImageResource(R.drawable.ball_unselected);
        this.ballLayout.addView(image);
      }
    }

  }

  private void startAdTimer()
  {
    // With no banners, no timer is started, and any earlier timer is left as it is.
    if ((adList != null) && (adList.size() > 0))
    {
      if (adTimer != null)
      {
        adTimer.cancel();
        adTimer = null;
      }
      adTimer = new Timer();
      // First run after 5 seconds, then every 5 seconds.
      adTimer.schedule(new ScrollTimerTask(this), 5000L, 5000L);
    } 
  }

  ArrayList parseAds(String[] parts)
  {
    ArrayList banners = new ArrayList();
    // The first two "#" fields are skipped. Each later field must split by "&" into exactly title,
    // URL and icon URL, or it is dropped; duplicates, as judged by Banner.equals, are kept once.
    if (parts.length >= 3)
    {
      for (int i = 2; i < parts.length; i++)
      {
        String[] fields = parts[i].split("&");
        if (fields.length == 3)
        {
          Banner banner = new Banner();
          banner.setTitle(fields[0]);
          banner.setUrl(fields[1]);
          banner.setIconUrl(fields[2]);
          if (!banners.contains(banner))
            banners.add(banner);
        }
      }
    }
    return banners;
  }

  final void setupAdPager()
  {
    adPager.setClickable(false);
    // The offscreen limit equals the banner count, so every banner page stays loaded.
    adPager.setOffscreenPageLimit(adList.size());
    if (adAdapter == null)
    {
      adAdapter = new ImagePagerAdapter(context, adList);
      adPager.setAdapter(adAdapter);
    } else
    {
      adAdapter.notifyDataSetChanged();
    }
    adPager.setOnPageChangeListener(new JokePageListener(this));
    updateBalls(adIndex);
    startAdTimer();
  }

  ArrayList parseGames(String[] parts)
  {
    ArrayList list = new ArrayList();
    // Game entries start at the fifth "#" field. Each must have at least ten "&" fields, and the
    // tenth must be a number: a shorter entry or a non-numeric badge throws here. getString needs
    // the fragment to be attached.
    if (parts.length >= 5)
    {
      for (int i = 4; i < parts.length; i++)
      {
        String[] fields = parts[i].split("&");
        Game game = new Game();
        game.setUrl(fields[0]);
        game.setId(fields[1]);
        game.setPackageName(fields[2]);
        game.setClassName(fields[3]);
        game.setName(fields[4]);
        game.setSize(fields[5]);
        game.setTitle(fields[6]);
        game.setApkUrl(fields[7]);
        game.setPlayerCount(fields[8]);
        game.setBadge(Integer.parseInt(fields[9]));
        game.setDownloadState(0);  
        game.setDownloadLabel(getString(R.string.download));
        game.setInstalled(false);
        list.add(game);
      }
    }
    return list;

  }

  // H5 games (007): the same fields as 006, but field 7 is the game's page, opened in the web view
  // instead of downloaded, so the row has no APK and shows open (state 3)
  ArrayList parseH5Games(String[] parts)
  {
    // Reuses parseGames, so H5 entries must meet the same ten-field format.
    ArrayList list = parseGames(parts);
    for (int i = 0; i < list.size(); i++)
    {
      Game game = (Game) list.get(i);
      // The URL is copied to downloadUrl before apkUrl is cleared.
      game.setDownloadUrl(game.getApkUrl());
      game.setApkUrl(null);
      game.setDownloadState(3);
    }
    return list;
  }

  void loadH5Games(String[] parts)
  {
    // run() is called directly, so parsing happens on the caller's thread.
    new JokeParseTask(this, parts).run();
  }

  void loadGames(String[] parts)
  {
    // parsed here, before initState resets the page counters: on a thread of its own the reset
    // could land between its setting and its reading of totalGamePages, and the saved list was lost
    new GameListLoader(this, parts).run();
  }

  public void installGame(Game game, Handler handler,
      int downloadFrom)
  {
    // Each call starts a new thread; two calls for the same package both copy and open the
    // installer.
    new DownloadThread2(this, game, handler,
        downloadFrom).start();

  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Restarts the banner timer that onPause cancelled.
    startAdTimer();
  }

  @Override
  public void onDestroy()
  {
    if (adTimer != null)
    {
      adTimer.cancel();
      adTimer = null;
    }
    // Pairs with the registration in onCreate.
    activity.unregisterReceiver(downloadReceiver);
    super.onDestroy();
  }

  @Override
  public void onPause()
  {
    if (adTimer != null)
    {
      adTimer.cancel();
      adTimer = null;
    }
    super.onPause();
  }

  /** Redraws the game list while its view is there; onDestroyView drops the adapter. */
  void notifyGamesChanged()
  {
    if (gameAdapter != null)
      gameAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroyView()
  {
    if (adTimer != null)
    {
      adTimer.cancel();
      adTimer = null;
    }
    // Clearing the adapters lets the next initViews build fresh ones for the new view, and makes
    // notifyGamesChanged a no-op until then.
    adAdapter = null;
    gameAdapter = null;
    super.onDestroyView();
  }

  private void requestBannersAndGames()
  {
    // The handler is registered before the requests are sent, so their replies have a receiver.
    GameServerClient.registerHandler(refreshHandler);
    GameServerClient.sendCommand005();
    GameServerClient.sendCommand006(1);
  }

}
