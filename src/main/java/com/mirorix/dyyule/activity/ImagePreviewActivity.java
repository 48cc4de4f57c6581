/*
 * Shows one image full screen, loaded through AppUtils.imageLoader from the static imagePath, with
 * a back button and two wallpaper actions. The first action shows the progress bar and sends
 * message 0 to an ImagePreviewHandler. applyWallpaper takes the bitmap back out of the ImageView,
 * sets it as the wallpaper, hands it to FileCache and closes the screen. The second action offers
 * the image's cached file to other apps through a chooser intent built by buildViewIntent.
 * setImagePath must be called before the activity starts, because onCreate reads the path when it
 * loads the image.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.image.ImageViewer;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.FileCache;
import com.mirorix.dyyule.util.Holder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImagePreviewActivity extends Activity implements View.OnClickListener {


    ProgressBar progressBar;

    /**
     * Screen size in pixels, written in onCreate from the default display and readable by other
     * classes without an instance.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Static, so it outlives the activity and is shared by every instance until setImagePath
     * replaces it.
     */
    private static String imagePath;


    private Bitmap bitmap;
    private ImageView imageView;
    private ImageViewer imageViewer;
    public Holder holder;
    private ImageButton backButton;
    private Button setWallpaperButton;
    private Button setWallpaperMoreButton;

    Handler handler = new ImagePreviewHandler(this);

    /**
     * 设置需要预览的图片路径
     */
    public static void setImagePath(String path) {
        imagePath = path;
    }


    public Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Only BitmapDrawable is handled; any other drawable type makes this cast throw
        // ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        return bitmapDrawable.getBitmap();
    }


    /**
     * 根据路径构建 Intent 对象
     *
     * @param path String 图片路径
     * @param type String 图片类型
     * @return Intent 构建的 Intent 对象
     */
    public static Intent buildViewIntent(Uri path, String type) {
        // 检查Scheme
        String scheme = path.getScheme();
        // The scheme must not be null, so the Uri has to be absolute, such as one made by
        // Uri.fromFile.
        if (scheme.equals("file")) {
            // 如果是 file
            String filePath = path.getPath();
            // 找扩展名
            int div = filePath.lastIndexOf('.');
            if (div != -1) {
                // For "/sdcard/pic.JPG" the text after the last dot is "jpg", which maps to
                // "image/jpeg". An extension unknown to MimeTypeMap gives null, and a path with no
                // dot keeps the type passed in.
                String ext = filePath.substring(div + 1)
                        .toLowerCase();
                // 取得对应的 MIME Type
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                type = mime.getMimeTypeFromExtension(ext);
            }
        }

        // 构造 Intent
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        // 设置 Intent 信息
        intent.setDataAndType(path, type);
        // The same type is also stored under the "mimeType" extra, for receivers that read it
        // there.
        intent.putExtra("mimeType", type);

        // 返回 Intent 对象
        return intent;
    }

    /**
     * 根据文件路径，调用其他应用打开
     *
     * @param path 文件路径
     * @return boolean 是否成功调用
     */
    public boolean openWith(String path) {
        try {
            // Any failure while building the Uri or launching the chooser is caught below and
            // reported as false.
            Intent intent = ImagePreviewActivity.buildViewIntent(Uri.fromFile(new File(path)), "image/jpeg");

            intent.addFlags(0);
            // The chooser's title is the app name.
            startActivity(Intent.createChooser(intent,
                    getResources()
                            .getString(R.string.app_name)));
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow();
        // Window features must be requested before setContentView, which is why these calls come
        // first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);

        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        // These values reflect the orientation at the time the activity was created.
        screenHeight = metrics.heightPixels;

        holder = new Holder();

        setContentView(R.layout.imagepreview);
        progressBar = (ProgressBar) findViewById(R.id.previewprogressBar);
        setWallpaperButton = (Button) findViewById(R.id.setwallpaper);
        setWallpaperMoreButton = (Button) findViewById(R.id.setwallpapermore);
        progressBar.setVisibility(View.GONE);

        imageView = (ImageView) findViewById(R.id.imagepreview); //预览图片

        AppUtils.imageLoader.displayImage(imagePath, imageView, AppUtils.loadingBigOptions); // 读取图片

        setWallpaperButton.setOnClickListener(this);
        setWallpaperMoreButton.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.backbtn);
        backButton.setOnClickListener(this);
        // The viewer is given the same ImageView that the loader is filling.
        imageViewer = new ImageViewer(imageView);
        imageViewer.show();
    }

    @Override
    public void setWallpaper(InputStream data) throws IOException {

        super.setWallpaper(data);
        // The toast appears only after the superclass has applied the stream.
        Toast.makeText(this, "设置成功！", Toast.LENGTH_LONG).show();
    }

    /**
     * The image is read back from the view, so it must have finished loading. With no drawable,
     * the bitmap is null. After the wallpaper is set, the bitmap is stored in FileCache under
     * imagePath.
     */
    final void applyWallpaper() {
        Bitmap bitmap = toBitmap(this.imageView.getDrawable());
        try {
            this.setWallpaper(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "设置失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        FileCache.getInstance().saveBigMap(imagePath, bitmap);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "设置成功！", 1000).show();
        finish();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Menu item id 1 applies the wallpaper directly, without the progress bar or the handler
        // message that the button uses.
        if (id == 1) {
            applyWallpaper();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.setwallpaper:
                progressBar.setVisibility(View.VISIBLE);
                Message message = new Message();
                message.what = 0;
                // The wallpaper step goes to the handler as message 0 instead of running inside
                // the click. applyWallpaper hides the progress bar again on both success and
                // failure.
                handler.sendMessage(message);
                break;
            case R.id.setwallpapermore:
                // The file offered is the one FileCache keeps for imagePath, not the drawable on
                // screen.
                String path = FileCache.getInstance().getIconPath(imagePath);
                openWith(path);
                break;
        }
    }

}
