/*
 * Message list kinds; MsgListFragment sends CHAGNE as type "1" and SYS as "2".
 */
package com.symeto.tuzhong.fragment.message;

public enum MsgListType {

	CHAGNE,
	SYS; // 系统消息

}
