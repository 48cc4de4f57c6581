package com.mirorix.dyyule.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.model.Course;
import com.mirorix.dyyule.model.Payment;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.Holder;

/**
 * Rows: 0 is the header; if isHotListLoaded(), then a hot tag, the hot comments, a latest tag and
 * the comments; otherwise a latest tag and the comments.
 */
public class CommentListAdapter2 extends BaseAdapter {
	// 上下文
	Context context;
	private String logTag = "JokeListViewAdapter";
	public Course jokeDetail;
	public Holder holder;
	
	// 布局加载器
	private LayoutInflater inflater;
	public CommentListAdapter2(Context context,Course jokeDetail){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.jokeDetail = jokeDetail;
		this.holder = new Holder();
	}
	@Override
	public int getCount() {
		// 头部 + 热门标签 + 热门评论 + 最新标签 + 最新评论
		if(jokeDetail.isHotListLoaded()){
			   // Header, hot tag, hot comments, latest tag, comments: 3 hot and 5 latest give
			   // 1+1+3+1+5 = 11 rows.
			   return 1+1+jokeDetail.hotComments.size()+1+jokeDetail.comments.size();
		   }else{
			   // Without comments only the header is shown and no latest tag appears.
			   if(jokeDetail.comments.size()>0){
				   return 1+jokeDetail.comments.size()+1;
			   }else{
				   return 1;
			   }
		   }
	}

	@Override
	public Object getItem(int position) {
		// Rows read jokeDetail directly, so nothing relies on getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so the layout a row gets always matches its position.
		final View view;
		
		if(position==0){
			view = inflater.inflate(R.layout.jokedetiallistitemhead, null);
			// When the picture URL is empty the picture is hidden.
			String pictureUrl = jokeDetail.getPictureUrl();
			
			TextView contentText = (TextView)view.findViewById(R.id.context);
			contentText.setText(jokeDetail.getContent());
			
			ImageView picture = (ImageView)view.findViewById(R.id.picture);
			if(jokeDetail.getPictureUrl()==null||jokeDetail.getPictureUrl().equals("")){
				picture.setVisibility(View.GONE);
			}else{
				AppUtils.imageLoader.displayImage(pictureUrl, picture, AppUtils.loadingBigOptions);
				picture.setVisibility(View.VISIBLE);
			}
			
			TextView praisenum = (TextView)view.findViewById(R.id.praisenum);
			// The header counts are the same strings the detail listeners increment.
			praisenum.setText(jokeDetail.getPraiseCount());
			
			TextView depraisenum = (TextView)view.findViewById(R.id.depraisenum);
			depraisenum.setText(jokeDetail.getDepraiseCount());
			
			ImageView praiseicon = (ImageView)view.findViewById(R.id.praiseicon);
			// The detail listeners check these same flags.
			if(jokeDetail.isPraised()){
				praiseicon.setImageResource(R.drawable.ic_praise_hi);
			}else{
				praiseicon.setImageResource(R.drawable.ic_priase);
			}
			
			ImageView depraiseicon = (ImageView)view.findViewById(R.id.depraiseicon);
			if(jokeDetail.isDepraised()){
				depraiseicon.setImageResource(R.drawable.ic_depraise_hi);
			}else{
				depraiseicon.setImageResource(R.drawable.ic_depraise);
			}
			
			ImageButton praisebtn = (ImageButton)view.findViewById(R.id.praisebtn);
			praisebtn.setOnClickListener(new DetailPraiseListener(this));
			
			ImageButton depraisebtn = (ImageButton)view.findViewById(R.id.depraisebtn);
			depraisebtn.setOnClickListener(new DetailDepraiseListener(this));
		}else{
			if(jokeDetail.isHotListLoaded()){
				if(position==1){
			       // 为列表条目 view 加载布局
				   view = inflater.inflate(R.layout.commemttag, null);
				   
				   TextView tagtext = (TextView)view.findViewById(R.id.tagtext);
				   tagtext.setText("热门评论");
				   
				}else if(position==(2+jokeDetail.getHotCount())){
					      view = inflater.inflate(R.layout.commemttag, null);
						   
						   TextView tagtext = (TextView)view.findViewById(R.id.tagtext);
						   tagtext.setText("最新评论");	
				}else{
					// 为列表条目 view 加载布局
					view = inflater.inflate(R.layout.commentlistitem, null);
					// 得到当前位置的评论对象
					Payment comment;
					Log.e("test","hotnum:"+jokeDetail.getHotCount()+";"+jokeDetail.hotComments.size()+";"+position);
					if(position<(2+jokeDetail.getHotCount())){
						// Position 2 maps to hotComments[0].
						comment = jokeDetail.hotComments.get(position-2);
					}else{
						// With 3 hot comments the latest tag is at 5, so position 6 maps to
						// comments[6-3-1-2] = comments[0].
						comment = jokeDetail.comments.get(position-jokeDetail.hotComments.size()-1-2);
					}
					
					String avatarUrl = comment.getAvatarUrl();
					
					// 找到条目上的 ImageView
					ImageView userIcon = (ImageView) view
						.findViewById(R.id.user_icon);
					// 加载图片
					AppUtils.imageLoader.displayImage(avatarUrl, userIcon,
										AppUtils.loadingOptions
							);
					
					TextView name = (TextView)view.findViewById(R.id.username);
					name.setText(comment.getUserName());
					
					TextView commentText = (TextView)view.findViewById(R.id.comment);
					commentText.setText(comment.getContent());
					
					TextView timetext = (TextView)view.findViewById(R.id.time);
					timetext.setText(AppUtils.formatTimeAgo(comment.getTime()));
					
					TextView praisenum = (TextView)view.findViewById(R.id.priasenum);
					praisenum.setText(comment.getPraiseCount());
					
					ImageButton priaseicon = (ImageButton)view.findViewById(R.id.priaseicon);
					// A row is always freshly inflated, so a comment not praised keeps the layout's
					// default icon.
					if(comment.isPraised()){
						priaseicon.setImageResource(R.drawable.ic_praise_hi);
					}
					// The listener holds this Payment, so a click changes the model and
					// notifyDataSetChanged redraws from it.
					priaseicon.setOnClickListener(new HotCommentPraiseListener(this, comment
							    		));
				}
			 }else{
				   // Without the hot section, position 1 is the latest tag and position 2 maps to
				   // comments[0].
				   if(position==1){
				       // 为列表条目 view 加载布局
					   view = inflater.inflate(R.layout.commemttag, null);
					   
					   TextView tagtext = (TextView)view.findViewById(R.id.tagtext);
					   tagtext.setText("最新评论");   
				   }else{
						// 为列表条目 view 加载布局
						view = inflater.inflate(R.layout.commentlistitem, null);
						// 得到当前位置的评论对象
						Payment comment = jokeDetail.comments.get(position-2);
						
						String avatarUrl = comment.getAvatarUrl();
						// 找到条目上的 ImageView
						ImageView userIcon = (ImageView) view
							.findViewById(R.id.user_icon);
						// 加载图片
						
						AppUtils.imageLoader.displayImage(avatarUrl, userIcon,
											AppUtils.loadingOptions
								);
						
						TextView name = (TextView)view.findViewById(R.id.username);
						name.setText(comment.getUserName());
						
						TextView commentText = (TextView)view.findViewById(R.id.comment);
						commentText.setText(comment.getContent());
						
						TextView praisenum = (TextView)view.findViewById(R.id.priasenum);
						praisenum.setText(comment.getPraiseCount());
						
						ImageButton priaseicon = (ImageButton)view.findViewById(R.id.priaseicon);
						
						TextView timetext = (TextView)view.findViewById(R.id.time);
						timetext.setText(AppUtils.formatTimeAgo(comment.getTime()));
						
						TextView pronum = (TextView)view.findViewById(R.id.priasenum);
						pronum.setText(comment.getPraiseCount());
						
						if(comment.isPraised()){
							priaseicon.setImageResource(R.drawable.ic_praise_hi);
						}
						priaseicon.setOnClickListener(new LatestCommentPraiseListener(this, comment
								    		));
				   } 
			   }
		}
		return view;
	}
	
	@Override
	public void unregisterDataSetObserver(final DataSetObserver observer) {
	    // Observable.unregisterObserver throws IllegalArgumentException for null, so a null
	    // observer is skipped.
	    if (observer != null) {
	        super.unregisterDataSetObserver(observer);
	    }
	}
	
}
