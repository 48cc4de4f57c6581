/*
 * Shares the game to a WeChat friend through ShareSDK as a web page. The page URL is a share link
 * with the signed-in account as userid, and the title, text and image come from the constructor.
 * shareParams is read only when share is called, so setting the type after getPlatform still takes
 * effect.
 */
package com.mirorix.dyyule.activity;

import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mirorix.dyyule.app.MyApp;

/**
 * 微信好友分享
 *
 */
class WechatShareListener implements View.OnClickListener
{
    final ShareActivity activity;
    private final String title;
    private final String text;
    private final String imageUrl;

    WechatShareListener(ShareActivity activity, String title, String text, String imageUrl)
    {
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
    }

    public void onClick(View v)
    {
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        String shareUrl = "http://www.gamehub.example/web/share/share.jsp?userid=" + MyApp.state.getAccount() + "&platform=wechat";
        shareParams.setUrl(shareUrl);
        shareParams.setTitle(this.title);
        shareParams.setText(this.text);
        shareParams.setImageUrl(this.imageUrl);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        shareParams.setShareType(4); // a web page: the link above
        // ShareActivity receives the completion, error or cancel callback for this share.
        platform.setPlatformActionListener(this.activity);
        platform.share(shareParams);
        Log.e("test", "weixinclick");
    }
}
