/*
 * Picture grid screen. On creation it shows the newest images. Its album button opens
 * PictureListActivity for a result, and a returned bucket id reloads the grid with that folder's
 * images. The pictures, adapter, bucketId and activity fields are package-visible so that
 * PictureLoadTask and PictureClickListener can read and replace them.
 */
package com.symeto.tuzhong.picwall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import com.symeto.tuzhong.R;

import java.util.ArrayList;
import java.util.List;

public class PictureWallActivity extends Activity implements View.OnClickListener {
	List<PictureItem> pictures;
	PictureWallAdapter adapter;
	private GridView gridView;
	private LinearLayout albumButton;
	
	/**
	 * Empty until an album is chosen; it is read only when PictureLoadTask runs with an argument
	 * other than 1.
	 */
	String bucketId = "";
	
	Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_wall);
		
		activity = this;
		
		gridView = (GridView) findViewById(R.id.picturewall_gridview);
		albumButton = (LinearLayout) findViewById(R.id.picturewall_pos_open_button);
		
		albumButton.setOnClickListener(this);
		
		pictures = new ArrayList<PictureItem>();
		adapter = new PictureWallAdapter(this, pictures);
		
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PictureClickListener(this));
		
		// Argument 1 selects the recent-images query.
		new PictureLoadTask(this).execute(1);
		
	}

	@Override
	public void onClick(View v) {
		int key = v.getId();
		switch(key){
		case R.id.picturewall_pos_open_button: 
			Intent intent = new Intent(this, PictureListActivity.class);
			startActivityForResult(intent, 1000);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result codes are not checked: any returned intent carrying bucket_id
		// triggers a reload. The close button or the back key yields null data.
		if(data != null && data.getStringExtra("bucket_id") != null){
			bucketId = data.getStringExtra("bucket_id");
			new PictureLoadTask(this).execute(2);
		}
		else{
			System.out.println("nothing selected");
		}
	}
}
