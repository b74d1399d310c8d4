package com.lib.audiocommunicate.b;

/**
 * Builds the commands the phone plays to the clip and reads the frames the clip sends back. Every
 * value is one byte (0 to 255) and every command or reply ends with a checksum, the low byte of
 * the sum of the values before it. Sample frames are the clip's plain four-value frames
 * (infrared low, infrared high, red low, red high) and carry no header or checksum.
 * <ul>
 * <li>id reply: 'I', 16 id bytes, checksum;</li>
 * <li>voltage request: 'V', left frequency / 100, right frequency / 100, checksum;</li>
 * <li>voltage reply: 'V', frequency / 100, left mV (low, high), right mV (low, high), width,
 * checksum;</li>
 * <li>write-id command: 'W', 16 id bytes, checksum (the clip answers with its id reply);</li>
 * <li>destroy command: 'D', 'D', checksum (the clip's id becomes all zeros).</li>
 * </ul>
 */
public class ToneCodec {
	private static final int ID_HEADER = 'I';
	private static final int VOLTAGE_HEADER = 'V';
	private static final int WRITE_HEADER = 'W';
	private static final int DESTROY_HEADER = 'D';
	private static final int ID_LENGTH = 16;

	/**
	 * Appends the checksum to values and returns them as one command.
	 */
	private static short[] withChecksum(int... values) {
		short[] out = new short[values.length + 1];
		int sum = 0;
		for (int i = 0; i < values.length; i++) {
			out[i] = (short) (values[i] & 0xff);
			sum += out[i];
		}
		out[values.length] = (short) (sum & 0xff);
		return out;
	}

	/**
	 * True when frame holds length values of which the last is the checksum of the others.
	 */
	private static boolean isValid(short[] frame, int header, int length) {
		if (frame == null || frame.length != length || frame[0] != header) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < length - 1; i++) {
			sum += frame[i];
		}
		return (sum & 0xff) == frame[length - 1];
	}

	/**
	 * Voltage request for the two frequencies, e.g. 19000 and 19000 give 'V', 190, 190, checksum.
	 */
	public static short[] generateTone(int leftFrequency, int rightFrequency) {
		return withChecksum(VOLTAGE_HEADER, leftFrequency / 100, rightFrequency / 100);
	}

	/**
	 * Frequency, left voltage, right voltage and width of a voltage reply, or null for any other
	 * frame.
	 */
	public static int[] decodeVoltages(short[] frame) {
		if (!isValid(frame, VOLTAGE_HEADER, 8)) {
			return null;
		}
		return new int[] { frame[1] * 100, frame[2] | frame[3] << 8, frame[4] | frame[5] << 8, frame[6] };
	}

	/**
	 * The 32 lower-case hex digits of an id reply, or null for any other frame.
	 */
	public static String decodeId(short[] frame) {
		if (!isValid(frame, ID_HEADER, ID_LENGTH + 2)) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= ID_LENGTH; i++) {
			sb.append(Character.forDigit(frame[i] >> 4, 16)).append(Character.forDigit(frame[i] & 0xf, 16));
		}
		return sb.toString();
	}

	/**
	 * The id reply a clip holding idBytes sends.
	 */
	public static short[] encodeId(short[] idBytes) {
		return withBody(ID_HEADER, idBytes);
	}

	/**
	 * -1 when frame is no id reply (no verdict yet), 0 when it is the expected reply, 2 when the
	 * clip reports the all-zero id of a destroyed clip, 1 for another id.
	 */
	public static int compareId(short[] frame, short[] expected) {
		if (!isValid(frame, ID_HEADER, ID_LENGTH + 2)) {
			return -1;
		}
		if (java.util.Arrays.equals(frame, expected)) {
			return 0;
		}
		for (int i = 1; i <= ID_LENGTH; i++) {
			if (frame[i] != 0) {
				return 1;
			}
		}
		return 2;
	}

	public static short[] encodeWriteId(short[] idBytes) {
		return withBody(WRITE_HEADER, idBytes);
	}

	public static short[] encodeDestroy() {
		return withChecksum(DESTROY_HEADER, DESTROY_HEADER);
	}

	private static short[] withBody(int header, short[] idBytes) {
		int[] values = new int[ID_LENGTH + 1];
		values[0] = header;
		for (int i = 0; i < ID_LENGTH && i < idBytes.length; i++) {
			values[i + 1] = idBytes[i];
		}
		return withChecksum(values);
	}
}
