/*
 * Carries a message id that MsgListFragment, on receiving the event, marks as read in its list.
 */
package com.symeto.tuzhong.fragment.message;

import com.symeto.tuzhong.base.ApiResponse;

/** 更新消息列表状态。已读/未读 */
public class MsgReadEvent extends ApiResponse {

	private int messageId;

	public int getMessageId() {
		return messageId;
	}

	public void messageId(int messageId) {
		this.messageId = messageId;
	}

}
