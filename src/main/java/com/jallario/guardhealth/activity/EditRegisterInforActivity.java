/*
 * Collects a new user's profile on one screen and submits it as a registration. Each row opens
 * another screen with startActivityForResult. onActivityResult copies the returned values into the
 * row text and into the UserBean in profile; weightUnit, bpSituation, blood sugar and uric acid
 * are kept in separate fields. onCreate fills the rows from UserSession, and finish writes the row
 * texts back there, so entries survive leaving and reopening the screen. validateInput checks the
 * required fields in order and only then calls doRegister, which sends a JSON body through
 * UserSession with registerCallback.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.AppConstants;
import com.jallario.gh.bean.HealthDataBean;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.BitmapUtil;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.NumberStrings;
import com.jallario.gh.util.TimeUtil;
import com.jallario.gh.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class EditRegisterInforActivity extends GlobalActivity {

	private RelativeLayout backLayout, headLayout, nameLayout, sexLayout, birthLayout, heightLayout, weightLayout,
			bpLayout, uricAcidLayout, bloodSugarLayout;// 顶部布局、头像图片布局、姓名布局、性别布局、出生日期布局、身高布局、体重布局、血压布局、尿酸布局、血糖布局
	private Button completeButton;// 完成按钮
	ImageView headImage;// 头像图片
	private TextView nameText, uricAcidText, bloodSugarText;// 姓名文本、尿酸文本、血糖文本
	TextView sexText;// 性别文本
	private TextView birthText;// 出生文本
	private TextView heightText;// 身高文本
	private TextView weightText;// 体重文本
	private TextView bpText;// 血压文本
	/**
	 * Holds "-1" until the blood sugar screen returns a value. doRegister parses it with
	 * Double.parseDouble, so it must be a decimal string.
	 */
	private String bloodSugarValue = "-1";// 血糖值
	private int bloodSugarPosition = -1;// 记录血糖转盘的位置
	private int spareIndexZ = -1, spareIndexA = -1, spareIndexB = -1, spareIndexC = -1, spareIndexD = -1,
			spareIndexE = -1, spareIndexF = -1, spareIndexG = -1, spareIndexH = -1;

	/**
	 * Holds -1 until a blood pressure result arrives, when it becomes 4. validateInput refuses to
	 * register while it is -1.
	 */
	int bpSituation = -1;
	/**
	 * doRegister sends this as an int through Integer.parseInt, so the uric acid screen must
	 * return an integer string; it stays "-1" when never set.
	 */
	private String uricAcidValue = "-1";// 尿酸值
	private File tempPhotoFile;// 临时相片文件
	private String userAccount = null, password = null;// 用户账号、密码
	/**
	 * Supplies the coupon dialog's texts: getSteps as the amount before 元, and getDistance as the
	 * cash_id text.
	 */
	HealthDataBean cashCoupon = new HealthDataBean();
	Dialog cashDialog;
	boolean changed = false;
	private View.OnClickListener clickListener = new InfoClickListener(this);// 设置监听
	private ApiCallback registerCallback = new RegisterResponseHandler(this);// 注册结果回调
	/**
	 * 更换头像
	 */
	ApiCallback resultListener = new PhotoChangeCallback(this);

	UserBean profile;// 注册用户信息

	/**
	 * When offline it shows the no-network toast. Otherwise it runs PhotoUploadRunnable with the
	 * file path and url on a new thread, so the upload does not run on the UI thread.
	 */
	void uploadHeadImage(final String url, final String filePath) {
		if (!HttpUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(this,
					getString(R.string.common_no_network));
		} else {
			Thread uploadThread = new Thread(new PhotoUploadRunnable(this, filePath, url));
			uploadThread.start();
		}
	}

	/**
	 * 提交注册数据
	 */
	private void doRegister() {
		// Builds the registration body from profile plus the values kept outside it; deviceType,
		// userType and infoComplete are sent as the constants 0, 0 and 1. On a JSONException the
		// error is only logged and no request is sent.
		JSONObject obj = new JSONObject();
		try {
			obj.put("deviceType", 0);
			obj.put("phone", profile.getUserAccount());
			obj.put("password", password);
			obj.put("userName", profile.getUserName());
			obj.put("birth", profile.getBirth());
			obj.put("infoHigh", profile.getSystolic());
			obj.put("infoLow", profile.getDiastolic());
			obj.put("sex", profile.getSex());
			obj.put("height", profile.getHeight());
			obj.put("weight", profile.getWeight());
			obj.put("weightUnit", weightUnit);
			obj.put("infoBPSituation", bpSituation);
			obj.put("userType", 0);
			// With nothing chosen, the server receives -1.0 for blood sugar and -1 for uric acid.
			obj.put("infoBloodSugar", Double.parseDouble(bloodSugarValue));
			obj.put("infoUnicAcid", Integer.parseInt(uricAcidValue));
			obj.put("infoBloodSugarPosition", bloodSugarPosition);
			obj.put("infoComplete", 1);

			UserSession.getInstance().doRegister(obj, registerCallback);

		} catch (JSONException e) {
			Log.e("GlobalActivity", e.toString());
		}
	}

	/**
	 * 从相册中选择图片
	 */
	final void pickImageFromGallery() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Uses request code 1; onActivityResult passes the chosen image's Uri on to the crop step.
		startActivityForResult(intent, 1);
	}

	private Handler inviteCodeHandler = new InviteCodeHandler(this);

	/**
	 * Checks run in a fixed order: name, sex, birth, height, weight, then blood pressure. Each
	 * stops at the first failure with one toast. Height and weight must be positive, and
	 * doRegister is called only when every check passes.
	 */
	final void validateInput() {
		if (profile.getUserName() == null || TextUtils.isEmpty(profile.getUserName())) {
			ToastUtil.showToast(EditRegisterInforActivity.this,
					"请先输入昵称");
		} else if (sexText.getText().equals("未设置")) {
			ToastUtil.showToast(EditRegisterInforActivity.this,
					"请先选择性别");
		} else if (profile.getBirth() == null || TextUtils.isEmpty(profile.getBirth())) {
			ToastUtil.showToast(EditRegisterInforActivity.this,
					"请先选择生日");
		} else if (profile.getHeight() <= 0) {
			ToastUtil.showToast(EditRegisterInforActivity.this,
					"请先填写身高");
		} else if (profile.getWeight() <= 0) {
			ToastUtil.showToast(EditRegisterInforActivity.this,
					"请先填写体重");
		} else {
			// Both must hold: a blood pressure result has arrived (bpSituation is no longer -1),
			// and the row does not show 未设置, which case 14 writes when both positions come back as
			// 0.
			if (bpSituation == -1 || bpText.getText().toString().equals("未设置")) {
				ToastUtil.showToast(EditRegisterInforActivity.this,
						"请先选择您的血压情况！");
			} else {
				doRegister();
			}
		}

	}

	/**
	 * 拍照选择图片
	 */
	final void takePhoto() {
		// Does nothing unless external storage is mounted. The photo goes to gh/pictures under
		// external storage, named from the current time in yyyyMMdd_HHmmss form. Its path is kept
		// in tempPhotoFile because case 2 reads the photo back from that file.
		String sdStatus = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {
			File dir = new File(Environment.getExternalStorageDirectory() + "/gh/pictures");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String filename = format.format(new Date());
			tempPhotoFile = new File(dir, filename + ".jpg");
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output",
					Uri.fromFile(tempPhotoFile));
			startActivityForResult(intent, 2);
		}
	}

	final void showCashCouponDialog() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popDialog = inflater.inflate(R.layout.reg_tapout_cashcoupon, null);
		RelativeLayout reg_cash_close = (RelativeLayout) popDialog.findViewById(R.id.reg_cash_close);
		TextView reg_cash_detail = (TextView) popDialog.findViewById(R.id.reg_cash_detail);
		TextView cash_val = (TextView) popDialog.findViewById(R.id.cash_val);
		TextView cash_id = (TextView) popDialog.findViewById(R.id.cash_id);
		cash_val.setText(cashCoupon.getSteps() + "元");
		cash_id.setText(cashCoupon.getDistance());
		// Back and outside touches cannot close the dialog; closing is left to
		// CashCouponClickListener on the close and detail views.
		cashDialog = new Dialog(EditRegisterInforActivity.this, R.style.circle_corner);
		cashDialog.setContentView(popDialog);
		cashDialog.setCanceledOnTouchOutside(false);
		cashDialog.setCancelable(false);
		CashCouponClickListener cashCouponClickListener = new CashCouponClickListener(this);
		reg_cash_detail.setOnClickListener(cashCouponClickListener);
		reg_cash_close.setOnClickListener(cashCouponClickListener);

		android.view.WindowManager.LayoutParams p = cashDialog.getWindow().getAttributes(); // 获取对话框当前的参数值

		// Worked example: a 1080 by 1920 pixel screen gives a dialog of 864 by 1152.
		p.width = (int) (DensityUtil.getScreenWidth(getApplicationContext()) * 0.8); // 宽度设置为屏幕的0.8

		p.height = (int) (DensityUtil.getScreenHeight(getApplicationContext()) * 0.6); // 高度设置为屏幕的0.6
		cashDialog.getWindow().setAttributes(p); // 设置生效
		cashDialog.show();
	}

	@Override
	public void finish() {
		// Each row's text is saved through a fixed UserSession setter, and onCreate reads it back
		// through the matching getter: name with setPhoneNumber, birth with setWaist, sex with
		// setHeight, height with setGender, weight with setBirthDate, unit with setWeight and
		// blood pressure with setBodyFat. Changing one side of a pair needs the same change on the
		// other.
		UserSession.getInstance().setPhoneNumber(nameText.getText().toString());
		UserSession.getInstance().setWaist(birthText.getText().toString());
		UserSession.getInstance().setHeight(sexText.getText().toString());
		UserSession.getInstance().setGender(heightText.getText().toString());
		UserSession.getInstance().setBirthDate(weightText.getText().toString());
		UserSession.getInstance().setWeight(TextUtils.isEmpty(weightUnit) ? "未设置" : weightUnit);
		UserSession.getInstance().setBodyFat(bpText.getText().toString());

		super.finish();
	}

	// 通过startActivityForResult跳转Activity，返回并获取参数。
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child screen changes nothing here; this includes the blood pressure screen
		// returning code 0.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			// Gallery and camera results both go to BitmapUtil.cropImage with request code 3, so a
			// picked or taken photo reaches headImage only through the crop result.
			case 1:
				try {
					BitmapUtil.cropImage(EditRegisterInforActivity.this, data.getData(),
							3);
				} catch (Exception e) {
					Log.e("GlobalActivity", e.toString());
				}
				break;

			case 2:
				try {
					BitmapUtil.cropImage(EditRegisterInforActivity.this,
							Uri.fromFile(tempPhotoFile), 3);
				} catch (Exception e) {
					Log.e("GlobalActivity", e.toString());
				}
				break;
			// The cropped picture is saved to tempImagePath, run through BitmapUtil.processBitmap,
			// saved again over the same path and shown in headImage. The bitmap from the crop
			// result is recycled after processing. Any failure is only logged.
			case 3:
				try {
					if (data != null && data.getExtras() != null) {
						Bitmap bmp;
						Bitmap image;
						BitmapUtil.saveCroppedImage(data, EditRegisterInforActivity.this, tempImagePath);
						bmp = data.getExtras().getParcelable("data");
						image = BitmapUtil.processBitmap(bmp);
						BitmapUtil.saveBitmap(image, tempImagePath);
						bmp.recycle();
						Drawable oldad = BitmapUtil.toDrawable(image);
						headImage.setImageDrawable(oldad);
						cropIntent = data;
					}
				} catch (Exception e) {
					Log.e("GlobalActivity", e.toString());
				}
				break;
			// The date screen returns separate year, month and day strings, which are joined with
			// hyphens exactly as received and stored in both profile and the row.
			case 45:
				try {
					String year = data.getStringExtra("year");
					String month = data.getStringExtra("month");
					String day = data.getStringExtra("day");
					String sb = new StringBuilder(String.valueOf(year)).append("-").append(month).append("-")
							.append(day).toString();
					profile.setBirth(sb);
					birthText.setText(sb);
				} catch (Exception e) {
					Log.e("GlobalActivity", e.toString());
				}
				break;

			case 14:
				try {
					if (data == null) {
						return;
					}
					String systolic, diastolic;
					if (data.hasExtra("systolic")) {
						systolic = String.valueOf(data.getStringExtra("systolic"));
					} else {
						systolic = "-1";
					}
					if (data.hasExtra("diastolic")) {
						diastolic = String.valueOf(data.getStringExtra("diastolic"));
					} else {
						diastolic = "-1";
					}
					// Integer.valueOf throws on non-numeric text. The catch below then logs it and
					// leaves highPos, lowPos, bpSituation and the row unchanged.
					profile.setSystolic(Integer.valueOf(systolic).intValue());
					profile.setDiastolic(Integer.valueOf(diastolic).intValue());
					highPos = data.getIntExtra("highPos", 0);
					lowPos = data.getIntExtra("lowPos", 0);
					// Every accepted blood pressure result sets bpSituation to 4, even one with
					// both positions at 0.
					bpSituation = 4;
					// The row shows "high / low" labels, with 未设置 on any side whose position is 0.
					// For example, positions 3 and 0 with highScale 120~129 show "120~129 / 未设置".
					if (highPos == 0 && lowPos == 0) {
						bpText.setText("未设置");
					} else if (highPos > 0 && lowPos == 0) {
						bpText.setText(new StringBuilder(String.valueOf(data.getStringExtra("highScale"))).append(" / ")
								.append("未设置").toString());
					} else if (highPos == 0 && lowPos > 0) {
						bpText.setText(
								new StringBuilder("未设置").append(" / ").append(data.getStringExtra("lowScale")).toString());
					} else {
						bpText.setText(new StringBuilder(String.valueOf(data.getStringExtra("highScale"))).append(" / ")
								.append(data.getStringExtra("lowScale")).toString());
					}
				} catch (Exception e) {
					Log.e("GlobalActivity", e.toString());
				}
				break;

			case 10:
				try {
					String nickname = data.getStringExtra("userName");
					nameText.setText(nickname);

					profile.setUserName(nickname);
				} catch (Exception e) {
					Log.e("GlobalActivity", e.toString());
				}
				break;

			case 42:
				try {
					if (data != null) {
						String s = data.getStringExtra("inviteCode");
						if (s == null || TextUtils.isEmpty(s)) {

						} else {

						}
					}
				} catch (Exception e) {
					Log.e("GlobalActivity", e.toString());
				}
				break;

			case 12:
				try {
					// The "weight" extra defaults to -1 when absent, which leaves profile
					// untouched and shows a toast.
					int heightValue = data.getIntExtra("weight", -1);
					String unit = data.getStringExtra("unit");
					// Only the exact label 公斤(Kg) maps to 公斤, and any other label maps to 斤. An
					// absent label throws NullPointerException, which the catch logs before any
					// field changes.
					if (unit.equals("公斤(Kg)")) {
						unit = "公斤";
					} else {
						unit = "斤";
					}
					weightUnit = unit;
					if (heightValue != -1) {
						weightText.setText(new StringBuilder(String.valueOf(String.valueOf(heightValue))).append(unit)
								.toString());

						profile.setWeight(heightValue);
					} else {
						ToastUtil.showToast(EditRegisterInforActivity.this,
								"请输入正确的体重!");
					}
				} catch (Exception e) {
					Log.e("GlobalActivity", e.toString());
				}
				break;

			case 11:
				try {
					// Height is shown with 厘米 appended, so 170 becomes "170厘米"; onCreate strips
					// the suffix back off when restoring.
					int heightValue = data.getIntExtra("height", -1);
					if (heightValue != -1) {
						heightText.setText(new StringBuilder(String.valueOf(String.valueOf(heightValue))).append("厘米")
								.toString());
						profile.setHeight(heightValue);
					} else {
						ToastUtil.showToast(EditRegisterInforActivity.this,
								"请输入正确身高!");
					}
				} catch (Exception e) {
					Log.e("GlobalActivity", e.toString());
				}
				break;

			case 15:
				try {
					String bs = data.getStringExtra("bs");
					// The raw string is kept for doRegister. The row shows it through
					// NumberStrings.trimTrailingZeros followed by " mmol/L", whether or not a bsc
					// extra is present.
					bloodSugarValue = bs;
					bloodSugarPosition = data.getIntExtra("infoBloodSugarPosition", -1);
					String bsc = data.getStringExtra("bsc");
					if (bsc == null || TextUtils.isEmpty(bsc)) {
						bloodSugarText.setText(new StringBuilder(String.valueOf(NumberStrings.trimTrailingZeros(bs)))
								.append(" mmol/L").toString());
					} else {

						bloodSugarText.setText(new StringBuilder(String.valueOf(NumberStrings.trimTrailingZeros(bs)))
								.append(" mmol/L").toString());
					}
				} catch (Exception e) {
					Log.e("GlobalActivity", e.toString());
				}
				break;

			case 16:
				try {
					String ua = data.getStringExtra("ua");
					uricAcidValue = ua;
					uricAcidText.setText(new StringBuilder(String.valueOf(uricAcidValue)).append(" umol/L").toString());
				} catch (Exception e) {
					Log.e("GlobalActivity", e.toString());
				}
				break;
			}
		}
	}

	String tempImagePath;// 临时图片路径
	private Intent cropIntent;// 裁切意图

	// 首次创建时，进行初始化操作
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editregisterinfor);

		// profile starts empty here; the rest of onCreate fills it from the intent and UserSession
		// before any row is tapped.
		profile = new UserBean();// 创建UserBean对象
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);// 加入管理

		// The account and password come from the starting intent. The password is kept only in
		// this field and is sent by doRegister.
		userAccount = getIntent().getStringExtra("userAccount");
		profile.setUserAccount(userAccount);

		password = getIntent().getStringExtra("password");
		uricAcidLayout = (RelativeLayout) findViewById(R.id.ua_rl);// 初始化尿酸布局，并为之添加监听事件
		uricAcidLayout.setOnClickListener(clickListener);

		bloodSugarLayout = (RelativeLayout) findViewById(R.id.bs_rl);// 初始化血糖布局，并为之添加监听事件
		bloodSugarLayout.setOnClickListener(clickListener);

		backLayout = (RelativeLayout) findViewById(R.id.back_rl);// 初始化返回布局，并为之添加监听事件
		backLayout.setOnClickListener(clickListener);

		headLayout = (RelativeLayout) findViewById(R.id.head_rl);// 初始化头像布局，并为之添加监听事件
		headLayout.setOnClickListener(clickListener);

		nameLayout = (RelativeLayout) findViewById(R.id.name_rl);// 初始化姓名布局，并为之添加监听事件
		nameLayout.setOnClickListener(clickListener);

		sexLayout = (RelativeLayout) findViewById(R.id.sex_rl);// 初始化性别布局，并为之添加监听事件
		sexLayout.setOnClickListener(clickListener);

		birthLayout = (RelativeLayout) findViewById(R.id.birth_rl);// 初始化生日布局，并为之添加监听事件
		birthLayout.setOnClickListener(clickListener);

		heightLayout = (RelativeLayout) findViewById(R.id.height_rl);// 初始化身高布局，并为之添加监听事件
		heightLayout.setOnClickListener(clickListener);

		weightLayout = (RelativeLayout) findViewById(R.id.weight_rl);// 初始化体重布局，并为之添加监听事件
		weightLayout.setOnClickListener(clickListener);

		bpLayout = (RelativeLayout) findViewById(R.id.bp_rl);// 初始化血压布局，并为之添加监听事件
		bpLayout.setOnClickListener(clickListener);

		uricAcidText = (TextView) findViewById(R.id.uricacid_tv);// 初始化尿酸文本
		bloodSugarText = (TextView) findViewById(R.id.bloodsurgar_tv);// 初始化血糖文本

		// A fixed file name in the cache directory, reused for every crop, so each new crop
		// overwrites the previous one.
		tempImagePath = AppConstants.cacheDir + "tempic" + ".png";// 初始化临时图片路径

		completeButton = (Button) findViewById(R.id.completerreg_btn);// 初始化完成按钮，并为之添加监听事件
		completeButton.setOnClickListener(clickListener);

		headImage = (ImageView) findViewById(R.id.head_iv);
		nameText = (TextView) findViewById(R.id.name_tv);
		sexText = (TextView) findViewById(R.id.sex_tv);
		birthText = (TextView) findViewById(R.id.birth_tv);
		heightText = (TextView) findViewById(R.id.height_tv);
		weightText = (TextView) findViewById(R.id.weight_tv);
		bpText = (TextView) findViewById(R.id.bp_tv);
		String unset = getString(R.string.unset);
		String phoneNumber = UserSession.getInstance().getPhoneNumber();

		// The sex text is read with getHeight, the getter that finish pairs with setHeight. 女 maps
		// to 2, and any other set text maps to 1.
		String gender = UserSession.getInstance().getHeight();
		if (!gender.equals(unset)) {

			if (gender.equals("女")) {
				profile.setSex(2);
			} else {
				profile.setSex(1);
			}
		}
		String birth = UserSession.getInstance().getWaist();
		if (!birth.equals(unset)) {
			profile.setBirth(birth);
		}
		String heights = UserSession.getInstance().getGender();
		if (!heights.equals(unset)) {
			try {
				profile.setHeight(Integer.valueOf(heights).intValue());
			} catch (Exception e) {
				// A non-numeric height loses its last two characters, so "170厘米" parses as 170.
				profile.setHeight(Integer.valueOf(heights.substring(0, heights.length() - 2)));
			}
		}
		String weight = UserSession.getInstance().getBirthDate();
		if (!weight.equals(unset)) {
			try {
				profile.setWeight(Integer.valueOf(weight).intValue());
			} catch (Exception e) {
				// A weight ending in 公斤 loses two characters and any other weight loses one, so
				// "60公斤" gives 60 and "120斤" gives 120.
				if (weight.substring(weight.length() - 2, weight.length()).equals("公斤")) {
					profile.setWeight(Integer.valueOf(weight.substring(0, weight.length() - 2)));
				} else {
					profile.setWeight(Integer.valueOf(weight.substring(0, weight.length() - 1)));
				}
			}
		}
		String wu = UserSession.getInstance().getWeight();
		if (!wu.equals(unset)) {

			weightUnit = wu;
		}
		String bp = UserSession.getInstance().getBodyFat();
		String nickname = UserSession.getInstance().getNickname();
		// With no stored name, a default is made from 用户, TimeUtil.getCurrentShortDate and three
		// random digits from 0 to 9, and it is set on both the row and profile. A stored name
		// equal to the unset text is shown but not put into profile.
		if (phoneNumber == null || phoneNumber.isEmpty()) {
			Random r = new Random();
			String uName = "用户" + TimeUtil.getCurrentShortDate() + r.nextInt(10) + r.nextInt(10) + r.nextInt(10);
			nameText.setText(uName);
			profile.setUserName(uName);

		} else {
			if (!phoneNumber.equals(unset)) {
				profile.setUserName(phoneNumber);
			}
			nameText.setText(phoneNumber);
		}
		// The rows show the stored texts as they are, including the unset text, while profile
		// received only the values that were set.
		sexText.setText(gender);
		birthText.setText(birth);
		heightText.setText(heights);
		weightText.setText(weight);
		bpText.setText(bp);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * highPos and lowPos hold the last returned blood pressure positions. weightUnit is 公斤 or 斤
	 * after a weight result, or the stored unit restored in onCreate.
	 */
	int highPos, lowPos;
	String weightUnit;

}
