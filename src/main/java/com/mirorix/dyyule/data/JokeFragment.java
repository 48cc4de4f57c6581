/*
 * Paged joke list tab backed by GameServerClient command 012. JokeHandler passes each "#"-split
 * reply to handleData: parts[2] is the total page count, parts[3] the page number, and every part
 * from index 4 holds one "&"-joined joke. Page 0 means the newest items, which are prepended. A
 * numbered page is appended only when it is exactly currentPage + 1. The last raw reply is saved
 * to shared preferences under "joke" and replayed in onCreate, so cached jokes show before the
 * first request completes.
 */
package com.mirorix.dyyule.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.adapter.JokeListAdapter;
import com.mirorix.dyyule.model.Ticket;
import com.mirorix.dyyule.server.GameServerClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.stats.agent.StatsAgent;

import java.util.ArrayList;
import java.util.List;

public class JokeFragment extends Fragment {

	private Activity activity;	
	/**
	 * JokeHandler is created with the fragment, and every list update it makes is posted back
	 * through this handler.
	 */
	Handler handler = new JokeHandler(this);
	Context context;
	ProgressBar progressBar;
	PullToRefreshListView refreshView;
    /**
     * Zero means no live page has been accepted yet, which makes the tab request page 1 when it
     * becomes visible.
     */
    private int totalPages;
    /**
     * Highest page appended so far; loadMore asks for currentPage + 1.
     */
    private int currentPage;
    /**
     * Raw list of Ticket objects that is shared with the adapter and changed in place.
     */
    List jokes; 
    ListView listView;
    JokeListAdapter adapter;
    
    
    @Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		context = this.activity;
		super.onAttach(activity);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.joke, null);
		initViews(view);
        return view;
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the adapter built in initViews already sees the cached
        // jokes. It relies on context set in onAttach.
        loadHistory();              
    }
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		// Only the first visible time with no live data registers the handler and requests page 1;
		// later times just hide the spinner.
		if(isVisibleToUser){
			StatsAgent.onEvent(context, "KEY_JOKE");
			if(totalPages == 0){
				GameServerClient.registerHandler(handler);
				GameServerClient.sendCommand012(1);
			}else{
				progressBar.setVisibility(View.GONE);
			}
		}
		
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	/**
	 * 读取历史数据
	 */
	private void loadHistory(){
		totalPages = 0;
		currentPage = 0;
        jokes = new ArrayList();
        SharedPreferences settings = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        String historyData = settings.getString("joke", "");
        if(!historyData.equals("")){
        	// Replays the stored reply through handleData. For a stored page 1, currentPage 0
        	// matches, so the cached jokes fill the list.
        	String[] parts = historyData.split("#");
        	handleData(parts);
        }
        
        // The counters are reset after the replay so cached data never counts as loaded.
        // totalPages stays 0, so the first visible time still fetches page 1, and that reply
        // clears the cached items because currentPage is 0.
        totalPages = 0;
		currentPage = 0;
	}
	
	 //初始化view
	private void initViews(final View v){		
		progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
       
        //设置可刷新的listView
        refreshView = (PullToRefreshListView) v.findViewById(R.id.pull_refresh_listview);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshView.getRefreshableView();
        refreshView.setOnRefreshListener(new JokeRefreshListener(this));
        
        // The adapter is null on first creation and after onDestroyView, so a recreated view gets
        // a new adapter over the same jokes list.
        if(adapter == null){
        	adapter = new JokeListAdapter(getActivity(), jokes);
        	listView.setAdapter(adapter);
        }  
        
        progressBar.setVisibility(View.GONE);
	}
    
	final void loadLatest() {	
		//加载最新数据
		GameServerClient.sendCommand012(0);
	}
	
	final void loadMore() {
		// Example: after page 2 of 5 it requests page 3. Once currentPage reaches totalPages, the
		// footer shows a no-more label and the refresh ends without a request.
		if (totalPages > currentPage) {
			GameServerClient.sendCommand012(currentPage + 1);
		} else {
			refreshView.getLoadingLayoutProxy().setRefreshingLabel("没有更多了");
			refreshView.onRefreshComplete();
		}
	}
	
	void handleData(String[] parts){
		// A page number that is not numeric throws NumberFormatException, which JokeHandler
		// catches.
		int page = Integer.parseInt(parts[3]);
			
		if (page != 0) {
			// Out-of-order or repeated pages are dropped: with currentPage 2 only page 3 is
			// accepted, so a second page 2 reply changes nothing.
			if (currentPage + 1 != page) {
				return;
			}
			// Accepting page 1 from the starting state clears the list, which removes jokes
			// replayed from history.
			if (currentPage == 0) {
				jokes.clear();
			}
		
			totalPages = Integer.parseInt(parts[2]);
			currentPage = page;
		}
		// Page 0 depends on a totalPages already known; before any numbered page is accepted it is
		// 0, and the latest items are ignored.
		if(totalPages > 0){
			if (page == 0) {
				List latest = parseJokes(parts);
				jokes.addAll(0, latest);
			} else {
				jokes.addAll(parseJokes(parts));
			}
			
			// Posted so that the adapter is created or notified on the handler's thread after the
			// list has changed.
			handler.post(new JokeAdapterRefresh(this));
		}
	}
	
	/**
	 * Parts from index 4 are split on "&" into time, id, picture URL, content, praise, depraise
	 * and comment counts, then optional hot-comment id, user and content, then collect state.
	 * Fewer than 5 parts gives an empty list.
	 */
	private ArrayList parseJokes(String[] parts){
		ArrayList<Ticket> list = new ArrayList<Ticket>();
		if(parts.length >= 5){
			int ending = parts.length;
			Ticket ticket;
			String[] infos;
			int i = 4;
			
			while (i < ending) {
				infos = parts[i].split("&");
				ticket = new Ticket();
				
				ticket.setTime(infos[0]);
				ticket.setId(infos[1]);
				ticket.setPictureUrl(infos[2]);
				ticket.setContent(infos[3]);
				ticket.setPraiseCount(infos[4]);
				ticket.setDepraiseCount(infos[5]);
				ticket.setCommentCount(infos[6]);
				// More than 7 fields means the three hot-comment fields are present; otherwise
				// they are set to empty strings.
				if(infos.length > 7){
					ticket.setHotCommentId(infos[7]);
					ticket.setHotCommentUser(infos[8]);
					ticket.setHotCommentContent(infos[9]);
				}else{
					ticket.setHotCommentId("");
					ticket.setHotCommentUser("");
					ticket.setHotCommentContent("");
				}
				// The collect state is "0" unless an 11th field is present.
				ticket.setCollectState(infos.length > 10 ? infos[10] : "0");
				
				ticket.setPraised(false);
				ticket.setDepraised(false);
				
				list.add(ticket);
				i++;
			}
		}
		
		return list;
	}

	@Override
	public void onDestroyView() {
		// Clearing the adapter makes the next initViews build a new one for the new ListView.
		adapter = null;
		super.onDestroyView();
	}
}
