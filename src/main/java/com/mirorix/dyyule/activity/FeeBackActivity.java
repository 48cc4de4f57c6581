/*
 * Shows a feedback conversation as a list in which each row is either a message from the user,
 * shown with the user's avatar, or a system reply. onCreate sets up the views, registers a
 * FeedbackHandler with GameServerClient and sends one request. loadItems turns a split server
 * reply into FeedbackItem entries and appends them to items, which FeedbackAdapter reads directly.
 * A timer task and the send and back listeners are each handed this activity. The handler stays
 * registered until onDestroy.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FeeBackActivity extends Activity {
    Context context;
    Activity activity;
    private ProgressBar progressBar;
    ListView listView;
    FeedbackAdapter adapter;
    /**
     * Raw list of FeedbackItem shared by two parts: loadItems appends to it and FeedbackAdapter
     * reads it by position. It is created in onCreate before initViews builds the adapter.
     */
    List items;
    EditText feedbackEdit;
    Handler handler = new FeedbackHandler(this);

    class FeedbackItem {
        public String content;
        /**
         * 0 marks a message from the user; any other value is shown as a system reply.
         */
        public int sender;
    }

    class FeedbackAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;

        public FeedbackAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Counts straight from the activity's items, so rows added by loadItems appear once
            // the list is redrawn.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FeedbackItem item = (FeedbackItem) FeeBackActivity.this.items.get(position);
            // A new row is inflated on every call and convertView is not reused, so each row
            // starts with both halves present and only the visibility set below decides which one
            // shows.
            View view = inflater.inflate(R.layout.feeback_listitem, null);
            RelativeLayout user = (RelativeLayout) view.findViewById(R.id.user);
            RelativeLayout system = (RelativeLayout) view.findViewById(R.id.system);
            if (item.sender == 0) {
                user.setVisibility(View.VISIBLE);
                system.setVisibility(View.GONE);
                ImageView usericon = (ImageView) view.findViewById(R.id.usericon);
                AppUtils.imageLoader.displayImage(MyApp.state.getAvatarUrl(), usericon, AppUtils.userIconOptions);

                TextView content = (TextView) view.findViewById(R.id.usercontent);
                content.setText(item.content);
            } else {
                system.setVisibility(View.VISIBLE);
                user.setVisibility(View.GONE);
                TextView content = (TextView) view.findViewById(R.id.systemcontent);
                content.setText(item.content);
            }
            view.setClickable(false);
            return view;
        }
    }

    /**
     * Entries start at index 2, each written as sender, "&", content. If index 2 holds the text
     * "null" in any letter case, nothing is added. The array needs at least three elements, and
     * each entry must contain "&" or data[1] is out of bounds.
     */
    final void loadItems(String[] array) {
        if (!array[2].equalsIgnoreCase("null")) {
            for (int i = 2; i < array.length; i++) {
                // The limit of 2 keeps any later "&" inside the content: "1&a&b" gives sender 1
                // and content "a&b".
                String[] data = array[i].split("&", 2);
                FeedbackItem item = new FeedbackItem();
                item.sender = Integer.parseInt(data[0]);
                item.content = data[1];
                items.add(item);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeback);
        activity = this;
        context = activity;
        items = new ArrayList();
        initViews();
        // The handler is registered before the request goes out, so anything the client dispatches
        // for it can reach this activity.
        GameServerClient.registerHandler(handler);
        GameServerClient.sendCommand045();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView = (ListView) findViewById(R.id.listview);
        // The adapter is created only on the first run of initViews.
        if (adapter == null) {
            adapter = new FeedbackAdapter(context);
            listView.setAdapter(adapter);
        }
        progressBar.setVisibility(View.GONE);
        feedbackEdit = (EditText) this.findViewById(R.id.feebackedit);
        feedbackEdit.setFocusable(true);
        feedbackEdit.requestFocus();
        // The task runs on a Timer thread half a second later, after the edit box has asked for
        // focus above.
        new Timer().schedule(new FeedbackShowKeyboardTask(this), 500);
        ((Button) findViewById(R.id.sendbtn)).setOnClickListener(new FeedbackSubmitListener(this));
        ((Button) findViewById(R.id.btn_back)).setOnClickListener(new FeedbackCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        // Unregistering drops the client's reference to this activity's handler once the screen
        // closes.
        GameServerClient.unregisterHandler(handler);
        super.onDestroy();
    }
}
