package com.jallario.gh.util;

/**
 * Reverses an array in place (turns newest-first records into time order)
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
