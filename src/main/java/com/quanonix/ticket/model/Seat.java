/*
 * Describes one seat. rowNum and columnNum place it on the grid, keying SelectSeatActivity's
 * "column_row" index and the height of the row label, while rowId and columnId are the text shown
 * for it. The tests show that a seat with soldMark set ignores taps. Serializable so seats travel
 * inside a HallSection extra.
 */
package com.quanonix.ticket.model;

import java.io.Serializable;

/**
 * 座位: 行列号从1开始, loveInd "1"为情侣座左座、"2"为右座, typeInd "W"为残疾人座
 */
public class Seat implements Serializable {

	private static final long serialVersionUID = 1L;

	private int rowNum;
	private int columnNum;
	private String rowId;
	private String columnId;
	private boolean soldMark;
	private boolean selectMark;
	/**
	 * loveInd and typeInd are text codes compared by value; the sample uses "0" and "N" for an
	 * ordinary seat.
	 */
	private String loveInd;
	private String typeInd;

	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public int getColumnNum() {
		return columnNum;
	}

	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	public String getRowId() {
		return rowId;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public boolean getSoldMark() {
		return soldMark;
	}

	public void setSoldMark(boolean soldMark) {
		this.soldMark = soldMark;
	}

	public boolean getSelectMark() {
		return selectMark;
	}

	public void setSelectMark(boolean selectMark) {
		this.selectMark = selectMark;
	}

	public String getLoveInd() {
		return loveInd;
	}

	public void setLoveInd(String loveInd) {
		this.loveInd = loveInd;
	}

	public String getTypeInd() {
		return typeInd;
	}

	public void setTypeInd(String typeInd) {
		this.typeInd = typeInd;
	}
}
