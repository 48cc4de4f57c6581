/*
 * Shows a pull-to-refresh list of jokes fetched page by page through GameServerClient. onCreate
 * registers a JokeHandler and asks for page 1. loadLatest asks for page 0 and loadMore asks for
 * the next numbered page; the refresh listener is handed this activity. Replies go to
 * handleResult, which keeps totalPages and currentPage in step, parses entries with parseJokes and
 * posts a JokeAdapterRunnable to the handler.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.adapter.JokeListAdapter;
import com.mirorix.dyyule.model.Ticket;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JokeActivity extends Activity {
    Context context;

    PullToRefreshListView listView;
    ListView refreshableListView;
    JokeListAdapter adapter;

    ProgressBar progressBar;
    /**
     * Raw list of Ticket. handleResult prepends page-0 entries to it and appends numbered pages.
     */
    List items;

    private int totalPages;
    private int currentPage;

    Handler handler = new JokeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joke);
        context = this;
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        initViews();

        GameServerClient.registerHandler(handler);
        GameServerClient.sendCommand012(1);
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableListView = listView.getRefreshableView();
        listView.setOnRefreshListener(new JokeRefreshListener(this));

        // Both counters start at 0, so calling loadMore before the first reply sends nothing and
        // shows the no-more label.
        totalPages = 0;
        currentPage = 0;
        items = new ArrayList();
    }

    final void loadLatest() {
        GameServerClient.sendCommand012(0);
    }

    /**
     * The next page is requested only while totalPages > currentPage. Example: with totalPages
     * 3 and currentPage 3, nothing is sent and the "no more" label is shown.
     */
    final void loadMore() {
        if (totalPages > currentPage) {
            GameServerClient.sendCommand012(currentPage + 1);
        } else {
            listView.getLoadingLayoutProxy().setRefreshingLabel("没有更多了");
            AppUtils.refreshListLater(listView);
        }
    }

    final void handleResult(String[] data) {
        // data[2] holds the page count and data[3] the page number. Page 0 is the latest batch and
        // leaves both counters unchanged.
        int page = Integer.parseInt(data[3]);
        if (page != 0) {
            // Out-of-order or repeated pages are dropped: with currentPage 2, only a reply for
            // page 3 is kept.
            if(currentPage +1 != page)
                return;
            totalPages = Integer.parseInt(data[2]);
            currentPage = page;
        }
        // A page-0 reply is kept only after an earlier numbered reply has set a page count above
        // 0, and it goes to the front of the list.
        if (totalPages > 0) {
            if (page == 0) {
                items.addAll(0, parseJokes(data));

            } else {
                items.addAll(parseJokes(data));
            }
            handler.post(new JokeAdapterRunnable(this));
        }
    }

    /**
     * Entries start at index 4, with fields separated by "&". The praise and depraise flags come
     * from local prefs keyed by the joke id.
     */
    private ArrayList parseJokes(String[] arrays) {
        ArrayList items = new ArrayList();
        if (arrays.length >= 5) {
            for (int i = 4; i < arrays.length; i++) {
                String[] data = arrays[i].split("&");
                Ticket item = new Ticket();
                item.setTime(data[0]);
                item.setId(data[1]);
                item.setPictureUrl(data[2]);
                item.setContent(data[3]);
                item.setPraiseCount(data[4]);
                item.setDepraiseCount(data[5]);
                item.setCommentCount(data[6]);

                // Fields 0 to 6 are required. When more than seven fields are present, fields 7 to
                // 9 must all exist and give the hot comment; with seven or fewer, the hot comment
                // fields are empty strings.
                if(data.length>7){
                    item.setHotCommentId(data[7]);
                    item.setHotCommentUser(data[8]);
                    item.setHotCommentContent(data[9]);
                }else{
                    item.setHotCommentId("");
                    item.setHotCommentUser("");
                    item.setHotCommentContent("");
                }
                // Field 10 is the collect state, or "0" when it is absent.
                item.setCollectState(data.length > 10 ? data[10] : "0");
                item.setPraised(UserPrefs.getInstance().containsLocalValue("praise",item.getId()));
                item.setDepraised(UserPrefs.getInstance().containsLocalValue("depraise",item.getId()));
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
}
