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

    public void onClick(View paramView)
    {
        Wechat.ShareParams localShareParams = new Wechat.ShareParams();
        String shareUrl = "http://www.gamehub.example/web/share/share.jsp?userid=" + MyApp.state.getUserId() + "&platform=wechat";
        localShareParams.setUrl(shareUrl);
        localShareParams.setTitle(this.title);
        localShareParams.setText(this.text);
        localShareParams.setImageUrl(this.imageUrl);
        Platform localPlatform = ShareSDK.getPlatform(Wechat.NAME);
        localShareParams.setShareType(4);
        localPlatform.setPlatformActionListener(this.activity);
        localPlatform.share(localShareParams);
        Log.e("test", "weixinclick");
    }
}
