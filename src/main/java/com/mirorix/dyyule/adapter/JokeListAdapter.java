/*
 * Binds a list of Ticket jokes to rows of one layout, reusing recycled row views. Each bind fills
 * the picture, text, counts and hot comment, restores the praise and depraise flags from UserPrefs
 * records, and attaches fresh listener objects for text, votes, collect, comment and share that
 * hold the joke and its position. The vote listeners change the Ticket and call
 * notifyDataSetChanged, so the next bind redraws from the updated joke.
 */
package com.mirorix.dyyule.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.model.Ticket;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.Holder;

import java.util.List;

public class JokeListAdapter extends BaseAdapter {
	/**
	 * Written by JokeDetailOpenListener when a row's text is tapped; static, so every adapter
	 * instance shares it. Starts at 0.
	 */
	public static int lastClickedPosition = 0;
	// 上下文
	Context context;
	private String logTag = "JokeListViewAdapter";
	/**
	 * Raw list; each element is cast to Ticket in getView, so any other type throws
	 * ClassCastException.
	 */
	public List jokes ;
	public Holder holder;
	
	// 布局加载器
	private LayoutInflater inflater;
	public JokeListAdapter(Context context,List jokes){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.jokes = jokes;
		this.holder = new Holder();
	}
	@Override
	public int getCount() {
		return jokes.size();
	}

	@Override
	public Object getItem(int position) {
		return jokes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		final Ticket joke = (Ticket) jokes.get(position);
		String pictureUrl = joke.getPictureUrl();
		
		// A recycled row already has the layout and only a null convertView is inflated, so every
		// widget below is set in both branches of each condition to clear what the previous joke
		// left.
		if(convertView==null){
			view = inflater.inflate(R.layout.jokelistitem, null);
			
		}
			// 找到条目上的 ImageView
            ImageView picture = (ImageView) view.findViewById(R.id.picture);
            // An empty picture URL hides the picture.
            if(joke.getPictureUrl()==null||joke.getPictureUrl().equals("")){
            	// GONE also removes the picture's space, so rows without a picture leave no gap.
            	picture.setVisibility(View.GONE);
            }else{
            // 加载图片
            	AppUtils.imageLoader.displayImage(pictureUrl, picture,AppUtils.loadingBigOptions);
            	picture.setVisibility(View.VISIBLE);
            }
            
            
            TextView description = (TextView) view.findViewById(R.id.description);
            description.setText(joke.getContent());
            description.setOnClickListener(new JokeDetailOpenListener(this ,joke,position));
            
			
			TextView praisenum = (TextView)view.findViewById(R.id.priasenum);
			praisenum.setText(joke.getPraiseCount());
			
			TextView depraisenum = (TextView)view.findViewById(R.id.depriasenum);
			depraisenum.setText(joke.getDepraiseCount());
			
			TextView commentnum = (TextView)view.findViewById(R.id.commenttext);
			// Shown in brackets: a count of 12 reads "(12)".
			commentnum.setText("("+joke.getCommentCount()+")");
			
			LinearLayout hotcommentbg = (LinearLayout)view.findViewById(R.id.hotcommentbg);
			TextView hotcommenttext = (TextView)view.findViewById(R.id.hotcomment);
			
			// The hot comment box shows "user:content" only when the hot comment id is non-empty.
			if(joke.getHotCommentId()==null||joke.getHotCommentId().equals("")){
				hotcommentbg.setVisibility(View.GONE);
				hotcommenttext.setVisibility(View.GONE);
			}else{
				hotcommentbg.setVisibility(View.VISIBLE);
				hotcommenttext.setVisibility(View.VISIBLE);
				hotcommenttext.setText(joke.getHotCommentUser()+":"+joke.getHotCommentContent());
			}
			
			
			// The flags come from the "praise" and "depraise" records the vote listeners append
			// and overwrite whatever the Ticket held, so a recorded vote is shown on every later
			// bind of that joke.
			boolean ispraise = UserPrefs.getInstance().containsLocalValue("praise",joke.getId());
			joke.setPraised(ispraise);
			boolean isdepraise = UserPrefs.getInstance().containsLocalValue("depraise",joke.getId());
			joke.setDepraised(isdepraise);
			
			ImageButton praisebtn = (ImageButton)view.findViewById(R.id.priaseicon);
			if(joke.isPraised()){
				praisebtn.setImageResource(R.drawable.ic_praise_hi);
			}else{
				praisebtn.setImageResource(R.drawable.ic_priase);
			}
			// New listeners are made on each bind so a recycled row's buttons act on the joke now
			// shown, not the one bound before.
			praisebtn.setOnClickListener(new JokePraiseListener(this ,joke,position));
			
			ImageButton depraisebtn = (ImageButton)view.findViewById(R.id.depriaseicon);
			if(joke.isDepraised()){
				depraisebtn.setImageResource(R.drawable.ic_depraise_hi);
			}else{
				depraisebtn.setImageResource(R.drawable.ic_depraise);
			}
			depraisebtn.setOnClickListener(new JokeDepraiseListener(this ,joke,position,depraisebtn));
			
			ImageButton collectbtn = (ImageButton)view.findViewById(R.id.favor);
			collectbtn.setOnClickListener(new CollectClickListener(this ,joke));
			// The collect state "0" means not collected; any other value shows the highlighted
			// favor icon.
			if(joke.getCollectState().equalsIgnoreCase("0")){
				collectbtn.setImageResource(R.drawable.ic_favor);
			}else{
				collectbtn.setImageResource(R.drawable.ic_favor_hi);
			}
			
			
			ImageButton commenticon = (ImageButton)view.findViewById(R.id.commenticon);
			commenticon.setOnClickListener(new CommentClickListener(this ,joke,position));
			
			ImageButton sharebtn = (ImageButton)view.findViewById(R.id.share);
			sharebtn.setOnClickListener(new ShareClickListener(this ,joke));
            
			// The tag holds the row's position, replaced on each bind.
			view.setTag(position);
       
			
		return view;
	}
	
	@Override
	public void unregisterDataSetObserver(final DataSetObserver observer) {
	    // Only a non-null observer is passed on to BaseAdapter; a null one is ignored.
	    if (observer != null) {
	        super.unregisterDataSetObserver(observer);
	    }
	}
	
}
