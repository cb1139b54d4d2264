/*
 * Album picker screen. It shows an initially empty album list and starts AlbumLoadTask to fill it.
 * It ends either through the close button, with no result, or through an album tap that returns a
 * bucket id.
 */
package com.symeto.tuzhong.picwall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.symeto.tuzhong.R;

import java.util.ArrayList;
import java.util.List;

public class PictureListActivity extends Activity {
	List<Album> albums;
	private ListView albumList;
	AlbumAdapter adapter;
	private LinearLayout closeButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_list_layout);
		
		albumList = (ListView) findViewById(R.id.picture_list);
		closeButton = (LinearLayout) findViewById(R.id.picture_list_close_button);
		
		closeButton.setOnClickListener(new PictureListCloseListener(this));
		
		// The list starts empty so that the adapter and the click handler have a valid list before
		// the background query finishes.
		albums = new ArrayList<Album>();
		adapter = new AlbumAdapter(this, albums);
		
		albumList.setAdapter(adapter);
		albumList.setOnItemClickListener(new AlbumClickListener(this));
		
		new AlbumLoadTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
	}
}
