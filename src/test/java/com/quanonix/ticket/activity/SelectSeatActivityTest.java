/*
 * Robolectric tests that start the real select-seat screen with the launcher's sample section and
 * check what the user would see. They read pixel colours from the seat surface's bitmap, the chips
 * in the selected-seat strip, toasts and the zoom button's icon. Helpers turn a grid cell into a
 * pixel using the fitted-scale geometry, and each touch is followed by idling the main looper.
 * tearDown clears the shared cinema config so a limit set by one test does not carry into the
 * next.
 */
package com.quanonix.ticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.sunwah.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectSeatActivityTest {
	// The colours of the seat images.
	private static final int SELL = 0xFFE0E0E0;
	/**
	 * SOLD is the colour for seats with soldMark set and SELECT the colour for chosen seats;
	 * DISABLED is expected at the sample's "W" seat and LOVE at its love pair.
	 */
	private static final int SOLD = 0xFFD32F2F;
	private static final int SELECT = 0xFF43A047;
	private static final int DISABLED = 0xFF1E88E5;
	private static final int LOVE = 0xFFFF80AB;

	private SelectSeatActivity activity;
	private CinemaSeatSurfaceView seatView;
	private float cell;
	private float pic;

	private void start() {
		activity = SelectSeatLauncher.start();
		seatView = activity.findViewById(R.id.cinemaSeatSurfaceView);
		// The first draw is at the fitted scale, the map at the view's corner.
		scale(1);
	}

	/** Seat and cell size at times the fitted scale, which fits 14 cells across, 9 down. */
	private void scale(int times) {
		// 700 is 14 cells of 50 and 450 is 9 cells of 50, so multiple is the scale at which 14
		// cells fill the width or 9 fill the height, whichever is smaller.
		View lay = activity.findViewById(R.id.cinemaSeatView);
		float multiple = times * Math.min(lay.getWidth() / 700f, lay.getHeight() / 450f);
		// Seat and gap are truncated separately. For example, a view 1080 wide and 1200 high gives
		// multiple = min(1.543, 2.667) = 1.543, so pic is (int) 61.7 = 61 and cell is 61 + (int)
		// 15.4 = 76, not (int) 77.1.
		pic = (int) (40 * multiple);
		cell = pic + (int) (10 * multiple);
	}

	@After
	public void tearDown() {
		// Global is held in a static field, so without this the limit of 2 from
		// cinemaConfigSetsTheLimit would still apply in later tests that expect 6.
		Global.sharedGlobal(activity).setCinemaConfig(null);
	}

	/**
	 * Samples the middle of a cell in surface coordinates, which match map cells only while the
	 * map's corner sits at the view's corner; column 0 and row 0 are the map's margin.
	 */
	private int colourAt(int column, int row) {
		return SelectSeatLauncher.surface(activity).getPixel(
				(int) (column * cell + pic / 2), (int) (row * cell + pic / 2));
	}

	private void touch(MotionEvent event) {
		// The main looper is idled after each event so that work the touch posts there runs before
		// the test checks.
		seatView.dispatchTouchEvent(event);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(int column, int row) {
		float x = column * cell + pic / 2, y = row * cell + pic / 2;
		// A down and an up at the same point and time form a tap with no movement.
		touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The chosen seats' chips, or the prompt when none is chosen. */
	private List<String> shown() {
		List<String> texts = new ArrayList<String>();
		// The strip's first child is a single TextView holding the prompt when nothing is chosen,
		// and otherwise a group of chip TextViews.
		View row = ((ViewGroup) activity.findViewById(R.id.selectSeatShowLay)).getChildAt(0);
		if (row instanceof TextView)
			texts.add(((TextView) row).getText().toString());
		else
			for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++)
				texts.add(((TextView) ((ViewGroup) row).getChildAt(i)).getText().toString());
		return texts;
	}

	private void clickChip(String text) {
		ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.selectSeatShowLay)).getChildAt(0);
		for (int i = 0; i < row.getChildCount(); i++)
			if (((TextView) row.getChildAt(i)).getText().toString().equals(text))
				row.getChildAt(i).performClick();
	}

	private int stripWidth() {
		// Layout width of the screen strip; the tests expect the window width at the fitted scale
		// and three times that at the largest scale.
		return activity.findViewById(R.id.selectSeatScreenLay).getLayoutParams().width;
	}

	private int zoomIcon() {
		// Resource id the zoom button's background drawable was created from, which tells which
		// icon it shows.
		return shadowOf(activity.findViewById(R.id.selectSeatZoom).getBackground()).getCreatedFromResId();
	}

	@Test
	public void mapShowsEachSeatInItsStateWhereItIs() {
		start();
		// In the sample, columns 5 to 7 of row 3 are sold, (1, 8) is the "W" seat and (5, 8) and
		// (6, 8) are the love pair; (8, 3) checks that the sold run stops at 7.
		assertEquals(SELL, colourAt(1, 1));
		assertEquals(SELL, colourAt(12, 1));
		assertEquals(SOLD, colourAt(5, 3));
		assertEquals(SOLD, colourAt(7, 3));
		assertEquals(SELL, colourAt(8, 3));
		assertEquals(DISABLED, colourAt(1, 8));
		assertEquals(LOVE, colourAt(5, 8));
		assertEquals(LOVE, colourAt(6, 8));
		assertEquals(List.of("每次最多选择6个座位"), shown());
		assertEquals(activity.getWindow().getDecorView().getWidth(), stripWidth());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.horizontalLine).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.verticalLine).getVisibility());
		// Row labels: "1" level with row 1, nothing beside the top margin row.
		View labels = activity.findViewById(R.id.cinema_seat_left_view);
		Bitmap drawn = Bitmap.createBitmap(labels.getWidth(), labels.getHeight(), Bitmap.Config.ARGB_8888);
		labels.draw(new Canvas(drawn));
		// One band of cell height is read twice into the same array: the top band, beside the
		// margin row, must be fully transparent, and the next band, beside row 1, must hold some
		// label pixels.
		int[] band = new int[labels.getWidth() * (int) cell];
		drawn.getPixels(band, 0, labels.getWidth(), 0, 0, labels.getWidth(), (int) cell);
		assertFalse(Arrays.stream(band).anyMatch(pixel -> pixel != 0));
		drawn.getPixels(band, 0, labels.getWidth(), 0, (int) cell, labels.getWidth(), (int) cell);
		assertTrue(Arrays.stream(band).anyMatch(pixel -> pixel != 0));
	}

	@Test
	public void surfaceDestroyedEndsTheDrawingThread() throws InterruptedException {
		start();
		FakeSurfaceHolder holder = (FakeSurfaceHolder) seatView.getHolder();
		// Every registered callback is told the surface is gone, and the drawing thread then gets
		// up to five seconds to end.
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceDestroyed(holder);
		Thread thread = seatView.getHandler().getLooper().getThread();
		thread.join(5000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void tapSelectsAndClearsASeatAndSoldSeatsIgnoreIt() {
		start();
		tap(2, 1);
		assertEquals(SELECT, colourAt(2, 1));
		assertEquals(List.of("1排2座"), shown());
		tap(2, 1);
		assertEquals(SELL, colourAt(2, 1));
		tap(5, 3);
		assertEquals(SOLD, colourAt(5, 3));
		assertEquals(List.of("每次最多选择6个座位"), shown());
		assertTrue(seatView.getSelectSeatList().isEmpty());
	}

	@Test
	public void lovePairGoesTogetherAndAChipCancelsItsSeat() {
		start();
		// Tapping the pair's right half selects both halves, listed left then right ahead of later
		// choices; clicking either half's chip drops both halves.
		tap(6, 8);
		assertEquals(SELECT, colourAt(5, 8));
		assertEquals(SELECT, colourAt(6, 8));
		tap(2, 1);
		assertEquals(List.of("8排5座", "8排6座", "1排2座"), shown());
		clickChip("8排6座");
		assertEquals(List.of("1排2座"), shown());
		clickChip("1排2座");
		assertEquals(List.of("每次最多选择6个座位"), shown());
		tap(3, 1);
		// clearSelectSeatList empties both the list and the strip, leaving not even the prompt.
		seatView.clearSelectSeatList();
		assertTrue(seatView.getSelectSeatList().isEmpty());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.selectSeatShowLay)).getChildCount());
	}

	@Test
	public void limitRefusesAPairBeyondItAndTheSeventhSeat() {
		start();
		for (int column = 1; column <= 5; column++)
			tap(column, 2);
		// With five seats chosen, the two-seat pair would make 7 of 6, so it is refused whole and
		// stays LOVE.
		tap(5, 8);
		assertEquals("选择的座位数不能超过6张!", ShadowToast.getTextOfLatestToast());
		assertEquals(LOVE, colourAt(5, 8));
		tap(6, 2);
		// Reset so the next assertion passes only on a new refusal toast, not on the one already
		// shown for the pair.
		ShadowToast.reset();
		tap(7, 2);
		assertEquals("选择的座位数不能超过6张!", ShadowToast.getTextOfLatestToast());
		assertEquals(SELL, colourAt(7, 2));
		assertEquals(6, shown().size());
	}

	@Test
	public void cinemaConfigSetsTheLimit() {
		CinemaConfig config = new CinemaConfig();
		// Set before start() so the screen has a limit of 2 from the first time its prompt
		// appears.
		config.setMaxTicketsPerBooking("2");
		Global.sharedGlobal(RuntimeEnvironment.getApplication()).setCinemaConfig(config);
		start();
		assertEquals(List.of("每次最多选择2个座位"), shown());
		tap(1, 1);
		tap(2, 1);
		tap(3, 1);
		assertEquals("选择的座位数不能超过2张!", ShadowToast.getTextOfLatestToast());
		assertEquals(SELL, colourAt(3, 1));
	}

	@Test
	public void zoomButtonJumpsBetweenTheFittedAndTheLargestScale() {
		start();
		int screenWidth = activity.getWindow().getDecorView().getWidth();
		activity.findViewById(R.id.selectSeatZoom).performClick();
		// A delta of 3 pixels allows for rounding when the strip is sized at three times the
		// screen width.
		assertEquals(3 * screenWidth, stripWidth(), 3);
		assertEquals(R.drawable.zoom_out_selector, zoomIcon());
		activity.findViewById(R.id.selectSeatZoom).performClick();
		assertEquals(screenWidth, stripWidth());
		assertEquals(R.drawable.zoom_in_selector, zoomIcon());
	}

	private MotionEvent twoFingers(int action, float spread) {
		PointerProperties[] properties = new PointerProperties[2];
		PointerCoords[] coords = new PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			// Fingers sit on either side of x 400 at y 600, so a spread of 50 puts them 100 apart
			// and a spread of 100 puts them 200 apart.
			coords[i].x = 400 + (i == 0 ? -spread : spread);
			coords[i].y = 600;
		}
		return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void twoFingersZoomUpToTheLargestScale() {
		start();
		int screenWidth = activity.getWindow().getDecorView().getWidth();
		// Finger 0 goes down at 350, where it lies in the next event, and finger 1 then joins at
		// 450.
		touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 350, 600, 0));
		touch(twoFingers(MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50));
		// Sixty moves at twice the starting distance; a strip ending at three times the screen
		// width shows the zoom is capped at that scale.
		for (int i = 0; i < 60; i++)
			touch(twoFingers(MotionEvent.ACTION_MOVE, 100));
		assertEquals(3 * screenWidth, stripWidth(), 3);
		assertEquals(R.drawable.zoom_out_selector, zoomIcon());
	}

	@Test
	public void dragKeepsTheEnlargedMapWithinItsBounds() {
		start();
		View lay = activity.findViewById(R.id.cinemaSeatView);
		activity.findViewById(R.id.selectSeatZoom).performClick();
		// Recomputes pic and cell from three times the fitted multiple, truncating again, so cell
		// is not exactly three fitted cells.
		scale(3);
		touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 600, 0));
		touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -5000, -5000, 0));
		// Dragged as far as it goes, the map's far edges (14 cells across, 10 down) meet the view's.
		float dx = lay.getWidth() - 14 * cell, dy = lay.getHeight() - 10 * cell;
		// Column 12 of row 8 is the last seat, so the next cell to the right, margin column 13,
		// must be black.
		int x = (int) (dx + 12 * cell + pic / 2), y = (int) (dy + 8 * cell + pic / 2);
		assertEquals(SELL, SelectSeatLauncher.surface(activity).getPixel(x, y));
		assertEquals(Color.BLACK, SelectSeatLauncher.surface(activity).getPixel((int) (x + cell), y));
		// Dragging just as far the other way returns the map to the view's corner, where colourAt
		// applies again and margin column 0 is black.
		touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5000, 5000, 0));
		assertEquals(SELL, colourAt(1, 1));
		assertEquals(Color.BLACK, colourAt(0, 1));
	}
}
