package com.quanonix.ticket.listener;

/**
 * 普通对话框按钮回调
 */
public interface NormalDialogCallback {
	/** 确定按钮 */
	void Positive();

	/** 取消按钮 */
	void Negative();
}
