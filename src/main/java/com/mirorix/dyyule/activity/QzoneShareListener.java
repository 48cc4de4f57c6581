/*
 * Shares to QZone through ShareSDK using the text, image and title given at construction. The
 * title links to a play page that carries the account as code and qqzone as platform, and
 * ShareActivity receives the outcome as the action listener. The constructor order differs from
 * the QQ listener: text, imageUrl, then title.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.mirorix.dyyule.app.MyApp;

/**
 * qq空间分享
 *
 */
class QzoneShareListener implements View.OnClickListener
{
    final ShareActivity activity;
    private final String text;
    private final String imageUrl;
    private final String title;

    QzoneShareListener(ShareActivity activity, String text, String imageUrl, String title)
    {
        this.activity = activity;
        this.text = text;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public void onClick(View v)
    {
        QZone.ShareParams shareParams = new QZone.ShareParams();
        String shareUrl = "http://www.gamehub.example/play?code=" + MyApp.state.getAccount() + "&platform=qqzone";
        shareParams.setText(this.text);
        shareParams.setImageUrl(this.imageUrl);
        shareParams.setTitleUrl(shareUrl);
        shareParams.setTitle(this.title);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(this.activity);
        platform.share(shareParams);
    }
}
