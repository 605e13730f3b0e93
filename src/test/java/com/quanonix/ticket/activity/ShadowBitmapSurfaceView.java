/*
 * Replaces SurfaceView's holder with one whose lockCanvas draws into a single lazily made bitmap,
 * so every frame lands in the same pixels, which getBitmap exposes.
 */
package com.quanonix.ticket.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the device's surface: Robolectric's SurfaceHolder gives no canvas, so here the
 * seat map draws into a Bitmap of the view's size, which the tests and the launcher read. Use with
 * {@code @GraphicsMode(NATIVE)}.
 */
@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {
	private Bitmap bitmap;
	private final SurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			// The bitmap is made on the first lock at the view's size at that moment, and later
			// locks reuse it, so a later resize is not picked up.
			if (bitmap == null)
				bitmap = Bitmap.createBitmap(realView.getWidth(),
						realView.getHeight(), Bitmap.Config.ARGB_8888);
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/**
	 * Null until something has locked the canvas.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}
}
