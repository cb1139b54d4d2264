/*
 * Gets an image either from the picture wall (request code 2) or from the camera (request code 3),
 * compresses it with ImageCompressTask, and returns it to the caller. The compressed bytes come
 * back through returnImageResult, which Base64-encodes them and finishes with the image path under
 * "url" and the encoded text under "info". photoPath holds the camera's target file between
 * launching the camera and receiving its result, and it is saved across activity recreation.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.symeto.tuzhong.util.Base64;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.picwall.PictureWallActivity;
import com.symeto.tuzhong.util.CacheUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ChooseImageActivity extends BaseActivity implements View.OnClickListener{

	private Activity activity;
	private String selectedImagePath;
	private String photoPath="";
	private RelativeLayout backLayout;
	private String resultInfo;
	private Button takePhotoButton;
	private Button pictureWallButton;
	
	/**
	 * Receives the compressed image bytes, sets result code 0 with the intent, and closes the
	 * page.
	 */
	final void returnImageResult(ByteArrayOutputStream baos, int scaledHeight) {
		resultInfo = new String(Base64.encode(baos.toByteArray()));
		Intent intent = new Intent();
		intent.putExtra("url", selectedImagePath);
		intent.putExtra("info", resultInfo);
		setResult(0, intent);
		finish();
	}

	
	/**
	 * @param
	 * @return void
	 * @Title: initViews
	 * @Description: 初始化本页面的控件
	 */
	private void initViews() {
		pictureWallButton = (Button) findViewById(R.id.choose_image_wall);
		takePhotoButton = (Button) findViewById(R.id.choose_image_photo);
		backLayout = (RelativeLayout) findViewById(R.id.choose_image_back);
		pictureWallButton.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		activity = this;
	}

	/**
	 * @param
	 * @return void
	 * @Title: takePhoto
	 * @Description: 进行拍照，把拍的照片放到缓存文件夹
	 */
	public void takePhoto() {
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File cameraDir = new File(CacheUtils.getCameraDir());
		if (!cameraDir.exists()) {
			cameraDir.mkdirs();
		}
		photoPath = System.currentTimeMillis() + ".jpg";
		File file = new File(cameraDir, photoPath);
		photoPath = "file://" + file.getAbsolutePath();
		File pictureFile = new File(file.getPath());
		// If a file with this name already exists, the camera and mosaic cache folders are emptied
		// first.
		if (pictureFile.exists()) {
			System.out.println("boolean" + pictureFile.exists());
			CacheUtils.deleteFilesIn(CacheUtils.getCameraDir());
			CacheUtils.deleteFilesIn(CacheUtils.getMosaicCacheDir());
			System.out.println("boolean" + pictureFile.exists());
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// The camera is launched only when external storage is mounted; otherwise a toast is shown
		// and nothing starts.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			startActivityForResult(intent, 3);
		} else {
			Toast.makeText(this, "sd卡不可用", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onMessage(Message message) {
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2:
			// The picture wall result is used whenever data is present, without checking
			// resultCode.
			if (data != null) {
				selectedImagePath = data.getStringExtra("listpaths");
				ImageCompressTask imageCompressTask = new ImageCompressTask(
						this);
				imageCompressTask.execute(
						new String[] { selectedImagePath.substring(7), "0" });
			}
			break;
		case 3:
			// photoPath is read here instead of the intent, because the camera wrote to the file
			// named in EXTRA_OUTPUT.
			if (resultCode == Activity.RESULT_OK) {
				selectedImagePath = photoPath;
				System.out.println("photoName" + photoPath);
				ImageCompressTask imageCompressTask = new ImageCompressTask(
						this);
				imageCompressTask.execute(
						new String[] { photoPath.substring(7), "0" });
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_image_back:
			finish();
			break;
        case R.id.choose_image_wall:
    		Intent intent = new Intent(this, PictureWallActivity.class);
    		intent.putExtra("currentPosition", 1);
    		startActivityForResult(intent, 2);
			break;
        case R.id.choose_image_photo:
        	takePhoto();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving photoPath lets onCreate restore it if the activity is recreated while the camera
		// is open, so the request 3 result can still find the photo.
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getString("photoPath") != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}
		requestWindowFeature(1);
		setContentView(R.layout.activity_choose_image);
		initViews();
	}
}
