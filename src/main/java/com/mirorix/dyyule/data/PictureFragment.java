/*
 * Paged picture list tab backed by GameServerClient command 009. PictureHandler passes each
 * "#"-split reply to handleData, where parts[2] is the total page count and parts[3] the page
 * number. handleData checks the page order and then posts a PictureListUpdate that parses and
 * inserts the items on the handler's thread. Page 0 is prepended and the next numbered page is
 * appended. The last raw reply is kept under "picture" in shared preferences and replayed in
 * onCreate.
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
import com.mirorix.dyyule.adapter.PictureListAdapter;
import com.mirorix.dyyule.model.ShippingAddress;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.stats.agent.StatsAgent;

import java.util.ArrayList;
import java.util.List;

public class PictureFragment extends Fragment{
	private Activity activity;	
	/**
	 * PictureHandler is created with the fragment; list inserts and refresh endings are posted
	 * through this handler.
	 */
	Handler handler = new PictureHandler(this);
	Context context;
    ProgressBar progressBar;
	PullToRefreshListView refreshView;
    ListView listView;
    PictureListAdapter adapter;
    /**
     * Zero means no live page has been accepted, which makes the tab request page 1 when it
     * becomes visible.
     */
    private int totalPages;
    private int currentPage;
    /**
     * Raw list of ShippingAddress items that is shared with the adapter and changed only by posted
     * updates.
     */
    List pictures; 
    
	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		context = this.activity;
		super.onAttach(activity);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.picturecenter, null);
		initViews(view);
        return view;
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadHistory();              
    }
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		if(isVisibleToUser){
			StatsAgent.onEvent(context, "KEY_PICTURE");
			// Only the first visible time with no live data registers the handler and requests
			// page 1; later times just hide the spinner.
			if(totalPages == 0){
				GameServerClient.registerHandler(handler);
				GameServerClient.sendCommand009(1);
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
        pictures = new ArrayList();
        SharedPreferences settings = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        String historyData = settings.getString("picture", "");
        if(!historyData.equals("")){
        	String[] parts = historyData.split("#");
        	handleData(parts);
        }
        
        // The counters are reset after the replay, so the first live page 1 is still requested and
        // then clears the cached items because currentPage is 0.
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
        refreshView.setOnRefreshListener(new PictureRefreshListener(this));
        
        // The adapter is null on first creation and after onDestroyView, so a recreated view binds
        // a new adapter to the same pictures list.
        if(adapter == null){
        	adapter = new PictureListAdapter(getActivity(), pictures);
        	listView.setAdapter(adapter);
        }  
        
        progressBar.setVisibility(View.GONE);
	}
    
	final void loadLatest() {	
		//加载最新数据
		GameServerClient.sendCommand009(0);
	}
	
	final void loadMore() {
		// Example: after page 3 of 3, no request is sent; the footer shows a no-more label and the
		// refresh ends.
		if (totalPages > currentPage) {
			GameServerClient.sendCommand009(currentPage + 1);
		} else {
			refreshView.getLoadingLayoutProxy().setRefreshingLabel("没有更多了");
			refreshView.onRefreshComplete();
		}
	}
	
	void handleData(String[] parts){
		int page = Integer.parseInt(parts[3]);
			
		if (page != 0) {
			// Only currentPage + 1 is accepted: with currentPage 1, a repeated page 1 or a skipped
			// page 3 is dropped.
			if (currentPage + 1 != page) {
				return;
			}
			// The clear happens now, while the new items arrive only when the posted update runs.
			if (currentPage == 0) {
				pictures.clear();
			}
		
			totalPages = Integer.parseInt(parts[2]);
			currentPage = page;
		}
		// Page 0 needs a known totalPages; before any numbered page it is 0, so latest items are
		// ignored.
		if(totalPages > 0){
			handler.post(new PictureListUpdate(this, page, parts));
		}
	}
	
	@Override
	public void onDestroyView() {
		// Clearing the adapter makes the next initViews build a new one for the new ListView.
		adapter = null;
		super.onDestroyView();
	}
	
	/**
	 * Parts from index 4 need all 8 "&" fields: type, id, picture URL, content, praise count,
	 * comment count, depraise count and collect state. This order differs from jokes, where
	 * depraise comes before comments.
	 */
	ArrayList parsePictures(String[] parts){
		ArrayList<ShippingAddress> list = new ArrayList<ShippingAddress>();
		if(parts.length >= 5){
			int ending = parts.length;
			ShippingAddress address;
			String[] infos;
			int i = 4;
			
			while (i < ending) {
				infos = parts[i].split("&");
				address = new ShippingAddress();
				
				address.setType(infos[0]);
				address.setId(infos[1]);
				address.setPictureUrl(infos[2]);
				address.setContent(infos[3]);
				address.setPraiseCount(infos[4]);
				address.setCommentCount(infos[5]);
				address.setDepraiseCount(infos[6]);
				address.setCollectState(infos[7]);
				
				// Praise and depraise flags are restored from the ids that UserPrefs holds locally
				// under "praise" and "depraise".
				address.setPraised(UserPrefs.getInstance().containsLocalValue("praise", address.getId()));
				address.setDepraised(UserPrefs.getInstance().containsLocalValue("depraise", address.getId()));
				
				list.add(address);
				i++;
			}
		}
		return list;
	}
}
