/*
 * Drives the shared countdown on Robolectric's paused main looper: the label's text is checked
 * partway through, and once time runs out the timeout dialog is checked. Clicking its button must
 * reopen seat selection. Separately, the time formatting is checked on a fixed number.
 */
package com.quanonix.ticket.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quanonix.ticket.activity.SelectSeatActivity;
import com.quanonix.ticket.sunwah.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyCountDownTimerTest {

	@Test
	public void countsDownThirteenMinutesThenSendsBackToSeatSelection() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		TextView textView = new TextView(activity);
		// globalTimer is static, so it is set up first, before setMyCountDownTimer attaches the
		// activity and label.
		MyCountDownTimer.initMyCountDownTimer();
		MyCountDownTimer.globalTimer.setMyCountDownTimer(activity, textView);
		// 13 minutes minus 5 seconds leaves 12:55, but tick timing can shift the seconds shown, so
		// the regex accepts 12:50 through 12:59.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(textView.getText().toString(), textView.getText().toString().matches("12分5\\d秒"));
		// Thirteen more minutes runs well past the end, so the finish handler has shown its
		// dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(13));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("购票时间超时，请重新选座！", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(R.style.dialogWindowAnim_scale, dialog.getWindow().getAttributes().windowAnimations);
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click's follow-up work is posted to the looper, so it has to be drained before the
		// started intent can be read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SelectSeatActivity.class.getName(), started.getComponent().getClassName());
		// The flags must equal exactly these two, with no others set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());
	}

	@Test
	public void formatDuringDropsTheHours() {
		// 3725000 ms is 1 h 2 min 5 s, and with the hour discarded this gives "2分5秒".
		assertEquals("2分5秒", MyCountDownTimer.formatDuring(3725000));
	}
}
