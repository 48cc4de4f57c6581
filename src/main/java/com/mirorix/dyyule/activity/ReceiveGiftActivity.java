/*
 * Form for claiming a gift for the game id passed as extra "id". The gift text from the intent is
 * appended to the giftinfo string. The phone, Alipay and address fields, gameId and curStep are
 * package fields so the submit listener and handler can read them. The handler is registered with
 * GameServerClient from create to destroy.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

public class ReceiveGiftActivity extends Activity{
	String gameId;
	int curStep;
	EditText phoneEdit;
	EditText alipayEdit;
	EditText addressEdit;
	Context context;
	
	Handler handler = new ReceiveGiftHandler(this);
	
	/**
	 * Dismisses the shared progress dialog along with the failure toast, so a failed upload leaves
	 * no spinner on screen.
	 */
	final void showUploadError()
	{
		AppUtils.showToast(this, "数据上传失败！");
		AppUtils.dismissProgressDialog();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		gameId = intent.getStringExtra("id");
		// The step defaults to 1 when the caller passes no "curstep" extra.
		curStep = intent.getIntExtra("curstep", 1);
		String myGift = intent.getStringExtra("mygift");
		context = this;
		setContentView(R.layout.activity_receive_gift);
		TextView giftInfo = (TextView)findViewById(R.id.giftinfo);
		giftInfo.setText(getString(R.string.giftinfo)+myGift);
		
		Button closeBtn = (Button)findViewById(R.id.btn_back);
		closeBtn.setOnClickListener(new ReceiveGiftCloseListener(this));
		
		phoneEdit = (EditText)findViewById(R.id.phonnum);
		alipayEdit = (EditText)findViewById(R.id.alipay);
		addressEdit = (EditText)findViewById(R.id.address);
		
		Button submitBtn = (Button)findViewById(R.id.submit);
		submitBtn.setOnClickListener(new ReceiveGiftSubmitListener(this));
		
		GameServerClient.registerHandler(handler);
	}

	@Override
	protected void onDestroy() {
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}
}
