/*
 * Static helpers that wrap common platform calls for an activity; they keep no state, so each call
 * stands alone.
 */
package com.quanonix.ticket.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanonix.ticket.listener.NormalDialogCallback;

/**
 * Android常用工具
 */
public class AndroidUtil {

	/** 数字字符串转为int */
	public static int stringChangeNum(String str) {
		// Trims first, so " 6 " gives 6; null throws NullPointerException, and empty or
		// non-integer text such as "6.0" throws NumberFormatException.
		return Integer.parseInt(str.trim());
	}

	/** 屏幕尺寸: pix */
	public static Point getScreenSize(Activity activity) {
		// This is android.graphics.Point, not the model Point; getSize fills it with the default
		// display's width and height in pixels.
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}

	public static void showToast(Activity activity, String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示普通对话框, negativeText为空时只有确定按钮
	 */
	public static void showNormalDialog(Activity activity, String message,
			String positiveText, String negativeText,
			int windowAnimationStyle, boolean cancelable,
			final NormalDialogCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setMessage(message).setCancelable(cancelable)
				.setPositiveButton(positiveText,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.Positive();
							}
						});
		// TextUtils.isEmpty is true for null as well as "", so either one leaves the dialog with
		// only the positive button.
		if (!TextUtils.isEmpty(negativeText))
			builder.setNegativeButton(negativeText,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.Negative();
						}
					});
		// The animation style is set on the window after create and before show. When cancelable
		// is true, dismissing with back calls neither callback method, since no cancel listener is
		// set.
		AlertDialog dialog = builder.create();
		dialog.getWindow().setWindowAnimations(windowAnimationStyle);
		dialog.show();
	}
}
