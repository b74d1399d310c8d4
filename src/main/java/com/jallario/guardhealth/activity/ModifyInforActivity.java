/*
 * Shows and edits the signed-in user's health profile: basic details, body measurements, blood
 * pressure, blood sugar, uric acid, medical history, lifestyle habits and female-only childbirth,
 * pregnancy and menstrual status. onCreate loads values from UserPrefs and the cached UserBean,
 * fills every row's label and routes all row taps to one shared click listener. Each editor screen
 * reports back through onActivityResult, keyed by request code, which updates the labels, the
 * profile bean and the pending fields. saveUserInfo later maps labels back to codes and sends
 * everything through UserSession, while the changed flags decide which measurements go along. An
 * avatar goes from gallery or camera to crop, is kept as a bitmap and temp file, and finish
 * persists it and clears the temp folder.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.AppConstants;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.gh.util.BitmapUtil;
import com.jallario.gh.util.FileUtil;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.NumberStrings;
import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.gh.util.StayTimeTracker;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.SelfDefineDialog;
import com.mimeren.qmjkcloud.common.CloudPrefs;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyInforActivity extends GlobalActivity{
	
	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	private RelativeLayout nameLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout birthLayout;
	private RelativeLayout headLayout;
	private RelativeLayout qrcodeLayout;
	private RelativeLayout heightLayout;
	private RelativeLayout weightLayout;
	private RelativeLayout waistLayout;
	private RelativeLayout bmiLayout;
	private RelativeLayout bloodSugarLayout;
	private RelativeLayout uricAcidLayout;
	private RelativeLayout bpLayout;
	private RelativeLayout diseaseLayout;
	private RelativeLayout allergyLayout;
	private RelativeLayout familyDiseaseLayout;
	private RelativeLayout smokeLayout;
	private RelativeLayout drinkLayout;
	private RelativeLayout practiceLayout;
	private RelativeLayout medicineLayout;
	private RelativeLayout fingerLayout;
	private RelativeLayout bornChildLayout;
	private RelativeLayout pregnantStatusLayout;
	private RelativeLayout sexPeriodLayout;
	
	TextView birthText;
	TextView heightText;
	TextView sexText;
	private TextView bmiText;
	TextView nameText;
	TextView diseaseText;
	TextView allergyText;
	TextView familyDiseaseText;
	TextView smokeText;
	TextView wineText;
	TextView practiceText;
	private TextView medicineText;
	ImageView headImage;
	private ImageView qrcodeImage;
	TextView weightText;
	private TextView titleText;
	private TextView waistText;
	private TextView bloodSugarText;
	private TextView bpText;
	private TextView uricAcidText;
	
	private TextView sexPeriodText;
	
	private TextView pregnantStatusText;
	private TextView pregnantConditionText;
	
	TextView fingerSkinText;
	
	private LinearLayout femaleChoiceLayout;
	
	private LinearLayout pregnantStatusContainer;
	private LinearLayout sexPeriodContainer;
	private String fingerSkinLabel = "";
	
	/**
	 * Each amount holds two comma-separated parts; saveUserInfo sends the part before the comma as
	 * the type and the part after it as the number, so the default "1,1" yields type "1" and
	 * number "1". Results 33, 34 and 35 replace them with whatever non-empty string the editor
	 * returns, so that string must contain a comma.
	 */
	private String smokeAmount = "1,1"; 
	private String drinkAmount = "1,1"; 
	private String sportAmount = "1,1";
	
	/**
	 * Kept as text and parsed with Integer.parseInt only when uricAcidChanged is set at save time,
	 * so a changed value must be a whole number.
	 */
	String uricAcid = "0";
	
	/**
	 * Sent unchanged as infoPregnentFirst and infoPregnentTimes unless the childbirth label reads
	 * "无生育", in which case "0" is sent for both instead.
	 */
	String bornAge = "-1";
	String bornChildNumber = "-1";
	String medicine = "";
	String birthDate = "";
	
	/**
	 * Codes 1 to 4 match the four labels set in onCreate; -1 means unset. saveUserInfo re-derives
	 * each code from its label, so a label matching none of the four leaves the earlier code in
	 * place.
	 */
	private int smokeStatus = -1;
	private int drinkStatus = -1;
	private int sportStatus = -1;
	
	int pregnantStatus = -1; // 是否有生育，-1或0：未设置，1:无生育，2：有生育
	
	/**
	 * Filled only by result 15 and sent only while bloodSugarChanged is set.
	 */
	private int bloodSugarPosition = -1;
	
	int isPregnant = -1; //正在妊娠 -1或0：未设置，1：不在妊娠，2：正在妊娠


	int menstrualStatus = -1 ; //女性月经周期 -1或0：未设置，1：正常，2:已绝经
	int menstrualAge = -1 ; //女性已绝经年龄 -1或0：未设置

	
	/**
	 * One object reused by every saveUserInfo call, so a key put by an earlier save stays in it;
	 * for example infoUnicAcid remains after its flag is cleared and is sent again on the next
	 * save.
	 */
	JSONObject infoJson = new JSONObject();
	private File photoFile;
	private ApiCallback exitDialogListener = new InforSaveResponseListener(this);
	private View.OnClickListener clickListener = new ModifyInforClickListener(this);
	private AsyncImageLoader imageDownloader;
	private Intent cropData;
	/**
	 * Null until onCreate reads them for a stored situation of 1 to 5 or result 14 sets them.
	 * Uploads treat null or empty as -1 in uploadUserInfo and as 0 in saveUserInfo.
	 */
	private String systolic;
	private String diastolic;
	private Bitmap avatarBitmap;
	
	ApiCallback dialogListener = new PhotoUploadCallback(this);

	private ApiCallback userInfoListener = new InfoSaveCallback(this); 

	SelfDefineDialog exitDialog;
	Dialog uploadAvatarDialog;
	Dialog uploadInfoDialog;
	private String avatarPath;
	/**
	 * Zero means unset here: onCreate then shows the unset string resource rather than a number.
	 */
	private float waist = 0;
	private boolean translucentStatus = false;
	/**
	 * Set when the screen opens an editor straight from a message, or when an avatar has been
	 * picked; the back key then shows exitDialog instead of finishing.
	 */
	boolean needsSaveConfirm = false;
	private boolean avatarChanged = false;
	
	/**
	 * Each flag gates whether saveUserInfo sends its measurement and is cleared once that
	 * measurement is put into infoJson.
	 */
	private boolean uricAcidChanged = false;
	private boolean bloodSugarChanged = false;
	private boolean bpChanged = false;
 

	/**
	 * Kilogram-adjusted weight from result 12; a 斤 value is halved before being stored here.
	 */
	float weight = 0;
	String weightUnit = "";
	String waistUnit = "";
	
  	/**
  	 * Situation codes 1 to 4 map to the four blood pressure labels, and 5 shows "未设置". The value
  	 * is sent as is only while bpChanged is set.
  	 */
  	int bpSituation = -1; 
  	int bpSituationHigh = -1; 
  	int bpSituationLow = -1;
  	
  	/**
  	 * Medication details copied from result 14, each -1 when the extra is absent, and sent only
  	 * while bpChanged is set.
  	 */
  	int bpMedControl = -1;
  	int bpMedRegular = -1;
  	int bpHighMedBefore = -1;
  	int bpLowMedBefore = -1;
  	int bpHighMedAfter = -1;
  	int bpLowMedAfter = -1;
  	int bpTimeMedAfter = -1;
  	String bpMedContent;
  	
  	
  	
  	private int savedBpSituation = -1;   
  	private int savedBpSituationLow = -1;
 
	/**
	 * Lives under the "/tem/" folder, which finish deletes as a whole.
	 */
	String tempAvatarPath;
	String pregnantWeek = "-1";
 
	/**
	 * Text form of the blood sugar reading; parsed with Double.parseDouble only when
	 * bloodSugarChanged is set.
	 */
	String bloodSugar = "0";
	
	/**
	 * Codes 0, 1 and 2 match the labels "光滑", "一般" and "粗糙"; any other value shows "未设置".
	 */
	int fingerSkinType = -1;
	
	/**
	 * avatarSelected is set after a crop or camera result and turns the next back press into a
	 * save prompt. finish writes avatarBitmap to avatarPath only while avatarPending is set and a
	 * bitmap exists.
	 */
	boolean avatarSelected = false;
	boolean avatarPending = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifyinfor);
		
		// On KitKat and later a spacer row at the top is made visible and translucentStatus is
		// recorded.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			translucentStatus = true;
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		
		GeneralHealthApplication.getInstance().addActivity(this);
		
		UserPrefs userPrefs = UserPrefs.getInstance(this);
  		// Blood pressure situations are read first because the blood pressure label further down
  		// depends on bpSituation.
  		bpSituation = userPrefs.getInfoBpSituation();
  		bpSituationHigh = userPrefs.getInfoBpSituationHigh();
  		bpSituationLow = userPrefs.getInfoBpSituationLow();
  		
  		
  		// The "from" extra picks the title. From a message, msgType opens the matching editor at
  		// once and sets needsSaveConfirm; for example msgType 3 starts EditWeightActivity with
  		// request 12, and its reply is handled in case 12 of onActivityResult. Other msgType
  		// values open nothing.
  		String from = this.getIntent().getStringExtra("from");
  		titleText = (TextView)findViewById(R.id.titleleft_tv);
  		if(from != null && !TextUtils.isEmpty(from)){
  			if(from.equals("monitoranalyse")){
  				titleText.setText("结果分析");
  			}
  			
  			if(from.equals("messageDetail")){
  				titleText.setText("消息详情");
  				
  				int msgType = this.getIntent().getIntExtra("msgType", 0);
				switch (msgType) {
				case 1:
					needsSaveConfirm = true;
					this.startActivityForResult(new Intent(this, EditBsActivity.class), 15);
					break;

				case 2:
					needsSaveConfirm = true;
					this.startActivityForResult(new Intent(this, EditUaActivity.class), 16);
					break;
					
				case 3:
					needsSaveConfirm = true;
					this.startActivityForResult(new Intent(this, EditWeightActivity.class), 12);
					break;
					
				case 4:
					needsSaveConfirm = true;
					this.startActivityForResult(new Intent(this, EditWaistActivity.class), 13);
					break;
					
				default:
					break;
				}
  			}
  		}
		
		// Both loading dialogs are created once here and only shown or dismissed later.
		uploadAvatarDialog = LoadingDialogHelper.createLoadingDialog(this, "正在上传头像...");
		uploadInfoDialog = LoadingDialogHelper.createLoadingDialog(this, "正在上传用户信息...");
		smokeStatus = userPrefs.getInfoSmoke();
		drinkStatus = userPrefs.getInfoDrink();
		sportStatus = userPrefs.getInfoSport();
		bloodSugar = String.valueOf(userPrefs.getBloodSugar());
		menstrualAge = userPrefs.getInfoMensesAge();
 		
		femaleChoiceLayout = (LinearLayout)findViewById(R.id.femalechoice_ll);
		pregnantStatusContainer = (LinearLayout)findViewById(R.id.preganantstatus_ll);
		sexPeriodContainer = (LinearLayout)findViewById(R.id.sexperiod_ll);
		
		// The prompt offers "不保存" and "保存"; the button handling lives in
		// InforSaveResponseListener.
		exitDialog = new SelfDefineDialog(this, R.style.MyDialog,"您的资料有修改但未保存，是否保存后退出?", "不保存","保存");
		exitDialog.setListener(exitDialogListener);

		fingerSkinType = UserPrefs.getInstance(this).getInfoFinger();
		switch (fingerSkinType) {
		case 0:
			fingerSkinLabel = "光滑";
			break;
		case 1:
			fingerSkinLabel = "一般";
			break;
		case 2:
			fingerSkinLabel = "粗糙";
			break;
		default:
			fingerSkinLabel = "未设置";
			break;
		}
		
		uricAcid = userPrefs.getUricAcid() + "";
		
 		// The cached bean is looked up by the stored account and then used without a null check
 		// throughout, so a cached entry must exist. Age is overwritten from UserPrefs through
 		// Integer.valueOf, so the stored age must be numeric text.
 		profile = CacheManager.getInstance(
				this.getApplicationContext()).queryFirstBean(
						UserPrefs.getInstance(this.getApplicationContext()).getUserAccount());
 		
 		weightUnit = userPrefs.getWeightUnit();
 		waistUnit = userPrefs.getWaistUnit();
 		
 		profile.setAge(Integer.valueOf(
 				UserPrefs.getInstance(this).getAge()));
 		
		addLayout = (RelativeLayout)findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
		
		backLayout = (RelativeLayout)findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		
		nameLayout = (RelativeLayout)findViewById(R.id.name_rl);
		nameLayout.setOnClickListener(clickListener);
		
		headLayout = (RelativeLayout)findViewById(R.id.head_rl);
		headLayout.setOnClickListener(clickListener);
		
		qrcodeLayout = (RelativeLayout)findViewById(R.id.qrcode_rl);
		qrcodeLayout.setOnClickListener(clickListener);
		
		sexLayout = (RelativeLayout)findViewById(R.id.sex_rl);
		sexLayout.setOnClickListener(clickListener);
		
		birthLayout = (RelativeLayout)findViewById(R.id.birth_rl);
		birthLayout.setOnClickListener(clickListener);
		
		heightLayout = (RelativeLayout)findViewById(R.id.height_rl);
		heightLayout.setOnClickListener(clickListener);
		
		weightLayout = (RelativeLayout)findViewById(R.id.weight_rl);
		weightLayout.setOnClickListener(clickListener);
		
		waistLayout = (RelativeLayout)findViewById(R.id.waist_rl);
		waistLayout.setOnClickListener(clickListener);
		
		bmiLayout = (RelativeLayout)findViewById(R.id.bmi_rl);
		bmiLayout.setOnClickListener(clickListener);
		
		bpLayout = (RelativeLayout)findViewById(R.id.bp_rl);
		bpLayout.setOnClickListener(clickListener);
		
		bloodSugarLayout = (RelativeLayout)findViewById(R.id.bs_rl);
		bloodSugarLayout.setOnClickListener(clickListener);
		
		uricAcidLayout = (RelativeLayout)findViewById(R.id.ua_rl);
		uricAcidLayout.setOnClickListener(clickListener);
		
		diseaseLayout = (RelativeLayout)findViewById(R.id.disease_rl);
		diseaseLayout.setOnClickListener(clickListener);
		
		allergyLayout = (RelativeLayout)findViewById(R.id.allergy_rl);
		allergyLayout.setOnClickListener(clickListener);
		
		familyDiseaseLayout = (RelativeLayout)findViewById(R.id.fdisease_rl);
		familyDiseaseLayout.setOnClickListener(clickListener);
		
		smokeLayout = (RelativeLayout)findViewById(R.id.smokehabbit_rl);
		smokeLayout.setOnClickListener(clickListener);
		
		drinkLayout = (RelativeLayout)findViewById(R.id.drinkhabit_rl);
		drinkLayout.setOnClickListener(clickListener);
		
		practiceLayout = (RelativeLayout)findViewById(R.id.pratice_rl);
		practiceLayout.setOnClickListener(clickListener);
		
		medicineLayout = (RelativeLayout)findViewById(R.id.rmedicine_rl);
		medicineLayout.setOnClickListener(clickListener);

		fingerLayout = (RelativeLayout)findViewById(R.id.finger_rl);
		fingerLayout.setOnClickListener(clickListener);
		
		bornChildLayout = (RelativeLayout)findViewById(R.id.bornchildstatus_rl);
		bornChildLayout.setOnClickListener(clickListener);
		
		pregnantStatusLayout = (RelativeLayout)findViewById(R.id.preganantstatus_rl);
		pregnantStatusLayout.setOnClickListener(clickListener);
		
		sexPeriodLayout = (RelativeLayout)findViewById(R.id.sexperiod_rl);
		sexPeriodLayout.setOnClickListener(clickListener);
		
		birthText = (TextView)findViewById(R.id.birth_tv);
		
  		birthDate = userPrefs.getBirth();
  		if(!TextUtils.isEmpty(birthDate)){
  			birthText.setText(birthDate);	
  		}
  		
		headImage = (ImageView)findViewById(R.id.head_iv);
		qrcodeImage = (ImageView)findViewById(R.id.qrcode_iv);
		qrcodeImage.setOnClickListener(clickListener);
		sexText = (TextView)findViewById(R.id.sex_tv);
		
		nameText = (TextView)findViewById(R.id.name_tv);
		
		bmiText = (TextView)findViewById(R.id.bmi_tv);

		// BMI is weight in kilograms divided by height in metres squared, rounded half-up to one
		// decimal: 170 cm and 65 kg give 65 / 1.7 / 1.7 = 22.49, shown as 22.5. A height of zero
		// leaves the field blank instead of dividing by zero.
		Double height = 1.0 * profile.getHeight()/ 100.0;
		float w = UserPrefs.getInstance(this).getAdjustedWeight();
		if(height == 0){
			bmiText.setText("");
		}else{
			bmiText.setText(
					new BigDecimal(w/height/height).
							setScale(1, BigDecimal.ROUND_HALF_UP)
								.doubleValue()  + "");
		}
		
		nameText.setText(profile.getUserName());
		
		heightText = (TextView)findViewById(R.id.height_tv);
		heightText.setText(profile.getHeight() + "厘米");
		
		weightText = (TextView)findViewById(R.id.weight_tv);
		weightText.setText(profile.getWeight()+ weightUnit);

		waistText = (TextView)findViewById(R.id.waist_tv);
		
		// The final avatar is named after the user id in the cache folder, while edits are first
		// written to a copy in the "/tem/" subfolder.
		avatarPath = AppConstants.cacheDir +  profile.getUserId() + ".png";
		tempAvatarPath = AppConstants.cacheDir +  "/tem/" + profile.getUserId() + ".png";

		waist = userPrefs.getWaist();
		if(waist == 0){
			waistText.setText(R.string.unset);
		}else{
			waistText.setText(NumberStrings.formatTwoDecimals(waist) + waistUnit);
		}
		
		imageDownloader = new AsyncImageLoader();
		// The avatar arrives asynchronously; HeadImageLoadCallback receives the result.
		imageDownloader.loadDrawableAsyncWithFlag(profile.getUserId(), new HeadImageLoadCallback(this), true);
		
  		pregnantConditionText = (TextView)findViewById(R.id.preganantcondition_tv);
  		
  		bpText = (TextView)findViewById(R.id.bp_tv);
		// Only situations 1 to 5 read the stored systolic and diastolic values, which must then be
		// numeric for Integer.valueOf. Any other value leaves the label as laid out and both
		// strings null.
		if (bpSituation > 0 && bpSituation < 6) {
			systolic = UserPrefs.getInstance(getApplicationContext()).getInfoHigh();
			diastolic = UserPrefs.getInstance(getApplicationContext()).getInfoLow();

			int higharVal = Integer.valueOf(systolic).intValue();
			int lowVal = Integer.valueOf(diastolic).intValue();
			switch (bpSituation) {
			case 1:
			case 2:
			case 3:
			case 4:
				String tmpBpSituation = "";
				switch (bpSituation) {
				case 1:
					tmpBpSituation = "偏高";
					break;
				case 2:
					tmpBpSituation = "正常";
					break;
				case 3:
					tmpBpSituation =  "偏低";
					break;
				case 4:
					tmpBpSituation =  "不知道";
					break;
				}
				bpText.setText(tmpBpSituation);
				break;
			case 5:
				bpText.setText("未设置");
				break;
			}
		} 

  		pregnantStatusText = (TextView)findViewById(R.id.preganantstatus_tv);
		sexPeriodText = (TextView)findViewById(R.id.sexperiod_tv);
		
		// Sex 1 shows "男" and hides every female-only row. For other values, age 45 is the
		// cut-off: under 45 the pregnancy row is shown and the menstrual row hidden, and from 45
		// the reverse. For example, age 44 shows the pregnancy row only.
		if(profile.getSex() == 1){
			sexText.setText("男");
			femaleChoiceLayout.setVisibility(View.GONE);
		}else{
			sexText.setText("女");
			
			
			pregnantStatus = userPrefs.getInfoPregnent();
			switch (pregnantStatus) {
			case 1:
				pregnantStatusText.setText("无生育");
				break;
			case 2:
				pregnantStatusText.setText("有生育");
				break;
			default:
				pregnantStatusText.setText("未设置");
				break;
			}
			
			int age = profile.getAge();
			isPregnant = userPrefs.getInfoIsPregnent();
			if(age >= 45){
				pregnantStatusContainer.setVisibility(View.GONE);
			}else{
				
				switch (isPregnant) {
				case 1:
					pregnantConditionText.setText("不在孕期");
					break;
				case 2:
					pregnantConditionText.setText("正在孕期");
					break;
				default:
					pregnantConditionText.setText("未设置");
				}
			} 
			
			menstrualStatus = userPrefs.getInfoMenses();
			if(age < 45){
				sexPeriodContainer.setVisibility(View.GONE);
			}else{
				switch (menstrualStatus) {
				case 1:
					sexPeriodText.setText("正常");
					break;
				case 2:
					sexPeriodText.setText("已绝经");
					break;
				default:
					sexPeriodText.setText("未设置");
					break;
				}
			}
 
		} 
			
		bloodSugarText = (TextView)findViewById(R.id.bloodsurgar_tv);
 		float bsv = UserPrefs.getInstance(
				getApplicationContext()).getBloodSugar();
 		
 		// Both -1 and 0 count as no reading.
 		if(bsv == -1 || bsv == 0 ){
 			bloodSugarText.setText("未设置");
 		}else{
			bloodSugarText.setText(NumberStrings.formatTwoDecimals(bsv) + " mmol/L");
 		}
 		
		uricAcidText = (TextView)findViewById(R.id.uricacid_tv);		
		int uricacid = userPrefs.getUricAcid();
 		// Only -1 counts as unset, so a stored 0 shows as "0 umol/L".
 		if(uricacid == -1){
 			uricAcidText.setText("未设置");
 		}else{
 			uricAcidText.setText(uricacid +  " umol/L");
 		}

		

 		diseaseText = (TextView)findViewById(R.id.diseasehistory_tv);		
 		String diseaseStr = UserPrefs.getInstance(
				getApplicationContext()).getInfoDisease();
 		if (TextUtils.isEmpty(diseaseStr)) {
 			diseaseText.setText("未设置");
		} else {
			diseaseText.setText(diseaseStr);
		}
 		
 		allergyText = (TextView)findViewById(R.id.allergyhistory_tv);		
 		String allergyStr = UserPrefs.getInstance(
				getApplicationContext()).getMedAllergy();
 		if (TextUtils.isEmpty(allergyStr)) {
 			allergyText.setText("未设置");
		} else {
			allergyText.setText(allergyStr);
		}

 		familyDiseaseText = (TextView)findViewById(R.id.familydiseasehistory_tv);		
 		String familyDiseaseStr = UserPrefs.getInstance(
				getApplicationContext()).getFamilyDisease();
 		if (TextUtils.isEmpty(familyDiseaseStr)) {
 			familyDiseaseText .setText("未设置");
		} else {
			familyDiseaseText .setText(familyDiseaseStr);
		}
 		
		smokeText = (TextView)findViewById(R.id.smoke_tv);
		wineText = (TextView)findViewById(R.id.wine_tv);
		practiceText = (TextView)findViewById(R.id.praticestatus_tv);
		medicineText = (TextView)findViewById(R.id.medicine_tv);
		medicine = UserPrefs.getInstance(this).getRegularMedicine();
		// An empty value shows "未设置", the value "无" is shown as is, and any other text is
		// summarised as "有"; the full text stays in medicine for saving.
		if(TextUtils.isEmpty(medicine)){
			medicineText.setText("未设置");
		}else{
			if(!medicine.equals("无")){
				medicineText.setText("有");	
			}else{
				medicineText.setText(medicine);
			}
		}
		
		fingerSkinText = (TextView)findViewById(R.id.fingerskin_tv);
		fingerSkinText.setText(fingerSkinLabel);
		
 		// These labels must match the strings saveUserInfo compares against, because the codes
 		// sent to the server are read back from the labels.
 		switch (smokeStatus) {
		case 1:
			smokeText.setText("不吸烟");
			break;
		case 2:
			smokeText.setText("已戒烟");
			break;
		case 3:
			smokeText.setText("偶尔");
			break;
		case 4:
			smokeText.setText("经常");
			break;
		default:
			smokeText.setText("未设置");
			break;

		} 

		switch (drinkStatus) {
		case 1:
			wineText.setText("不饮酒");
			break;
		case 2:
			wineText.setText("已戒酒");
			break;
		case 3:
			wineText.setText("偶尔");
			break;
		case 4:
			wineText.setText("经常");
			break;
		default:
			wineText.setText("未设置");
			break;
		} 

		switch (sportStatus) {
		case 1:
			practiceText.setText("不锻炼");
			break;
		case 2:
			practiceText.setText("每周1~3次");
			break;
		case 3:
			practiceText.setText("每周4~6次");
			break;
		case 4:
			practiceText.setText("每天");
			break;
		default:
			practiceText.setText("未设置");
			break;

		} 
		
		// Starts timing page 6; onDestroy interrupts the same tracker.
		StayTimeTracker.getInstance().countPage(6);
	}
  
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		StayTimeTracker.getInstance().interrupt();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A picked avatar counts as an unsaved change even when no other field changed. The
			// back key is always consumed here.
			if(avatarSelected){
				needsSaveConfirm = true;
			}
			if (needsSaveConfirm) {
				exitDialog.show();
			} else {
				this.finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
 
	/**
	 * Returns straight away: with no network it only shows a toast, otherwise it shows progress on
	 * the UI thread and leaves the upload to UploadFileRunnable on a new thread.
	 */
	void uploadAvatar(final String filePath,final String fileName) {
		if (!HttpUtil.isNetworkConnected(this)) {
			Toast.makeText(this, this.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return ;
		}
		this.runOnUiThread(new ShowProgressDialogRunnable(this)); 

		Thread upThread = new Thread(
				new UploadFileRunnable(this, fileName,filePath));
		upThread.start();
	}
	
	/**
	 * Builds a smaller parameter set than saveUserInfo. Weight is halved unless the unit is "公斤",
	 * and the blood pressure readings fall back to -1. The reply goes to the
	 * ModifyInforRefreshListener set just before the call; exceptions are only logged.
	 */
	final void uploadUserInfo() {
		if (!HttpUtil.isNetworkConnected(this)) {
			
			ToastUtil.showToast(this, "网络异常，请先检查网络连接");
			
			return;
		}

		try {
			uploadInfoDialog.show();

			JSONObject params = new JSONObject();
			params.put("userId", CloudPrefs.getInstance().getUserId());
			params.put("birth", birthText.getText().toString());
			params.put("infoHigh", Integer.parseInt(
					TextUtils.isEmpty(systolic)? "-1":systolic));
			params.put("infoLow", Integer.parseInt(
					TextUtils.isEmpty(diastolic)? "-1":diastolic));
			params.put("sex",sexText.getText().toString().equals("男")? 1:2);
			params.put("height",profile.getHeight());
			
			if(weightUnit.equals("公斤")){
				params.put("weight",profile.getWeight());
			}else{
				params.put("weight",profile.getWeight() / 2);
			}
			
			params.put("infoBPSituation",bpSituation + "");
			
			QMJKCloudUtil.getInstance(this.getApplicationContext()).setListener(new ModifyInforRefreshListener(this));
			QMJKCloudUtil.getInstance(this.getApplicationContext()).unbindDevice(params);

		} catch (Exception e) {
			Log.e("GlobalActivity", e.toString());
		}
	}

	/**
	 * The gallery choice comes back as request 1 and is then cropped.
	 */
	final void pickImageFromGallery(){
		Intent intent = new Intent();  
		intent.setAction(Intent.ACTION_PICK);  
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  
		startActivityForResult(intent, 1); 
	}
	
	/**
	 * Writes the capture to a timestamped JPEG under the external gh/pictures folder and reports
	 * back as request 2. Nothing happens when external storage is not mounted.
	 */
	final void takePhoto(){
    	String state = Environment.getExternalStorageState(); 
    	
        if (Environment.MEDIA_MOUNTED.equals(state)) { 
            File dir = new File(Environment.getExternalStorageDirectory()
            		+ "/gh/pictures"); 
            
            if(!dir.exists()){
            	dir.mkdirs();
            }
            
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss"); 
            String fileName = format.format(new Date()) + ".jpg";
            
            photoFile  = new File(dir, fileName);
            
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");  
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));  
            startActivityForResult(intent, 2); 
        }    
       }
	
	final void saveUserInfo(){

		try{
			if (!HttpUtil.isNetworkConnected(this)) {
				ToastUtil.showToast(this, "网络异常，请先检查网络连接");
				return;
			}
			
			// Text fields are read from the labels, while numeric body data comes from the profile
			// bean that the results keep updated.
			infoJson.put("deviceType", 0);
			
			infoJson.put("userId", UserPrefs.getInstance(this).getUserId());
			infoJson.put("userName", nameText.getText().toString());
			int sex = sexText.getText().toString().equals("男")?1:2;
			infoJson.put("sex", sex);
			String birthDate = birthText.getText().toString();
			infoJson.put("birth", birthDate);
			infoJson.put("height", profile.getHeight());
			infoJson.put("weight", profile.getWeight());
			infoJson.put("weightUnit", weightUnit);
			infoJson.put("waist", profile.getWaist());
			infoJson.put("waistUnit", waistUnit); 
			// Blood pressure details are sent only after result 14 changed them. After that the
			// readings are reset to "-1" and the flag cleared, so a later save sends
			// infoBPSituation -1 while the other blood pressure keys stay in the reused infoJson.
			if (bpChanged) {
				infoJson.put("bpMedControl", bpMedControl);
				infoJson.put("bpMedRegular", bpMedRegular);
				infoJson.put("bpMedContent", bpMedContent);
				infoJson.put("bpHighMedBefore", bpHighMedBefore);
				infoJson.put("bpHighMedAfter", bpHighMedAfter);
				infoJson.put("bpLowMedBefore", bpLowMedBefore);
				infoJson.put("bpLowMedAfter", bpLowMedAfter);
				infoJson.put("bpTimeMedAfter", bpTimeMedAfter);
				infoJson.put("infoLow", Integer.parseInt(
						TextUtils.isEmpty(diastolic) ? "0" : diastolic));
				infoJson.put("infoHigh", Integer.parseInt(
						TextUtils.isEmpty(systolic) ? "0" : systolic));
				infoJson.put("infoBPSituation", bpSituation);
				systolic = "-1";
				diastolic = "-1";
				bpChanged = false;
			} else {
				infoJson.put("infoBPSituation",-1);
			}
			
			String bloodSugarTest = bloodSugarText.getText().toString();
			bloodSugarTest = bloodSugarTest.split("/")[0];
			   
			
			if(bloodSugarChanged){
				infoJson.put("infoBloodSugar", Double.parseDouble(bloodSugar));
				infoJson.put("infoBloodSugarPosition", bloodSugarPosition);
				bloodSugarChanged = false;
 			}
			
			// Everything below, including the upload itself, runs only when uricAcid is non-empty
			// and the uric acid label is not "未填写"; otherwise only a toast appears.
			if (uricAcid  != null && !TextUtils.isEmpty(uricAcid) && !uricAcidText.getText().toString().equals("未填写")) {


				if(uricAcidChanged){
					infoJson.put("infoUnicAcid", Integer.parseInt(uricAcid));
					uricAcidChanged = false;
				}	
				
				infoJson.put("infoDisease", diseaseText.getText().toString());
				infoJson.put("infoAllergy", allergyText.getText().toString());
				infoJson.put("infoFamilyDisease", familyDiseaseText.getText().toString());
				
				// Each label is compared with the texts set in onCreate to recover its 1 to 4
				// code; a label matching none of them keeps the earlier code.
				String smoke = smokeText.getText().toString();
				
				if(smoke.equals("不吸烟")){
					smokeStatus = 1;
				}
				
				if(smoke.equals("已戒烟")){
					smokeStatus = 2;
				}
				
				if(smoke.equals("偶尔")){
					smokeStatus = 3;
				}
				
				if(smoke.equals("经常")){
					smokeStatus = 4;
				}
				
				String drink = wineText.getText().toString();
				
				if(drink.equals("不饮酒")){
					drinkStatus = 1;
				}
				
				if(drink.equals("已戒酒")){
					drinkStatus = 2;
				}
				
				if(drink.equals("偶尔")){
					drinkStatus = 3;
				}
				
				if(drink.equals("经常")){
					drinkStatus = 4;
				}
				
				
				String sport = practiceText.getText().toString();
				
				if(sport.equals("不锻炼")){
					sportStatus = 1;
				}
				
				if(sport.equals("每周1~3次")){
					sportStatus = 2;
				}
				
				if(sport.equals("每周4~6次")){
					sportStatus = 3;
				}
				
				if(sport.equals("每天")){
					sportStatus = 4;
				}
				
				infoJson.put("infoSmoke", smokeStatus);
				infoJson.put("infoSmokeType", smokeAmount.split(",")[0]);
				infoJson.put("infoSmokeNum",smokeAmount.split(",")[1]);
				infoJson.put("infoDrink", drinkStatus);
				infoJson.put("infoDrinkType", drinkAmount.split(",")[0]);
				infoJson.put("infoDrinkNum",drinkAmount.split(",")[1]);
				infoJson.put("infoSport", sportStatus);
				infoJson.put("infoSportType", sportAmount.split(",")[0]);
				infoJson.put("infoSportNum",sportAmount.split(",")[1]);
				
				infoJson.put("infoMedicine",medicine);
				
				// "未设置" maps back to -1, so the finger skin code always follows the label when the
				// label is one of the four known texts.
				String fingerSkinStatusText = fingerSkinText.getText().toString();
				if(fingerSkinStatusText.equals("光滑")){
					fingerSkinType = 0;
				}
				if(fingerSkinStatusText.equals("粗糙")){
					fingerSkinType = 2;
				}
				if(fingerSkinStatusText.equals("一般")){
					fingerSkinType = 1;
				}
				if(fingerSkinStatusText.equals("未设置")){
					fingerSkinType = -1;
				}
				infoJson.put("infoFinger",fingerSkinType);
				
				String pregnantStatusInfoText = pregnantStatusText.getText().toString();
				
				// For a male profile every female-only value is reset to unset before sending,
				// whatever the labels show.
				if(sex == 1){
					pregnantStatusInfoText = "未设置";
					menstrualStatus = -1;
					menstrualAge = -1;
					isPregnant = -1;
					pregnantWeek = "-1";    
				}
				
				String bornAgeStr = bornAge;
				String bornChildStr = bornChildNumber;
				
				// "未设置" maps to -1 and "无生育" to 1 with zero age and count; any other label text
				// counts as 2 and sends the stored age and count.
				if(pregnantStatusInfoText.equals("未设置")){
					pregnantStatus = -1;
				}else{
					if(pregnantStatusInfoText.equals("无生育")){
						pregnantStatus = 1;
						bornAgeStr = "0"; 
						bornChildStr = "0";
					}else{
						pregnantStatus = 2;
					}
				}
				
				infoJson.put("infoPregnent",pregnantStatus);
				infoJson.put("infoPregnentFirst",bornAgeStr);
				infoJson.put("infoPregnentTimes",bornChildStr);
	 
				
				infoJson.put("infoIsPregnent",isPregnant);
				infoJson.put("infoPregnentWeek",pregnantWeek);
				
				
				
				infoJson.put("infoMenses",menstrualStatus);
				infoJson.put("infoMensesAge",menstrualAge);
				 
				// The reply is handled by InfoSaveCallback.
				UserSession.getInstance().updateUserInfo(infoJson, userInfoListener);
			} else {
				ToastUtil.showToast(this, "未填写尿酸信息");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("GlobalActivity", e.toString());

			try {
				uploadInfoDialog.dismiss();
			} catch (Exception ex) {
				Log.e("GlobalActivity", ex.toString());
			}
		}
	}

	UserBean profile;
	
	@Override
	public void finish() {
		// The pending avatar must be written before the bitmap is recycled a few steps later.
		if(avatarPending && avatarBitmap != null){
			BitmapUtil.saveBitmap(avatarBitmap, avatarPath);
		}
		
		FileUtil util = new FileUtil();
		util.deleteRecursive(AppConstants.cacheDir + "/tem/");
		
		// A changed avatar or the message-detail title each make the caller receive RESULT_OK.
		if(avatarChanged){
			this.setResult(RESULT_OK);
		}
		if(avatarBitmap != null){
			avatarBitmap.recycle(); 
			avatarBitmap = null;
		}
		
		if(titleText.getText().toString().equals("消息详情")){
			this.setResult(RESULT_OK);
		}
		
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed editors change nothing, so all earlier values and flags stay as they
		// were.
		if(resultCode != RESULT_OK){
			
			return;
		}
		
		Bitmap photo;
		
		try{
			// The whole switch sits inside one catch, so a missing extra that throws, such as a
			// null unit string, is logged and the rest of that case is skipped.
			switch (requestCode) {
			case 1:
				// Both gallery and camera images are sent to the crop screen, whose result arrives
				// as request 3.
				BitmapUtil.startCrop(this, data.getData(), 3);
			break;
			case 2:
				BitmapUtil.startCrop(this, Uri.fromFile(photoFile), 3);
			break;
			case 3:
				// The cropped bitmap comes from the "data" extra. It is saved to avatarPath, kept
				// in avatarBitmap for finish, copied to the temp path and shown scaled.
				if(data != null && data.getExtras() != null){
					
					BitmapUtil.saveCropResult(data, this, avatarPath);
					
					photo = (Bitmap) data.getExtras().getParcelable("data");
					
					avatarChanged = true;
					avatarBitmap = photo;
					BitmapUtil.saveBitmap(avatarBitmap, tempAvatarPath);
					
					Drawable drawable = BitmapUtil.toDrawable(BitmapUtil.scaleBitmap(photo));
					
					headImage.setImageDrawable(drawable);
					
					cropData = data;
					
					avatarSelected = true;
					
				}
				break;
			case 4:

				BitmapUtil.saveCropResult(data, this, avatarPath);
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				options.inTempStorage = new byte[12 * 1024];
				options.inJustDecodeBounds = true;
				
				try{
					
					// The photo file is decoded at a sampled size of 300 by 300; if decoding
					// fails, a toast appears and nothing changes.
					photo = BitmapUtil.decodeSampledBitmap(photoFile, 300, 300);
					
					avatarChanged = true;
		    		
		        	avatarBitmap = photo;
		        	
		        	BitmapUtil.saveBitmap(avatarBitmap, tempAvatarPath);

					Drawable drawable = BitmapUtil.toDrawable(BitmapUtil.scaleBitmap(photo));
					
					headImage.setImageDrawable(drawable);
					
					cropData = data;
					
					avatarSelected = true;
        		}catch(Exception e){
        			e.printStackTrace();
        			ToastUtil.showToast(this, "不合法的图片");
        			return;
        		}
        		break;   
			case 10:
	  			String nickName = data.getStringExtra("userName");
	  			nameText.setText(nickName);
	  			profile.setUserName(nickName);
	 			break;

			case 11:
				
				// -1 means no height was returned. BMI is recomputed with the adjusted weight
				// stored in UserPrefs, not with the weight field set by result 12.
				int tempHeight = data.getIntExtra("height", -1);
				if(tempHeight != -1){
					profile.setHeight(tempHeight);
					heightText.setText(tempHeight + "" +"厘米");
					
		  			Double height = 1.0 * tempHeight / 100.0;

		  			float w =  UserPrefs.getInstance(this).getAdjustedWeight();
		  			if(height == 0){
		  				bmiText.setText("");
		  			}else{
		  				bmiText.setText(
		  						new BigDecimal(w/height/height).
		  								setScale(1, BigDecimal.ROUND_HALF_UP)
		  									.doubleValue()  + "");
		  			}
				}
				break;

			case 12:
				// Any unit other than "公斤(Kg)" is treated as 斤 and halved with integer division,
				// so 131 becomes 65. For example, 130 斤 at 170 cm shows "130斤" and a BMI of 65 /
				// 1.7 / 1.7 = 22.5, while the profile keeps 130.
				int tempWeight = data.getIntExtra("weight", -1);
				
				weightUnit = data.getStringExtra("unit");
				float adjustedWeight = tempWeight;
				
				if(tempWeight != -1){
					profile.setWeight(tempWeight);
					
					if(weightUnit.equals("公斤(Kg)")){
						weightUnit = "公斤";
					}else{
						adjustedWeight = tempWeight / 2;
						weightUnit = "斤";
					}
					weight = adjustedWeight;
					
					weightText.setText(tempWeight +  weightUnit);

					Double height = 1.0 * profile.getHeight()/ 100.0;
					if(height == 0){
						bmiText.setText("");
					}else{
						bmiText.setText(
								new BigDecimal(adjustedWeight/height/height).
										setScale(1, BigDecimal.ROUND_HALF_UP)
											.doubleValue()  + "");
					}
				}
				break;
			case 13:
				// The unit is replaced even when no waist came back; -1 leaves the bean and the
				// label unchanged.
				waist = data.getFloatExtra("waist", -1);
				waistUnit =  data.getStringExtra("unit");
				
				if(waist != -1){
					profile.setWaist(waist);

					String formatedText = NumberStrings.formatTwoDecimals(waist); 
					waistText.setText(formatedText + waistUnit);
				}
				break;
				
			case 14:
				// Absent readings become "-1". The label is updated only for situations 1 to 4, so
				// any other returned situation keeps the earlier label.
				bpChanged = true;
				
				if (data.hasExtra("systolic")) {
					systolic = String.valueOf(data.getIntExtra("systolic",
							-1));
				} else {
					systolic = "-1";
				}

				if (data.hasExtra("diastolic")) {
					diastolic = String.valueOf(data.getIntExtra(
							"diastolic", -1));
				} else {
					diastolic = "-1";
				}
				
				bpSituationHigh = data.getIntExtra("infoBPSituationHigh",-1);
				bpSituationLow = data.getIntExtra("infoBPSituationLow",-1);
				bpSituation = data.getIntExtra("infoBPSituation",-1); 
				
				bpMedControl = data.getIntExtra("bpMedControl",-1);
				bpMedRegular = data.getIntExtra("bpMedRegular",-1);
				bpHighMedBefore = data.getIntExtra("bpHighMedBefore",-1);
				bpHighMedAfter = data.getIntExtra("bpHighMedAfter",-1);
				bpLowMedBefore = data.getIntExtra("bpLowMedBefore",-1);
				bpLowMedAfter = data.getIntExtra("bpLowMedAfter",-1);
				bpTimeMedAfter = data.getIntExtra("bpTimeMedAfter",-1);
				
				if(data.hasExtra("bpMedContent")){
					bpMedContent = data.getStringExtra("bpMedContent");
				}else{
					bpMedContent = null;
				}
				 
				
				switch (bpSituation) {
				case 1:
					bpText.setText("偏高");
					break;

				case 2:
					bpText.setText("正常");
					break;
				case 3:
					bpText.setText("偏低");
					break;

				case 4:
					bpText.setText("不知道");
					break;
				}
				
				break;
			case 15:
				bloodSugarChanged = true;
				
				// Both branches show the same text; trailing zeros are trimmed for display, while
				// bloodSugar keeps the raw string for parsing at save time.
				String bloodSugarStr = data.getStringExtra("bs");
 				bloodSugar = bloodSugarStr;
 				
				bloodSugarPosition = data.getIntExtra("infoBloodSugarPosition", -1);

				
				String companyName = data.getStringExtra("bsc");
				if(companyName == null || TextUtils.isEmpty(companyName)){
					bloodSugarText.setText(
							NumberStrings.trimTrailingZeros(bloodSugarStr) + " mmol/L");
				}else{
					bloodSugarText.setText(NumberStrings.trimTrailingZeros(
							bloodSugarStr) + " mmol/L");
				}
				
				break;
				 
			case 16:
				uricAcidChanged = true;
				
				// The raw string is kept for Integer.parseInt at save time, so it must be a whole
				// number.
				uricAcid = data.getStringExtra("ua");
				uricAcidText.setText(uricAcid + " umol/L");
				
				break;
				
				
		    	case 23:
		    		// medicine takes the returned value even when it is null or empty; only the
		    		// label is left untouched in that case.
		    		String result = data.getStringExtra("data");
		    		medicine = result; 
		    		if(result == null || TextUtils.isEmpty(result)){
		    			break;
		    		}else{
		    			if(result.equals("无")){
		    				medicineText.setText(result );
		    			}else{

		    				medicineText.setText("有");
		    			}
		    		}
		    		break;

				case 25: 
					// Only "有生育" carries an age and a child count. The label set here is what
					// saveUserInfo later turns into pregnantStatus.
					String dataStr = data.getStringExtra("data");
					if(dataStr == null || TextUtils.isEmpty(dataStr)){
						break;
					}else{
						if(dataStr.equals("有生育")){
							bornAge = data.getStringExtra("bornage");
							bornChildNumber = data.getStringExtra("bornChildeNumber");
						}
						
						pregnantStatusText.setText(dataStr);
					} 
					break;
					 
					
		    	case 26:
		    		// Any text other than "未设置" or "不在孕期" counts as pregnant (2). A missing "data"
		    		// extra throws and is caught by the outer handler.
		    		pregnantWeek = data.getStringExtra("age");
		    		String pregnantCondition = data.getStringExtra("data");
		    		
		    		if(pregnantCondition.equals("未设置")){
		    			isPregnant = -1;
		    		}else{
		    			if(pregnantCondition.equals("不在孕期")){
		    				isPregnant = 1;
		    			}else{
		    				isPregnant = 2;
		    			}
		    		}
		    		
		    		
		    		if(TextUtils.isEmpty(pregnantWeek)){
		    			pregnantConditionText.setText(pregnantCondition);
		    		}else{
		    			pregnantConditionText.setText(pregnantCondition);
		    		}
		    		
		    		break;
		    		
		    		
		    	case 27:
		    		// A non-empty age means menopause: for example "50" gives menstrualAge 50 and
		    		// status 2. Without an age, any non-empty label means normal (1). A label of
		    		// "已绝经" forces 2 either way.
		    		dataStr = data.getStringExtra("data");
		    		String menstrualAgeStr = data.getStringExtra("age");
		    		
		    		if(!TextUtils.isEmpty(menstrualAgeStr)){
		    			menstrualAge = Integer.valueOf(menstrualAgeStr);
		    			menstrualStatus = 2;
		    		}else{
		    			if(dataStr != null && !TextUtils.isEmpty(dataStr)){
			    			menstrualStatus = 1;
			    		}
		    		}
		    		
		    		
		    		if(dataStr == null || TextUtils.isEmpty(dataStr)){
		    			break;
		    		}else{
		    			sexPeriodText.setText(dataStr);
		    			
		    			if(dataStr.equals("已绝经")){
		    				menstrualStatus = 2;
		    			}
		    		} 
		    		break;
		    		
		    		

		    	case 17:
		    		// Only non-empty text replaces a history label; saveUserInfo reads these
		    		// labels back when sending.
		    		dataStr = data.getStringExtra("data");
		    		if(dataStr == null || TextUtils.isEmpty(dataStr)){
		    			break;
		    		}else{
		    			diseaseText.setText(dataStr);
		    		}
		    		break;
		    		
		    	case 18:
		    		dataStr = data.getStringExtra("data");
		    		if(dataStr == null || TextUtils.isEmpty(dataStr)){
		    			break;
		    		}else{
		    			allergyText.setText(dataStr);
		    		}
		    		break;

		    	case 19:
		    		dataStr = data.getStringExtra("data");
		    		if(dataStr == null || TextUtils.isEmpty(dataStr)){
		    			break;
		    		}else{
		    			familyDiseaseText.setText(dataStr);
		    		}
		    		break;
		    		
		    	case 33:
		    		// Only non-empty text replaces an amount; the stored value must contain a
		    		// comma for the split in saveUserInfo.
		    		dataStr = data.getStringExtra("data");
		    		if(dataStr == null || TextUtils.isEmpty(dataStr)){
		    			break;
		    		}else{
		    			drinkAmount = dataStr;
		    		}
		    		break;
		    		
		    	case 34:
		    		dataStr = data.getStringExtra("data");
		    		if(dataStr == null || TextUtils.isEmpty(dataStr)){
		    			break;
		    		}else{
		    			smokeAmount = dataStr;
		    		}
		    		break;  
		    		
		    	case 35:
		    		dataStr = data.getStringExtra("data");
		    		if(dataStr == null || TextUtils.isEmpty(dataStr)){
		    			break;
		    		}else{
		    			sportAmount = dataStr;
		    		}
		    		break;
		    		
		    	case 45:
		    		// The parts are joined as given without padding, so "1980", "5" and "3" give
		    		// "1980-5-3"; saveUserInfo sends the label text.
		    		String year = data.getStringExtra("year");
		    		String month = data.getStringExtra("month");
		    		String day = data.getStringExtra("day");
		    		
		    		StringBuilder builder = new StringBuilder();
		    		builder.append(year);
		    		builder.append("-");
		    		builder.append(month);
		    		builder.append("-");
		    		builder.append(day);
		    		
		    		
		    		String newBirth = builder.toString();
		    		profile.setBirth(newBirth);
		    		birthText.setText(newBirth);
		    		birthDate = newBirth;
		    		break;
			}
		
		}catch(Exception e){
			// Errors from any case are only logged, so a failed result leaves the earlier state in
			// place.
			Log.e("GlobalActivity", e.toString());
		}
	}

}
