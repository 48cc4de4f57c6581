/*
 * Shows one joke with its hot comments and a paged comment list, built from Intent extras and
 * server replies. initViews copies the extras into a Course, sends two page-1 requests for that
 * id, and binds a CommentListAdapter2 over the Course. The handlers fill the Course's comments and
 * hotComments lists. handleResult appends numbered comment pages, handleHotList replaces the hot
 * list, and onActivityResult puts a newly written comment at the top. The JokeDetailHandler is
 * registered in onCreate before initViews sends anything, and it is unregistered in onDestroy.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.adapter.CommentListAdapter2;
import com.mirorix.dyyule.model.Course;
import com.mirorix.dyyule.model.Payment;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class JokeDetialActivity extends Activity {
    Context context;


    PullToRefreshListView listView;
    private ListView refreshableListView;
    private CommentListAdapter2 adapter;

    ProgressBar progressBar;
    private int totalPages;
    private int currentPage;

    /**
     * Shared with the adapter. Its comments and hotComments lists are changed in place and the
     * adapter is then notified, so the adapter keeps reading the same lists.
     */
    Course joke;

    ImageButton favorButton;

    Handler handler = new JokeDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stats event is recorded each time this screen is created.
        com.stats.agent.StatsAgent.onEvent(this, "KEY_JOKE_DETAIL");
        setContentView(R.layout.jokedetail);
        Log.e("test", "onCreate");
        context = this;
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Registered before initViews, which sends the first two requests.
        GameServerClient.registerHandler(handler);
        initViews();
    }


    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableListView = listView.getRefreshableView();
        listView.setOnRefreshListener(new JokeDetailRefreshListener(this));

        totalPages = 0;
        currentPage = 0;
        joke = new Course();
        // Intent extras are required. loadMore reads the "id" extra back from the joke.
        Bundle b = getIntent().getExtras();
        joke.setId(b.getString("id"));
        joke.setPictureUrl(b.getString("url"));
        joke.setPraiseCount(b.getString("praise"));
        joke.setDepraiseCount(b.getString("depraise"));
        joke.setContent(b.getString("comment"));
        joke.setPraised(b.getBoolean("ispraise"));
        joke.setDepraised(b.getBoolean("isdepraise"));
        // The "collect" extra must be present: it is compared with "0" a few lines below, and a
        // null value would throw there.
        joke.setCollectState(b.getString("collect"));

        GameServerClient.sendCommand014(1,b.getString("id"));
        GameServerClient.sendCommand013(1,b.getString("id"));

        adapter = new CommentListAdapter2(context, joke);
        refreshableListView.setAdapter(adapter);

        ((ImageButton) this.findViewById(R.id.writecommentbtn)).setOnClickListener(new JokeCommentClickListener(this));
        favorButton = (ImageButton) findViewById(R.id.faver);
        favorButton.setOnClickListener(new JokeFavorClickListener(this));
        // A collect state of "0" shows the plain favour icon; any other value shows the
        // highlighted one.
        if(joke.getCollectState().equalsIgnoreCase("0"))
            favorButton.setImageResource(R.drawable.ic_favor_big);
        else
            favorButton.setImageResource(R.drawable.ic_favor_big_hi);

        ((Button) findViewById(R.id.btn_back)).setOnClickListener(new JokeBackClickListener(this));
        ((ImageButton) findViewById(R.id.share)).setOnClickListener(new JokeShareClickListener(this));
    }


    /**
     * The same paging rule as the joke list: stop once currentPage reaches totalPages.
     */
    final void loadMore() {
        if (totalPages > currentPage) {
            GameServerClient.sendCommand013(currentPage + 1, joke.getId());
        } else {
            listView.getLoadingLayoutProxy().setRefreshingLabel("没有更多了");
            AppUtils.refreshListLater(listView);
        }
    }

    /**
     * Only page currentPage + 1 is accepted, and its comments are appended to comments, so a
     * repeated reply cannot add them twice.
     */
    final void handleResult(String[] data) {
        if( currentPage+1!=Integer.parseInt(data[3]))
            return;
        // currentPage advances even when the page count is 0. A reply with totalPages 0 and page 1
        // appends nothing, and loadMore then shows the no-more label because 0 > 1 is false.
        totalPages = Integer.parseInt(data[2]);
        currentPage = Integer.parseInt(data[3]);
        if(totalPages>0) {
            ArrayList items =parseComments(data);
            joke.comments.addAll(items);
            // If the list has no adapter yet, a new one is built over the same joke instead of
            // notifying.
            if (refreshableListView.getAdapter() == null) {
                adapter = new CommentListAdapter2(context, joke);
                refreshableListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The hot list replaces joke.hotComments wholesale and records its size through setHotCount. An
     * empty reply leaves the previous hot list in place.
     */
    final void handleHotList(String [] data){
        Log.e("test", "UpdateHotList");
        ArrayList items = parseComments(data);
        if (items.size() != 0) {
            joke.hotComments.clear();
            // The loaded flag and the count are set only when the reply holds at least one
            // comment.
            joke.setHotListLoaded(true);
            joke.setHotCount(items.size());
            joke.hotComments.addAll(items);
            if (refreshableListView.getAdapter() == null) {
                adapter = new CommentListAdapter2(context, joke);
                refreshableListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Entries start at index 4, each with 7 "&"-separated fields. The praised flag comes from local
     * prefs under "jodecommentpraise", keyed by comment id.
     */
    private ArrayList parseComments(String[] arrays) {
        ArrayList items = new ArrayList();
        if (arrays.length >= 5) {
            for (int i = 4; i < arrays.length; i++) {
                String[] data = arrays[i].split("&");
                Payment item = new Payment();
                item.setId(data[0]);
                item.setContent(data[1]);
                item.setTime(data[2]);
                item.setPraiseCount(data[3]);
                item.setUserId(data[4]);
                item.setUserName(data[5]);
                item.setAvatarUrl(data[6]);
                item.setPraised(UserPrefs.getInstance().containsLocalValue("jodecommentpraise",item.getId()));
                items.add(item);
            }
        }
        return items;
    }

    @Override
    protected void onDestroy() {
        GameServerClient.unregisterHandler(handler);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the "context" extra must hold one comment in the same 7-field "&" format.
        // It is inserted at the top of comments and marked not yet praised.
        if (resultCode == Activity.RESULT_OK) {
            // data must not be null when the result is RESULT_OK.
            String [] array = data.getStringExtra("context").split("&");
            Payment item = new Payment();
            item.setId(array[0]);
            item.setContent(array[1]);
            item.setTime(array[2]);
            item.setPraiseCount(array[3]);
            item.setUserId(array[4]);
            item.setUserName(array[5]);
            item.setAvatarUrl(array[6]);
            item.setPraised(false);
            joke.comments.add(0, item);
            // The new comment does not change currentPage or totalPages, so later pages are still
            // requested by number as before.
            adapter.notifyDataSetChanged();
        }
    }
}
