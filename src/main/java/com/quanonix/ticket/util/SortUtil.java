/*
 * Sorts LocationObject lists in place by city pinyin string, with "#" entries first.
 */
package com.quanonix.ticket.util;

import com.quanonix.ticket.model.LocationObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//汉字进行排序
public class SortUtil {

	public static class ChineseCharComp<T> implements Comparator<T> {

		public int compare(T o1, T o2) {
			// Elements are cast to LocationObject, so other types throw ClassCastException. Two
			// "#" entries compare equal, and "#" sorts before every other value.
			if(((LocationObject)o2).getCityPinyin().equals("#")){
				return ((LocationObject)o1).getCityPinyin().equals("#") ? 0 : 1;
			}
			if(((LocationObject)o1).getCityPinyin().equals("#")){
				return -1;
			}
			// Otherwise plain String order is used, so case and full spelling matter.
			return ((LocationObject)o1).getCityPinyin().compareTo(((LocationObject)o2).getCityPinyin());
		}
	}
	
	/** 
	 * 按城市拼音排序，拼音为“#”的排在前面
	*/
	public static List<LocationObject> sortByLocationObject(List<LocationObject> list){
		Comparator<LocationObject> cmp = new SortUtil.ChineseCharComp<LocationObject>();
        // The list passed in is sorted and returned itself.
        Collections.sort(list, cmp);
		return list;
	}
}
