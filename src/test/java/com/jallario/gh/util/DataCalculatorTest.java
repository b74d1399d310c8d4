package com.jallario.gh.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The median-of-five filters for blood pressure, heart rate and pwtt readings. */
@RunWith(RobolectricTestRunner.class)
public class DataCalculatorTest {

	@Test
	public void theFifthReadingOnGivesTheMedianOfTheLastFive() {
		DataCalculator.initBuffers();
		float[] sbp = { 90, 60, 75, 80, 70 };
		int[] rate = { 90, 60, 75, 80, 70 };
		float[] pwtt = { 120, 110, 115, 125, 112 };
		float sbpOut = 0, pwttOut = 0;
		int rateOut = 0;
		for (int i = 0; i < 5; i++) {
			sbpOut = DataCalculator.filterSbp(sbp[i], i == 0 ? sbp[0] : sbp[i - 1]);
			rateOut = DataCalculator.filterRate(rate[i], i == 0 ? rate[0] : rate[i - 1]);
			pwttOut = DataCalculator.filterPwtt(pwtt[i], i == 0 ? pwtt[0] : pwtt[i - 1]);
		}
		assertEquals(75, sbpOut, 0);
		assertEquals(75, rateOut);
		assertEquals(115, pwttOut, 0);
	}
}
