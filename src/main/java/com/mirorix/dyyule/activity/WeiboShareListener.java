/*
 * Shares to Sina Weibo through ShareSDK. The share link is appended straight to the text after a
 * fixed prefix and a comma, so the post reads prefix, the given text, then the link with no space.
 * The link carries the account as code and sina as platform and is also set as the title URL.
 * ShareActivity receives the result as the action listener.
 */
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
    private final String text;
    private final String imageUrl;

    WeiboShareListener(ShareActivity activity, String text, String imageUrl)
    {
        this.activity = activity;
        this.text = text;
        this.imageUrl = imageUrl;
    }

    public void onClick(View v)
    {
        SinaWeibo.ShareParams shareParams = new SinaWeibo.ShareParams();
        String shareUrl = "http://www.gamehub.example/play?code=" + MyApp.state.getAccount() + "&platform=sina";
        shareParams.setText("游戏汇," + this.text + shareUrl);
        shareParams.setImageUrl(this.imageUrl);
        shareParams.setTitleUrl(shareUrl);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this.activity);
        platform.share(shareParams);
    }
}
