/*
 * Reacts to the bug-report reply. When the message's what is 1 and the ResponseMessage's succ
 * field equals "true", it deletes FileManager's report file and shows a toast.
 */
package com.symeto.tuzhong.task;

import android.os.Handler;
import android.os.Message;

import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;

class FileDeleteHandler extends Handler {
	final FileManager fileManager;

	FileDeleteHandler(FileManager fileManager) {
		this.fileManager = fileManager;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseRequest request = null;
		if (msg.obj instanceof BaseRequest) {
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 1:// 删除文件
			// Any other succ value leaves the report file in place.
			if (((ResponseMessage) request.getData()).getSucc().equals("true")) {
				fileManager.getReportFile().delete();
				fileManager.showToast(fileManager.context, "删除文件");
			}
			break;
		default:
			break;
		}
	}
}
