/*
 * Comment screen for the item named by the "id" extra, whose "type" extra (0 when missing) decides
 * whether a star rating is offered. onCreate registers handler with GameServerClient before
 * building the views, and the submit, back and rating listeners are each given this activity;
 * onDestroy unregisters the handler.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;

import java.util.Timer;

public class CommentActivity extends Activity{

	Context context;
	Handler handler=new CommentHandler(this) ;
	ProgressBar progressBar;
	RatingBar ratingBar;
	EditText commentEdit;
	
	/** The challenge, game, joke or picture commented on, from the "id" extra. */
	String targetId;
	int type;	
	
	private Button submitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		context = this;
		progressBar=(ProgressBar)findViewById(R.id.progressBar);
		
		Intent intent = getIntent();
		targetId= intent.getStringExtra("id");
		type = intent.getIntExtra("type", 0);
		GameServerClient.registerHandler(handler);
		
		 initViews();
	}
	
	private void initViews(){
		TextView textHint =(TextView)findViewById(R.id.textview_grade_hint);
		ratingBar = (RatingBar)findViewById(R.id.ratingbar_game_grade);
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this,textHint));
		// Types above 1 take text only, so the rating bar and its hint are hidden; types 0 and 1
		// keep them.
		if(type>1){
			textHint.setVisibility(View.GONE);
			ratingBar.setVisibility(View.GONE);
		}
		
		commentEdit=(EditText)findViewById(R.id.edittext_comment);
		commentEdit.setFocusable(true);
		commentEdit.requestFocus();
		// The keyboard task runs once, 500 ms later, on the Timer's own background thread rather
		// than the UI thread.
		new Timer().schedule(new CommentShowKeyboardTask(this), 500);
		
		//提交评论按钮
		submitButton = (Button)findViewById(R.id.appdetails_submitbtn);
		submitButton.setOnClickListener(new CommentSubmitListener(this));
		
		Button backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CommentCloseListener(this));
	}
	
	

	@Override
	protected void onDestroy() {
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}
	
	
}
