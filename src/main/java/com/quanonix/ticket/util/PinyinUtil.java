/*
 * Converts text to pinyin initials. Printable ASCII is kept, and every other character is encoded
 * in GBK and its two-byte code is checked against ascending bounds, with "#" when nothing matches.
 */
package com.quanonix.ticket.util;

import java.io.UnsupportedEncodingException;

/**
 * 
 * @Description	中文转拼音工具类
 */
public class PinyinUtil {

	/**
	 * 将字符串中每个非可见ASCII字符替换为其拼音首字母
	 * */
	public static String getPYString(String str) {
		String tempStr = "";
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Characters 32 to 126 are copied unchanged. A null str throws NullPointerException at
			// length().
			if (c < 32 || c > 126)
				tempStr += getPYChar(String.valueOf(c));
			else
				tempStr += String.valueOf(c);
		}
		return tempStr;
	}

	/**
	 * 	取单个字符的拼音声母
	 * */
	public static String getPYChar(String c) {
		try {
			byte[] array = c.getBytes("GBK");// 将汉字转换为byte数组，并设置编码格式
			// An empty string, or one whose GBK form is longer than two bytes, such as two
			// characters, throws.
			if (array == null || array.length > 2 || array.length <= 0) {
				throw new RuntimeException("illegal resource string");
			}
			// A control character, or one GBK cannot map ("?"), encodes to one byte.
			if (array.length < 2)
				return "#";
			// Adding 256 turns the signed bytes back into values 128 to 255. For example, bytes
			// 0xB0 0xA1 give 176*256 + 161 = 0xB0A1.
			int i = (short) (array[0] - '\0' + 256) * 256 + ((short) (array[1] - '\0' + 256));
			// The first bound above the code picks the letter. Codes of 0xD7FA and above fall
			// through to "#".
			if (i < 0xB0A1)
				return "#";
			if (i < 0xB0C5)
				return "a";
			if (i < 0xB2C1)
				return "b";
			if (i < 0xB4EE)
				return "c";
			if (i < 0xB6EA)
				return "d";
			if (i < 0xB7A2)
				return "e";
			if (i < 0xB8C1)
				return "f";
			if (i < 0xB9FE)
				return "g";
			if (i < 0xBBF7)
				return "h";
			if (i < 0xBFA6)
				return "j";
			if (i < 0xC0AC)
				return "k";
			if (i < 0xC2E8)
				return "l";
			if (i < 0xC4C3)
				return "m";
			if (i < 0xC5B6)
				return "n";
			if (i < 0xC5BE)
				return "o";
			if (i < 0xC6DA)
				return "p";
			if (i < 0xC8BB)
				return "q";
			if (i < 0xC8F6)
				return "r";
			if (i < 0xCBFA)
				return "s";
			if (i < 0xCDDA)
				return "t";
			if (i < 0xCEF4)
				return "w";
			if (i < 0xD1B9)
				return "x";
			if (i < 0xD4D1)
				return "y";
			if (i < 0xD7FA)
				return "z";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "#";
	}
}
