/*
 * Uploads the user's avatar bitmap in the background. The bitmap is compressed to PNG,
 * Base64-encoded and sent as a form post, together with the account id, to the server's
 * uploadImage.aspx. On HTTP 200 the response body is kept as the avatar path and a success task is
 * posted to the icon view; any other status posts a failure task. Any exception, including a
 * network error, also ends in the failure task.
 */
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
import org.apache.http.HttpStatus;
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

    UploadImageTask(SetUserInfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality value, so the 100 matters only if the format
            // changes.
            this.activity.avatar.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // Base64.DEFAULT inserts line breaks, and the UTF-8 form encoding then percent-escapes
            // them along with any + and / characters.
            byte[] encoded = Base64.encode(outputStream.toByteArray(), Base64.DEFAULT);
            String image = new String(encoded);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(GameServerClient.getServerUrl() + "interface/uploadImage.aspx");
            ArrayList params = new ArrayList();
            BasicNameValuePair userIdParam = new BasicNameValuePair("userid", MyApp.state.getAccount());
            BasicNameValuePair imageParam = new BasicNameValuePair("image", image);
            params.add(userIdParam);
            params.add(imageParam);
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // The whole response body is taken as the avatar path, with no parsing.
                String avatarPath = EntityUtils.toString(response.getEntity());
                try {
                    AppUtils.dismissProgressDialog();
                    // The success task is posted before avatarPath is set. It only shows the
                    // bitmap and a toast, so it never reads the path.
                    this.activity.iconView.post(new UploadSuccessRunnable(this));
                    this.activity.avatarPath = avatarPath;
                    Log.e("test", "mFilePath:" + this.activity.avatarPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.activity.iconView.post(new UploadFailRunnable(this));
            }
        } catch (Exception e) {
            this.activity.iconView.post(new UploadFailRunnable(this));
        }
    }
}
