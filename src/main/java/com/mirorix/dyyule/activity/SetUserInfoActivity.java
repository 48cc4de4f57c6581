/*
 * Shows the signed-in user's profile from MyApp.state. Login type 0 gets an editable layout with
 * nickname, gender radios and photo, save and change-password buttons, while other login types see
 * read-only nickname and sex. Changing the avatar is a chain of activity results: pickImage or
 * takePhoto, then cropImage to a square 250-pixel image, then toRoundBitmap and uploadAvatar on a
 * background thread. The static pickImage and takePhoto go through the static instance field set
 * in onCreate.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

import java.io.File;

public class SetUserInfoActivity extends Activity{

	RadioButton manRadio;
	private RadioButton womanRadio;
	
	Handler handler = new SetUserInfoHandler(this);
	String nickName;
	String sex;
	Bitmap avatar;
	String avatarPath;
	/**
	 * The three request codes let onActivityResult tell the crop, gallery and camera results
	 * apart.
	 */
	private static final int CROP = 3;
	private static final int PICK = 2;
	private static final int TAKE = 1;
	/** 临时拍照文件 */
	private File tempPhotoFile;
	
	ImageView iconView;

	/** 当前的Activity */
	static Activity instance;
	
	Context context;
	
	private View.OnClickListener clickListener = new SetUserInfoClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		instance = this;
		// Only login type 0 inflates the layout that has the radio buttons and edit buttons. In
		// the other layout manRadio and womanRadio stay null.
		if(MyApp.state.getLoginType() == 0)
		{
			setContentView(R.layout.activity_setuserinfo);
			TextView accountView = (TextView)this.findViewById(R.id.account);
			accountView.setText(UserPrefs.getInstance().getAccount());
			EditText nicknameEdit = (EditText)this.findViewById(R.id.nikename);
			nicknameEdit.setText(MyApp.state.getNickname());
			// Puts the cursor after the last character of the current nickname.
			nicknameEdit.setSelection(MyApp.state.getNickname().length());
			manRadio = (RadioButton)this.findViewById(R.id.cb_man);
			womanRadio = (RadioButton)this.findViewById(R.id.cb_woman);
			// Gender "0" checks the woman radio, and any other value checks the man radio.
			if(MyApp.state.getGender().equalsIgnoreCase("0"))
			{
				womanRadio.setChecked(true);
			}else{
				manRadio.setChecked(true);
			}
			
			avatarPath="";
			
			Button photoBtn = (Button)findViewById(R.id.btn_icon);
			photoBtn.setOnClickListener(clickListener);
			
			Button saveBtn = (Button)findViewById(R.id.btn_save);
			saveBtn.setOnClickListener(clickListener);
			
			Button changePWBtn = (Button)findViewById(R.id.btn_changepw);
			changePWBtn.setOnClickListener(clickListener);
		}else{
			setContentView(R.layout.activity_setuserinfo_ex);
			TextView nickname = (TextView)this.findViewById(R.id.nikename);
			nickname.setText(MyApp.state.getNickname());
			
			TextView sexView = (TextView)this.findViewById(R.id.sex);
			if(MyApp.state.getGender().equalsIgnoreCase("0"))
			{
				sexView.setText("女");
			}else{
				sexView.setText("男");
			}
		}
		
		Button closeBtn = (Button)this.findViewById(R.id.btn_back);
		closeBtn.setOnClickListener(clickListener);
		
		TextView uidView = (TextView)findViewById(R.id.uid);
		
		uidView.setText(MyApp.state.getAccount());
		
		iconView = (ImageView)findViewById(R.id.icon);
		AppUtils.imageLoader.displayImage(MyApp.state.getAvatarUrl(),iconView,AppUtils.userIconOptions,	new ImageLoadListener(this));
		
		Button logoutBtn = (Button)findViewById(R.id.loginout);
		logoutBtn.setOnClickListener(clickListener);
		
		GameServerClient.registerHandler(handler);
	}
	
	/**
	 * Uses the static instance, so this works only after an instance of this activity has run
	 * onCreate. The result returns with code PICK.
	 */
	public static void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		instance.startActivityForResult(intent, PICK);
	}

	public static void takePhoto() 
	{
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The output file is named only when external storage is mounted. onActivityResult checks
		// the mount again and shows the insert-SD-card toast instead of cropping when it is
		// missing.
		if (isSdCardMounted()) {
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "temp_photo.jpg")));
			}
		instance.startActivityForResult(cameraIntent, TAKE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// A pick goes on to crop only when data is non-null, a photo only when it was taken.
		if (requestCode == PICK) {
			if (data != null)
				cropImage(data.getData());
		} else if (requestCode == TAKE && resultCode == RESULT_OK) {
			if (isSdCardMounted()) {
				tempPhotoFile = new File(Environment.getExternalStorageDirectory(),"temp_photo.jpg");
				cropImage(Uri.fromFile(tempPhotoFile));
			} else {
				Toast.makeText(this, "请插入ＳＤ卡", Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == CROP) {
			// Any exception in this block is only printed. tempPhotoFile is assigned only on the
			// camera path.
			try {
				avatar = (Bitmap) data.getParcelableExtra("data");
				avatar = toRoundBitmap(avatar);
				AppUtils.showProgressDialog(context);
				uploadAvatar();
				tempPhotoFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void cropImage(Uri uri) {
		// Asks for a 1:1 crop scaled to 250×250 with return-data true, so the result carries the
		// bitmap in the "data" extra read for the CROP result.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP);

	}

	private static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Draws a rounded mask on a transparent ARGB_8888 bitmap the same size as the input, then
	 * paints the input through it. For the 250×250 crop output, rect is (0,0,250,250) and radius
	 * is (int)(sqrt(125000)/2) = 176.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
			Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		int x = bitmap.getWidth();
		int y = bitmap.getHeight();

		int dx =0;
		int dy =0;
		if (x <= y) {
			dy = y-x;
			y = x;
		} else {
			dx = x - y;
			x = y;
		}

		final Rect rect = new Rect(dx, dy, x, y);

		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Clears the canvas to transparent, so pixels outside the mask stay transparent in the
		// result.
		canvas.drawARGB(0, 0, 0, 0);
		final int radius = (int)(Math.sqrt(x*x*2.0)/2.0);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		// SRC_IN keeps the bitmap's pixels only where the mask was drawn, which cuts the corners
		// off.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}
	
	/**
	 * Runs UploadImageTask on a new thread instead of the main thread. It is called after the
	 * progress dialog is shown.
	 */
	public void uploadAvatar()
	{
		new Thread(new UploadImageTask(this)).start();
	}

	@Override
	protected void onDestroy() {
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}
}
