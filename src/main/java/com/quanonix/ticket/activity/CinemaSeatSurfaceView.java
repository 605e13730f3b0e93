/*
 * Renders a cinema hall section as a grid of seat icons on a SurfaceView and lets the user pan,
 * zoom and pick seats. A DRAW_MAP message, handled on a background HandlerThread, loads a
 * HallSection, resets scale and selection, fits the grid to the container and calls draw. draw
 * clamps the pan offset, paints each seat found in the seatPanSeatList index, then moves the
 * centre guide lines, the screen bar and the two CinemaSeatColView instances. Touch events shift
 * startPoint or change multiple and redraw, and a tap is mapped back to grid coordinates to toggle
 * a seat. Selection lives both as select marks on Seat objects and in selectSeatList, which drives
 * the chip strip; initView must run before any drawing.
 */
package com.quanonix.ticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.model.HallSection;
import com.quanonix.ticket.model.Point;
import com.quanonix.ticket.model.Seat;
import com.quanonix.ticket.sunwah.R;
import com.quanonix.ticket.util.AndroidUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绘制座位地图视图
 * 
 */
public class CinemaSeatSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback, OnClickListener {
	/** 绘制座位地图 */
	public static final int DRAW_MAP = 2001;

	/**
	 * Runs on mHandlerThread's looper; getHandler returns it, and its DRAW_MAP case is the entry
	 * point that loads a section and draws.
	 */
	private EventHandler mEventHandler;
	/**
	 * Background-priority thread started in initView and quit in surfaceDestroyed.
	 */
	private HandlerThread mHandlerThread;
	/** 座位总行长度 **/
	private int SeatMapRowLength = 0;
	/** 座位总列长度 **/
	private int SeatMapColLength = 0;
	/** 座位图容器 */
	private SurfaceHolder mSurfaceHolder;
	/** 画布 */
	private Canvas mCanvas;

	// 图片资源
	/** 可售资源 */
	private Drawable pic_sell;
	/** 已售资源 */
	private Drawable pic_sold;
	/** 已选资源 */
	private Drawable pic_select;
	/** 维修资源 */
	private Drawable pic_repair;
	/** 残疾资源 */
	private Drawable pic_disabled;
	/** 情侣资源 */
	private Drawable pic_love;

	/** 图片默认宽度: pix */
	private int picWith;
	/** 图片默认高度: pix */
	private int picHeight;

	/** 初始点 */
	private final Point startPoint = new Point(0, 0);
	/** 最大放大倍数 **/
	private float maxMultiple = 3.0f;
	/** 最小缩放倍数 **/
	private float minMultiple = 0.6f;
	/** 当前缩放倍数 **/
	private float multiple = 1;
	/** 座位布局左右间距 **/
	private int gapW = GAP;
	/** 座位布局上下间距 **/
	private int gapH = GAP;
	/** 最大可选择座位 **/
	private int maxSelectSeats = 6;
	/** 已选座位展示容器 */
	private HorizontalScrollView selectSeatShowLay;

	/** 计算中点偏移量,RelativeLayout专用 */
	private View horizontalLine;
	/**
	 * Positioned by refreshCoordinates with leftMargin set to centerPoint.x, while horizontalLine
	 * gets topMargin set to centerPoint.y.
	 */
	private View verticalLine;
	private LinearLayout selectSeatScreen;// 仅配合激活计算中点偏移量
	private CinemaSeatColView lcscv;// 布局行
	private CinemaSeatColView rcscv;// 布局行
	
	private ImageView selectSeatZoom;//放大或缩小按钮

	/** 界面默认需要的座位对象 */
	private HallSection selectHallSection = null;
	/** 临时点,座位的最小点 */
	private Point minPoint = new Point(MAX, MAX);
	/** 临时点,座位的最大点 */
	private Point maxPoint = new Point(MIN, MIN);
	/** 临时点,座位的中心点 */
	private Point centerPoint = new Point(MAX, MAX);
	/** 已选中的座位 */
	private List<Seat> selectSeatList = new ArrayList<Seat>();
	/** 项目上下文 */
	private Activity activity;
	/** 资源 */
	private Resources res;
	/** 座位数据展现容器 */
	private RelativeLayout cinemaSeatViewLay;
	/** 当前模式下布局初始点 */
	private final Point initialPoint = new Point(0, 0);
	/** 按下点 */
	private final Point downPoint = new Point();
	/** 初始化标记 */
	private boolean initMark = false;
	/** 是否放大了 */
	private boolean isEnlarge = false;
	/** 影响手势/触摸事件对于选座的因素 */
	private int mode = NONE;
	/**
	 * With NONE, move events neither drag nor zoom, and ACTION_UP does not select a seat.
	 */
	private static final int NONE = 0;
	/** 影响手势/触摸事件 移动的因素 */
	private static final int MOVE = 1;
	/** 影响手势/触摸事件 缩放的因素 */
	private static final int ZOOM = 2;
	/** 偏转因子 */
	private static final float SCOPE = 10.0f;
	/** 座位间距基数 */
	private static final int GAP = 10;
	/** 最小距离 */
	private static final int MIN = 0;
	/** 最大距离 */
	private static final int MAX = 10000;
	/** 是否偏离了按下点 */
	private boolean deviatedFromDownPoint;
	/** 双指按下时两个手指间的距离 */
	private float oldDistance;
	/** 当前触摸点 */
	private Point touchAreaPoint = null;
	/** 坐标定位引用 */
	private Map<String, Map<String, Integer>> seatPanSeatList = new HashMap<String, Map<String, Integer>>();

	/**
	 * 设置座位坐标索引
	 */
	public void setSeatPanList(
			Map<String, Map<String, Integer>> argseatPanSeatList) {
		// The outer key is a HallSection id and the inner key is "column_row" (e.g. "3_2"). The
		// value is that seat's index in getListSeat(); cells with no entry are not drawn. The map
		// reference is kept, not copied.
		seatPanSeatList = argseatPanSeatList;
	}

	public void clearSeatPanList() {
		// Empties the map given to setSeatPanList, since the reference is shared, so the next draw
		// paints no seats.
		seatPanSeatList.clear();
	}

	/** 构造函数 */
	public CinemaSeatSurfaceView(Context context) {
		// Only this constructor makes the view focusable; the inflation constructors keep the
		// defaults.
		super(context);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
	}

	/**
	 * 构造函数
	 */
	public CinemaSeatSurfaceView(Context argContext, AttributeSet argAttrs) {
		super(argContext, argAttrs);
	}

	/**
	 * 构造函数
	 */
	public CinemaSeatSurfaceView(Context argContext, AttributeSet argAttrs,
			int argDefStyle) {
		super(argContext, argAttrs, argDefStyle);
	}

	/**
	 * 获取事件处理Handler
	 * 
	 * @return
	 */
	@Override
	public EventHandler getHandler() {
		// Overrides View.getHandler with the background EventHandler, so a DRAW_MAP message sent
		// through it is handled off the UI thread; it is null until initView has run.
		return mEventHandler;
	}


	/**
	 * 初始化SurfaceView.
	 */
	public void initView(Activity activity,
			HorizontalScrollView selectSeatShowLay) {
		res = this.getResources();
		this.activity = activity;
		this.selectSeatShowLay = selectSeatShowLay;
		horizontalLine = activity.findViewById(R.id.horizontalLine);
		verticalLine = activity.findViewById(R.id.verticalLine);
		selectSeatScreen = (LinearLayout) activity
				.findViewById(R.id.selectSeatScreenLay);
		lcscv = (CinemaSeatColView) activity
				.findViewById(R.id.cinema_seat_left_view);
		rcscv = (CinemaSeatColView) activity
				.findViewById(R.id.cinema_seat_right_view);
		// The view is cast to ImageButton but stored as ImageView; onClick compares against this
		// reference to recognise the zoom button.
		selectSeatZoom = (ImageButton) activity.findViewById(R.id.selectSeatZoom);
		selectSeatZoom.setOnClickListener(this);
		// Needs res, which is set above.
		initImageResources();

		// DRAW_MAP work, including refreshSeatData and its draw, runs on this thread.
		mHandlerThread = new HandlerThread("event handler thread",
				Process.THREAD_PRIORITY_BACKGROUND);
		mHandlerThread.start();
		mEventHandler = new EventHandler(mHandlerThread.getLooper());
		mSurfaceHolder = this.getHolder();
		// The surface callbacks are empty except surfaceDestroyed, which quits the handler thread.
		mSurfaceHolder.addCallback(this);
		// draw does nothing until this flag is set.
		initMark = true;
	}

	/**
	 * 对座位对象的数据重新刷新并重绘
	 * 
	 * @param selectHallSection
	 *            所选座位的对象
	 */
	private void refreshSeatData(HallSection selectHallSection) {
		this.selectHallSection = selectHallSection;
		// maxSelectSeats keeps its previous value (6 at first) unless the config supplies a
		// non-empty MaxTicketsPerBooking string, which AndroidUtil.stringChangeNum converts.
		if (Global.sharedGlobal(activity).getCinemaConfig() != null
				&& Global.sharedGlobal(activity).getCinemaConfig()
						.getMaxTicketsPerBooking() != null
				&& !Global.sharedGlobal(activity).getCinemaConfig()
						.getMaxTicketsPerBooking().equals(""))
			maxSelectSeats = AndroidUtil.stringChangeNum(Global
					.sharedGlobal(activity).getCinemaConfig()
					.getMaxTicketsPerBooking());
		// This runs before initSectionSeatObject, so the first draw keeps the fitted scale. It
		// also swaps in a new selection list, so lists got earlier from getSelectSeatList no
		// longer track the view.
		initSeatMapData();
		if (this.selectHallSection != null) {
			// Without a section the fitted scale is skipped and draw returns without painting.
			initSectionSeatObject();
		}
		draw();
	}

	/**
	 * 初始化座位图, 即空白画布或归零
	 */
	private void initSeatMapData() {
		// Returns to unit scale, zero pan and base gaps, with a fresh empty selection list.
		multiple = 1;
		startPoint.x = 0;
		startPoint.y = 0;
		initialPoint.set(startPoint);
		gapW = GAP;
		gapH = GAP;
		selectSeatList = new ArrayList<Seat>();
	}

	/**
	 * Replaces the chip strip with a single hint text showing maxSelectSeats.
	 */
	private void showPrompt() {
		selectSeatShowLay.removeAllViews();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		TextView tv = new TextView(activity);
		tv.setLayoutParams(lp);
		tv.setPadding(3, 3, 3, 3);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setText("每次最多选择" + maxSelectSeats + "个座位");
		tv.setTextColor(res.getColor(R.color.white));
		selectSeatShowLay.addView(tv);
	}

	/**
	 * 初始化绘制座位数据加载图片资源
	 */
	private void initImageResources() {
		if (pic_sell == null)
			pic_sell = res.getDrawable(R.drawable.seat_sell_large);
		if (pic_sold == null)
			pic_sold = res.getDrawable(R.drawable.seat_sold_large);
		if (pic_select == null)
			pic_select = res.getDrawable(R.drawable.seat_select_large);
		if (pic_repair == null)
			pic_repair = res.getDrawable(R.drawable.seat_repair_large);
		if (pic_disabled == null)
			pic_disabled = res.getDrawable(R.drawable.seat_disabled_large);
		if (pic_love == null)
			pic_love = res.getDrawable(R.drawable.seat_love_large);
		// 默认宽度和高度
		picWith = 40;
		// Base icon size in pixels at multiple 1; draw resets it to 40 before scaling each time.
		picHeight = 40;
	}

	/**
	 * 根据当前座位结构对象初始化座位对象控件
	 */
	private void initSectionSeatObject() {
		// Measured sizes are read here, so the container must already be laid out, because
		// getWidth and getHeight are 0 before layout.
		cinemaSeatViewLay = (RelativeLayout) activity
				.findViewById(R.id.cinemaSeatView);
		// 获取行、列长度
		SeatMapRowLength = getSeatMapRowLength(selectHallSection);
		SeatMapColLength = getSeatMapColLength(selectHallSection);
		// Fits the grid by taking it as columns + 2 cells wide and rows cells high and keeping the
		// smaller ratio. Example: a 1000x600 container with 20 columns and 10 rows gives tempW =
		// 1000/(50*22) ≈ 0.909 and tempH = 600/(50*10) = 1.2, so multiple ≈ 0.909.
		float tempW = (float) cinemaSeatViewLay.getWidth()
				/ ((picWith + GAP) * (SeatMapColLength + 2));
		float tempH = (float) cinemaSeatViewLay.getHeight()
				/ ((picHeight + GAP) * SeatMapRowLength);
		multiple = tempW < tempH ? tempW : tempH;
		// The fitted scale becomes the zoom-out floor and three times it the ceiling, e.g. 0.909
		// to about 2.727. Gaps are 10 px scaled and truncated, 9 in the example.
		minMultiple = multiple;
		maxMultiple = minMultiple * 3;
		gapH = (int) (multiple * GAP);
		gapW = (int) (multiple * GAP);
	}

	/**
	 * 重新绘制该画面
	 */
	private void draw() {
		// Draws only after initView and once a section is loaded.
		if (selectHallSection != null && initMark == true) {
			picWith = 40;
			picHeight = 40;
			// The compound assignment truncates 40 * multiple to an int, e.g. 40 * 0.909 gives 36.
			// Resetting to 40 first keeps scaling from compounding across calls.
			picWith *= multiple;
			picHeight *= multiple;
			// x轴灰度大小的尺寸
			int seatWidth = (SeatMapColLength + 2) * (picWith + gapW);
			// y轴灰度大小的尺寸
			int seatHeight = (SeatMapRowLength + 1) * (picHeight + gapW);

			// 如果座位图x轴的尺寸比控件小表明占不满控件，不允许向左偏移
			if (seatWidth < cinemaSeatViewLay.getWidth() && startPoint.x < MIN)
				startPoint.x = MIN;
			// 如果座位图的y轴尺寸比控件小表明占不满控件
			if (seatHeight < cinemaSeatViewLay.getHeight()
					&& startPoint.y < MIN)
				startPoint.y = MIN;
			// 不允许超过左边或者上侧边
			if (startPoint.x > MIN)
				startPoint.x = MIN;
			if (startPoint.y > MIN)
				startPoint.y = MIN;
			// 不允许超出右边或者下侧边

			if (seatWidth >= cinemaSeatViewLay.getWidth()
					&& (startPoint.x + seatWidth) < cinemaSeatViewLay.getWidth())
				startPoint.x = -(seatWidth - cinemaSeatViewLay.getWidth());
			// Same rule as for x just above: a grid larger than the container may not pull its far
			// edge inside it. With seatWidth 1500, width 1000 and startPoint.x -700, the right
			// edge at 800 moves startPoint.x back to -500. Together with the checks above, the
			// offset stays between -(size - container) and 0.
			if (seatHeight >= cinemaSeatViewLay.getHeight()
					&& (startPoint.y + seatHeight) < cinemaSeatViewLay
							.getHeight())
				startPoint.y = -(seatHeight - cinemaSeatViewLay.getHeight());
			// minPoint and maxPoint bound the painted seats. The first seat starts one cell in
			// from startPoint, and the last ends picWith past the start of the last column.
			// centerPoint is their midpoint and places the guide lines.
			minPoint.x = startPoint.x + picWith + gapW;
			maxPoint.x = startPoint.x + SeatMapColLength * (picWith + gapW)
					+ picWith;
			centerPoint.x = (double) (maxPoint.x - minPoint.x) / 2
					+ (picWith + gapW) + startPoint.x;// 坐标居中
			minPoint.y = startPoint.y + picHeight + gapH;
			maxPoint.y = startPoint.y + SeatMapRowLength * (picHeight + gapH)
					+ picHeight;
			centerPoint.y = (double) (maxPoint.y - minPoint.y) / 2
					+ (picHeight + gapH) + startPoint.y;// 坐标居中
			System.gc();
			try {
				// lockCanvas returns null while no surface exists; the drawColor call then throws
				// into the catch below.
				mCanvas = mSurfaceHolder.lockCanvas();
				mCanvas.drawColor(Color.BLACK);
				mCanvas.drawARGB(0, 0, 0, 0);
				// Grid indices start at 1, leaving one empty margin cell before the first column
				// and row, which matches the extra cells counted in seatWidth and seatHeight.
				for (int x = 1; x < SeatMapColLength + 1; x++) {
					for (int y = 1; y < SeatMapRowLength + 1; y++) {
						// Top-left corner of cell (x, y), e.g. startPoint.x -100, a 45 px cell and
						// x = 3 give px 35.
						int px = (int) (startPoint.x + (picWith + gapW) * x);
						int py = (int) (startPoint.y + (picHeight + gapH) * y);
						Map<String, Integer> map = seatPanSeatList
								.get(selectHallSection.getId());
						// Cells without an index entry are holes in the layout and stay black.
						if (map != null
								&& map.get(x + "_" + y) != null)
							drawSeatMap(mCanvas, x, y, px, py);
					}
				}
				// DRAW_MAP draws on the handler thread, and views may only change on the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refreshCoordinates();
						// The screen bar follows the horizontal pan so it stays aligned over the
						// seats.
						refreshScreen(multiple, (int) startPoint.x);
						// 提示: only while no seat is chosen, so the chips stay
						if (selectSeatList.isEmpty())
							showPrompt();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (mCanvas != null)
					mSurfaceHolder.unlockCanvasAndPost(mCanvas);
			}
			// The side column views get the vertical pan and cell size so their rows line up with
			// the seat rows; this runs on whichever thread called draw.
			lcscv.initColView(selectHallSection, SeatMapRowLength, gapH,
					picHeight, startPoint.y);
			rcscv.initColView(selectHallSection, SeatMapRowLength, gapH,
					picHeight, startPoint.y);
		}
	}

	/**
	 * 当前画布上绘制座位图方法
	 * 
	 * @param canvas
	 *            传递的画布
	 */
	private void drawSeatMap(Canvas canvas, int x, int y, int px, int py) {
		// Looks up the seat through the "x_y" index; draw has already checked that the entry
		// exists.
		List<Seat> tempListSeat = selectHallSection.getListSeat();
		Map<String, Integer> map = seatPanSeatList
				.get(selectHallSection.getId());
		int i = map.get(x + "_" + y);
		Seat tempSeatObject = tempListSeat.get(i);
		
		// State priority is sold, then selected, then love seat (LoveInd 1 or 2), then TypeInd W,
		// else sellable, so a sold seat shows as sold even when marked selected.
		if (tempSeatObject.getSoldMark()){
			// 已售状态
			pic_sold.setBounds(px, py, (picWith + px), (picHeight + py));
			pic_sold.draw(canvas);
		} else if (tempSeatObject.getSelectMark()) {
			// 已选状态
			pic_select.setBounds(px, py, (picWith + px), (picHeight + py));
			pic_select.draw(canvas);
		} else {
			// 情侣座的判断
			if (tempSeatObject.getLoveInd().equals("1")
					|| tempSeatObject.getLoveInd().equals("2")) {
				pic_love.setBounds(px, py, (picWith + px), (picHeight + py));
				pic_love.draw(canvas);
			} else {
				// 如果既没选也没售/可售状态
				if (tempSeatObject.getTypeInd().equals("W")) {
					// 残疾
					pic_disabled.setBounds(px, py, (picWith + px), (picHeight + py));
					pic_disabled.draw(canvas);
				} else {
					// 默认为可售资源的显示
					pic_sell.setBounds(px, py, (picWith + px), (picHeight + py));
					pic_sell.draw(canvas);
				}
			}
		}
	}

	/**
	 * 获取座位布局的二维数组列长度
	 * 
	 * @param selectHallSection
	 *            选中的楼层场次
	 * @return
	 */
	private int getSeatMapColLength(HallSection selectHallSection) {
		// Largest ColumnNum across all seats, or 0 for a null section; seats are drawn at columns
		// 1 to this value.
		int resultColLength = 0;
		if (selectHallSection != null) {
			List<Seat> listSeat = selectHallSection.getListSeat();
			for (int j = 0; j < listSeat.size(); j++) {
				if (listSeat.get(j).getColumnNum() > resultColLength)
					resultColLength = listSeat.get(j).getColumnNum();
			}
		}
		return resultColLength;
	}

	/**
	 * 获取座位总行数
	 * 
	 * @param selectHallSection
	 *            选中的楼层场次
	 * @return
	 */
	private int getSeatMapRowLength(HallSection selectHallSection) {
		// Takes the last seat's RowNum plus 1, so it expects a non-empty list whose last seat has
		// the highest row; e.g. a last RowNum of 9 gives 10.
		int resultRowLength = 0;
		if (selectHallSection != null) {
			List<Seat> listSeat = selectHallSection.getListSeat();
			resultRowLength = listSeat.get(listSeat.size() - 1).getRowNum() + 1;
		}
		return resultRowLength;
	}

	/**
	 * 显示并设置当前横纵坐标
	 */
	private void refreshCoordinates() {
		// Guide lines are shown on the first draw and then moved so they cross at centerPoint.
		if (horizontalLine.getVisibility() == View.GONE)
			horizontalLine.setVisibility(View.VISIBLE);
		if (verticalLine.getVisibility() == View.GONE)
			verticalLine.setVisibility(View.VISIBLE);
		int x = (int) (centerPoint.x);
		int y = (int) (centerPoint.y);
		RelativeLayout.LayoutParams lpH = (RelativeLayout.LayoutParams) horizontalLine.getLayoutParams();
		RelativeLayout.LayoutParams lpV = (RelativeLayout.LayoutParams) verticalLine.getLayoutParams();
		lpH.topMargin = y;
		lpV.leftMargin = x;
		horizontalLine.setLayoutParams(lpH);
		verticalLine.setLayoutParams(lpV);
	}

	/**
	 * 刷新银幕的长度展示, 随缩放倍数调整宽度和左右边距
	 */
	private void refreshScreen(float ratio, int mLeft) {
		// 实际放大倍数/基本倍数
		float f = ratio / minMultiple;
		// f is the zoom relative to the fitted scale, so at the fitted scale the bar is as wide as
		// the screen.
		int width = (int) (AndroidUtil.getScreenSize(activity).x * f);
		int mRight;
		// Unzoomed, f = 1 with mLeft 0 gives mRight 0. Zoomed, a 1080 px screen with f = 3, mLeft
		// -500 and a 40 px side column gives width 3240 and mRight = -(3240 - 1080 - 500 - 120) =
		// -1540.
		if (f <= 1)
			// 不放大的时候
			mRight = AndroidUtil.getScreenSize(activity).x - mLeft - width;
		else {
			// 放大的时候
			mRight = -(width - AndroidUtil.getScreenSize(activity).x
					- Math.abs(mLeft) - (int) (lcscv.getWidth() * f));
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) selectSeatScreen
				.getLayoutParams();
		lp.width = width;
		lp.setMargins(mLeft, 0, mRight, 0);
		selectSeatScreen.setLayoutParams(lp);
	}

	/**
	 * Called when the surface has been created and is ready to be used.
	 */

	public void surfaceCreated(SurfaceHolder holder) {
	}

	/**
	 * Called when the surface has been changed.
	 * 
	 * This callback is always called at least once, after
	 * {@link #surfaceCreated}.
	 */

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Called when the surface is about to be destroyed.
	 */

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Once the looper quits, later DRAW_MAP messages are not handled; only initView creates a
		// new thread.
		mHandlerThread.quit();
	}

	/**
	 * 事件处理
	 * 
	 */
	class EventHandler extends Handler {
		public EventHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DRAW_MAP:
				Bundle b = msg.getData();
				// The section arrives serialized under the key "selectHallSection"; it replaces
				// the current one and resets scale, pan and selection.
				selectHallSection = (HallSection) b
						.getSerializable("selectHallSection");
				refreshSeatData(selectHallSection);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		// Only the zoom button is registered with this listener; chips use their own anonymous
		// listeners.
		if (v == selectSeatZoom) {
			changeSize();
			// 切换放大缩小按钮图标
			changeZoomIcon();
		}
	}

	/** 切换放大缩小按钮图标 */
	private void changeZoomIcon() {
		// When isEnlarge is true the zoom-out icon is shown, so the button offers the opposite
		// action.
		if (selectSeatZoom != null)
			if (isEnlarge)
				selectSeatZoom.setBackgroundResource(R.drawable.zoom_out_selector);
			else
				selectSeatZoom.setBackgroundResource(R.drawable.zoom_in_selector);
	}

	/**
	 * 切换放大/缩小视图
	 */
	private void changeSize() {
		// Jumps straight between the fitted scale and three times it, while pinch zoom changes the
		// same multiple gradually.
		if (isEnlarge)
			reduce();
		else
			enlarge();
		isEnlarge = !isEnlarge;
	}

	/** 缩小视图 */
	private void reduce() {
		multiple = minMultiple;
		gapH = (int) (multiple * GAP);
		gapW = (int) (multiple * GAP);
		draw();
	}

	/** 放大视图 */
	private void enlarge() {
		multiple = maxMultiple;
		gapH = (int) (multiple * GAP);
		gapW = (int) (multiple * GAP);
		draw();
	}
	
	/**
	 * 双指手势放大视图
	 */
	public void dtEnlargeView() {
		// Grows 3% per call, e.g. ten calls from 1.0 give about 1.34. It is capped at maxMultiple,
		// where the button state flips to enlarged; the caller redraws.
		multiple = multiple * 1.03f;
		if (multiple >= maxMultiple) {
			multiple = maxMultiple;
			isEnlarge = true;
			// 切换放大缩小按钮图标
			changeZoomIcon();
		}
		gapH = (int) (multiple * GAP);
		gapW = (int) (multiple * GAP);
	}

	/**
	 * 双指手势缩小视图
	 */
	public void dtReduceView() {
		// Shrinks 3% per call down to minMultiple, where the button state flips back.
		multiple = multiple * 0.97f;
		if (multiple <= minMultiple) {
			multiple = minMultiple;
			isEnlarge = false;
			// 切换放大缩小按钮图标
			changeZoomIcon();
		}
		gapH = (int) (multiple * GAP);
		gapW = (int) (multiple * GAP);
	}

	/**
	 * 对用户的多种手势特殊支持以及用户点击触发事件: 单指拖动、双指缩放、单击选座
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// 当前触摸点
		Point touchPoint = new Point(event.getX(), event.getY());
		// 触摸点的操作手势类型
		int action = event.getAction();
		// Masking strips the pointer index from multi-touch actions so POINTER_DOWN and POINTER_UP
		// match.
		switch (action & MotionEvent.ACTION_MASK) {
		/** 用户按下屏幕 - 进入移动模式 */
		case MotionEvent.ACTION_DOWN:
			// Every gesture starts as a drag anchored at the current offset and finger position.
			mode = MOVE;
			deviatedFromDownPoint = false;
			// 设置初始点
			initialPoint.set(startPoint);
			// 记录用户在屏幕上按下的点
			downPoint.set(touchPoint);
			break;
		/**
		 * 第二个手指按下: 两指距离足够大时进入缩放模式, 之后继续按移动事件处理
		 */
		case MotionEvent.ACTION_POINTER_DOWN: {
			// 计算两点之间的距离
			oldDistance = (float) Math
					.sqrt((event.getX(0) - event.getX(1))
							* (event.getX(0) - event.getX(1))
							+ (event.getY(0) - event.getY(1))
							* (event.getY(0) - event.getY(1)));
			// Fingers closer than 10 px keep the drag mode. The case has no break and falls
			// through into the move handling and a redraw; at that moment newDistance equals
			// oldDistance, so the scale is unchanged.
			if (oldDistance > GAP)
				mode = ZOOM;
		}
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL: {
			// 移动模式下拖动座位图
			if (mode == MOVE) {
				// Latches once the finger has moved more than SCOPE (10 px) away, which turns the
				// later ACTION_UP into the end of a drag instead of a tap.
				checkDeviationFromDownPoint(touchPoint);
				// 实时的设置布局的位置, 并进行重绘
				startPoint.x = (initialPoint.x + event.getX() - downPoint.x);
				startPoint.y = (initialPoint.y + event.getY() - downPoint.y);
			} else if (mode == ZOOM) {
				// 双指缩放模式, 根据两指间距的变化放大或缩小
				float newDistance = (float) Math.sqrt((event.getX(0) - event
						.getX(1))
						* (event.getX(0) - event.getX(1))
						+ (event.getY(0) - event.getY(1))
						* (event.getY(0) - event.getY(1)));
				// 判断如果是两个触摸点之间的距间大于SCOPE才算正常距离
				if (newDistance > SCOPE) {
					// oldDistance is set only at POINTER_DOWN. Each move event enlarges one step
					// while the fingers stay farther apart than at the start, and reduces one step
					// while they are closer.
					float scale = newDistance / oldDistance;
					if (scale > 1)
						dtEnlargeView();
					else if (scale < 1)
						dtReduceView();
				}
			}
			draw();
			break;
		}
		// 手指抬起
		case MotionEvent.ACTION_UP:
			// 按下与抬起之间没有偏离按下点时认定为点击事件, 否则是拖动事件
			if (!deviatedFromDownPoint && mode == MOVE) {
				// A tap counts only when the finger never left the 10 px box and no zoom took
				// place.
				selectSeatFunction(touchPoint);
				mode = NONE;
			}
			// Redraws after drags too, so the clamped offset and any new selection show.
			draw();
			break;
		// 非最后一个手指抬起时结束当前手势
		case MotionEvent.ACTION_POINTER_UP:
			// Ends the zoom or drag, so lifting the last finger afterwards neither selects a seat
			// nor keeps moving.
			mode = NONE;
			break;
		}
		// Consumes every event so the view keeps receiving the rest of the gesture.
		return true;
	}

	/**
	 * 判断是否偏移了按下点一定的偏差值
	 * 
	 * @param nowPoint
	 */

	private boolean checkDeviationFromDownPoint(Point nowPoint) {
		// Once true it stays true until the next ACTION_DOWN resets it; onTouchEvent ignores the
		// return value.
		boolean result = deviatedFromDownPoint;
		if (result == false) {
			boolean xOutline = (nowPoint.x < (downPoint.x - SCOPE))
					|| (nowPoint.x > (downPoint.x + SCOPE));
			boolean yOutline = (nowPoint.y < (downPoint.y - SCOPE))
					|| (nowPoint.y > (downPoint.y + SCOPE));
			deviatedFromDownPoint = xOutline || yOutline;
			result = deviatedFromDownPoint;
		}
		return result;
	}

	/**
	 * 选择座位操作: 将触屏点换算为座位坐标并处理选中/取消
	 * 
	 * @param touchPoint
	 *            触屏点
	 */
	private void selectSeatFunction(Point touchPoint) {
		touchAreaPoint = getMapLocation(touchPoint);
		if (touchAreaPoint != null)
			filterUseLessSeat(touchAreaPoint);
	}

	/** * 元素定位* */
	private Point getMapLocation(Point argEp) {
		Point result = null;
		// Converts a touch to grid coordinates by truncating the offset divided by the cell size,
		// e.g. touch x 235, startPoint.x -100 and a 45 px cell give 335/45, which is 7. Touches
		// left of the grid truncate to 0 or less and are rejected.
		int nx = (int) ((argEp.x - startPoint.x) / (picWith + gapW));
		if (SeatMapColLength >= nx && nx > 0) {
			// Accepted rows are 1 to SeatMapRowLength - 1; a rejected touch returns null and
			// selects nothing.
			int ny = (int) ((argEp.y - startPoint.y) / (picHeight + gapH));
			// 定位到坐标
			if (SeatMapRowLength >= ny && ny > 0
					&& ny != SeatMapRowLength)
				result = new Point(nx, ny);
		}
		return result;
	}

	/**
	 * 筛选掉点击出现的无效座位并做相应的处理
	 * 
	 * @param currenTouchPoint
	 *            当前点击的点
	 */
	private void filterUseLessSeat(Point currenTouchPoint) {
		// Scans every seat for the one at the tapped column and row; sold seats are ignored.
		List<Seat> tempListSeat = selectHallSection.getListSeat();
		for (int j = 0; j < tempListSeat.size(); j++) {
			Seat tempSeatObject = tempListSeat.get(j);
			int temRowNum = tempSeatObject.getRowNum();
			int temColNum = tempSeatObject.getColumnNum();
			if (temRowNum == currenTouchPoint.y
					&& temColNum == currenTouchPoint.x
					&& !tempSeatObject.getSoldMark()) {

				// A love seat is deselected together with its partner. The partner is the next
				// list entry for LoveInd 1 and the previous one for LoveInd 2, so pairs must be
				// adjacent in getListSeat().
				if (tempSeatObject.getSelectMark()) {
					// 解除共同所选
					if (tempSeatObject.getLoveInd().equals("1")&&tempListSeat.get(j + 1) != null)
						createSelectSeatList(tempListSeat.get(j + 1), false);
					else if (tempSeatObject.getLoveInd().equals("2") && tempListSeat.get(j - 1) != null)
						createSelectSeatList(tempListSeat.get(j - 1), false);
					createSelectSeatList(tempSeatObject, false);
				} else {// 选择座位
					// 上限的判断
					if (selectSeatList.size() >= maxSelectSeats)
						AndroidUtil.showToast(activity, "选择的座位数不能超过"
								+ maxSelectSeats + "张!");
					else if (tempSeatObject.getLoveInd().equals("1")&& tempListSeat.get(j + 1) != null){
						// A pair needs two free places: with a limit of 6 and 5 seats chosen, the
						// pair is refused even though one place is left.
						if ((selectSeatList.size() + 2)> maxSelectSeats)
							AndroidUtil.showToast(activity, "选择的座位数不能超过"
									+ maxSelectSeats + "张!");
						else {
							// The left seat is added before the right one, and getLoveOtherNum
							// relies on this order in selectSeatList.
							createSelectSeatList(tempSeatObject, true);
							createSelectSeatList(tempListSeat.get(j + 1),true);
						}
					}
					else if (tempSeatObject.getLoveInd().equals("2") && tempListSeat.get(j - 1) != null){
						if ((selectSeatList.size() + 2)> maxSelectSeats)
							AndroidUtil.showToast(activity, "选择的座位数不能超过"
									+ maxSelectSeats + "张!");
						else {
							createSelectSeatList(tempListSeat.get(j - 1),true);
							createSelectSeatList(tempSeatObject, true);
						}
					} else
						createSelectSeatList(tempSeatObject, true);
				}
			}
		}
	}

	/**
	 * 切换座位的选中状态, 并添加到已选列表或从已选列表中移除, 然后更新视图
	 * 
	 * @param tempSeatObject
	 *            座位对象
	 * @param argType
	 *            对应的mark，添加到已选还是从已选中移除
	 */
	private void createSelectSeatList(Seat tempSeatObject, boolean argType) {
		// Flips the mark regardless of argType, so callers pass true only for unselected seats and
		// false only for selected ones.
		tempSeatObject.setSelectMark(!tempSeatObject.getSelectMark());
		// 添加到已选集合
		if (argType)
			selectSeatList.add(tempSeatObject);
		else {
			// 当列表不为空的时判断，该座位点原来是否同样被预定
			if (!selectSeatList.isEmpty()) {
				int orgSeatListSize = selectSeatList.size();
				for (int i = 0; i < orgSeatListSize; i++) {
					Seat seatObject = selectSeatList.get(i);
					// Matches by row and column rather than identity, and removes only the first
					// match before rebuilding the chips.
					if (seatObject.getRowNum() == tempSeatObject.getRowNum()
							&& seatObject.getColumnNum() == tempSeatObject
									.getColumnNum()) {
						// 选中相应的数据从候选数据中移除，保证数据准确
						selectSeatList.remove(i);
						showSelectSeat();
						return;
					}
				}
			}
		}
		showSelectSeat();
	}

	/**
	 * 展现已选择座位view
	 */
	private void showSelectSeat() {
		// 初始化选座容器
		selectSeatShowLay.removeAllViews();

		// The chip strip is rebuilt from scratch on every change: one TextView per selected seat,
		// in selection order, labelled with RowId and ColumnId.
		LinearLayout lay = new LinearLayout(activity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		lay.setLayoutParams(lp);
		lay.setPadding(3, 3, 3, 3);
		lay.setOrientation(LinearLayout.HORIZONTAL);
		lay.setGravity(Gravity.CENTER_VERTICAL);
		
		for (int i = 0; i < selectSeatList.size(); i++) {
			// index is fixed when the chip is built; the strip is rebuilt after each removal, so
			// the indices stay current.
			final int index = i;
			Seat seatObject = selectSeatList.get(i);
			String seatRowId = seatObject.getRowId();
			String seatColId = seatObject.getColumnId();
			final String showSeat = seatRowId + "排" + seatColId + "座";
			TextView tv = createSeatTextView(showSeat);
			tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The partner index is computed before removal. For a left seat (LoveInd 1),
					// the right seat moves down into index once index is removed; for a right
					// seat, the partner stays at index - 1.
					int cancelNum = getLoveOtherNum(index);
					seatObject.setSelectMark(false);
					selectSeatList.remove(index);
					// 移除情侣座另一半的数据
					if (cancelNum >= 0) {
						selectSeatList.get(cancelNum).setSelectMark(false);
						selectSeatList.remove(cancelNum);
					}
					showSelectSeat();
					draw();
				}
			});

			lay.addView(tv);
		}
		selectSeatShowLay.addView(lay);

		// new Handler() binds to the calling thread's looper. After 100 ms the strip scrolls to
		// its right end so the newest chip is visible.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				selectSeatShowLay.fullScroll(View.FOCUS_RIGHT);
			}
		}, 100L);
		// An empty selection shows the limit hint instead.
		if (selectSeatList.isEmpty())
			showPrompt();
	}

	/**
	 * 确定情侣座另一个的索引
	 * 
	 * @param index
	 *            索引的id
	 * @return 移除当前座位后另个情侣座的索引, 非情侣座返回-1
	 */
	private int getLoveOtherNum(int index) {
		// Assumes love pairs sit next to each other in selectSeatList with the left seat first, as
		// filterUseLessSeat adds them.
		int result = -1;
		// 当前为情侣左座: 移除后右座前移到同一索引
		if (selectSeatList.get(index).getLoveInd().equals("1")
				&& selectSeatList.get(index + 1) != null)
			result = index;
		else if (selectSeatList.get(index).getLoveInd().equals("2")
				&& selectSeatList.get(index - 1) != null)
			result = index - 1;
		return result;
	}

	/**
	 * 生成textView控件
	 * @param showMsg
	 * @return
	 */
	private TextView createSeatTextView(String showMsg) {
		LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 2, 0);
		TextView tv = new TextView(activity);
		tv.setLayoutParams(lp);
		tv.setText(showMsg);
		tv.setTextColor(res.getColor(R.color.white));
		tv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		tv.setPadding(2, 2, 2, 2);
		tv.setBackgroundResource(R.drawable.bg_seat);
		return tv;
	}

	/**
	 * 获得已选择列表
	 * @return
	 */
	public List<Seat> getSelectSeatList(){
		return selectSeatList;
	}
	
	/**
	 * 清空已选座位列表
	 */
	public void clearSelectSeatList() {
		// Only the list and the chip strip are cleared; the Seat objects keep their select marks.
		selectSeatList.clear(); // 清空已选座位列表
		selectSeatShowLay.removeAllViews(); // 移除已显示的列表栏
	}
}
