/*
 * Builds storage paths under a dyyule folder, on external storage or on the data directory when
 * media is not mounted, and uses them to save bitmaps, copy APKs out of the app's private files
 * and check APK archives there. getInstance hands out one shared object whose paths are fixed when
 * it is constructed.
 */
package com.mirorix.dyyule.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缓存工具类<br>
 */
public class FileCache {

	public String iconDir = ""; //程序图片下载
	public String apkDir = "";  //程序APK下载
	public String storageRoot = "";
	public String downloadDir = "";
	private String imgDir;
	private String bigMapDir;

	/**
	 * Created on the first getInstance call; every later call returns that same object.
	 */
	private static FileCache instance;
	public FileCache() {
		this.storageRoot = null;

		final String state = Environment.getExternalStorageState();
		// When external media is mounted everything goes under its root, otherwise under the
		// device data directory.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    // We can read and write the media // SD卡
			this.storageRoot = Environment.getExternalStorageDirectory().toString();
		} else {
		    // Load another directory, probably local memory// 手机内存
			this.storageRoot = Environment.getDataDirectory().getPath();
		}
		// Each folder ends in a slash so a file name can be appended; with root /sdcard the image
		// folder is /sdcard/dyyule/IMG/.
		this.imgDir = this.storageRoot + "/dyyule/"+"IMG"+"/";
		this.iconDir = this.storageRoot + "/dyyule/"+"appIcon"+"/";
		this.apkDir = this.storageRoot + "/dyyule/"+"appApk"+"/";
		this.bigMapDir = this.storageRoot + "/dyyule/"+"bigmap"+"/";
		// Taken from the public Downloads folder, whatever the mount check above decided.
		downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	}

	public static FileCache getInstance() {
		if (instance == null) {
			instance = new FileCache();
		}
		return instance;
	}
	
	public boolean saveBigMap(String url, Bitmap bitmap){
		// The name is everything after the last slash, so a/b/c.png gives c.png; a url with no
		// slash is used whole.
		String imageName = url.substring(url.lastIndexOf("/") + 1,
				url.length());
		File dir = new File(bigMapDir);
		if (!dir.exists())
			dir.mkdirs();
		File f = new File(bigMapDir + imageName);
		if (f.exists()) {
			f.delete();
		}
		return saveBitmap(bitmap, f);
	}

	/**
	 * Also drops the final four characters, so a/icon.png gives icon; the folder is not created
	 * here.
	 */
	public String getIconPath(String url) {
		String imageName = url.substring(url.lastIndexOf("/") + 1,
				url.length()-4);
		return iconDir+imageName;
	}
    /**
     * 从缓存拷贝APK文件到APK目录<br>
     */
	public boolean copyApkFromCache(Context context,String url)
    {
    	boolean copied = false;
    	// The source is the file of the same name in the app's private files directory, opened
    	// through openFileInput.
    	String apkName = url.substring(url.lastIndexOf("/") + 1, url.length());
		File dir = new File(this.apkDir);
		if (!dir.exists())
			dir.mkdirs();
		File f = new File(this.apkDir + apkName);
		if (f.exists()) {
			f.delete();
		}
		
		FileOutputStream fos = null;
		FileInputStream fis = null;
		try {
			fos = new FileOutputStream(f);
			
			fis = context.openFileInput(apkName);
			byte[] buffer = new byte[fis.available()];   
            fis.read(buffer);   
            fos.write(buffer);    

            fos.flush();
            copied = true;
			
		} catch (FileNotFoundException e) {
			// 捕获不到错误
		} catch (IOException e) {
			// 捕获不到错误
		} catch (Exception e) {
			// 捕获不到错误
		} finally {
			// fis or fos may still be null here when opening failed; the exception from close is
			// caught and ignored.
			try {
				fis.close();
			} catch (Exception e1) {
			}
			
			try {
				fos.close();
			} catch (Exception e1) {
			    android.util.Log.i("TAG", "APK写入缓存文件错误");
			}
		}
		return copied;

    }
	
	/**
	 * 判断APK是否有效
	 */
	public boolean isApkPackageValid(Context context, String apkUrl)
	{
		boolean valid = false;
		String apkName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
		
		FileInputStream fis = null;
		try {
			// Opening the stream only checks that the file exists; a missing file throws and
			// leaves valid false.
			fis = context.openFileInput(apkName);//用来获取程序的data目录下的/data/data/packname/file目录中的文件,并以流的方式返回 
			String path = context.getFilesDir() + "/" + apkName;
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
			if(info != null){
				String packageName = info.applicationInfo.packageName;
				System.out.println("packageName" + packageName);
				valid = true;
			}
			
		} catch (Exception e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e1) {
			}
		}

		return valid;


	}

	/**
	 * Deletes any old file first; the format tests compare fixed strings, so the first is false
	 * and the second true, and the bitmap is always written as PNG at quality 100.
	 */
	private boolean saveBitmap(Bitmap bitmap, File file) {
		if (file.exists()) {
			file.delete();
		}
		boolean saved = false;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			// The output file already exists by this point, so a null bitmap leaves an empty file
			// and returns false.
			if (bitmap != null) {
				if (".JPEG".equalsIgnoreCase(".png")
						|| ".JPG".equalsIgnoreCase(".png")) // 保存JPEG
				{
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					bos.flush();

				} else if (".PNG".equalsIgnoreCase(".png")) // 保存PNG
				{
					// 第一参数是保存的成的格式，第二个参数是成像的质量（0－100）0代表变异最小尺寸的图片，100代表最不模糊的图片
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
					bos.flush();
				}
				saved = true;
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			
			// Closes the buffered stream first so its pending bytes reach fos before fos is
			// closed.
			if (bos != null)
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (fos != null)
				try {
					fos.close();
				} catch (Exception e) {

					android.util.Log.i("TAG", "图片写入缓存文件错误");
				}
		}
		return saved;
	}
}
