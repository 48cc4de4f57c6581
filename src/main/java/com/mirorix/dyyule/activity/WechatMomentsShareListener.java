/*
 * Shares the game to WeChat Moments through ShareSDK as a web page with the given title, text and
 * image. The same share link, built from the signed-in account, is set as both the title URL and
 * the page URL. ShareActivity receives the outcome as the action listener.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mirorix.dyyule.app.MyApp;

/**
 * 微信朋友圈
 */
class WechatMomentsShareListener implements View.OnClickListener
{
    final ShareActivity activity;
    private final String title;
    private final String text;
    private final String imageUrl;

    WechatMomentsShareListener(ShareActivity activity, String title, String text, String imageUrl)
    {
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
    }

    public void onClick(View v)
    {
        WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
        // The link carries the account as userid and wechat as platform, the same values the
        // WeChat friends listener sends.
        String shareUrl = "http://www.gamehub.example/web/share/share.jsp?userid=" + MyApp.state.getAccount() + "&platform=wechat";
        shareParams.setTitle(this.title);
        shareParams.setText(this.text);
        shareParams.setImageUrl(this.imageUrl);
        shareParams.setTitleUrl(shareUrl);
        shareParams.setUrl(shareUrl);
        shareParams.setShareType(4); // a web page: the link above
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(this.activity);
        platform.share(shareParams);
    }
}
