/*
 * Stand-in for the phone's audio output as far as the headphone jack is concerned: a shadow of
 * android.media.AudioTrack over Robolectric's ShadowAudioTrack. Robolectric 4.18.1 hands only byte
 * and ByteBuffer writes to its OnAudioDataWrittenListeners and lets short[] writes (the ones the
 * app makes) return 0 at once. This shadow takes short[] writes as the jack would: it passes the
 * samples on as little-endian bytes to the same listeners (so FingerClipStandIn hears what the
 * app plays) and blocks for as long as the samples take to play, like a streaming track, so the
 * app's playback threads run at the real rate instead of spinning.
 * Register it with the test configuration: shadows=standin.FingerClipTrackShadow in
 * robolectric.properties (or @Config(shadows = FingerClipTrackShadow.class)).
 */
package standin;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class FingerClipTrackShadow extends ShadowAudioTrack {

	/** True once a short[] write went through this shadow: the jack's output can be heard. */
	static volatile boolean active = false;

	@RealObject
	private AudioTrack track;

	@Implementation
	protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format,
			boolean isBlocking) {
		active = true;
		byte[] bytes = new byte[sizeInShorts * 2];
		for (int i = 0; i < sizeInShorts; i++) {
			short s = audioData[offsetInShorts + i];
			bytes[2 * i] = (byte) s;
			bytes[2 * i + 1] = (byte) (s >> 8);
		}
		native_write_byte(bytes, 0, bytes.length, format, isBlocking);
		int rate = track.getSampleRate();
		int channels = Math.max(1, track.getChannelCount());
		if (rate > 0) {
			long micros = sizeInShorts / channels * 1000000L / rate;
			try {
				Thread.sleep(micros / 1000, (int) (micros % 1000) * 1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return sizeInShorts;
	}
}
