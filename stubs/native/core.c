/*
 * Stand-in for libCore, the native core behind com.lib.audiocommunicate.IOximeterCore
 * (System.loadLibrary("Core")). The vendor library can't be had; this small replacement computes
 * the same outputs from the red and infrared samples put into it, for the machine the build runs
 * on. Built by the build with gcc into target/native/libCore.so:
 *
 *   gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *       -o target/native/libCore.so stubs/native/core.c -lm -lpthread
 *
 * and put on java.library.path (-Djava.library.path=target/native) for the tests.
 *
 * Input: one red and one infrared value of light through the finger per frame of the clip, FS
 * frames a second (the clip sends a four-value frame every 350 samples of 44.1 kHz audio). The
 * values are transmitted light: each heart beat darkens the finger, so a pulse is a dip.
 *
 * Series (the newest last, at most CAP values each):
 *   dc_*      baseline: moving average of the last second of samples;
 *   ac_*      sample - baseline;
 *   second_ir second difference of the infrared pulse wave, the acceleration wave. The pulse
 *             wave is the absorption (baseline - smoothed sample) against a baseline centred on
 *             the sample, so this series runs LAG samples behind the others.
 * Readings, each from the last BEATS beats found in the infrared pulse wave:
 *   heart rate  60 s over the mean beat-to-beat interval (systolic peak to systolic peak);
 *   PI          100 * AC / DC of infrared, AC being the rise of the pulse wave from its lowest
 *               point before the beat to the systolic peak and DC the baseline at the peak;
 *   SpO2        110 - 25 R with R = (ACred / DCred) / (ACir / DCir), rounded to whole percent;
 *   PWTT        milliseconds from the foot of the beat (where the tangent at the steepest
 *               upstroke meets the level of the lowest point before it) to its systolic peak;
 *   wave width  milliseconds during which the beat stays above half its height;
 *   AWX         |b / a| of the acceleration wave: its highest point (a) from the lowest point of
 *               the beat to the steepest upstroke over its lowest point (b) from there to the
 *               systolic peak;
 *   breath rate breaths a minute from the slow swing of the baseline (autocorrelation over the
 *               last RESP_MAX / RESP_RATE seconds, once 20 s are in).
 * A value is 0 until enough beats (or breaths) are in, and falls back to 0 when no beat has been
 * found for NO_BEAT seconds (finger out, clip off).
 */
#include <jni.h>
#include <math.h>
#include <string.h>
#include <pthread.h>

#define FS 126.0
#define CAP 4096
#define DC_WIN 126
#define LAG (DC_WIN / 2)
#define SMOOTH 5
#define BEATS 8
#define REFRACTORY ((int) (0.3 * FS))
#define AMP_WIN ((int) (2 * FS))
#define UPSTROKE ((int) (0.5 * FS))
#define NO_BEAT 3.0
#define RESP_STEP 21
#define RESP_RATE (FS / RESP_STEP)
#define RESP_MAX 256
#define RESP_MIN 120

typedef struct {
	double v[CAP];
} series;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/*
 * All series share one window: index 0 holds absolute sample total - len. wave_* (the pulse
 * waves), base_* (the centred baseline) and second_ir hold values only up to total - LAG.
 */
static series raw_red, raw_ir, sm_red, sm_ir, dc_red, dc_ir, ac_red, ac_ir;
static series wave_red, wave_ir, base_red, base_ir, second_ir;
static int len;
static long total;
static double sum_red, sum_ir, dc2_sum;
static int dc2_count;
static double dc2_window[DC_WIN];

/* beat detection (absolute sample indexes) */
static long last_peak, prev_low, prev_peak, low_at;
static double low;
static int prev_stored;

typedef struct {
	double interval, pi, r, pwtt, width, awx;
} beat;
static beat beats[BEATS];
static int beat_count, beat_next;

static double resp[RESP_MAX];
static int resp_len;

static double heart_rate, breath, spo2, pi_ir, pwtt, awx, wave_width;

static void clear_beats(void) {
	last_peak = prev_low = prev_peak = low_at = -1;
	low = 0;
	prev_stored = 0;
	beat_count = beat_next = 0;
	heart_rate = spo2 = pi_ir = pwtt = awx = wave_width = 0;
}

static void clear_all(void) {
	len = 0;
	total = 0;
	sum_red = sum_ir = dc2_sum = 0;
	dc2_count = 0;
	resp_len = 0;
	breath = 0;
	clear_beats();
}

/* value of a series at absolute index n, or 0 outside the window */
static double at(series *s, long n) {
	long i = n - (total - len);
	if (i < 0 || i >= len) {
		return 0;
	}
	return s->v[i];
}

static void set(series *s, long n, double v) {
	long i = n - (total - len);
	if (i >= 0 && i < len) {
		s->v[i] = v;
	}
}

static void drop_oldest(int count) {
	series *all[] = { &raw_red, &raw_ir, &sm_red, &sm_ir, &dc_red, &dc_ir, &ac_red, &ac_ir,
			&wave_red, &wave_ir, &base_red, &base_ir, &second_ir };
	for (unsigned k = 0; k < sizeof(all) / sizeof(all[0]); k++) {
		memmove(all[k]->v, all[k]->v + count, (len - count) * sizeof(double));
	}
	len -= count;
}

static double mean_of(series *s, long from, int count) {
	double sum = 0;
	for (int k = 0; k < count; k++) {
		sum += at(s, from + k);
	}
	return sum / count;
}

/* the readings from the beats held */
static void update_readings(void) {
	if (beat_count < 2) {
		return;
	}
	int n = beat_count;
	double mean = 0;
	for (int k = 0; k < n; k++) {
		mean += beats[k].interval;
	}
	mean /= n;
	/* beats more than 30% off the mean interval (a missed or an extra beat) don't count */
	double sum_i = 0, sum_pi = 0, sum_r = 0, sum_pwtt = 0, sum_width = 0, sum_awx = 0;
	int used = 0, widths = 0, awxs = 0;
	for (int k = 0; k < n; k++) {
		beat *b = &beats[k];
		if (fabs(b->interval - mean) > 0.3 * mean) {
			continue;
		}
		sum_i += b->interval;
		sum_pi += b->pi;
		sum_r += b->r;
		sum_pwtt += b->pwtt;
		used++;
		if (b->width > 0) {
			sum_width += b->width;
			widths++;
		}
		if (b->awx > 0) {
			sum_awx += b->awx;
			awxs++;
		}
	}
	if (used == 0) {
		return;
	}
	heart_rate = floor(60.0 * FS / (sum_i / used) + 0.5);
	pi_ir = sum_pi / used;
	double s = 110.0 - 25.0 * (sum_r / used);
	if (s > 100) {
		s = 100;
	}
	if (s < 0) {
		s = 0;
	}
	spo2 = floor(s + 0.5);
	pwtt = sum_pwtt / used;
	wave_width = widths > 0 ? sum_width / widths : 0;
	awx = awxs > 0 ? sum_awx / awxs : 0;
}

/* a systolic peak of the infrared pulse wave at peak, its lowest point since the last peak at lo */
static void on_beat(long lo, long peak) {
	/* the beat before this one ends at this low point: its width is known now */
	if (prev_stored && prev_peak > prev_low) {
		double base = at(&wave_ir, prev_low);
		double half = base + 0.5 * (at(&wave_ir, prev_peak) - base);
		int above = 0;
		for (long n = prev_low; n < lo; n++) {
			if (at(&wave_ir, n) >= half) {
				above++;
			}
		}
		beats[(beat_next + BEATS - 1) % BEATS].width = above * 1000.0 / FS;
	}
	prev_stored = 0;
	/* steepest upstroke between the low point and the peak */
	long steep = -1;
	double slope = 0;
	for (long n = lo + 1; n <= peak; n++) {
		double d = at(&wave_ir, n) - at(&wave_ir, n - 1);
		if (d > slope) {
			slope = d;
			steep = n;
		}
	}
	double ac_i = at(&wave_ir, peak) - at(&wave_ir, lo);
	double ac_r = at(&wave_red, peak) - at(&wave_red, lo);
	double dc_i = at(&base_ir, peak), dc_r = at(&base_red, peak);
	if (last_peak >= 0 && steep > 0 && ac_i > 0 && ac_r > 0 && dc_i > 0 && dc_r > 0) {
		beat *b = &beats[beat_next];
		b->interval = peak - last_peak;
		b->pi = 100.0 * ac_i / dc_i;
		b->r = (ac_r / dc_r) / (ac_i / dc_i);
		double foot = steep - (at(&wave_ir, steep) - at(&wave_ir, lo)) / slope;
		b->pwtt = (peak - foot) * 1000.0 / FS;
		b->width = 0;
		double a = at(&second_ir, lo), bmin = at(&second_ir, steep);
		for (long n = lo; n <= steep; n++) {
			if (at(&second_ir, n) > a) {
				a = at(&second_ir, n);
			}
		}
		for (long n = steep; n <= peak; n++) {
			if (at(&second_ir, n) < bmin) {
				bmin = at(&second_ir, n);
			}
		}
		b->awx = a > 0 && bmin < 0 ? -bmin / a : 0;
		prev_stored = 1;
		beat_next = (beat_next + 1) % BEATS;
		if (beat_count < BEATS) {
			beat_count++;
		}
		update_readings();
	}
	prev_low = lo;
	prev_peak = peak;
	last_peak = peak;
}

static void update_breath(void) {
	if (resp_len < RESP_MIN) {
		return;
	}
	double mean = 0;
	for (int k = 0; k < resp_len; k++) {
		mean += resp[k];
	}
	mean /= resp_len;
	double x[RESP_MAX], energy = 0;
	for (int k = 0; k < resp_len; k++) {
		x[k] = resp[k] - mean;
		energy += x[k] * x[k];
	}
	if (energy <= 0) {
		return;
	}
	int lo = (int) (1.5 * RESP_RATE), hi = (int) (10 * RESP_RATE);
	double r[RESP_MAX];
	for (int lag = lo - 1; lag <= hi + 1 && lag < resp_len; lag++) {
		double s = 0;
		for (int k = 0; k + lag < resp_len; k++) {
			s += x[k] * x[k + lag];
		}
		r[lag] = s / energy;
	}
	int best = -1;
	for (int lag = lo; lag <= hi && lag + 1 < resp_len; lag++) {
		if (r[lag] > r[lag - 1] && r[lag] >= r[lag + 1] && r[lag] > 0.2
				&& (best < 0 || r[lag] > r[best])) {
			best = lag;
		}
	}
	if (best < 0) {
		return;
	}
	/* parabola through the peak and its neighbours for a lag between samples */
	double d = r[best - 1] - 2 * r[best] + r[best + 1];
	double shift = d != 0 ? 0.5 * (r[best - 1] - r[best + 1]) / d : 0;
	breath = floor(60.0 * RESP_RATE / (best + shift) + 0.5);
}

static void put(double red, double ir) {
	if (len == CAP) {
		drop_oldest(CAP / 2);
	}
	long n = total;
	int i = len;
	len++;
	total++;
	raw_red.v[i] = red;
	raw_ir.v[i] = ir;
	wave_red.v[i] = wave_ir.v[i] = base_red.v[i] = base_ir.v[i] = second_ir.v[i] = 0;

	/* baseline: mean of the last second */
	sum_red += red;
	sum_ir += ir;
	if (n >= DC_WIN) {
		sum_red -= at(&raw_red, n - DC_WIN);
		sum_ir -= at(&raw_ir, n - DC_WIN);
	}
	int w = n + 1 < DC_WIN ? (int) (n + 1) : DC_WIN;
	dc_red.v[i] = sum_red / w;
	dc_ir.v[i] = sum_ir / w;
	ac_red.v[i] = red - dc_red.v[i];
	ac_ir.v[i] = ir - dc_ir.v[i];
	int s = n + 1 < SMOOTH ? (int) (n + 1) : SMOOTH;
	sm_red.v[i] = mean_of(&raw_red, n - s + 1, s);
	sm_ir.v[i] = mean_of(&raw_ir, n - s + 1, s);

	/* breathing: the baseline averaged once more over a second, RESP_RATE times a second */
	dc2_sum += dc_ir.v[i];
	if (dc2_count < DC_WIN) {
		dc2_count++;
	} else {
		dc2_sum -= dc2_window[n % DC_WIN];
	}
	dc2_window[n % DC_WIN] = dc_ir.v[i];
	if (n >= 2 * DC_WIN && n % RESP_STEP == 0) {
		if (resp_len == RESP_MAX) {
			memmove(resp, resp + 1, (RESP_MAX - 1) * sizeof(double));
			resp_len--;
		}
		resp[resp_len++] = dc2_sum / dc2_count;
		update_breath();
	}

	/* the pulse waves at m, against the baseline of the second centred on m */
	if (n < DC_WIN) {
		return;
	}
	long m = n - LAG;
	set(&base_red, m, dc_red.v[i]);
	set(&base_ir, m, dc_ir.v[i]);
	set(&wave_red, m, dc_red.v[i] - at(&sm_red, m));
	set(&wave_ir, m, dc_ir.v[i] - at(&sm_ir, m));
	set(&second_ir, m, at(&wave_ir, m) - 2 * at(&wave_ir, m - 1) + at(&wave_ir, m - 2));

	/* beats: a systolic peak of the infrared pulse wave at m - 1 */
	double v = at(&wave_ir, m - 1);
	if (low_at < 0 || v < low) {
		low = v;
		low_at = m - 1;
	}
	if (n >= DC_WIN + LAG && v > at(&wave_ir, m - 2) && v >= at(&wave_ir, m)) {
		double lo = v, hi = v;
		for (long k = m - AMP_WIN; k < m; k++) {
			if (k < DC_WIN - LAG || k < total - len) {
				continue;
			}
			double u = at(&wave_ir, k);
			if (u < lo) {
				lo = u;
			}
			if (u > hi) {
				hi = u;
			}
		}
		if (hi > lo && v - low > 0.5 * (hi - lo)
				&& (last_peak < 0 || m - 1 - last_peak > REFRACTORY)) {
			on_beat(low_at > m - 1 - UPSTROKE ? low_at : m - 1 - UPSTROKE, m - 1);
			low_at = -1;
		}
	}
	if (last_peak >= 0 && m - last_peak > NO_BEAT * FS) {
		clear_beats();
		breath = 0;
		resp_len = 0;
	}
}

static double series_at(series *s, int p, int lag) {
	double v = 0;
	pthread_mutex_lock(&lock);
	if (p >= 0 && p < len - lag) {
		v = s->v[p];
	}
	pthread_mutex_unlock(&lock);
	return v;
}

static int series_len(int lag) {
	pthread_mutex_lock(&lock);
	int n = len > lag ? len - lag : 0;
	pthread_mutex_unlock(&lock);
	return n;
}

static double reading(double *value) {
	pthread_mutex_lock(&lock);
	double v = *value;
	pthread_mutex_unlock(&lock);
	return v;
}

#define CORE(name) Java_com_lib_audiocommunicate_IOximeterCore_##name

JNIEXPORT void JNICALL CORE(native_1put_1data)(JNIEnv *env, jobject self, jdouble red, jdouble ir) {
	pthread_mutex_lock(&lock);
	put(red, ir);
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL CORE(native_1reset)(JNIEnv *env, jobject self) {
	pthread_mutex_lock(&lock);
	clear_all();
	pthread_mutex_unlock(&lock);
}

JNIEXPORT jdouble JNICALL CORE(native_1get_1dc_1red_1at)(JNIEnv *env, jobject self, jint p) {
	return series_at(&dc_red, p, 0);
}

JNIEXPORT jdouble JNICALL CORE(native_1get_1dc_1ir_1at)(JNIEnv *env, jobject self, jint p) {
	return series_at(&dc_ir, p, 0);
}

JNIEXPORT jdouble JNICALL CORE(native_1get_1ac_1red_1at)(JNIEnv *env, jobject self, jint p) {
	return series_at(&ac_red, p, 0);
}

JNIEXPORT jdouble JNICALL CORE(native_1get_1ac_1ir_1at)(JNIEnv *env, jobject self, jint p) {
	return series_at(&ac_ir, p, 0);
}

JNIEXPORT jdouble JNICALL CORE(native_1get_1second_1ir_1at)(JNIEnv *env, jobject self, jint p) {
	return series_at(&second_ir, p, LAG);
}

JNIEXPORT jint JNICALL CORE(native_1get_1dc_1red_1len)(JNIEnv *env, jobject self) {
	return series_len(0);
}

JNIEXPORT jint JNICALL CORE(native_1get_1dc_1ir_1len)(JNIEnv *env, jobject self) {
	return series_len(0);
}

JNIEXPORT jint JNICALL CORE(native_1get_1ac_1red_1len)(JNIEnv *env, jobject self) {
	return series_len(0);
}

JNIEXPORT jint JNICALL CORE(native_1get_1ac_1ir_1len)(JNIEnv *env, jobject self) {
	return series_len(0);
}

JNIEXPORT jint JNICALL CORE(native_1get_1second_1ir_1len)(JNIEnv *env, jobject self) {
	return series_len(LAG);
}

JNIEXPORT jint JNICALL CORE(native_1get_1heart_1rate)(JNIEnv *env, jobject self) {
	return (jint) reading(&heart_rate);
}

JNIEXPORT jint JNICALL CORE(native_1get_1breathe_1rate)(JNIEnv *env, jobject self) {
	return (jint) reading(&breath);
}

JNIEXPORT jdouble JNICALL CORE(native_1get_1spo2)(JNIEnv *env, jobject self) {
	return reading(&spo2);
}

JNIEXPORT jdouble JNICALL CORE(native_1get_1pi_1ir)(JNIEnv *env, jobject self) {
	return reading(&pi_ir);
}

JNIEXPORT jdouble JNICALL CORE(native_1get_1pwtt)(JNIEnv *env, jobject self) {
	return reading(&pwtt);
}

JNIEXPORT jdouble JNICALL CORE(native_1get_1awx)(JNIEnv *env, jobject self) {
	return reading(&awx);
}

JNIEXPORT jdouble JNICALL CORE(native_1get_1wave_1width)(JNIEnv *env, jobject self) {
	return reading(&wave_width);
}
