/*
 * Draws row labels beside the seat map: initColView records each seat's rowId by rowNum together
 * with the map's row geometry and requests a redraw, and onDraw writes each known label centred
 * across the view at its row's height.
 */
package com.quanonix.ticket.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quanonix.ticket.model.HallSection;
import com.quanonix.ticket.model.Seat;

import java.util.HashMap;
import java.util.Map;

/**
 * 座位图两侧的排号
 */
public class CinemaSeatColView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 行号 → 排名 */
	private final Map<Integer, String> rowIds = new HashMap<Integer, String>();
	private int rowLength;
	private int gapH;
	private int picHeight;
	private double startY;

	public CinemaSeatColView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 按座位图的行距和起点刷新排号, 可在非UI线程调用
	 */
	public void initColView(HallSection hallSection, int rowLength, int gapH,
			int picHeight, double startY) {
		// Cleared so labels of an earlier section cannot remain; seats sharing a rowNum overwrite
		// one another, keeping the last rowId.
		rowIds.clear();
		for (Seat seat : hallSection.getListSeat())
			rowIds.put(seat.getRowNum(), seat.getRowId());
		this.rowLength = rowLength;
		this.gapH = gapH;
		this.picHeight = picHeight;
		this.startY = startY;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Text is 0.6 of a seat's height with its baseline 0.8 down the seat: with startY 0,
		// picHeight 40 and gapH 10, row 1's label is 24 px tall with its baseline at 0 + 50 + 32 =
		// 82.
		paint.setTextSize(picHeight * 0.6f);
		// Starting at 1 leaves the margin row blank, and rows with no seat are skipped.
		for (int row = 1; row < rowLength; row++) {
			String rowId = rowIds.get(row);
			if (rowId != null)
				canvas.drawText(rowId, getWidth() / 2f, (float) (startY + row
						* (picHeight + gapH) + picHeight * 0.8), paint);
		}
	}
}
