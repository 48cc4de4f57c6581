package com.mirorix.dyyule.activity;

import android.widget.Toast;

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
        Toast.makeText(this.uploadTask.activity.context, "上传失败", Toast.LENGTH_SHORT).show();
    }
}
