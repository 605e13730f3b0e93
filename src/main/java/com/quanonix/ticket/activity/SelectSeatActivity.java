/*
 * Shows seat selection for the hall section passed in the intent. It hands the seat view the
 * activity and the strip that lists chosen seats, and gives it a grid-position lookup for that
 * section. After the first layout it sends the view a DRAW_MAP message carrying the section.
 */
package com.quanonix.ticket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.HorizontalScrollView;

import com.quanonix.ticket.model.HallSection;
import com.quanonix.ticket.model.Seat;
import com.quanonix.ticket.sunwah.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选座界面: 由上一界面以"selectHallSection"传入所选影厅区域
 */
public class SelectSeatActivity extends Activity {
	private CinemaSeatSurfaceView cinemaSeatSurfaceView;
	private HallSection selectHallSection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_seat);
		// Required: without this extra the getListSeat call below throws NullPointerException.
		selectHallSection = (HallSection) getIntent().getSerializableExtra(
				"selectHallSection");
		cinemaSeatSurfaceView = (CinemaSeatSurfaceView) findViewById(R.id.cinemaSeatSurfaceView);
		cinemaSeatSurfaceView.initView(this,
				(HorizontalScrollView) findViewById(R.id.selectSeatShowLay));
		// 座位坐标索引: "列_行" → 座位在列表中的位置
		Map<String, Integer> seatIndex = new HashMap<String, Integer>();
		List<Seat> listSeat = selectHallSection.getListSeat();
		// Keys are column then row: in the sample's rows of 12, column 5 of row 3 is at position
		// 28 and is stored as "5_3" → 28; a repeated position keeps the later index.
		for (int i = 0; i < listSeat.size(); i++)
			seatIndex.put(listSeat.get(i).getColumnNum() + "_"
					+ listSeat.get(i).getRowNum(), i);
		Map<String, Map<String, Integer>> seatPanList = new HashMap<String, Map<String, Integer>>();
		seatPanList.put(selectHallSection.getId(), seatIndex);
		cinemaSeatSurfaceView.setSeatPanList(seatPanList);
		// 布局有了尺寸后再绘制座位图
		final View cinemaSeatView = findViewById(R.id.cinemaSeatView);
		cinemaSeatView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removed first so DRAW_MAP is sent only once, since global layout fires
						// again on every later layout pass.
						cinemaSeatView.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
						Message msg = cinemaSeatSurfaceView.getHandler()
								.obtainMessage(CinemaSeatSurfaceView.DRAW_MAP);
						Bundle b = new Bundle();
						b.putSerializable("selectHallSection", selectHallSection);
						msg.setData(b);
						msg.sendToTarget();
					}
				});
	}
}
