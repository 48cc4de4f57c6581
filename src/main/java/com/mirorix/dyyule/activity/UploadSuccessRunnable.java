/*
 * Runs on the icon view's thread after a successful upload. It shows the uploaded bitmap in the
 * avatar view and a short success toast.
 */
package com.mirorix.dyyule.activity;

import android.widget.Toast;

/**
 * 上传成功执行语句
 */
class UploadSuccessRunnable implements Runnable {
    final UploadImageTask uploadTask;

    UploadSuccessRunnable(UploadImageTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    public void run()
    {
        this.uploadTask.activity.iconView.setImageBitmap(this.uploadTask.activity.avatar);
        Toast.makeText(this.uploadTask.activity.context, "上传成功!", Toast.LENGTH_SHORT).show();
    }
}
