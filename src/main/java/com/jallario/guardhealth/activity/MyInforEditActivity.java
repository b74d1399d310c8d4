/*
 * An Android screen that collects a person's profile (name, age, sex, height, weight, waist and
 * the sys and dia picker readings) and sends it to the server in one of four flows chosen by the
 * "type" intent extra: registering the account holder, editing the logged-in user, adding a family
 * member or editing one. onCreate inflates the layout and initViews fills the horizontal pickers
 * with fixed ranges, then preselects values from UserPrefs, from the MemberBean passed in, or from
 * fixed defaults. Listener and callback objects are built with a reference to this activity. They
 * can reach its package-private fields and methods, such as registerUser, submitRegistration,
 * addFamilyMember and updateMember, which turn picker selections into a JSONObject for
 * UserInfoUploader or UserSession. A photo change runs from the gallery or camera to the cropper
 * and then to onActivityResult, which previews the crop and holds the result until
 * saveCroppedPhoto writes it to photoPath.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.AppConstants;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MemberBean;
import com.jallario.gh.manager.UserInfoUploader;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.gh.util.BitmapUtil;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.TimeUtil;
import com.jallario.chart.view.HorizontalPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher only to watch the name field. Most state is package-private, so the
 * separate listener classes given this activity can read and change it.
 */
public class MyInforEditActivity extends GlobalActivity implements TextWatcher {
    /**
     * User id of the member edited in MODE_MODIFY_OTHERS; updateMember sends it as friendId, and
     * it names that member's cached photo file.
     */
    String memberId;
    String tempText;

    /**
     * Both tables run parallel to waistSizeLabels, so index i holds the waist number for label i.
     * For example "L" is index 2, which gives 80 in the female table and 71 in the male one.
     */
    int[] femaleWaistValues;
    int[] maleWaistValues;
    /**
     * Size labels whose positions index both waist tables; a label lookup that finds no match
     * falls back to index 0, "S".
     */
    String[] waistSizeLabels;

    /**
     * Sex code sent to the server unchanged. A value of 1 selects femaleWaistValues and any other
     * value, including this initial 2, selects maleWaistValues; initViews overwrites it from
     * UserPrefs or from the edited member.
     */
    int sex = 2;
    /**
     * Position in the active waist table that matches a stored waist number, used to preselect the
     * waist picker. When the stored number is absent from the table it keeps its previous value, 0
     * at first.
     */
    int waistIndex;

    // page type: add family member/add my infor/modify user infor(meaning the
    // person who logins)/ modify family member
    int pageType;
    /**
     * Starts as WAIST_MODE_SIZE, so the waist picker shows size labels. Any value other than
     * WAIST_MODE_DETAIL makes the submit methods translate the chosen label through the waist
     * tables, while WAIST_MODE_DETAIL parses the picker text as a number.
     */
    int waistMode = 1;
    /**
     * Sent as recommandWay by registerUser; in MODE_REGISTER initViews replaces it with the
     * "recommandWay" intent extra, which defaults to 1 when absent.
     */
    private int recommendWay = 2;
    /**
     * Referrer account from the "recommandUserAccount" extra. When the extra is missing this is
     * null, and JSONObject.put with a null value leaves the key out of the registration JSON.
     */
    private String recommendUserAccount;

    /**
     * Last toast shown by showToast, kept so the next message can cancel it rather than wait
     * behind it.
     */
    private Toast toast;
    ImageView headImage;
    Dialog loadingDialog;

    EditText nameEdit;
    HorizontalPickerView birthPicker;
    HorizontalPickerView heightPicker;
    HorizontalPickerView waistPicker;
    HorizontalPickerView weightPicker;
    private Button confirmButton;

    HorizontalPickerView sysPicker, diaPicker;

    /**
     * Local file for the head photo: the cache dir plus the user or member id and ".png" when
     * editing, or a shared temporary name when adding. The camera result is read from it and
     * saveCroppedPhoto writes the crop to it.
     */
    String photoPath;

    /**
     * Crop result held between onActivityResult and saveCroppedPhoto; while non-null, a cropped
     * picture is waiting to be saved.
     */
    Intent cropResultIntent;

    /**
     * Becomes true once saveCroppedPhoto has written a cropped photo to photoPath.
     */
    boolean localPhotoSet = false;

    /**
     * Member passed in the "data" extra for MODE_MODIFY_OTHERS. updateMember falls back to its
     * fields for empty inputs, so it must be set before that method runs.
     */
    MemberBean currentMember;

    /**
     * Each listener and callback receives this activity. The server call each callback answers is
     * set where it is passed: addMemberCallback to updateUserInfo, updateMemberCallback to
     * updateFriend, updateInfoCallback to addFriend and registerCallback to addUserInfo.
     */
    private View.OnTouchListener touchListener = new MyInforEditTouchListener(
            this);
    private View.OnClickListener clickListener = new MyInforEditClickListener(
            this);
    private ApiCallback addMemberCallback = new UpdateInforResponseListener(
            this);
    ApiCallback updateCallback = new PhotoChangedResponseListener(this);
    private Button rightButton;
    private ApiCallback updateMemberCallback = new ModifyMemberResponseListener(
            this);
    private ApiCallback updateInfoCallback = new AddMemberResponseListener(
            this);
    private ApiCallback registerCallback = new AddUserInforResponseListener(
            this);
    private AdapterView.OnItemSelectedListener itemSelectedListener = new EmptyItemSelectedListener(this);
    private RelativeLayout backLayout;
    TextView maleSexView;
    TextView femaleSexView;
    /** 腰围尺寸 */
    TextView waistSizeLabel;
    /** 腰围数值 */
    TextView waistValueText;
    /** 腰围尺寸单位 */
    TextView waistSizeUnitText;
    /** 腰围单位 */
    TextView waistValueUnitText;
    private LinearLayout waistSizeLayout;
    private LinearLayout waistValueLayout;
    ImageView waistChooseIcon;
    ImageView waistSizeChooseIcon;

    /**
     * Set on KitKat and newer so that onCreate shows the top spacer view.
     */
    private boolean needMarginTop = false;
    /**
     * Request codes for startActivityForResult. onActivityResult sends gallery and camera results
     * on to the cropper, and uses CROP_PHOTO results to update the head image.
     */
    static final private int PIC_FROM_CAMERA = 2;
    static final private int PIC_FROM_GALLERY = 1;
    private static final int CROP_PHOTO = 3;

    /**
     * Writes the bitmap from the "data" extra twice. The first copy goes into
     * AppConstants.cacheDir under photoPath's file name, the part after the last '/' (e.g.
     * "42.png" for a path ending in "/42.png"); the second goes to photoPath itself. The bitmap is
     * then recycled and cannot be drawn afterwards. It needs cropResultIntent to be set, because
     * it clears that intent's extras and then drops it.
     */
    void saveCroppedPhoto(Intent data) {
        Bundle extras = data.getExtras();
        Bitmap photo = extras.getParcelable("data");
        BitmapUtil.saveBitmapToDir(photo, AppConstants.cacheDir,
                photoPath.substring(photoPath.lastIndexOf("/") + 1));
        BitmapUtil.saveBitmapToFile(photo, photoPath);
        photo.recycle();
        localPhotoSet = true;

        cropResultIntent.getExtras().clear();
        cropResultIntent = null;
        Log.i("MyInforEditActivity", "setLocalPhoto: " + localPhotoSet);
    }

    /**
     * Offline, it only shows the no-network toast. Otherwise MyInforEditUploadTask runs on a new
     * plain thread, off the main thread; note that the task takes the path before the name.
     */
    void uploadHeadImage(String photoName, String photoPath) {
        if (!HttpUtil.isNetworkConnected(this)) {
            Toast.makeText(this,
                    getString(R.string.common_no_network),
                    Toast.LENGTH_SHORT).show();
        } else {
            new Thread(new MyInforEditUploadTask(this, photoPath, photoName))
                    .start();
        }
    }

    /**
     * Starts an asynchronous load keyed by url, which callers pass as a user or member id; the
     * drawable arrives through MyInforEditImageCallback, which holds this activity.
     */
    private void loadHeadImage(String url, String photoPath, ImageView headImage) {
        new AsyncImageLoader().loadDrawableAsyncWithFlag(url,
                new MyInforEditImageCallback(this), false);
    }

    /* Judge if the string is a number */
    boolean isValidNumber(String str) {
        // Accepts a positive integer with no leading zero and an optional '+', or a decimal. "65"
        // matches the first pattern; "65.5" and "0.5" match the second; "0", "-3" and "abc" match
        // neither and give false. Weight picker items are whole numbers from 20 to 220, so they
        // pass through the first pattern.
        Pattern pattern = null;
        Matcher matcher = null;
        boolean flag = false;
        pattern = Pattern.compile("^\\+{0,1}[1-9]\\d*"); // 正整数
        matcher = pattern.matcher(str);
        if (matcher.matches()) {
            flag = true;
        } else {
            pattern = Pattern
                    .compile("\\+{0,1}[0]\\.[1-9]*|\\+{0,1}[1-9]\\d*\\.\\d*"); // 正浮点数
            matcher = pattern.matcher(str);
            if (matcher.matches()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Registration of the account holder. It returns without any request when validateInput fails.
     * Otherwise it shows the loading dialog and sends phone, password and every profile field with
     * userType 0 through UserInfoUploader.addUserInfo, and registerCallback gets the result.
     * TimeUtil.getDateYearsBefore turns the age picker's years into a birth date.
     */
    final void registerUser(String account, String password) {
        if (!validateInput()) {
            return;
        }
        loadingDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", account);
            jsonObject.put("password", password);
            jsonObject.put("userName", nameEdit.getEditableText().toString().trim());
            jsonObject.put("birth", TimeUtil.getDateYearsBefore(birthPicker.getSelectedItem()));
            jsonObject.put("recommandUserAccount", recommendUserAccount);
            jsonObject.put("recommandWay", recommendWay);
            jsonObject.put("infoHigh", Integer.valueOf(sysPicker.getSelectedItem()));
            jsonObject.put("infoLow", Integer.valueOf(diaPicker.getSelectedItem()));
            jsonObject.put("sex", sex);
            jsonObject.put("height", Integer.valueOf(heightPicker.getSelectedItem()));
            jsonObject.put("weight", Float.valueOf(weightPicker.getSelectedItem()));

            // In size mode the chosen label is looked up in waistSizeLabels, and that index is
            // read from the table for the current sex. For example "M" is index 1, which gives 76
            // when sex is 1 and 67 otherwise. The loop keeps the last match and leaves 0 when
            // nothing matches.
            int waist;
            if (waistMode != WAIST_MODE_DETAIL) {
                int waistSizeIndex = 0;
                int waistInfor;
                for (int i = 0; i < waistSizeLabels.length; i++) {
                    if (waistSizeLabels[i].equals(this.waistPicker.getSelectedItem())) {
                        waistSizeIndex = i;
                    }
                }
                if (sex == 1) {
                    waistInfor = femaleWaistValues[waistSizeIndex];
                } else {
                    waistInfor = maleWaistValues[waistSizeIndex];
                }
                waist = waistInfor;
            } else {
                waist = Integer.valueOf(this.waistPicker.getSelectedItem());
            }
            jsonObject.put("waist", waist);
            // userType 0 here and 1 in submitRegistration is what tells the two otherwise similar
            // payloads apart.
            jsonObject.put("userType", 0);

            UserInfoUploader.getInstance(this).addUserInfo(jsonObject,
                    registerCallback);

        } catch (JSONException e) {
            Log.e("MyInforEditActivity", e.toString());
        }
    }

    /**
     * Required by TextWatcher; only onTextChanged reacts to edits of the name field.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    /**
     * Only records RESULT_OK with the needRefresh flag for the calling activity; it does not close
     * this page, so finish has to be called separately.
     */
    void reportUpdateResult(boolean beVisible) {
        Intent data = new Intent();
        data.putExtra("needRefresh", beVisible);
        setResult(RESULT_OK, data);
    }

    /** 初始化页面 */
    private void initViews() {
        // A missing "type" extra yields 0, which is MODE_MODIFY_USER.
        Intent intentData = getIntent();
        pageType = intentData.getIntExtra("type", 0);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);

        // Created once here; the submit methods show it while a request is in flight.
        loadingDialog = LoadingDialogHelper.createLoadingDialog(
                MyInforEditActivity.this, getString(R.string.network_loading_data));
        nameEdit = (EditText) findViewById(R.id.editmyinfor_name_et);
        nameEdit.addTextChangedListener(MyInforEditActivity.this);

        birthPicker = (HorizontalPickerView) findViewById(R.id.register_age_picker);
        // The waist tables are filled before the waist picker is configured below, and before any
        // submit method maps a label through them.
        femaleWaistValues = new int[] { 72, 76, 80, 84, 89 };
        maleWaistValues = new int[] { 62, 67, 71, 75, 79 };
        waistSizeLabels = new String[] { "S", "M", "L", "XL", "XXL" };
        /** 腰围尺寸 */
        waistSizeLabel = (TextView) findViewById(R.id.mywaist_sizetv);
        /** 腰围数值 */
        waistValueText = (TextView) findViewById(R.id.mywaistvalue_tv);
        /** 腰围单位 */
        waistValueUnitText = (TextView) findViewById(R.id.mwaistvalue_unittv);
        /** 腰围尺寸单位 */
        waistSizeUnitText = (TextView) findViewById(R.id.mywaistsize_unittv);
        waistSizeLayout = (LinearLayout) findViewById(R.id.mywaist_sizell);
        waistSizeLayout.setOnTouchListener(touchListener);
        waistValueLayout = (LinearLayout) findViewById(R.id.mywaistvaluell);
        waistValueLayout.setOnTouchListener(touchListener);
        maleSexView = (TextView) findViewById(R.id.editmyinfor_sexmale_tv);
        femaleSexView = (TextView) findViewById(R.id.editmyinfor_sexfemale_tv);
        maleSexView.setOnClickListener(clickListener);
        femaleSexView.setOnClickListener(clickListener);

        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        waistChooseIcon = (ImageView) findViewById(R.id.choose_waist);
        waistSizeChooseIcon = (ImageView) findViewById(R.id.choose_waistsize);
        heightPicker = (HorizontalPickerView) findViewById(R.id.register_height_picker);
        waistPicker = (HorizontalPickerView) findViewById(R.id.register_waist_picker);
        weightPicker = (HorizontalPickerView) findViewById(R.id.register_weight_picker);
        sysPicker = (HorizontalPickerView) findViewById(R.id.register_sys_picker);
        diaPicker = (HorizontalPickerView) findViewById(R.id.register_dia_picker);
        confirmButton = (Button) findViewById(R.id.register_confirm_btn);
        confirmButton.setOnClickListener(clickListener);

        headImage = (ImageView) findViewById(R.id.memberedit_headiv);
        headImage.setOnClickListener(clickListener);

        // Stored values of the logged-in user. They preselect the pickers when users edit their
        // own profile, and they give the age fallback when an edited member has no age.
        UserPrefs lu = UserPrefs.getInstance(MyInforEditActivity.this);
        List<String> weightData = new ArrayList<String>();
        List<String> sysData = new ArrayList<String>();
        List<String> diaData = new ArrayList<String>();
        // Picker ranges: sys 80 to 140 and dia 50 to 90 inclusive; the later loops give weight 20
        // to 220, height 50 to 220 and age 10 to 119, since their upper bounds are exclusive.
        for (int i = 80; i <= 140; i++) {
            sysData.add(String.valueOf(i));
        }
        for (int i = 50; i <= 90; i++) {
            diaData.add(String.valueOf(i));
        }
        sysPicker.setItems(sysData);
        diaPicker.setItems(diaData);
        // Weight is truncated to a whole number so that it matches the integer picker items; for
        // example 63.8 becomes "63".
        String height = lu.getHeight() + "";
        String birth = lu.getAge();
        int waist = (int) lu.getWaist();
        String weight = (int) lu.getWeight() + "";
        // This runs before sex is read from UserPrefs, so in detail mode the table follows the
        // initial sex value 2 (male table). Only MODE_MODIFY_OTHERS configures it again.
        if (waistMode == WAIST_MODE_SIZE) {
            waistPicker.setLabels(waistSizeLabels);
        } else {
            if (sex == 1) {
                waistPicker.setValues(femaleWaistValues);
            } else {
                waistPicker.setValues(maleWaistValues);
            }
        }

        for (int i = 20; i < 221; i++) {
            weightData.add(i + "");
        }

        List<String> listHeight = new ArrayList<String>();
        for (int i = 50; i < 221; i++) {
            listHeight.add(i + "");
        }

        List<String> listAge = new ArrayList<String>();
        for (int i = 10; i < 120; i++) {
            listAge.add(i + "");
        }

        weightPicker.setItems(weightData);
        heightPicker.setItems(listHeight);
        birthPicker.setItems(listAge);
        // Read after the waist picker setup; the loops below use it to find waistIndex. For
        // example, a stored waist of 80 with sex 1 gives index 2, while for any other sex 80 is
        // not in the male table and waistIndex stays 0.
        sex = lu.getCurrentSex();

        if (sex == 1) {
            for (int i = 0; i < femaleWaistValues.length; i++) {
                if (waist == femaleWaistValues[i]) {
                    waistIndex = i;
                }
            }
        } else {
            for (int i = 0; i < maleWaistValues.length; i++) {
                if (waist == maleWaistValues[i]) {
                    waistIndex = i;
                }
            }
        }

        // Marks the current sex by swapping the two dot backgrounds between the views.
        if (sex == 1) {
            maleSexView.setBackgroundResource(R.drawable.female_dot);
            femaleSexView.setBackgroundResource(R.drawable.male_dot);
        } else {
            maleSexView.setBackgroundResource(R.drawable.male_dot);
            femaleSexView.setBackgroundResource(R.drawable.female_dot);
        }
        // Each page type sets the title, the visible header rows, photoPath and the preselected
        // picker values.
        switch (pageType) {
        case MODE_MODIFY_USER:
            findViewById(R.id.register_edit_headll).setVisibility(View.VISIBLE);
            LinearLayout phoneEditLayout = (LinearLayout) findViewById(R.id.inforedit_phoneedit_rl);
            phoneEditLayout.setVisibility(View.GONE);
            String userId = lu.getUserId();
            // The photo file is named after the logged-in user's id, which is also the key passed
            // to loadHeadImage.
            photoPath = AppConstants.cacheDir + userId + ".png";
            loadHeadImage(userId, photoPath, headImage);

            titleTv.setText(R.string.modify_mine_title);
            nameEdit.setHint(lu.getUsername());
            confirmButton.setText(getString(R.string.common_complete));
            heightPicker.setSelectedItem(height);
            waistPicker.setSelectedIndex(waistIndex);
            weightPicker.setSelectedItem(weight);

            String highvalue = lu.getInfoHigh();
            // A stored reading is preselected only when one exists; otherwise the picker is left
            // untouched.
            if ((highvalue != null) && (!TextUtils.isEmpty(highvalue))) {
                sysPicker.setSelectedItem(highvalue);
            }

            String lowvalue = lu.getInfoLow();
            if ((lowvalue != null) && (!TextUtils.isEmpty(lowvalue))) {
                diaPicker.setSelectedItem(lowvalue);
            }
            birthPicker.setSelectedItem(birth);
            break;

        case MODE_MODIFY_OTHERS:
            findViewById(R.id.register_edit_headll).setVisibility(View.VISIBLE);
            findViewById(R.id.inforedit_phoneedit_rl).setVisibility(View.GONE);
            titleTv.setText(R.string.modify_member_title);
            // The caller must pass the member as a Serializable "data" extra, because the lines
            // below dereference it without a check.
            currentMember = (MemberBean) intentData.getSerializableExtra("data");

            // Age in whole years, derived from the stored birth date and written back on the bean
            // so it can preselect the age picker.
            String age = TimeUtil.getYearsAgo(currentMember.getBirth());
            currentMember.setAge(age);
          Log.i("MyInforEditActivity","member age=  "+currentMember.getAge()+" member birth= "+currentMember.getBirth()
                  +" member sex= "+currentMember.getSex()+" member height= "+currentMember.getHeight()
                  +"  member weight= "+currentMember.getWeight()+" member waist= "+currentMember.getWaist());
            memberId = currentMember.getMemberUserId();
            photoPath = AppConstants.cacheDir + memberId + ".png";
            loadHeadImage(memberId, photoPath, headImage);
            // Sex now comes from the member, so the waist picker, the sex dots and waistIndex are
            // all recomputed for the member and not for the logged-in user.
            sex = currentMember.getSex();

            if (waistMode == WAIST_MODE_SIZE) {
                waistPicker.setLabels(waistSizeLabels);
            } else {
                if (sex == 1) {
                    waistPicker.setValues(femaleWaistValues);
                } else {
                    waistPicker.setValues(maleWaistValues);
                }
            }

            if (sex == 1) {
                maleSexView.setBackgroundResource(R.drawable.female_dot);
                femaleSexView.setBackgroundResource(R.drawable.male_dot);
            } else {
                maleSexView.setBackgroundResource(R.drawable.male_dot);
                femaleSexView.setBackgroundResource(R.drawable.female_dot);
            }
            nameEdit.setHint(currentMember.getUserName());
            heightPicker.setSelectedItem(String.valueOf(currentMember.getHeight()));

            int waistNumber = currentMember.getWaist();
            if (sex == 1) {
                for (int i = 0; i < femaleWaistValues.length; i++) {
                    if (waistNumber == femaleWaistValues[i]) {
                        waistIndex = i;
                    }
                }
            } else {
                for (int i = 0; i < maleWaistValues.length; i++) {
                    if (waistNumber == maleWaistValues[i]) {
                        waistIndex = i;
                    }
                }
            }

            String sensor_high = currentMember.getExtraHigh();
            if ((sensor_high != null) && (!TextUtils.isEmpty(sensor_high))) {
                sysPicker.setSelectedItem(sensor_high);
            }

            String sensor_low = currentMember.getExtraLow();
            if ((sensor_low != null) && (!TextUtils.isEmpty(sensor_low))) {
                diaPicker.setSelectedItem(sensor_low);
            }
            waistPicker.setSelectedIndex(waistIndex);
            int memberWeight = (int) currentMember.getWeight();
            weightPicker.setSelectedItem(memberWeight + "");
            // Falls back to the logged-in user's stored age when no age could be derived for the
            // member.
            if (currentMember.getAge() == null) {
                birthPicker.setSelectedItem(birth);
            } else {
                birthPicker.setSelectedItem(currentMember.getAge());
            }
            confirmButton.setText(getString(R.string.common_complete));
            break;

        case MODE_ADD_MEMBER:
            findViewById(R.id.register_edit_headll).setVisibility(View.VISIBLE);
            // A shared temporary photo name, since the new member has no id yet.
            photoPath = AppConstants.cacheDir + "tempic" + ".png";
            titleTv.setText(R.string.add_member_title);
            confirmButton.setText(getString(R.string.common_complete));
            heightPicker.setSelectedItem("170");
            // Defaults for a new profile: height 170, size M, weight 50 and age 45. These only
            // land if the items exist in the pickers' ranges set above.
            waistPicker.setSelectedItem("M");
            weightPicker.setSelectedItem("50");
            birthPicker.setSelectedItem("45");
            break;

        case MODE_REGISTER:
            rightButton = (Button) findViewById(R.id.right_btn);
            // recommendWay and recommendUserAccount are set only here, for registerUser to send.
            recommendWay = intentData.getIntExtra("recommandWay", 1);
            recommendUserAccount = intentData.getStringExtra("recommandUserAccount");
            rightButton.setVisibility(View.VISIBLE);
            // The right-hand header button is shown and wired only on the registration page.
            rightButton.setOnClickListener(clickListener);
            photoPath = AppConstants.cacheDir + "tempic" + ".png";
            titleTv.setText(R.string.add_mine_title);
            findViewById(R.id.inforedit_phoneedit_rl).setVisibility(View.GONE);

            heightPicker.setSelectedItem("170");
            waistPicker.setSelectedItem("M");
            weightPicker.setSelectedItem("50");
            birthPicker.setSelectedItem("45");
            break;

        default:
            break;
        }
        setStatusBarColor(R.drawable.report_tint_bg);
    }

    /**
     * Opens the system image picker. Its result returns to onActivityResult under
     * PIC_FROM_GALLERY, which passes the chosen URI on to the cropper.
     */
    final void pickImageFromGallery() {
        Intent cameraIntent = new Intent();
        cameraIntent.setAction(Intent.ACTION_PICK);
        cameraIntent
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(cameraIntent, PIC_FROM_GALLERY);
    }

    /**
     * Sends the profile through UserInfoUploader.updateUserInfo under the logged-in user's userId,
     * and addMemberCallback gets the result. It does not call validateInput. An empty name falls
     * back to the stored user name, empty weight and height fall back to stored values, and a
     * non-numeric weight shows a toast and returns before the loading dialog appears.
     */
    final void addFamilyMember() {
        JSONObject jsonObject = new JSONObject();
        String editTextName = nameEdit.getEditableText().toString();
        String memberAge = birthPicker.getSelectedItem();
        String memberHeight = heightPicker.getSelectedItem();
        int memberWaist;
        // Same label-to-table mapping as in registerUser, driven by the current sex.
        if (waistMode != WAIST_MODE_DETAIL) {
            String waistChoose = waistPicker.getSelectedItem();
            int waistSizePosition = 0;
            for (int i = 0; i < waistSizeLabels.length; i++) {
                if (waistSizeLabels[i].equals(waistChoose)) {
                    waistSizePosition = i;
                }
            }
            if (sex == 1) {
                memberWaist = femaleWaistValues[waistSizePosition];
            } else {
                memberWaist = maleWaistValues[waistSizePosition];
            }
        } else {
            memberWaist = Integer.valueOf(waistPicker.getSelectedItem());
        }
        String memberWeight = weightPicker.getSelectedItem();
        try {
            jsonObject.put("userId", UserPrefs.getInstance(this.getBaseContext())
                            .getUserId());
            if (!TextUtils.isEmpty(editTextName)) {
                jsonObject.put("userName", editTextName);
            } else {
                nameEdit.getHint().toString();
                jsonObject.put("userName", UserPrefs
                        .getInstance(this.getBaseContext()).getUsername());
            }
            jsonObject.put("birth", TimeUtil.getDateYearsBefore(memberAge));
            jsonObject.put("sex", sex);
            if (!TextUtils.isEmpty(memberWeight)) {
                memberWeight = weightPicker.getSelectedItem();
                if (!isValidNumber(memberWeight)) {
                    showToast(getString(R.string.number_not_sufficient));
                    return;
                }
                jsonObject.put("weight", Float.valueOf(memberWeight));
            } else {
                jsonObject.put("weight", UserPrefs
                        .getInstance(this.getBaseContext()).getWeight());
            }
            if (!TextUtils.isEmpty(memberHeight)) {
                jsonObject.put("height", Integer.valueOf(memberHeight));
            } else {
                jsonObject.put("height", UserPrefs
                        .getInstance(this.getBaseContext()).getHeight());
            }
            jsonObject.put("waist", memberWaist);
            jsonObject.put("infoHigh", Integer.valueOf(sysPicker.getSelectedItem()));
            jsonObject.put("infoLow", Integer.valueOf(diaPicker.getSelectedItem()));
            // The dialog is shown only after every early return, so the invalid-weight path never
            // leaves it open.
            loadingDialog.show();
            UserInfoUploader.getInstance(this).updateUserInfo(jsonObject,
                    addMemberCallback);

        } catch (JSONException e) {
            Log.e("MyInforEditActivity", e.toString());
        }
    }

    /**
     * Copy of the values just sent by submitRegistration or updateMember. It is replaced on each
     * call, cleared in finish, and left package-private so the response listeners in this package
     * can read it.
     */
    MemberBean newMember;

    /**
     * Validates the input, shows the loading dialog, then sends the owner's userId, groupId 0 and
     * userType 1 with the profile through UserSession.addFriend, and updateInfoCallback gets the
     * result. Each value sent is mirrored into newMember.
     */
    final void submitRegistration() {
        if (!validateInput()) {
            return;
        }
        loadingDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            newMember = new MemberBean();

            jsonObject.put("userId", UserPrefs.getInstance(this).getUserId());

            jsonObject.put("groupId", 0);

            String name = nameEdit.getEditableText().toString().trim();
            jsonObject.put("userName", name);
            newMember.setUserName(name);

            String birth = birthPicker.getSelectedItem();
            jsonObject.put("birth", TimeUtil.getDateYearsBefore(birth));
            newMember.setBirth(TimeUtil.getDateYearsBefore(birth));

            jsonObject.put("sex", sex);
            newMember.setSex(sex);

            int height = Integer.valueOf(heightPicker.getSelectedItem());
            jsonObject.put("height", height);
            newMember.setHeight(height);

            float weight = Float.valueOf(weightPicker.getSelectedItem());
            jsonObject.put("weight", weight);
            newMember.setWeight(weight);

            jsonObject.put("infoHigh", Integer.valueOf(sysPicker.getSelectedItem()));
            jsonObject.put("infoLow", Integer.valueOf(diaPicker.getSelectedItem()));
            int waist;
            if (waistMode != WAIST_MODE_DETAIL) {
                int switchValue = 0;
                for (int i = 0; i < waistSizeLabels.length; i++) {
                    if (waistSizeLabels[i].equals(this.waistPicker.getSelectedItem())) {
                        switchValue = i;
                    }
                }
                if (sex == 1) {
                    waist = femaleWaistValues[switchValue];
                } else {
                    waist = maleWaistValues[switchValue];
                }
            } else {
                waist = Integer.valueOf(this.waistPicker.getSelectedItem());
            }

            jsonObject.put("waist", waist);
            newMember.setWaist(waist);
            jsonObject.put("userType", 1);

            // The request is issued only after every field has been put, so a JSONException at any
            // earlier step means nothing is sent.
            UserSession.getInstance().addFriend(jsonObject, updateInfoCallback);

        } catch (JSONException e) {
            Log.e("MyInforEditActivity", e.toString());
        }
    }

    /**
     * Edits the member held in currentMember and sends it through UserSession.updateFriend with
     * friendId set to memberId. The loading dialog is shown first, which is why the invalid-weight
     * return dismisses it by hand. Empty name, birth, height or weight fall back to
     * currentMember's values; validateInput is not called.
     */
    final void updateMember() {
        loadingDialog.show();
        JSONObject oj = new JSONObject();
        try {
            newMember = new MemberBean();
            String name = nameEdit.getEditableText().toString().trim();
            // Birth is recomputed from the whole-year age picker, so it replaces the member's
            // exact stored date. currentMember's date is used only when the result is empty.
            String birth = TimeUtil.getDateYearsBefore(birthPicker.getSelectedItem());
            oj.put("userId", UserPrefs.getInstance(this).getUserId());

            String height = heightPicker.getSelectedItem();
            String weight = weightPicker.getSelectedItem();
            int waist;
            if (waistMode != WAIST_MODE_DETAIL) {
                int waistSizePosition = 0;
                for (int i = 0; i < waistSizeLabels.length; i++) {
                    if (waistSizeLabels[i].equals(this.waistPicker.getSelectedItem())) {
                        waistSizePosition = i;
                    }
                }
                if (sex == 1) {
                    waist = femaleWaistValues[waistSizePosition];
                } else {
                    waist = maleWaistValues[waistSizePosition];
                }
            } else {
                waist = Integer.valueOf(this.waistPicker.getSelectedItem());
            }
            oj.put("groupId", 0);
            if (!TextUtils.isEmpty(name)) {
                oj.put("userName", name);
                newMember.setUserName(name);
            } else {
                oj.put("userName", currentMember.getUserName());
                newMember.setUserName(currentMember.getUserName());
            }

            oj.put("infoHigh", Integer.valueOf(sysPicker.getSelectedItem()));
            oj.put("infoLow", Integer.valueOf(diaPicker.getSelectedItem()));

            Log.i("MyInforEditActivity", "after set member infor birth= " + birth);

            if (!TextUtils.isEmpty(birth)) {
                oj.put("birth", birth);
                newMember.setBirth(birth);
            } else {
                oj.put("birth", currentMember.getBirth());
                newMember.setBirth(currentMember.getBirth());
            }

            oj.put("sex", sex);
            newMember.setSex(sex);

            if (!TextUtils.isEmpty(height)) {
                oj.put("height", Integer.valueOf(height));
                newMember.setHeight(Integer.valueOf(height));

            } else {
                oj.put("height", currentMember.getHeight());
                newMember.setHeight(currentMember.getHeight());
            }

            if (!TextUtils.isEmpty(weight)) {
                if (!isValidNumber(weight)) {
                    showToast(getString(R.string.number_not_sufficient));
                    loadingDialog.dismiss();
                    return;
                }
                oj.put("weight", Float.valueOf(weight));
                newMember.setWeight(Float.valueOf(weight));
            } else {
                oj.put("weight", currentMember.getWeight());
                newMember.setWeight(currentMember.getWeight());
            }

            oj.put("waist", waist);
            newMember.setWaist(waist);
            oj.put("friendId", memberId);
            newMember.setMemberUserId(memberId);

            UserSession.getInstance().updateFriend(oj, updateMemberCallback);

        } catch (JSONException e) {
            Log.e("MyInforEditActivity", e.toString());
            // A JSON build failure records RESULT_CANCELED for the calling activity, and no
            // request is sent.
            setResult(RESULT_CANCELED);
        }
    }

    // validate the user's input
    // rule one: username cannot be left empty
    // rule two: birth/weight/height cannot be empty
    // rule three: weight must be a number
    private boolean validateInput() {
        // The checks run in order and the first failure picks the toast: empty name, empty birth
        // date, empty weight, weight rejected by isValidNumber, empty height. It returns true only
        // when all of them pass. The name is checked as typed, before any trimming.
        boolean isValidated = false;
        String userName = nameEdit.getEditableText().toString();
        String birth = TimeUtil.getDateYearsBefore(birthPicker.getSelectedItem());
        String weight = weightPicker.getSelectedItem();
        String height = heightPicker.getSelectedItem();
        int waist;
        if (TextUtils.isEmpty(userName)) {
            showToast(getString(R.string.infor_not_completed));
            isValidated = false;
        } else if (TextUtils.isEmpty(birth)) {
            showToast(getString(R.string.infor_not_completed));
            isValidated = false;
        } else if (TextUtils.isEmpty(weight)) {
            showToast(getString(R.string.infor_not_completed));
            isValidated = false;
        } else if (!isValidNumber(weight)) {
            showToast(getString(R.string.number_not_sufficient));
            isValidated = false;
        } else if (TextUtils.isEmpty(height)) {
            showToast(getString(R.string.infor_not_completed));
            isValidated = false;
        } else {
            if (sex == 1) {
                waist = maleWaistValues[waistPicker.getSelectedIndex()];
            } else {
                waist = femaleWaistValues[waistPicker.getSelectedIndex()];
            }
            isValidated = true;
        }
        return isValidated;
    }

    @Override
    protected void showToast(String str) {
        // Cancelling the previous toast makes a new message replace the old one at once. For
        // example, onTextChanged firing on every keystroke past ten characters shows a single
        // current toast, not a backlog.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void finish() {
        // Drops both member references before the activity closes.
        currentMember = null;
        newMember = null;
        super.finish();
    }

    // 用于将系统相机、图库选好的图片发送至截图页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery pick, camera shot or crop returns here and leaves the photo state
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            Uri uri;
            switch (requestCode) {
            case PIC_FROM_GALLERY:
                // The gallery returns a URI in the result intent, which goes straight to the
                // cropper; the crop itself comes back later under CROP_PHOTO.
                uri = data.getData();
                BitmapUtil.startPhotoCrop(MyInforEditActivity.this, uri, CROP_PHOTO);
                break;
            case PIC_FROM_CAMERA:
                // For the camera, the image is taken from the file at photoPath and not from the
                // result intent.
                uri = Uri.fromFile(new File(photoPath));
                BitmapUtil.startPhotoCrop(MyInforEditActivity.this, uri, CROP_PHOTO);
                break;
            case CROP_PHOTO:
                // Both checks are needed because the cropped bitmap travels in the "data" extra.
                if ((data != null) && (data.getExtras() != null)) {
                    BitmapUtil.saveCropResult(data, this, photoPath);
                    Bitmap bitmap = (Bitmap) data.getExtras().getParcelable(
                            "data");
                    Bitmap headBitmap = BitmapUtil.createHeadBitmap(bitmap);
                    // The cropped source stays alive for saveCroppedPhoto, which recycles it once
                    // it has been written.
                    Drawable drawable = BitmapUtil.bitmapToDrawable(headBitmap);
                    headImage.setImageDrawable(drawable);
                    // Held for saveCroppedPhoto, which writes the bitmap to disk and then clears
                    // this field.
                    cropResultIntent = data;
                }
                break;
            }
        } catch (Exception e) {
            // Any failure here is only logged, and the current head image stays in place.
            Log.e("MyInforEditActivity", e.toString());
        }
    }

    // 根据页面类型初始化信息
    // 目前有四种类型:添加用户,添加家人,修改用户信息,修改家人信息
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // KITKAT is API level 19; on that level and above the spacer row is made visible after
        // inflation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            needMarginTop = true;
        }
        // The layout must be inflated before initViews, since initViews looks up every view by id.
        setContentView(R.layout.my_infor_edit);

        if (needMarginTop) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        Log.i("MyInforEditActivity","my infor edit oncreate userid= "+UserPrefs.getInstance(getApplicationContext()).getUserId());
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 返回键：注册时先确认是否放弃注册，其他情况返回不需刷新的结果并关闭页面
    @Override
    public boolean onKeyDown(int iKeyCode, KeyEvent msg) {
        // On the registration page Back opens a dialog and consumes the key. The confirm label
        // sits on the negative button, handled by MyInforEditConfirmListener, and the cancel label
        // on the positive one, handled by MyInforEditCancelListener. On other pages the key still
        // reaches the superclass after finish.
        switch (iKeyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (pageType == MODE_REGISTER) {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage(
                        getString(R.string.abandon_register_msg))
                        .setNegativeButton(getString(R.string.common_confirm), new MyInforEditConfirmListener(this))
                        .setPositiveButton(getString(R.string.common_cancle), new MyInforEditCancelListener(this)).create();
                // Touching outside does not dismiss the dialog, so one of its two buttons must be
                // chosen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return true;
            } else {
                Intent data = new Intent();
                data.putExtra("needRefresh", false);
                setResult(RESULT_OK, data);
                finish();
            }
            break;
        }
        return super.onKeyDown(iKeyCode, msg);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit of the name field. At 10 or more characters, counted after the
        // change, it shows the warning again on each edit but neither trims nor blocks the input.
        Log.i("MyInforEditActivity", "count= " + count);
        if (nameEdit.getEditableText().toString().length() >= 10) {
            showToast("昵称字符不能设置过长哦！");
        }

    }

    /**
     *************************** constants ************************************************
     */

    /** MODE_REGISTER:注册时添加用户个人信息 */
    public static final int MODE_REGISTER = 3;
    /** MODE_MODIFY_USER:该用于用户自己查看、修改个人信息 */
    public static final int MODE_MODIFY_USER = 0;
    /** MODE_MODIFY_OTHERS:该用于用户自己给家庭成员信息 */
    public static final int MODE_MODIFY_OTHERS = 1;
    /** MODE_ADD_MEMBER:该用于用户自己添加家庭成员 */
    public static final int MODE_ADD_MEMBER = 2;
    /** 腰围测量模式，WAIST_MODE_SIZE:通过选择腰围尺寸大小测量腰围 */
    public static final int WAIST_MODE_SIZE = 1;
    /** 腰围测量模式，WAIST_MODE_DETAIL:通过准确测量腰围长度获得数据 */
    public static final int WAIST_MODE_DETAIL = 2;

}
