// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK is served by no
// registry). Nothing is shared anywhere: show opens a plain dialog titled with the share title,
// listing the custom logos' labels; a click on one closes the dialog and calls its
// OnClickListener.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
	private String title;
	private final List<String> logoLabels = new ArrayList<String>();
	private final List<View.OnClickListener> logoListeners = new ArrayList<View.OnClickListener>();

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	// The share's text, image and link: there is no platform to send them to.
	public void setText(String text) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
	}

	// The bitmaps are not drawn in this plain list.
	public void setCustomerLogo(Bitmap enableLogo, Bitmap disableLogo, String label, View.OnClickListener ocListener) {
		logoLabels.add(label);
		logoListeners.add(ocListener);
	}

	public void show(Context context) {
		final List<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>(logoListeners);
		final View anchor = new View(context);
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setItems(logoLabels.toArray(new String[logoLabels.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (listeners.get(which) != null) {
							listeners.get(which).onClick(anchor);
						}
					}
				})
				.show();
	}
}
