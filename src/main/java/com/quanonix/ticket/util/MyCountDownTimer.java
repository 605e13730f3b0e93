/*
 * Runs the payment countdown, shared through the static globalTimer and countdownTimeLeft. Each
 * tick writes minutes and seconds to the attached TextView and saves the remaining time. On finish
 * it shows a timeout dialog that returns to seat selection. initMyCountDownTimer must run before
 * setMyCountDownTimer.
 */
package com.quanonix.ticket.util;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.quanonix.ticket.activity.SelectSeatActivity;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.sunwah.R;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 倒计时
 */
public class MyCountDownTimer extends CountDownTimer {
	private static final Logger LOGGER = LoggerFactory
			.getLogger("MyCountDownTimer");

	/**
	 * 1000 * 60 * 13 = 780000 ms, thirteen minutes.
	 */
	public static final long TIME_LIMITED_TO_PAY_ORDER = 1000 * 60 * 13;
	public static final long TIME_LIMITED_INTERVAL = 1000;
	public static MyCountDownTimer globalTimer;
	public static long countdownTimeLeft;
	private TextView textView;
	private Activity activity;

	public static void initMyCountDownTimer() {
		LOGGER.debug("Init and start globalTimer!");
		globalTimer = new MyCountDownTimer(TIME_LIMITED_TO_PAY_ORDER,
				TIME_LIMITED_INTERVAL);
		globalTimer.start();
	}

	public void setMyCountDownTimer(Activity activity,
			TextView textView) {
		this.textView = textView;
		this.activity = activity;
		// globalTimer must already exist, or this throws NullPointerException. The call redraws
		// the remaining time at once instead of waiting up to a second for the next tick.
		MyCountDownTimer.globalTimer.onTick(countdownTimeLeft);
	}

	public MyCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public MyCountDownTimer(Activity activity, TextView textView,
			long millisInFuture, long countDownInterval) {
		this(millisInFuture, countDownInterval);
		// Resets the shared remaining time to zero.
		countdownTimeLeft = 0l;
		this.textView = textView;
		this.activity = activity;
	}

	public MyCountDownTimer(Activity activity, TextView textView,
			long countDownInterval) {
		// Starts from the time left by earlier ticks, so a new screen resumes the same countdown.
		this(countdownTimeLeft, countDownInterval);
		this.textView = textView;
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// The activity must have been supplied through a constructor or setMyCountDownTimer before
		// the countdown ends.
		AndroidUtil.showNormalDialog(activity, "购票时间超时，请重新选座！", "确定",
				"", R.style.dialogWindowAnim_scale, false,
				new NormalDialogCallback() {
					@Override
					public void Positive() {
						Intent intent = new Intent();
						intent.setClass(activity, SelectSeatActivity.class);
						// CLEAR_TOP with SINGLE_TOP returns to an existing SelectSeatActivity and
						// closes the screens above it.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						activity.startActivity(intent);
					}

					@Override
					public void Negative() {
					}
				});
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (textView != null) {
			textView.setText(formatDuring(millisUntilFinished));
		}
		// Saved even without a view so a later screen can resume from it.
		countdownTimeLeft = millisUntilFinished;
	}

	public String getTimeString(long millSec) {
		Date date = new Date(millSec);
		return date.getHours() + ":" + date.getMinutes() + ":"
				+ date.getSeconds();

	}

	public static String formatDuring(long mss) {
		// Hours are discarded. For example, 754000 ms gives 754000 / 60000 = 12 minutes and 34000
		// / 1000 = 34 seconds, so "12分34秒".
		long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (mss % (1000 * 60)) / 1000;
		return minutes + "分" + seconds + "秒";
	}

}
