/*
 * Shows a game's challenge ranking: the user's own result, the current period's board, earlier
 * periods added page by page, and a row of prize images. onCreate builds the views, registers
 * handler with GameServerClient and sends two requests for the game id from the "id" extra. The
 * reply methods take string arrays whose data starts at index 2. updateMyRank resets the row list
 * and the period, appendRankPage then adds one earlier period per page, and showGifts fills the
 * prize row; RankAdapter reads the same list object as rankInfo.items.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.model.GlobalState;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppState;
import com.mirorix.dyyule.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ChallengeRankActivity extends Activity{


	Context context;
	Handler handler = new RankHandler(this);
	PullToRefreshListView pullRefreshList;
	
	String gameId;
	ListView listView;
	RankInfo rankInfo ;
	/**
	 * Lowest period shown so far; appendRankPage accepts only the period just below it.
	 */
	int period; //当前期号
	
	ProgressBar progressBar;
	private LinearLayout screenshotLayout;
	private GiftList gifts;
	private RankAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.challengerank);
		
		gameId = getIntent().getStringExtra("id");
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		context=this;

		pullRefreshList =(PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		pullRefreshList.setOnRefreshListener(new RankRefreshListener(this));
		listView = pullRefreshList.getRefreshableView();
		
		screenshotLayout = (LinearLayout)findViewById(R.id.linearlayout_game_screenshots);
		// rankInfo must exist before RankAdapter is built, since the adapter's constructor keeps a
		// reference to rankInfo.items.
		rankInfo=new RankInfo();
		gifts=new GiftList();
		adapter=new RankAdapter(this);
		listView.setAdapter(adapter);
		
		Button backBtn =(Button)findViewById(R.id.btn_back);
		backBtn.setOnClickListener(new RankBackListener(this));
		
		period =1;
		
		Button button =(Button)findViewById(R.id.sharebtn);
		button.setOnClickListener(new RankShareListener(this));
		
		// Registering before sending means replies that arrive have a receiver; onDestroy removes
		// the handler.
		GameServerClient.registerHandler(handler);
		GameServerClient.sendCommand035(gameId);
		GameServerClient.sendCommand039(gameId);
	}

	
	/**
	 * Adds one earlier period: values[2] is its number, values[3] and values[4] its start and end,
	 * and each later field an "&"-joined rank, name, user id, score and prize flag. The page is
	 * taken only if its period is one below the current one, so with period 5 a page for 4 is
	 * added and period becomes 4, while a repeated page for 4 is ignored.
	 */
	void appendRankPage(String[] values) {
		int pagePeriod = Integer.parseInt(values[2]);
		if(period != pagePeriod+1)	//已经显示,返回
			return;
		period = pagePeriod;		//修改当前显示的期号
		
		//添加期数title
		RankItem item = new RankItem();
		//isTitle默认false，设置为true便是标题，显示的时候判断一下，是标题，画的就是标题
		item.isTitle =true;
		item.periodNo = pagePeriod;
		item.periodStart = values[3];
		item.periodEnd=values[4];
		rankInfo.items.add(item);
		int m;
		for(m=5;m<values.length;m++)
		{
			item = new RankItem();
			String[] subItems= values[m].split("&");
			item.rank=subItems[0];
			item.name = subItems[1];
			item.userId=subItems[2];
			int score = Integer.parseInt(subItems[3]);
			// Scores above 10000 show in units of ten thousand with one truncated decimal: 123456
			// gives 12 and (123456/1000)%10 = 3, so "12.3万"; exactly 10000 takes the raw branch.
			if(score > 10000)
				item.score="积分:"+(score/10000)+"."+(score/1000)%10+"万";
			else
				item.score="积分:"+subItems[3];
			if(subItems[4].equals("1"))
				item.prizeTip=true;
			else
				item.prizeTip=false;
			rankInfo.items.add(item);
		}
		adapter.notifyDataSetInvalidated();
	}


	/**
	 * values[2] to values[8] give score, rank, prize and claimed flags ("1" meaning true), detail,
	 * status text and period; values[9] onward are entries in appendRankPage's format. The row
	 * list is cleared, dropping pages appended before, and period is set to this period so the
	 * next page must be the one below it.
	 */
	final void updateMyRank(String[] values) {
		
		rankInfo.myScore=values[2];
		rankInfo.rank=values[3];
		if(values[4].equals("1"))
			rankInfo.hasPrize=true;
		else
			rankInfo.hasPrize=false;
		if(values[5].equals("1"))
			rankInfo.prizeClaimed=true;
		else
			rankInfo.prizeClaimed=false;
		rankInfo.detail=values[6];
		rankInfo.statusText=values[7];
		rankInfo.periodNo=Integer.parseInt(values[8]);
		
		rankInfo.items.clear();
		// The array needs at least ten fields even with an empty board, where values[9] is "null"
		// in any letter case.
		if(!values[9].equalsIgnoreCase("null"))
		{
			for(int i=9;i<values.length;i++)
			{
				String[] subItems=values[i].split("&");
				RankItem item = new RankItem();
				item.rank=subItems[0];
				item.name = subItems[1];
				item.userId=subItems[2];
				int score = Integer.parseInt(subItems[3]);
				if(score > 10000)
					item.score="积分:"+(score/10000)+"."+(score/1000)%10+"万";
				else
					item.score="积分:"+subItems[3];
				if(subItems[4].equals("1"))
					item.prizeTip=true;
				else
					item.prizeTip=false;
				rankInfo.items.add(item);
			}
		}
		period = rankInfo.periodNo;
		TextView textView =(TextView)findViewById(R.id.statetip);
		textView.setText(rankInfo.statusText);
		LinearLayout llayout = (LinearLayout)findViewById(R.id.myranklin);
		
		View view;
		if(rankInfo.hasPrize)
		{
			view = LayoutInflater.from(context).inflate(R.layout.challenge_rank_myrank_prize,null);
		}
		else
		{
			view = LayoutInflater.from(context).inflate( R.layout.challenge_rank_myrank,null);
		}
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		textView = (TextView)view.findViewById(R.id.myname);
		//user
		if(GlobalState.getInstance().isLoggedIn())
			textView.setText(GlobalState.getInstance().getNickname());
		else
			textView.setText("未登录");
		textView =(TextView)view.findViewById(R.id.myrank);
		textView.setText("排名:"+rankInfo.rank);
		if(rankInfo.hasPrize)
		{
			Button btn =(Button)view.findViewById(R.id.getgift);
			// An unclaimed prize shows a clickable button; a claimed one only relabels the button,
			// leaving its visibility as the layout has it.
			if(!rankInfo.prizeClaimed)
			{
				btn.setVisibility(View.VISIBLE);
				btn.setOnClickListener(new RankReceiveGiftListener(this));
			}
			else
			{
				btn.setText("已领奖");
			}
		}
		else
		{
			textView=(TextView)view.findViewById(R.id.myscore);
			textView.setText("积分:"+rankInfo.myScore);
		}
		llayout.addView(view);
		adapter.notifyDataSetInvalidated();
	}

	/**
	 * values[2] is the date shown in nextdate and each later field an "&"-joined image URL and
	 * caption, each inflated into a giftitem view added to screenshotLayout.
	 */
	final void showGifts(String[] values) {
		gifts.date=values[2];
		TextView textView = (TextView)findViewById(R.id.nextdate);
		textView.setText(gifts.date);
		gifts.items.clear();
		for(int i=3;i<values.length;i++)
		{
			String subValues[]=values[i].split("&");
			LinearLayout aItem = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.giftitem, null);
			//0、图片；1、描述
			String url=subValues[0];
			ImageView imageView =(ImageView)aItem.findViewById(R.id.image);
			
			//调整图片尺寸
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			// With screenWidth 720, the image is 180 - 38 = 142 wide and 213 high (1.5 times the
			// width).
			params.width=(AppUtils.screenWidth/4-38);
			params.height = (int)(params.width * 1.5);
			imageView.setLayoutParams(params);

			AppUtils.imageLoader.displayImage(url, imageView, AppUtils.loadingOptions);
			
			//调整描背景框尺寸
			int width = AppUtils.screenWidth /4 - 28;
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.setMargins(14, 0, 14, 0);
			aItem.setLayoutParams(params2);
			
			textView =(TextView) aItem.findViewById(R.id.text);
			textView.setText(subValues[1]);
			
			screenshotLayout.addView(aItem);			
		}
		// When the row is narrower than the screen, scrolling to minus half its width moves the
		// content right by that half.
		if(screenshotLayout.getWidth()<AppUtils.screenWidth)
			screenshotLayout.scrollTo(-screenshotLayout.getWidth()/2, 0);
	}
	
	@Override
	protected void onDestroy() {
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}
	
	
	

	@Override
	protected void onResume() {
		super.onResume();
        setAppContext(context);
	}
	
    protected void setAppContext(Context context) {
    	AppState.appContext = context;
    }


	/**
	 * Holds the user's result and the row list shared with RankAdapter; items must be cleared and
	 * refilled rather than replaced, or the adapter keeps the old list.
	 */
	class RankInfo
	{
		public int periodNo;	//期号
		public boolean hasPrize; //是否获奖
		public boolean prizeClaimed; //是否被签收
		public String detail; //详情
		public String statusText; //状态提示
		public String myScore;	//我的积分
		public String rank;		//我的排名
		
		public List items  = new ArrayList();

		private RankInfo() {}
	}
	/**
	 * Either a period title, using the period fields, or a board entry, using the rest; score is
	 * already display text.
	 */
	private class RankItem
	{
		public boolean isTitle;
		public int periodNo;
		public String periodStart;
		public String periodEnd;
		 
		public String rank;
		public String name;
		public String userId;
		public String score;
		public boolean prizeTip;
	}
	private class GiftList
	{
		public String date;
		public List items = new ArrayList();
	}
	
	/**
	 * getView inflates a new view for every row, ignoring convertView, and picks the title or
	 * entry layout by isTitle; getItem always returns null.
	 */
	private class RankAdapter extends BaseAdapter{
		private List items;
		private Context context;
		private LayoutInflater inflater;
		
		public RankAdapter(Context context)
		{
			this.context=context;
			inflater=LayoutInflater.from(context);
			
			items = rankInfo.items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RankItem aItem=(RankItem)items.get(position);
			View itemView;
			if(aItem.isTitle)
			{
				itemView=inflater.inflate(R.layout.challenge_rank_title_item, null);
				TextView textView = (TextView)itemView.findViewById(R.id.title);
				textView.setText("第"+aItem.periodNo+"期："+aItem.periodStart+"--"+aItem.periodEnd);
				
			}
			else
			{
				itemView=inflater.inflate(R.layout.challenge_rank_item, null);
				TextView textView = (TextView)itemView.findViewById(R.id.rank);
				textView.setText(aItem.rank);
				
				textView = (TextView)itemView.findViewById(R.id.textview_name);
				textView.setText(aItem.name);
				
				textView = (TextView)itemView.findViewById(R.id.score);
				textView.setText(aItem.score);
				
				ImageView imgView=(ImageView)itemView.findViewById(R.id.prizetip);
				if(!aItem.prizeTip)
					imgView.setVisibility(View.GONE);
			}
			return itemView;
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			if (observer != null) {
				super.unregisterDataSetObserver(observer);
			}
		}
		
	}
}
