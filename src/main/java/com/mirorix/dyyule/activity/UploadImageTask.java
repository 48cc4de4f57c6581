package com.mirorix.dyyule.activity;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 上传图片
 */
class UploadImageTask implements Runnable {
    final SetUserInfoActivity activity;

    UploadImageTask(SetUserInfoActivity paramSetUserInfoActivity) {
        this.activity = paramSetUserInfoActivity;
    }

    public void run() {
        try {
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            this.activity.avatar.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
            localByteArrayOutputStream.flush();
            localByteArrayOutputStream.close();
            byte[] arrayOfByte = Base64.encode(localByteArrayOutputStream.toByteArray(), 0);
            String str = new String(arrayOfByte);
            DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
            HttpPost localHttpPost = new HttpPost(GameServerClient.getServerUrl() + "interface/uploadImage.aspx");
            ArrayList localArrayList = new ArrayList();
            BasicNameValuePair localBasicNameValuePair1 = new BasicNameValuePair("userid", MyApp.state.getUserId());
            BasicNameValuePair localBasicNameValuePair2 = new BasicNameValuePair("image", str);
            localArrayList.add(localBasicNameValuePair1);
            localArrayList.add(localBasicNameValuePair2);
            localHttpPost.setEntity(new UrlEncodedFormEntity(localArrayList, "UTF-8"));
            HttpResponse localHttpResponse = localDefaultHttpClient.execute(localHttpPost);
            if (localHttpResponse.getStatusLine().getStatusCode() == 200) {
                String strResult = EntityUtils.toString(localHttpResponse.getEntity());
                try {
                    AppUtils.dismissProgressDialog();
                    this.activity.iconView.post(new UploadSuccessRunnable(this));
                    this.activity.avatarPath = strResult;
                    Log.e("test", "mFilePath:" + this.activity.avatarPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.activity.iconView.post(new UploadFailRunnable(this));
            }
        } catch (Exception localException) {
            this.activity.iconView.post(new UploadFailRunnable(this));
        }
    }
}
