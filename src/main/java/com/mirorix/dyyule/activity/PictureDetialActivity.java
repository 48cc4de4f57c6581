/*
 * Builds a Module from the intent extras and asks the server for page 1 of this picture's comment
 * data with commands 011 and 010. The activity's handler is registered with GameServerClient for
 * its lifetime. Replies reach appendComments and updateHotList as "#"-split arrays. Both parse the
 * entries into the shared detail lists and refresh the adapter in place. loadMore asks for the
 * next page while one remains, and a comment written elsewhere is put at the top of the paged list
 * when its result returns.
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
import com.mirorix.dyyule.adapter.CommentListAdapter;
import com.mirorix.dyyule.model.Comment;
import com.mirorix.dyyule.model.Module;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;
import com.stats.agent.StatsAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Shows one picture's comments: a hot list in detail.hotComments and a paged list in detail.comments,
 * both drawn by one CommentListAdapter.
 */
public class PictureDetialActivity extends Activity{
	Context context;
	ProgressBar progressBar;
	PullToRefreshListView pullListView;
	private ListView listView;
	private CommentListAdapter adapter;
	Module detail;
	/**
	 * currentPage and totalPages start at 0 and change only when appendComments accepts a reply.
	 * So a loadMore before any reply compares 0 > 0 and shows the "no more" label.
	 */
	private int currentPage;
	private int totalPages;
	ImageButton favorButton;
	
	Handler handler = new PictureDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatsAgent.onEvent(this,
				"KEY_PICTURE_DETAIL");
		setContentView(R.layout.picturedetail);
		Log.e("test", "onCreate");
		this.context = this;
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		GameServerClient.registerHandler(handler);
		initView();
	}
	
	private void initView()
	{
		pullListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_listview);
		// Only pulling past the end of the list triggers a refresh, which fits paging forward.
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(new PullToRefreshListener(this));
		
		this.totalPages = 0;
		this.currentPage = 0;
		
		detail = new Module();
		Bundle bundle =  this.getIntent().getExtras();
		// "collect" picks the favourite icon below.
		detail.setId(bundle.getString("id"));
		detail.setPictureUrl(bundle.getString("url"));
		detail.setPraiseCount(bundle.getString("praise"));
		detail.setDepraiseCount(bundle.getString("depraise"));
		detail.setPraised(bundle.getBoolean("ispraise"));
		detail.setDepraised(bundle.getBoolean("isdepraise"));
		detail.setCollectState(bundle.getString("collect"));
		
		// Both requests ask for page 1. appendComments accepts a paged reply only for page
		// currentPage+1, so this first reply must report page 1.
		GameServerClient.sendCommand011(1,bundle.getString("id"));
		GameServerClient.sendCommand010(1,bundle.getString("id"));
		adapter = new CommentListAdapter(context, detail);
		listView.setAdapter(adapter);
		
		ImageButton addComment = (ImageButton)findViewById(R.id.writecommentbtn);
		addComment.setOnClickListener(new CommentClickListener2(this));
		
		favorButton = (ImageButton)findViewById(R.id.faver);
		favorButton.setOnClickListener(new FavorClickListener(this));
		// equalsIgnoreCase is called on the stored state, so the "collect" extra must be present.
		// "0" shows the plain icon and any other value shows the highlighted one.
		if(detail.getCollectState().equalsIgnoreCase("0"))
		{
			favorButton.setImageResource(R.drawable.ic_favor_big);
		}else
		{			
			favorButton.setImageResource(R.drawable.ic_favor_big_hi);
		}
		
		Button closeBtn = (Button)findViewById(R.id.btn_back);
		closeBtn.setOnClickListener(new CloseClickListener(this));
		
		ImageButton shareBtn = (ImageButton)findViewById(R.id.share);
		shareBtn.setOnClickListener(new ShareClickListener(this));
	}
	
	final void loadMore()
	{
		// A next page is requested only while one exists; with totalPages 3 and currentPage 3 the
		// "no more" label is shown instead.
		if(this.totalPages > this.currentPage)
		{
			GameServerClient.sendCommand010(this.currentPage+1,detail.getId());
		}else{
			pullListView.getLoadingLayoutProxy().setRefreshingLabel("没有更多了");
			AppUtils.refreshListLater(pullListView);
		}
	}
	
	final void appendComments(String[] data)
	{
		// A page is applied only if it follows the current one. With currentPage 1, a reply for
		// page 2 is appended, while a repeated page 1 or a skipped page 3 is ignored, so the same
		// page is never added twice.
		if(this.currentPage+1 == Integer.parseInt(data[3]))
		{
			totalPages = Integer.parseInt(data[2]);
			this.currentPage = Integer.parseInt(data[3]);
			// A reply reporting 0 total pages still moves currentPage forward but adds no
			// comments.
			if(totalPages>0)
			{
				ArrayList<Comment> comments = parseComments(data);
				detail.comments.addAll(comments);
				// detail is shared with the adapter and is changed in place. So
				// notifyDataSetChanged is enough once an adapter is attached, and a new adapter is
				// built only when none is attached.
				if(listView.getAdapter() == null)
				{
					adapter = new CommentListAdapter(context, detail);
					listView.setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}				
			}	
		}
	}
	
	final void updateHotList(String[] data)
	{
		Log.e("test", "UpdateHotList");
		ArrayList<Comment> comments = parseComments(data);
		// An empty hot reply leaves the earlier hot list and its loaded flag as they were. A
		// non-empty one replaces the list instead of adding to it.
		if(comments.size()!=0)
		{
			detail.hotComments.clear();
			detail.setHotListLoaded(true);
			detail.setHotCount(comments.size());
			detail.hotComments.addAll(comments);
			if(listView.getAdapter() == null)
			{
				adapter = new CommentListAdapter(context, detail);
				listView.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}	
		}
	}
	
	private ArrayList<Comment> parseComments(String[] data)
	{
		ArrayList<Comment> comments = new ArrayList<Comment>();
		// Fields before index 4 are the reply header: 1 is the status, 2 the total pages and 3 the
		// page number. Each later field is one comment whose "&" parts are, in order, id, content,
		// time, praise count, user id, user name and avatar URL, so each needs at least seven
		// parts. A reply with fewer than five fields gives an empty list.
		if(data.length>=5)
		{
			final int length = data.length;
			Comment comment = null;
			for(int i = 4;i<length;i++)
			{
				String fields[] =data[i].split("&");
				comment = new Comment();
				comment.setId(fields[0]);
				comment.setContent(fields[1]);
				comment.setTime(fields[2]);
				comment.setPraiseCount(fields[3]);
				comment.setUserId(fields[4]);
				comment.setUserName(fields[5]);
				comment.setAvatarUrl(fields[6]);
				// The praised flag records whether the local "picturecommentpraise" store holds
				// this comment's id.
				boolean praised = UserPrefs.getInstance().containsLocalValue("picturecommentpraise", comment.getId());
				comment.setPraised(praised);
				comments.add(comment);
			}
		}
		return comments;
	}

	@Override
	protected void onDestroy() {
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The "context" extra uses the same seven-part "&" layout as a listed comment. The new
		// comment goes in at index 0 so it is drawn first among the paged comments, and it starts
		// unpraised.
		if(resultCode == Activity.RESULT_OK)
		{
			String fields[] = data.getStringExtra("context").split("&");
			Comment newComment = new Comment();
			newComment.setId(fields[0]);
			newComment.setContent(fields[1]);
			newComment.setTime(fields[2]);
			newComment.setPraiseCount(fields[3]);
			newComment.setUserId(fields[4]);
			newComment.setUserName(fields[5]);
			newComment.setAvatarUrl(fields[6]);
			newComment.setPraised(false);
			detail.comments.add(0, newComment);
			adapter.notifyDataSetChanged();
		}
	}
	
	
}
