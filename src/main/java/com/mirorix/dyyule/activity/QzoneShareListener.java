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

    public void onClick(View paramView)
    {
        QZone.ShareParams localShareParams = new QZone.ShareParams();
        String shareUrl = "http://www.gamehub.example/play?code=" + MyApp.state.getUserId() + "&platform=qqzone";
        localShareParams.setText(this.text);
        localShareParams.setImageUrl(this.imageUrl);
        localShareParams.setTitleUrl(shareUrl);
        localShareParams.setTitle(this.title);
        Platform localPlatform = ShareSDK.getPlatform(QZone.NAME);
        localPlatform.setPlatformActionListener(this.activity);
        localPlatform.share(localShareParams);
    }
}
