/*
 * Runs after an image upload fails: it closes the shared progress dialog, then shows a failure
 * toast in the upload task's activity context.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

/**
 * 上传失败执行语句
 */
class UploadFailRunnable implements Runnable {
    final UploadImageTask uploadTask;

    UploadFailRunnable(UploadImageTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    public void run()
    {
        AppUtils.dismissProgressDialog();
        AppUtils.showToast(this.uploadTask.activity.context, "上传失败");
    }
}
