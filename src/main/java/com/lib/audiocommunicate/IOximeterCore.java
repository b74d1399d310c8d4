/*
 * Java front for a native library loaded as Core when the class initializes. putData feeds one red
 * and one infrared sample, reset clears native state, and getters read back indexed series values,
 * their lengths, and single figures named heart rate, breathe rate, spo2, pi_ir, pwtt, awx and
 * wave width. Every public method forwards its arguments straight to the native method of the
 * matching name, so all computation and state live in native code.
 */
package com.lib.audiocommunicate;

public class IOximeterCore {
	/**
	 * Takes one sample pair per call; results update inside the native side.
	 */
	public native void native_put_data(double sampleRed, double sampleIR);

	public native void native_reset();

	public native double native_get_dc_red_at(int p);

	public native double native_get_dc_ir_at(int p);

	public native double native_get_ac_red_at(int p);

	public native double native_get_ac_ir_at(int p);

	public native double native_get_second_ir_at(int p);

	public native int native_get_dc_red_len();

	public native int native_get_dc_ir_len();

	public native int native_get_ac_red_len();

	public native int native_get_ac_ir_len();

	public native int native_get_second_ir_len();

	public native int native_get_heart_rate();

	public native int native_get_breathe_rate();

	public native double native_get_spo2();

	public native double native_get_pi_ir();

	public native double native_get_pwtt();

	public native double native_get_awx();

	public native double native_get_wave_width();

	public void putData(double sampleRed, double sampleIR) {
		native_put_data(sampleRed, sampleIR);
	}

	/**
	 * Called through CommunicationManager.resetOximeter to clear native state between
	 * measurements.
	 */
	public void reset() {
		native_reset();
	}

	public double getDcRedAt(int p) {
		return native_get_dc_red_at(p);
	}

	public double getDcIrAt(int p) {
		return native_get_dc_ir_at(p);
	}

	public double getAcRedAt(int p) {
		return native_get_ac_red_at(p);
	}

	public double getAcIrAt(int p) {
		return native_get_ac_ir_at(p);
	}

	public double getSecondIrAt(int p) {
		return native_get_second_ir_at(p);
	}

	public int getDcRedLen() {
		return native_get_dc_red_len();
	}

	public int getDcIrLen() {
		return native_get_dc_ir_len();
	}

	public int getAcRedLen() {
		return native_get_ac_red_len();
	}

	public int getAcIrLen() {
		return native_get_ac_ir_len();
	}

	public int getSecondIrLen() {
		return native_get_second_ir_len();
	}

	public int getHeartRate() {
		return native_get_heart_rate();
	}

	public int getBreatheRate() {
		return native_get_breathe_rate();
	}

	public double getSpo2() {
		return native_get_spo2();
	}

	public double getPiIr() {
		return native_get_pi_ir();
	}

	public double getPwtt() {
		return native_get_pwtt();
	}

	public double getAwx() {
		return native_get_awx();
	}

	public double getWaveWidth() {
		return native_get_wave_width();
	}

	static {
		// Runs once on class load. If the library cannot be found, loadLibrary throws
		// UnsatisfiedLinkError and the class fails to initialize.
		System.loadLibrary("Core");
	}
}
