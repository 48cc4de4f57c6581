package com.mirorix.dyyule.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.mirorix.dyyule.app.MyApp;

/**
 * 微博
 *
 */
class WeiboShareListener implements View.OnClickListener
{
    final ShareActivity activity;
    private final String title;
    private final String imageUrl;

    WeiboShareListener(ShareActivity activity, String title, String imageUrl)
    {
        this.activity = activity;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public void onClick(View v)
    {
        SinaWeibo.ShareParams localShareParams = new SinaWeibo.ShareParams();
        String shareUrl = "http://www.gamehub.example/play?code=" + MyApp.state.getUserId() + "&platform=sina";
        localShareParams.setText("游戏汇," + this.title + shareUrl);
        localShareParams.setImageUrl(this.imageUrl);
        localShareParams.setTitleUrl(shareUrl);
        Platform localPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
        localPlatform.setPlatformActionListener(this.activity);
        localPlatform.share(localShareParams);
    }
}
