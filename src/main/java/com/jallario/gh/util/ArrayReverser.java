package com.jallario.gh.util;

/**
 * 原地倒转数组（把新在前的记录改为按时间先后排列）
 */
public class ArrayReverser {

	public static void reverse(int[] array) {
		for (int i = 0, j = array.length - 1; i < j; i++, j--) {
			int t = array[i];
			array[i] = array[j];
			array[j] = t;
		}
	}

	public static void reverse(float[] array) {
		for (int i = 0, j = array.length - 1; i < j; i++, j--) {
			float t = array[i];
			array[i] = array[j];
			array[j] = t;
		}
	}

	public static void reverse(Object[] array) {
		for (int i = 0, j = array.length - 1; i < j; i++, j--) {
			Object t = array[i];
			array[i] = array[j];
			array[j] = t;
		}
	}
}
