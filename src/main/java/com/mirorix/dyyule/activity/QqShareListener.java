/*
 * Shares the game to QQ through ShareSDK with the title, text and image passed in. The title links
 * to a play page whose code parameter is the signed-in account and whose platform parameter is qq.
 * ShareActivity is registered as the action listener, so completion, error and cancel callbacks go
 * to it.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.mirorix.dyyule.app.MyApp;

/**
 * qq分享
 */
class QqShareListener implements View.OnClickListener
{
    final ShareActivity activity;
    private final String title;
    private final String text;
    private final String imageUrl;

    QqShareListener(ShareActivity activity, String title, String text, String imageUrl)
    {
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
    }

    public void onClick(View v)
    {
        QQ.ShareParams shareParams = new QQ.ShareParams();
        String shareUrl = "http://www.gamehub.example/play?code=" + MyApp.state.getAccount() + "&platform=qq";
        shareParams.setTitle(this.title);
        shareParams.setTitleUrl(shareUrl);
        shareParams.setText(this.text);
        shareParams.setImageUrl(this.imageUrl);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(this.activity);
        platform.share(shareParams);
    }
}
