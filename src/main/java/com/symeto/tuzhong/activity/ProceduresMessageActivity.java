/*
 * Collects one photo, taken with the camera or picked from the picture wall, and a date chosen
 * from a year-month-day picker. Both photo routes return in onActivityResult: request 3 for the
 * camera and 2 for the wall. Each route shows the image and runs a ProceduresImageTask on it.
 * photoPath ties takePhoto to its result and is saved with the instance state, because it must
 * still be there if the activity is recreated while the camera is open.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.symeto.tuzhong.util.Base64;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.picwall.PictureWallActivity;
import com.symeto.tuzhong.util.CacheUtils;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.view.pickerview.DatePicker;
import com.symeto.tuzhong.view.pickerview.OnTimeSelectListener;
import com.symeto.tuzhong.view.pickerview.PickerType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProceduresMessageActivity extends BaseActivity implements
		View.OnClickListener, OnTimeSelectListener {
	private TextView headerText;
	private TextView dateText;
	private TextView labelText;

	Activity context;
	private RelativeLayout pickMenuLayout;
	private RelativeLayout photoLayout;
	private Button pickFromWallButton;
	private Button takePhotoButton;
	private DatePicker datePicker;

	private ImageView photoImage;
	private String photoPath = "";
	/**
	 * Starts at 1 and never changes in this class, so every ProceduresImageTask receives the index
	 * string "0".
	 */
	private int imageCount = 1;

	private ToggleButton toggleFirst;
	private ToggleButton toggleSecond;
	private ToggleButton toggleThird;
	private ToggleButton toggleFourth;
	private ToggleButton toggleFifth;
	
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera app may take focus long enough for this activity to be destroyed; saving the
		// path lets onCreate restore it before the result arrives.
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getString("photoPath") != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}
		setContentView(R.layout.activity_procedures_message);

		initViews();
	}

	final void printStream(ByteArrayOutputStream stream, int i) {
		System.out.println("lala" + i);
		new String(Base64.encode(stream.toByteArray()));
	}

	protected DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private void showPhoto(String pathString) {
		imageLoader.displayImage(pathString, photoImage, displayOptions);
	}

	private void initViews() {
		// The display options must be built before showPhoto runs, since every imageLoader call
		// uses them.
		displayOptions = DisplayOptionsFactory.buildDisplayOptions();
		photoImage = (ImageView) findViewById(R.id.photo_image);
		headerText = (TextView) findViewById(R.id.header_text);
		labelText = (TextView) findViewById(R.id.update_label_text);
		pickMenuLayout = (RelativeLayout) findViewById(R.id.pick_photo_layout);
		pickFromWallButton = (Button) findViewById(R.id.pick_from_wall_button);
		takePhotoButton = (Button) findViewById(R.id.take_photo_button);
		photoLayout = (RelativeLayout) findViewById(R.id.photo_layout);
		dateText = (TextView) findViewById(R.id.date_text);
		toggleFirst = (ToggleButton) findViewById(R.id.toggle_first);
		toggleSecond = (ToggleButton) findViewById(R.id.toggle_second);
		toggleThird = (ToggleButton) findViewById(R.id.toggle_third);
		toggleFourth = (ToggleButton) findViewById(R.id.toggle_fourth);
		toggleFifth = (ToggleButton) findViewById(R.id.toggle_fifth);

		datePicker = new DatePicker(this, PickerType.YEAR_MONTH_DAY);
		datePicker.setOnTimeSelectListener(this);

		headerText.setOnClickListener(this);
		labelText.setOnClickListener(this);
		pickFromWallButton.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
		photoImage.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		// context is assigned here so the toast in takePhoto has an Activity to use.
		context = this;

	}

	public void takePhoto() {
		int hasSDcard = 0;
		// 执行拍照前，应该先判断SD卡是否存在
		String SDState = Environment.getExternalStorageState();
		if (SDState.equals(Environment.MEDIA_MOUNTED)) {
			hasSDcard = 1;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 下面这句指定调用相机拍照后的照片存储的路径
		File dir = new File(CacheUtils.getCameraDir());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The file name is the current time in milliseconds plus ".jpg", so each capture gets a
		// new file inside the camera directory.
		photoPath = System.currentTimeMillis() + ".jpg";
		File photoFile = new File(dir, photoPath);
		photoPath = "file://" + photoFile.getAbsolutePath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

		// The intent and the directory are prepared either way, but the camera starts only when
		// external storage is mounted; otherwise a toast is shown.
		if (hasSDcard == 1)

		{

			startActivityForResult(intent, 3);

		}

		else

		{

			Toast.makeText(context, "sd卡不可用", Toast.LENGTH_SHORT).show();

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 3:
			// When the camera is cancelled, nothing is shown and photoPath keeps the unused path.
			if (resultCode == Activity.RESULT_OK) {
				showPhoto(photoPath);
				System.out.println("photoName" + photoPath);

				new ProceduresImageTask(this).execute(photoPath,
						String.valueOf(imageCount - 1));
			}
			break;
		case 2:
			if (data == null) {
				break;
			}
			String listPaths = data.getStringExtra("listpaths");
			// The picked path is shown as the full URI, while the task below is given the path
			// without the scheme.
			showPhoto(listPaths);
			
			// strip the leading "file://" scheme
			new ProceduresImageTask(this).execute(listPaths.substring(7),
					String.valueOf(imageCount - 1));
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pick_from_wall_button:

			Intent intent = new Intent(this, PictureWallActivity.class);

			intent.putExtra("currentPosition", 1);
			startActivityForResult(intent, 2);
			// The menu is hidden once the wall opens; taking a photo leaves the menu visible.
			pickMenuLayout.setVisibility(View.GONE);
			break;
		case R.id.take_photo_button:
			takePhoto();
			break;
		case R.id.header_text:
			finish();
			break;
		case R.id.photo_image:
			// Tapping the photo opens the menu with the two ways to get a picture.
			pickMenuLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onTimeSelect(Date date) {
		String dataTimeStr = date.getTime() / 1000 + "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Only the calendar day is shown, in yyyy-MM-dd form; any time of day in the date is
		// dropped.
		dateText.setText(sdf.format(date));
	}

}
