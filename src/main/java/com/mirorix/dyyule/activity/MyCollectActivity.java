/*
 * Paged list of the user's collected items, loaded one page at a time by pulling up at the bottom
 * of the list. onCreate resets the page counters, builds the pull-to-refresh list and its adapter
 * over the items list, registers its handler with GameServerClient and requests page 1 with
 * sendCommand026. Replies go to handleResponse, which checks the page order and posts a
 * CollectUpdateRunnable to the handler. parseCollects turns reply rows into Track models. loadMore
 * either asks for the next page or ends the refresh with a no-more label.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.adapter.CollectListAdapter;
import com.mirorix.dyyule.model.Track;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends Activity {
    /**
     * The page count and the last accepted page, taken from server replies. Both stay 0 until a
     * reply with a non-zero page is accepted.
     */
    private int totalPages;
    private int currentPage;

    CollectListAdapter adapter;
    Context context;
    PullToRefreshListView pullRefreshListView;
    Handler handler = new MyCollectHandler(this);
    ListView listView;
    ProgressBar progressBar;

    /**
     * Backing list handed to the adapter in initViews.
     */
    List items;
    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollect);
        this.activity = this;
        this.context = this.activity;
        // initData must run before initViews, because the adapter is built on this.items.
        initData();
        initViews();
        GameServerClient.registerHandler(this.handler);
        // The page-1 request is sent after the handler is registered, so its reply has a receiver.
        loadFirstPage();
    }

    private void initData() {
        this.totalPages = 0;
        this.currentPage = 0;
        this.items = new ArrayList();
    }

    private void initViews() {
        this.progressBar = ((ProgressBar) findViewById(R.id.progressBar));
        this.pullRefreshListView = ((PullToRefreshListView) findViewById(R.id.pull_refresh_listview));
        this.pullRefreshListView
                .setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.listView = ((ListView) this.pullRefreshListView
                .getRefreshableView());
        this.pullRefreshListView
                .setOnRefreshListener(new MyCollectRefreshListener(this));
        // This is always null on the first call, so the adapter is created and attached once.
        if (this.adapter == null) {
            this.adapter = new CollectListAdapter(this.context, this.items);
            this.listView.setAdapter(this.adapter);
        }
        this.progressBar.setVisibility(View.GONE);
        ((Button) findViewById(R.id.btn_back))
                .setOnClickListener(new MyCollectBackClickListener(this));
    }

    private void loadFirstPage() {
        GameServerClient.sendCommand026(1);
    }

    /**
     * Requests page currentPage + 1 only while totalPages is greater than currentPage. Otherwise
     * it shows the no-more label and ends the refresh.
     */
    final void loadMore() {
        if (this.totalPages > this.currentPage)
            GameServerClient.sendCommand026(this.currentPage + 1);
        else {
            // Example: with totalPages 3 and currentPage 3, no request is sent, this label is
            // shown and the refresh ends.
            this.pullRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(
                    "没有更多了");
            this.pullRefreshListView.onRefreshComplete();
        }
    }

    final void handleResponse(String[] parts) {
        // [2] is the page count and [3] is the page. Page 0 skips the page check and leaves the
        // counters unchanged. Any other page must be exactly currentPage + 1, or the reply is
        // dropped. Rows are posted to the UI only when totalPages > 0.
        int page = Integer.parseInt(parts[3]);

        if (page != 0) {
            // Example: with currentPage 1, a reply for page 3 is dropped, while a reply for page 2
            // is accepted and takes its page count from parts[2].
            if (this.currentPage + 1 != page)
                return;

            this.totalPages = Integer.parseInt(parts[2]);
            this.currentPage = page;
        }
        if (this.totalPages > 0) {
            // The update is posted so that it runs on the handler's thread.
            this.handler.post(new CollectUpdateRunnable(this, page,
                    parts));
        }
    }

    final ArrayList parseCollects(String[] parts) {
        ArrayList collects = new ArrayList();
        // Rows start at index 4, so a reply with fewer than 5 parts gives an empty list.
        if (parts.length >= 5) {
            int count = parts.length;
            for (int i = 4; i < count; i++) {
                // Each row needs at least seven "&" fields: id, picture URL, content, praise
                // count, depraise count, comment count and type. The counts are kept as strings.
                String[] fields = parts[i].split("&");
                Track model = new Track();
                model.setId(fields[0]);
                model.setPictureUrl(fields[1]);
                model.setContent(fields[2]);
                model.setPraiseCount(fields[3]);
                model.setDepraiseCount(fields[4]);
                model.setCommentCount(fields[5]);
                model.setType(fields[6]);
                // An item is marked praised or depraised when its id is found in the local
                // "praise" or "depraise" store.
                model.setPraised(UserPrefs.getInstance().containsLocalValue(
                        "praise", model.getId()));
                model.setDepraised(UserPrefs.getInstance().containsLocalValue(
                        "depraise", model.getId()));
                collects.add(model);
            }
        }
        return collects;
    }

    @Override
    protected void onDestroy() {
        // Stops server replies from reaching this destroyed activity's handler.
        GameServerClient.unregisterHandler(handler);
        super.onDestroy();
    }
}
