/*
 * Shared by the tests: builds a fixed sample section and starts the screen with it. It runs the
 * loopers in the order the map drawing needs and exposes the bitmap the seat surface drew into.
 * Its own test combines that bitmap with the window's views into one PNG.
 */
package com.quanonix.ticket.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quanonix.ticket.model.HallSection;
import com.quanonix.ticket.model.Seat;
import com.quanonix.ticket.sunwah.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

/**
 * The app's start under Robolectric, its host here: opens SelectSeatActivity as the screen before
 * it would, lets DRAW_MAP run and saves the screen as it shows to target/select-seat.png.
 * Surefire's test run leaves it out; run it alone with {@code mvn -B test -Dtest=SelectSeatLauncher}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectSeatLauncher {

	/** 8 rows of 12 seats: 3排5-7座 sold, 8排1座 "W", 8排5-6座 a love pair. */
	static HallSection sampleHallSection() {
		List<Seat> seats = new ArrayList<Seat>();
		for (int row = 1; row <= 8; row++) {
			for (int column = 1; column <= 12; column++) {
				Seat seat = new Seat();
				seat.setRowNum(row);
				seat.setColumnNum(column);
				// rowId and columnId are just the numbers as text, and every seat outside the
				// named ones gets loveInd "0" and typeInd "N".
				seat.setRowId(String.valueOf(row));
				seat.setColumnId(String.valueOf(column));
				seat.setSoldMark(row == 3 && column >= 5 && column <= 7);
				seat.setLoveInd(row == 8 && column == 5 ? "1"
						: row == 8 && column == 6 ? "2" : "0");
				seat.setTypeInd(row == 8 && column == 1 ? "W" : "N");
				seats.add(seat);
			}
		}
		HallSection hallSection = new HallSection();
		hallSection.setId("0000000001");
		hallSection.setListSeat(seats);
		return hallSection;
	}

	/** Starts the screen with the sample section and waits until the seat map is drawn. */
	static SelectSeatActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(),
				SelectSeatActivity.class).putExtra("selectHallSection",
				sampleHallSection());
		// setup() takes the activity through create, start and resume and lays out its views.
		SelectSeatActivity activity = Robolectric
				.buildActivity(SelectSeatActivity.class, intent).setup().get();
		CinemaSeatSurfaceView seatView = activity
				.findViewById(R.id.cinemaSeatSurfaceView);
		// Order matters: idling the main looper runs the layout listener that sends DRAW_MAP,
		// idling the seat view's looper then handles that message, and a last main-looper idle
		// runs whatever that handling posted back.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(seatView.getHandler().getLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static Bitmap surface(SelectSeatActivity activity) {
		// The shadow keeps a bitmap of what was drawn on the surface, which the hierarchy's own
		// draw does not include.
		ShadowBitmapSurfaceView shadow = Shadow.extract(activity
				.findViewById(R.id.cinemaSeatSurfaceView));
		return shadow.getBitmap();
	}

	@Test
	public void launch() throws IOException {
		SelectSeatActivity activity = start();
		View decor = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(),
				decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		decor.draw(canvas);
		// The surface lies under the window; the other views of cinemaSeatView lie over it.
		ViewGroup seatLay = activity.findViewById(R.id.cinemaSeatView);
		int[] at = new int[2];
		seatLay.getLocationInWindow(at);
		// Translated to the layout's position in the window so the bitmap and the children land
		// where they are shown.
		canvas.translate(at[0], at[1]);
		canvas.drawBitmap(surface(activity), 0, 0, null);
		// Starting at 1 redraws every child after the first over the bitmap; save and restore keep
		// one child's offset from adding to the next.
		for (int i = 1; i < seatLay.getChildCount(); i++) {
			View child = seatLay.getChildAt(i);
			canvas.save();
			canvas.translate(child.getLeft(), child.getTop());
			child.draw(canvas);
			canvas.restore();
		}
		File png = new File("target/select-seat.png");
		// try-with-resources closes the stream even if compress throws; the path is relative to
		// the working directory.
		try (FileOutputStream out = new FileOutputStream(png)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to " + png.getAbsolutePath());
	}
}
