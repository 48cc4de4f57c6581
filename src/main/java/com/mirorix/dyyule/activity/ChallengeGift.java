/*
 * Shows a challenge's gift. onCreate registers the handler with GameServerClient and requests the
 * gift for the "id" extra with command 036. populateGift fills the carousel from the
 * comma-separated URLs in messageArray[2] and the description from messageArray[3]. It then adds
 * one item view for each record from index 4 on. onDestroy unregisters the handler.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.carousel.Carousel;
import com.mirorix.dyyule.carousel.CarouselAdapter;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity shows the gift of a challenge.
 * 
 */
public class ChallengeGift extends Activity
{
	Context context;
	ProgressBar progressBar;

	Handler handler = new GiftHandler(this);

	private Carousel carousel;
	private CarouselAdapter carouselAdapter;
	private List imageUrls;
	private List names;
	private List tagList;
	private List itemList;

	private String giftId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.challenge_gift);

		Intent intent = getIntent();
		giftId = intent.getStringExtra("id");

		carousel = (Carousel) findViewById(R.id.carousel);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		imageUrls = new ArrayList();
		names = new ArrayList();

		tagList = new ArrayList();
		itemList = new ArrayList();

		Button back_button = (Button) findViewById(R.id.btn_back);
		back_button.setOnClickListener(new GiftBackListener(this));

		Button shareButton = (Button) findViewById(R.id.sharebtn);
		shareButton.setOnClickListener(new GiftShareListener(this));

		GameServerClient.registerHandler(handler);
		GameServerClient.sendCommand036(giftId);

	}

	final void populateGift(String[] messageArray)
	{

		// Because of this guard, only the first populated reply is used. Later replies return
		// here, so items and images are never added twice.
		if (imageUrls.size() > 0)
			return;
		imageUrls.clear();
		names.clear();
		String[] imageList = messageArray[2].split(",");
		int imageCount = imageList.length;
		for (int i = 0; i < imageCount; i++)
		{
			// The names are placeholders, "name0", "name1" and so on, one per image. This keeps
			// both lists passed to setData the same length.
			names.add("name" + i);
			imageUrls.add(imageList[i]);
		}

		// The adapter is created once and then reused.
		if (carouselAdapter == null)
		{
			carouselAdapter = new CarouselAdapter(context);
		}

		carousel.setGravity(Gravity.TOP);
		carouselAdapter.setData(imageUrls, names);
		carousel.setAdapter(carouselAdapter);
		carousel.setCurrentItem(0, false);

		// Description
		TextView giftBody = (TextView) findViewById(R.id.introduction);
		giftBody.setText(messageArray[3]);

		// Gift items
		LayoutInflater inflater = LayoutInflater.from(context);

		LinearLayout screenshotLayout = (LinearLayout) findViewById(R.id.linearlayout_game_screenshots);

		// Each record needs at least two "&" fields: a cover image URL and a caption.
		for (int i = 4; i < messageArray.length; i++)
		{
			LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.giftitem, null);
			String value = messageArray[i];
			String[] values = value.split("&");
			String coverImage = values[0];

			ImageView imageView = (ImageView) layout.findViewById(R.id.image);

			ViewGroup.LayoutParams param;
			param = imageView.getLayoutParams();
			// Sizes are set so that four items fill screenWidth. With 720: the image is 180 - 38 =
			// 142 wide and 213 tall, and the item is 152 wide plus two 14 margins = 180.
			param.width = AppUtils.screenWidth / 4 - 38;
			param.height = (int) (param.width * 1.5);

			imageView.setLayoutParams(param);

			AppUtils.imageLoader.displayImage(coverImage, imageView, AppUtils.loadingOptions);
			int width = AppUtils.screenWidth / 4 - 28;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(14, 0, 14, 0);
			layout.setLayoutParams(params);

			TextView textView = (TextView) layout.findViewById(R.id.text);
			textView.setText(values[1]);

			screenshotLayout.addView(layout);

		}
		// A row narrower than the screen is shifted by half its own width. With a width of 400 on
		// a 720 screen, scrollTo(-200, 0) moves the content 200 pixels to the right.
		if (screenshotLayout.getWidth() < AppUtils.screenWidth)
		{
			screenshotLayout.scrollTo(-screenshotLayout.getWidth() / 2, 0);
		}

	}

	@Override
	protected void onDestroy()
	{
		// Unregistering stops server replies from reaching this activity's handler after it is
		// destroyed.
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}
}
