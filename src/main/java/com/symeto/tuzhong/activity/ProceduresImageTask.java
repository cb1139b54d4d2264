/*
 * Off the main thread, decodes the image at the path in the first parameter, scaled to the
 * screen's pixel width and height. It compresses the image into memory and passes the bytes, with
 * the index from the second parameter, to activity.printStream. Any exception sets failed, and
 * onPostExecute reads it on the main thread to show a toast.
 */
package com.symeto.tuzhong.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.symeto.tuzhong.util.ImageUtil;
import com.symeto.tuzhong.util.Syso;

import java.io.ByteArrayOutputStream;

	class ProceduresImageTask extends AsyncTask<String, Void, Void> {

		private final ProceduresMessageActivity activity;

		private boolean failed;

		ProceduresImageTask(ProceduresMessageActivity activity) {
			this.activity=activity;
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				if (params != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					ImageUtil.compress(
							ImageUtil.decodeBitmap(params[0], ImageUtil
									.getDisplayMetrics(activity.context)
									.widthPixels,
									ImageUtil.getDisplayMetrics(
											activity.context).heightPixels),
							baos);
					// params[1] must be a decimal index such as "3". Other text throws
					// NumberFormatException, which marks the task failed.
					int currentI = Integer.parseInt(params[1]);
					System.out.println("currentI = " + currentI);
					activity.printStream(baos, currentI);
				}
			} catch (Exception e) {
				System.out.println("error = ");
				e.printStackTrace();
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (failed) {
				Toast.makeText(activity.context, "图片处理失败", Toast.LENGTH_SHORT).show();
			}
			Syso.log("图片完成");
		}
	}
