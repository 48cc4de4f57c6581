/*
 * Turns share outcomes into toasts on the share screen. A what of 0 says the client app is missing
 * or too old, and 1 reports success and invites friends to activate. Other values are ignored.
 */
package com.mirorix.dyyule.activity;

import android.os.Handler;
import android.os.Message;

import com.mirorix.dyyule.util.AppUtils;

/**
 * 分享后返回结果
 *
 */
class ShareResultHandler extends Handler {
    final ShareActivity activity;

    ShareResultHandler(ShareActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            default:
                return;
            case 0:
                AppUtils.showToast(this.activity, "未检测到客户端或版本过低，需要安装最新版本才能分享！");
                return;
            case 1:
                AppUtils.showToast(this.activity, "分享成功，赶快叫小伙伴激活参赛吧！");
                return;
        }
    }
}
