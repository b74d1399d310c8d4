/*
 * Runs a timed vital-sign measurement against a device reached through QMJKCloudUtil, then uploads
 * the averaged results and opens a result screen. The start button only starts the device. The
 * device callback's error event with code -1 calls start(), which clears the accumulators and
 * schedules a one-second timer. Each tick posts message 0 to the main-thread handler, which
 * advances the progress ring, adds each positive reading to a running sum and count, and shows the
 * readings the auth bean permits. When the mode's timeout passes, message 1 leads to
 * goResultPage(), which turns sums into averages, posts them, and on success getDataSuccess()
 * opens MonitorResultActivity.
 */
package com.jallario.gh.activity;

import com.jallario.gh.manager.ApiCallback;

import com.jallario.guardhealth.activity.GlobalActivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GlobleApplication;
import com.jallario.gh.R;
import com.jallario.gh.adapter.MonitorPagerAdapter;
import com.jallario.gh.config.TLog;
import com.jallario.gh.handler.UserDataHandler;
import com.jallario.gh.model.UserManagerBean;
import com.jallario.gh.model.UserdataBean;
import com.jallario.gh.model.UserinfoBean;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.chart.view.GraphDraw;
import com.jallario.gh.view.RoundProgressBar;
import com.mimeren.qmjkcloud.common.AppLog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorActivity extends GlobalActivity implements UserDataHandler.Callback {
	/**
	 * Set in onCreate on KitKat or later; it only decides whether the top margin view is shown.
	 */
	private boolean isSDKEnough = false;
	private ViewPager mMonPager;
	private Button mMonBtn;
	private ImageView mMonleft, mMonright;
	private TextView monRate, monBplow, monBphigh, monBreath, monPi, monOxygen;
	private GraphDraw mGraphDraw;
	private RoundProgressBar roundProgressBar;
	private Dialog mDialog;
	private Timer timer;
	/**
	 * Waveform points received since the last tick; each message 0 logs it and sets it back to
	 * zero.
	 */
	private int count;// point
	/**
	 * Waveform points since the last stop(); reset() leaves it alone. Because it is tested before
	 * it is incremented, the first 101 points of a session are counted but never drawn.
	 */
	private int unValidCount;
	/**
	 * Ticks handled so far, incremented by the handler and read by the timer thread to detect the
	 * timeout; stop() sets it back to zero.
	 */
	private int second = 0;// progress
	/**
	 * Chooses the timeout: 1 uses MODE_PRO_TIMEOUT, 2 uses MODE_NOR_TIMEOUT, and any other value
	 * never times out and never moves the progress ring.
	 */
	private int mode = 2;

	/**
	 * Measured in ticks, so with the one-second period mode 1 runs about 360 seconds and mode 2
	 * about 60.
	 */
	private static final int MODE_PRO_TIMEOUT = 360;
	private static final int MODE_NOR_TIMEOUT = 60;

	private UserManagerBean auth;
	/**
	 * Running totals of positive readings and how many readings went into each; goResultPage()
	 * divides one by the other. Only reset() clears them, so they outlive stop().
	 */
	private int sumRate, sumLow, sumHigh, sumOxy, sumBre, sumHrv, sumPhy,
			sumMent, sumBal, sumAns, sumPns, sumDrug;
	private int countRate, countLow, countHigh, countOxy, countBre, countHrv,
			countPhy, countMent, countBal, countAns, countPns, countDrug;
	private double sumPI, sumPwtt, sumAwx, sumWave, countPI, countPwtt,
			countAwx, countWave;

	/**
	 * Latest value of each reading, rewritten on every tick.
	 */
	private int temRate, temLow, temHigh, temOxy, temBre, temHrv, temPhy,
			temMent, temBal, temAns, temPns, temDrug;
	private double temPI, temPwtt, temAwx, temWave;
	private boolean temPreg;

	private QMJKCloudUtil qmjkCloudUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			isSDKEnough = true;
		}
		setContentView(R.layout.activity_monitor);
		if (isSDKEnough) {
			this.findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GlobleApplication.getInstance().addActivity(this);

		// Both extras come from the launching intent; the handler reads auth on every tick, so the
		// intent is expected to carry "authBean".
		mode = getIntent().getIntExtra("mode", 2);
		auth = (UserManagerBean) getIntent().getSerializableExtra("authBean");
		mMonleft = (ImageView) findViewById(R.id.pager_left);
		mMonright = (ImageView) findViewById(R.id.pager_right);
		mMonleft.setOnClickListener(mClickListener);
		mMonright.setOnClickListener(mClickListener);

		findViewById(R.id.back_rl).setOnClickListener(mClickListener);
		mMonBtn = (Button) findViewById(R.id.mon_btn);
		mMonBtn.setOnClickListener(mClickListener);

		mMonPager = (ViewPager) findViewById(R.id.mon_pager);
		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		View v1 = inflater.inflate(R.layout.mon_pager_item1, null);
		View v2 = inflater.inflate(R.layout.mon_pager_item2, null);

		MonitorPagerAdapter pagerAdapter = new MonitorPagerAdapter();
		List<View> views = new ArrayList<View>();
		views.add(v1);
		views.add(v2);
		pagerAdapter.setData(views);
		mMonPager.setAdapter(pagerAdapter);
		// Swiping calls performClick on the matching arrow so arrow visibility follows the page
		// the user settled on.
		mMonPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0: // 左右1
					mMonleft.performClick();
					break;
				case 1: // 左右2
					mMonright.performClick();
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// The reading fields sit inside the two pager pages, so they are looked up in the inflated
		// page views rather than in the activity layout.
		monRate = (TextView) v1.findViewById(R.id.mon_rate);
		monOxygen = (TextView) v1.findViewById(R.id.mon_oxygen);
		monBreath = (TextView) v1.findViewById(R.id.mon_breath);

		monBplow = (TextView) v2.findViewById(R.id.mon_bplow);
		monBphigh = (TextView) v2.findViewById(R.id.mon_bphigh);
		monPi = (TextView) v2.findViewById(R.id.mon_pi);

		roundProgressBar = (RoundProgressBar) findViewById(R.id.mon_progress);

		qmjkCloudUtil = QMJKCloudUtil.getInstance(getApplicationContext());
		qmjkCloudUtil
				.setListener(new ApiCallback() {
					@Override
					public void onResponse(int eventId, Object obj) {
						// Events that arrive while the activity is finishing are dropped so no
						// views are touched.
						if (!isFinishing()) {
							switch (eventId) {
							// obj is read as a double array with at least two values, negated
							// before being handed to the graph.
							case 4:// waveform points
								double[] data = (double[]) obj;
								if (unValidCount > 100) {// skip the first points
									mGraphDraw.appendPoints(-data[0],
											-data[1]);
								}
								count++;
								unValidCount++;
								break;
							// Every code in this event dismisses the loading dialog. Code -1
							// starts the timed session; the listed codes show a toast and stop;
							// any other code only dismisses the dialog.
							case 6:// 错误处理
								if (mDialog != null && mDialog.isShowing()) {
									mDialog.dismiss();
								}
								String toastStr = "";
								// obj is parsed as an int, so a value that is not a number throws
								// NumberFormatException here.
								switch (Integer.parseInt(obj.toString())) {
								case -1:
									start();
									break;
								case 1:
									toastStr = getString(
											R.string.sdk_toast_5);
									stop();
									break;
								case 2:
									toastStr = getString(
											R.string.sdk_toast_6);
									stop();
									break;
								case 3:
									toastStr = getString(
											R.string.sdk_toast_7);
									stop();
									break;
								case 4:
									toastStr = getString(
											R.string.sdk_toast_35);
									stop();
									break;
								case 7:
								case 9:
								case 103:
									toastStr = getString(
											R.string.sdk_toast_9);
									stop();
									break;
								case 11:
									toastStr = getString(
											R.string.sdk_toast_9);
									stop();
									break;
								}
								// Only the codes that set a message show a toast; -1 and unlisted
								// codes leave toastStr empty.
								if (!TextUtils.isEmpty(toastStr)) {
									Toast.makeText(getApplicationContext(),
											toastStr, Toast.LENGTH_SHORT)
											.show();
								}
								break;
							}
						}
					}
				});

		mGraphDraw = (GraphDraw) findViewById(R.id.mon_graph);
		mGraphDraw.setSecondLineVisible(false);
	}

	/**
	 * The arrows switch pages and swap their own visibility so only the arrow toward the other
	 * page shows.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.pager_left: // 左
				mMonPager.setCurrentItem(0, true);
				mMonleft.setVisibility(View.GONE);
				mMonright.setVisibility(View.VISIBLE);
				break;
			case R.id.pager_right: // 右
				mMonPager.setCurrentItem(1, true);
				mMonleft.setVisibility(View.VISIBLE);
				mMonright.setVisibility(View.GONE);
				break;
			case R.id.back_rl:// 回退
				finish();
				break;
			// Toggles by asking the device whether it is checking. Starting here only starts the
			// device and shows the loading dialog; the timer begins later, when event 6 reports
			// -1.
			case R.id.mon_btn:// 开始/结束
				if (qmjkCloudUtil.getDeviceManager().isChecking()) {
					stop();
				} else {
					qmjkCloudUtil.startDevice();
					mMonBtn.setText(getString(
							R.string.moni_end));
					mDialog = LoadingDialogHelper.createLoadingDialog(MonitorActivity.this, null);
					if (!mDialog.isShowing())
						mDialog.show();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stop();
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		GlobleApplication.getInstance().removeActivity(this);
	}

	/**
	 * reset() runs first so each session averages only its own readings.
	 */
	private void start() {
		reset();
		TLog.Log("monitor start");
		// A new Timer is made per session because stop() cancels the old one, and a cancelled
		// Timer cannot be reused.
		timer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// The task runs on the timer thread, so it touches no views and reports only
				// through handler messages.
				if (!qmjkCloudUtil.getDeviceManager().isChecking()) {
					handler.sendEmptyMessage(2);
					// cancel() only stops later runs, so this run returns here and does not post
					// message 0 after message 1 or 2.
					cancel();
					return;
				}
				switch (mode) {

				case 1:
					// The check runs before the tick's message is posted. With timeout 60, the
					// 61st handled tick brings second to 61, and the next run sends message 1
					// instead of 0.
					if (second > MODE_PRO_TIMEOUT) {
						handler.sendEmptyMessage(1);
						cancel();
						return;
					}
					break;

				case 2:
					if (second > MODE_NOR_TIMEOUT) {
						handler.sendEmptyMessage(1);
						cancel();
						return;
					}
					TLog.Log(second+"");
					break;

				default:
					break;
				}
				TLog.Log("timer send");
				handler.sendEmptyMessage(0);
			}
		};
		// First run is immediate, then one run per 1000 ms.
		timer.schedule(task, 0, 1000);
		mGraphDraw.start();
	}

	/**
	 * Ends a session and clears the screen but leaves the sums and counts as they are, which lets
	 * goResultPage() call this first and still average the data.
	 */
	private void stop() {
		TLog.Log("monitor start stop");
		if (timer != null) {
			timer.cancel();
		}
		TLog.Log("timer stoped");
		mMonBtn.setText(getString(R.string.moni_start));
		mGraphDraw.stop();
		TLog.Log("ui reset");
		monRate.setText("--");
		monOxygen.setText("--");
		monBplow.setText("--");
		monBphigh.setText("--");
		monPi.setText("--");
		monBreath.setText("--");
		// Clearing unValidCount here means the next session again skips its first waveform points.
		unValidCount = 0;
		second = 0;
		roundProgressBar.setProgress(second);
		qmjkCloudUtil.stopDevice();
		TLog.Log("monitor finish stop");
	}

	/**
	 * Without network the session's data is not sent and only a toast is shown.
	 */
	private void goResultPage() {
		stop();
		if (!HttpUtil.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.common_no_network),
					Toast.LENGTH_SHORT).show();
		} else {
			JSONObject obj = new JSONObject();
			try {
				UserinfoBean user = (UserinfoBean) getIntent()
						.getSerializableExtra("userBean");
				// The intent must carry "userBean"; it supplies the user id and the height and
				// weight for BMI.
				obj.put("userId", user.getUserId());

				// Each average is sum / count, or 0 when no positive reading arrived, rounded half
				// up. For example sumRate 145 over countRate 2 gives 72.5, which becomes 73.
				obj.put("rate",
						new BigDecimal((countRate == 0 ? 0 : 1.0 * sumRate
								/ countRate)).setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());
				obj.put("oxygen",
						new BigDecimal(countOxy == 0 ? 0 : 1.0 * sumOxy / countOxy)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());
				obj.put("lowPressure",
						new BigDecimal(countLow == 0 ? 0 : 1.0 * sumLow / countLow)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());
				obj.put("highPressure",
						new BigDecimal(countHigh == 0 ? 0 : 1.0 * sumHigh / countHigh)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());
				// PI keeps one decimal, for example sumPI 4.5 over countPI 2 gives 2.25, which
				// rounds to 2.3.
				obj.put("pi",
						new BigDecimal(countPI == 0 ? 0 : sumPI / countPI)
								.setScale(1, BigDecimal.ROUND_HALF_UP)
								.doubleValue());
				obj.put("breath",
						new BigDecimal(countBre == 0 ? 0 : 1.0 * sumBre / countBre)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());
				obj.put("hrv",
						new BigDecimal(countHrv == 0 ? 0 : 1.0 * sumHrv / countHrv)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());

				obj.put("balance",
						new BigDecimal(countBal == 0 ? 0 : 1.0 * sumBal / countBal)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());
				obj.put("mentalscore",
						new BigDecimal(countMent == 0 ? 0 : 1.0 * sumMent / countMent)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());
				obj.put("physical",
						new BigDecimal(countPhy == 0 ? 0 : 1.0 * sumPhy / countPhy)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());
				obj.put("ans",
						new BigDecimal(countAns == 0 ? 0 : 1.0 * sumAns / countAns)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());
				obj.put("pns",
						new BigDecimal(countPns == 0 ? 0 : 1.0 * sumPns / countPns)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());
				obj.put("drug",
						new BigDecimal(countDrug == 0 ? 0 : 1.0 * sumDrug / countDrug)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.intValue());
				obj.put("preg", temPreg);// boolean
				// These three are rounded to whole numbers but stored as doubles.
				obj.put("pwtt",
						new BigDecimal(countPwtt == 0 ? 0 : sumPwtt / countPwtt)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.doubleValue());
				obj.put("awx",
						new BigDecimal(countAwx == 0 ? 0 : sumAwx / countAwx)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.doubleValue());
				obj.put("waveWidth",
						new BigDecimal(countWave == 0 ? 0 : sumWave / countWave)
								.setScale(0, BigDecimal.ROUND_HALF_UP)
								.doubleValue());

				// BMI is weight divided by height in metres squared, rounded to one decimal:
				// weight 70 and height 175 give 70 / 1.75 / 1.75 = 22.857, stored as 22.9. Height
				// must be nonzero, because an infinite quotient makes the BigDecimal constructor
				// throw NumberFormatException, which this catch does not handle.
				double bmi = new BigDecimal(
						(1.0 * user.getWeight())
								/ (1.0 * user.getHeight() / 100)
								/ (1.0 * user.getHeight() / 100))
						.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				obj.put("bmi", bmi);
				/* uploadData */
				UserDataHandler userDataHandler = new UserDataHandler(obj, bmi);
				userDataHandler
						.setCallback(new WeakReference<UserDataHandler.Callback>(this));
				HttpUtil.postRequest(getApplicationContext(), obj,
						"uploadUserData.do", userDataHandler);

			} catch (JSONException e) {
				e.printStackTrace();
				TLog.Log("send monitor result failed");
			}

		}
	}

	/**
	 * Built in a field initializer on the main thread, so messages from the timer thread are
	 * handled on the UI thread: 0 is a tick, 1 is timeout, 2 is device stopped.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			TLog.Log("handle msg");
			switch (msg.what) {
			case 0:
				// Monitor state 2 raises a toast on every tick, so it repeats once a second while
				// it lasts.
				switch (qmjkCloudUtil.getDeviceManager().getMonitorState()) {
				case 0:
					TLog.Log("设备未启动");
					break;
				case 1:
					TLog.Log("手指已插入");
					break;
				case 2:
					TLog.Log("手指未插入");
					Toast.makeText( getApplicationContext(),
                            getString(R.string.moni_finger_out), Toast.LENGTH_SHORT).show();
					break;
				}

				AppLog.logError("已获取" + count);
				count = 0;
				second++;

				// Progress is a percentage of the timeout, for example second 30 in mode 2 gives
				// 30 / 60 * 100 = 50.
				switch (mode) {

				case 1:
					roundProgressBar.setProgress((int) (second * 1.0
							/ (MODE_PRO_TIMEOUT) * 100));
					break;

				case 2:
					roundProgressBar.setProgress((int) (second * 1.0
							/ (MODE_NOR_TIMEOUT) * 100));
					break;

				default:
					break;
				}
				// Each reading is rounded half up, and only values above zero enter the average,
				// so ticks without a value do not pull it down: readings 70, 0, 74 give sum 144
				// over count 2.
				temRate = new BigDecimal(qmjkCloudUtil.getReadingOne()).setScale(0,
						BigDecimal.ROUND_HALF_UP).intValue();
				if (temRate > 0) {
					sumRate += temRate;
					countRate++;
				}

				temOxy = new BigDecimal(qmjkCloudUtil.getReadingTwo())
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
				if (temOxy > 0) {
					sumOxy += temOxy;
					countOxy++;
				}
				temLow = new BigDecimal(qmjkCloudUtil.getReadingFour()).setScale(0,
						BigDecimal.ROUND_HALF_UP)
						.intValue();
				if (temLow > 0) {
					sumLow += temLow;
					countLow++;
				}
				temHigh = new BigDecimal(qmjkCloudUtil.getReadingFive()).setScale(0,
						BigDecimal.ROUND_HALF_UP).intValue();
				if (temHigh > 0) {
					sumHigh += temHigh;
					countHigh++;
				}
				// PI is rounded to one decimal before it is summed.
				temPI = new BigDecimal(qmjkCloudUtil.getReadingThree()).setScale(1,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				if (temPI > 0) {
					sumPI += temPI;
					countPI++;
				}
				temBre = new BigDecimal(qmjkCloudUtil.getReadingSix()).setScale(0,
						BigDecimal.ROUND_HALF_UP).intValue();
				if (temBre > 0) {
					sumBre += temBre;
					countBre++;
				}

				temHrv = new BigDecimal(qmjkCloudUtil.getHRV()).setScale(0,
						BigDecimal.ROUND_HALF_UP).intValue();
				if (temHrv > 0) {
					sumHrv += temHrv;
					countHrv++;
				}
				temAns = new BigDecimal(qmjkCloudUtil.getANS()).setScale(0,
						BigDecimal.ROUND_HALF_UP).intValue();
				if (temAns > 0) {
					sumAns += temAns;
					countAns++;
				}
				temPns = new BigDecimal(qmjkCloudUtil.getPNS()).setScale(0,
						BigDecimal.ROUND_HALF_UP).intValue();
				if (temPns > 0) {
					sumPns += temPns;
					countPns++;
				}
				temPhy = new BigDecimal(qmjkCloudUtil.getPhysical()).setScale(0,
						BigDecimal.ROUND_HALF_UP).intValue();
				if (temPhy > 0) {
					sumPhy += temPhy;
					countPhy++;
				}
				temBal = new BigDecimal(qmjkCloudUtil.getBalance()).setScale(0,
						BigDecimal.ROUND_HALF_UP)
						.intValue();
				if (temBal > 0) {
					sumBal += temBal;
					countBal++;
				}
				temMent = new BigDecimal(qmjkCloudUtil.getMentalscore())
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
				if (temMent > 0) {
					sumMent += temMent;
					countMent++;
				}

				temDrug = new BigDecimal(qmjkCloudUtil.getDrug())
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
				if (temDrug > 0) {
					sumDrug += temDrug;
					countDrug++;
				}
				temPreg = qmjkCloudUtil.getPreg();
				// These three readings are summed unrounded; rounding happens only when
				// goResultPage() averages them.
				temPwtt = qmjkCloudUtil.getReadingSeven();
				if (temPwtt > 0) {
					sumPwtt += temPwtt;
					countPwtt++;
				}
				temAwx = qmjkCloudUtil.getReadingEight();
				if (temAwx > 0) {
					sumAwx += temAwx;
					countAwx++;
				}
				temWave = qmjkCloudUtil.getReadingNine();
				if (temWave > 0) {
					sumWave += temWave;
					countWave++;
				}

				// Only metrics whose auth flag is 1 are updated; others keep whatever text they
				// had. A reading of 0 shows "--".
				if (auth.getAuthRate() == 1) {
					monRate.setText(temRate == 0 ? "--" : ""
							+ temRate);
				}
				if (auth.getAuthOxygen() == 1) {
					monOxygen.setText(temOxy == 0 ? "--": ""
							+ temOxy);
				}
				if (auth.getAuthBP() == 1) {
					monBplow.setText(temLow == 0 ? "--"
							: "" + temLow);
					monBphigh.setText(temHigh == 0 ? "--" : ""
							+ temHigh);
				}
				if (auth.getAuthPI() == 1) {
					monPi.setText(temPI == 0 ? "--" : ""
							+ temPI);
				}
				if (auth.getAuthBreath() == 1) {
					monBreath.setText(temBre == 0 ? "--"
							: "" + temBre);
				}
				break;
			// Sent once per session by the timer task when the mode's timeout has passed.
			case 1:
				TLog.Log("ready to go result page");
				goResultPage();
				break;
			// Sent when the device stops checking during a session.
			case 2:
				stop();
				break;
			}
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		stop();

	}

	@Override
	public void finish() {
		qmjkCloudUtil.stopDevice();
		super.finish();
	}

	@Override
	public void getDataSuccess(JSONObject object, double bmi) {
		UserdataBean data = new UserdataBean();
		try {
			data.setRate(object.getInt("rate"));
			data.setOxygen(object.getInt("oxygen"));
			data.setBpLow(object.getInt("lowPressure"));
			data.setBpHigh(object.getInt("highPressure"));
			data.setPi(object.getDouble("pi"));
			data.setBreath(object.getInt("breath"));
			data.setHrv(object.getInt("hrv"));
			data.setBalance(object.getInt("balance"));
			data.setMentalscore(object.getInt("mentalscore"));
			data.setPhysical(object.getInt("physical"));
			data.setAns(object.getInt("ans"));
			data.setPns(object.getInt("pns"));
			data.setDrug(object.getInt("drug"));
			// The boolean is stored as an int: true becomes 2, false becomes 1.
			data.setPreg(temPreg ? 2 : 1);// int

			data.setBmi(bmi);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Creation time is the device's local time when the upload succeeded, not when measuring
		// ended.
		data.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));

		/* jump to result */
		Intent i = new Intent(getApplicationContext(),MonitorResultActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("authBean",
				(UserManagerBean) getIntent().getSerializableExtra("authBean"));
		b.putSerializable("userBean",
				(UserinfoBean) getIntent().getSerializableExtra("userBean"));
		b.putSerializable("dataBean", data);
		i.putExtras(b);
		// Passes the same mode on with the same default of 2, and request code 0 brings control
		// back to onActivityResult().
		i.putExtra("mode", getIntent().getIntExtra("mode", 2));
		startActivityForResult(i, 0);

	}

	@Override
	public void defaultCall() {
		Toast.makeText(getApplicationContext(),
				getString( R.string.common_server_fail),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Clears latest values, sums and counts; count, unValidCount and second are not touched, and
	 * stop() handles the last two.
	 */
	private void reset() {
		temRate = 0;
		temRate = 0;
		temOxy = 0;
		temLow = 0;
		temHigh = 0;
		temPI = 0;
		temBre = 0;
		temHrv = 0;
		temPhy = 0;
		temMent = 0;
		temBal = 0;
		temAns = 0;
		temPns = 0;
		temDrug = 0;
		temPreg = false;
		temPwtt = 0;
		temAwx = 0;
		temWave = 0;
		sumRate = 0;
		sumOxy = 0;
		sumLow = 0;
		sumHigh = 0;
		sumPI = 0;
		sumBre = 0;
		sumHrv = 0;
		sumPhy = 0;
		sumMent = 0;
		sumBal = 0;
		sumAns = 0;
		sumPns = 0;
		sumDrug = 0;
		sumPwtt = 0;
		sumAwx = 0;
		sumWave = 0;
		countRate = 0;
		countOxy = 0;
		countLow = 0;
		countHigh = 0;
		countPI = 0;
		countBre = 0;
		countHrv = 0;
		countPhy = 0;
		countMent = 0;
		countBal = 0;
		countAns = 0;
		countPns = 0;
		countDrug = 0;
		countPwtt = 0;
		countAwx = 0;
		countWave = 0;

	}
}
