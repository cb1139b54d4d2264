/*
 * Compares the server's version record with the installed version code and leads the user through
 * the update with dialogs. checkUpdate chooses between an update prompt, a listener callback and
 * an up-to-date toast. startDownload shows a progress dialog and streams the APK on a worker
 * thread, which reports back on the UI thread with a completion dialog or a failure toast.
 * checkStorageAndInstall hands the file to the package installer when space allows. The two
 * threads share enabled, which ends the download loop once cleared; forceUpdate, set in
 * checkUpdate, removes the opt-out buttons and makes completion install at once. apkDirectory is
 * only set in startDownload, so download and install both rely on it having run.
 */
package com.symeto.tuzhong.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.entity.VisionData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdater {

    /**
     * The server's latest-version record: code, name, change notes, download URL, APK name and
     * force flag.
     */
    VisionData versionInfo;

    private Activity activity;
    
    Dialog progressDialog, installDialog;
    
    ProgressBar progressBar;
    
   

	/**
	 * Volatile because the download thread checks it once per chunk while another thread may clear
	 * it. False ends the loop and suppresses the failure toast.
	 */
	public volatile boolean enabled;
    UpdateListener updateListener;
    String apkDirectory;


    /**
     * Chooses what happens when no newer version exists. True calls updateListener.onUpdateStart
     * if a listener is set; false shows the "already latest" toast.
     */
    private boolean notifyWhenLatest;
    
    StorageUtils storageHelper;
    
    private boolean forceUpdate=false;
    

    public AppUpdater(final Activity activity, VisionData versionInfo, boolean notify) {
        this.activity = activity;
        this.enabled = true;
        this.versionInfo = versionInfo;
        this.notifyWhenLatest = notify;
        storageHelper = new StorageUtils();
    }
    /**
     * Returns the installed versionName, or an empty string if the package lookup fails.
     */
    public static String getVersionName(final Context context){
    	String versionName="";
    	try {
			versionName=context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			Syso.print("versionName:"+versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return versionName;
    }
    /**
     * Returns 0 when the lookup fails, so any positive server version code then counts as newer.
     */
    private int getVersionCode(final Context context) {
    	int versionCode=0;
		try {
			versionCode=context.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0).versionCode;
			Syso.print("versionCode:"+versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
    /**
     * 检查可用存储空间，存储空间足够则继续安装，否则提示手机内存不足
     */
    final void checkStorageAndInstall() {
        try {

            // With two or more volumes, the first volume is tried and then the second. Install
            // goes ahead when getAvailableSpaceMb returns more than 3 for either one; for example,
            // 2 on the first and 500 on the second still installs.
            String[] volumePaths = storageHelper.getVolumePaths(activity);

            long flashSpace;
            long sdSpace;
            if (volumePaths.length > 1) {
                flashSpace = storageHelper.getAvailableSpaceMb(volumePaths[0]);
                if (flashSpace > 3) {
                    installApk();
                } else {
                    sdSpace = storageHelper.getAvailableSpaceMb(volumePaths[1]);
                    if (sdSpace > 3) {
                        installApk();
                    } else {
                        ToastUtil.showToast(activity, "手机内存不足，无法进行安装");
                    }
                }
            } else {
                flashSpace = storageHelper.getAvailableSpaceMb(volumePaths[0]);
                if (flashSpace > 3) {
                    installApk();
                } else {
                    ToastUtil.showToast(activity, "手机内存不足，无法进行安装");
                }
            }
        } catch (Exception e) {
            // Any exception, such as from the volume lookup, is printed and no install happens.
            e.printStackTrace();
        }
    }
    
    /**
     * 开始安装
     */
    private void installApk() {
        // Rebuilds the same path that download wrote. The canonical-path check rejects an apkname
        // that resolves outside apkDirectory, for example one containing "../", and a missing file
        // also makes this do nothing.
        final File apkfile = new File(apkDirectory, versionInfo.getApkname() + ".apk");
        if (isInsideDirectory(new File(apkDirectory, ""), apkfile) && apkfile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://"
                    + apkfile.toString()), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }

    /**
     * Appends a separator to the canonical base so that "/x/download" does not match
     * "/x/downloads/a.apk". An IOException while resolving either path counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 显示下载完成对话框
     */
    final void showDownloadComplete() {
    	// A forced update skips the confirmation: it attempts the install and then finishes every
    	// tracked activity. The cast needs activity to be a BaseActivity, or a ClassCastException
    	// follows.
    	if (forceUpdate) {
			checkStorageAndInstall();
			((BaseActivity)activity).app.finishAllActivities();
		}else{
	        this.installDialog = new AlertDialog.Builder(activity)
	                .setTitle("下载成功")
	                .setMessage("已保存至存储卡，是否立即安装？")
	                .setPositiveButton("确定", new InstallConfirmListener(AppUpdater.this))
	                .setNegativeButton("取消", new InstallCancelListener(AppUpdater.this)).create();
	        // Neither back nor an outside touch closes it, so only the two buttons can.
	        installDialog.setCancelable(false);
	        installDialog.setCanceledOnTouchOutside(false);
	        installDialog.show();
		}
    }

    

    /**
     * 判断是否需要更新
     */
    private boolean isNewerVersion() {
    	int currnVersionCode=getVersionCode(activity);
        // Strictly greater: equal version codes mean no update.
        return versionInfo.getVersioncode() > currnVersionCode;
    }

    private void showUpdateDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("检测到最新版本");
        dialog.setMessage("您的当前版本低于最新版本 \n当前版本："+getVersionName(activity)
        		+"\n最新版本："+versionInfo.getVersionname()+"\n更新内容：\n"+versionInfo.getUpdatecontent());
       
        dialog.setPositiveButton("立即更新", new UpdateNowListener(AppUpdater.this));

        // A forced update gets no "later" button, and because the dialog can't be cancelled,
        // "update now" is its only exit.
        if (!forceUpdate) {
			dialog.setNegativeButton("暂不更新", new UpdateLaterListener(AppUpdater.this));
		}
        
        Dialog d = dialog.create();
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        d.show();
    }
    
    /**
     * 显示下载对话框
     */
    final void showDownloadProgress() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("正在下载");
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        // progressBar is assigned here, before startDownload starts the thread that sets its
        // progress.
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        dialog.setView(view);
        
        if (!forceUpdate) {
        	dialog.setNegativeButton("取消", new DownloadCancelListener(AppUpdater.this));
		}
        
        this.progressDialog = dialog.create();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 下载新版本: shows the progress dialog and fetches downloadurl into apkDirectory
     * (download/ on external storage, else in the download cache) on a worker thread; a
     * cancelled download sets enabled to false and stops.
     */
    final void startDownload() {
        apkDirectory = (storageHelper.isExternalStorageMounted() ? Environment.getExternalStorageDirectory()
                : Environment.getDownloadCacheDirectory()) + "/download";
        showDownloadProgress();
        // Runs the network and file I/O on a worker thread, off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        boolean done = false;
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            File dir = new File(apkDirectory);
            // If the directory can't be created, the FileOutputStream below throws and the
            // download counts as failed.
            dir.mkdirs();
            File apkfile = new File(dir, versionInfo.getApkname() + ".apk");
            if (!isInsideDirectory(dir, apkfile)) {
                throw new IOException("invalid apk name");
            }
            connection = (HttpURLConnection) new URL(versionInfo.getDownloadurl()).openConnection();
            // Returns -1 when the server sends no length; in that case the progress bar is never
            // updated.
            int length = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(apkfile);
            byte[] buffer = new byte[4096];
            int count = 0;
            int read;
            // Ends at end of stream, when read returns 0, or as soon as enabled is cleared.
            while (enabled && (read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                count += read;
                if (length > 0) {
                    // Percent of bytes received: 1,048,576 of 4,194,304 gives 25.
                    progressBar.setProgress(count * 100 / length);
                }
            }
            // Closing explicitly before setting done means a failed close counts as a failure. The
            // quiet closes in finally then repeat the close harmlessly.
            out.close();
            in.close();
            // done is true only when the stream ended while still enabled; a cancel partway
            // through leaves it false.
            done = enabled;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            DiskCache.closeQuietly(out);
            DiskCache.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
        final boolean complete = done;
        // On the UI thread the progress dialog is dismissed. A cancelled download shows nothing,
        // because enabled is false then.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                if (complete) {
                    showDownloadComplete();
                } else if (enabled) {
                    ToastUtil.showToast(activity, "下载失败");
                }
            }
        });
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        if (isNewerVersion()) {
        	// A server flag of 1 forces the update. Both branches show the same dialog, and that
        	// dialog reads forceUpdate to decide which buttons to add.
        	if (versionInfo.getIsforceupdate()==1) {
				forceUpdate=true;
				showUpdateDialog();
			}else{
				showUpdateDialog();
			}
        } else if (notifyWhenLatest) {
			if (updateListener != null) {
				updateListener.onUpdateStart();
			}
		}else{
			ToastUtil.showToast(activity, "已是最新版本");
        }
    }
    
    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

	
}
