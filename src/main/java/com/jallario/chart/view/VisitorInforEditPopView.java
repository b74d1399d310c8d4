/*
 * Shows a full-width bottom popup form for a visitor's sex, birthday, height, weight with its
 * unit, and blood-pressure category. Building it inflates the layout, dims the host activity
 * window and wires each control to a listener class that receives this popup. It then pre-fills
 * the form from UserPrefs unless the clear-visitor flag is set. The check methods parse and
 * range-check one input each, showing a toast on failure, and on success store the result in the
 * package-visible fields. dismiss restores the window's opacity.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ToastUtil;

import java.util.Calendar;

public class VisitorInforEditPopView extends PopupWindow {

    /**
     * Must be an Activity, because initView and dismiss cast it to reach the host window.
     */
    Context context;
    private EditText yearEdit, monthEdit, dayEdit, heightEdit, weightEdit;

    /**
     * bpType stays -1 until initView loads it from prefs; values 1 to 4 select the sys, normal,
     * dia and unknown radios.
     */
    int weight, height, bpType = -1;
    /**
     * After a successful check, birthday holds a yyyy-MM-dd string and weightUnit holds "公斤" or
     * "斤".
     */
    String birthday, weightUnit, pendingValue = null;
    RadioButton maleRadio, femaleRadio, sysRadio, diaRadio, unknownRadio, normalRadio;
    private Spinner weightSpinner;
    private TextView cancelView, confirmView, clearView;
    private RadioGroup sexGroup, bpGroup;
    private LinearLayout bpSignLayout;

    /**
     * Holds whatever callback was last passed to setListener; it is null until then.
     */
    ApiCallback listener;


    public VisitorInforEditPopView(Context context){
        this.context = context;
        initView();
    }

    /**
     * Hides the soft keyboard for the window that the given view is attached to, passing no extra
     * flags.
     */
    void hideKeyboard(View view){
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The four blood-pressure buttons exclude each other: checking one unchecks the other three.
     */
    static void updateBpSignLayout(VisitorInforEditPopView popView, CompoundButton checked) {
        RadioButton[] buttons = { popView.sysRadio, popView.normalRadio, popView.diaRadio, popView.unknownRadio };
        for (RadioButton button : buttons) {
            // Only buttons that are currently checked are changed, and the button just checked is
            // skipped, so it stays checked.
            if (button != checked && button.isChecked()) {
                button.setChecked(false);
            }
        }
    }

    /**
     * Months 2 and any value outside 1 to 12 fall through the switch and return true, so the
     * caller must check February itself. For example, month 4 with day 31 shows a toast and
     * returns false.
     */
    private boolean isValidDay(int month, int day) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                if (day < 1 || day > 31) {
                    ToastUtil.showToast(context, "输入的日期数值异常，请重新输入！");
                    return false;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                if (day < 1 || day > 30) {
                    ToastUtil.showToast(context, "输入的日期数值异常，请重新输入！");
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Checks year, then month, then day, stopping at the first failure with a toast. The birthday
     * field is overwritten only when every check passes. Text that is not a number makes
     * Integer.valueOf throw NumberFormatException.
     */
    final boolean checkBirthday() {

        Calendar c = Calendar.getInstance();

        String yearString = yearEdit.getText().toString();
        if (TextUtils.isEmpty(yearString)) {
            ToastUtil.showToast(context, "请输入生日");
            return false;
        }
        int year = Integer.valueOf(yearString);
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDay = c.get(Calendar.DAY_OF_MONTH);

        // Accepts years from 1900 through the current year, inclusive.
        if (year < 1900 || year > curYear) { // 判断年份是否正确
            ToastUtil.showToast(context, "输入的年份数值异常，请重新输入！");
            return false;
        }

        // 平年、闰年判断
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);

        String monthString = monthEdit.getText().toString();
        if (TextUtils.isEmpty(monthString)) {
            ToastUtil.showToast(context, "输入的月份数值异常，请重新输入！");
            return false;
        }
        int month = Integer.valueOf(monthString);
        if (month < 1 || month > 12) {
            ToastUtil.showToast(context, "输入的月份数值异常，请重新输入！");
            return false;
        }

        // Rejects a month later than the current one in the current year.
        if (year == curYear && month > curMonth) {
            ToastUtil.showToast(context, "输入的月份数值异常，请重新输入！");
            return false;
        }

        String dayString = dayEdit.getText().toString();
        if (TextUtils.isEmpty(dayString)) {
            ToastUtil.showToast(context, "输入的日期数值异常，请重新输入！");
            return false;
        }
        int day = Integer.valueOf(dayString);
        // In the leap branch, for example, 2000-02-30 passes isValidDay because February isn't in
        // its switch, and is then rejected here because 30 > 29.
        if (isLeapYear) { // 判断日期是否正确
            if (!isValidDay(month, day)) return false;

            if (month == 2) {
                if (day < 1 || day > 29) {
                    ToastUtil.showToast(context, "输入的日期数值异常，请重新输入！");
                    return false;
                }
                // A date later than today in the current month is rejected in both branches.
                if (year == curYear && month == curMonth && day > curDay) {
                    ToastUtil.showToast(context, "输入的日期数值异常，请重新输入！");
                    return false;
                }
            } else if (year == curYear && month == curMonth && day > curDay) {
                ToastUtil.showToast(context, "输入的日期数值异常，请重新输入！");
                return false;
            }
        } else {
            if (!isValidDay(month, day)) return false;

            if (month == 2) {
                if (day < 1 || day > 28) {
                    ToastUtil.showToast(context, "输入的日期数值异常，请重新输入！");
                    return false;
                }
                if (year == curYear && month == curMonth && day > curDay) {
                    ToastUtil.showToast(context, "输入的日期数值异常，请重新输入！");
                    return false;
                }
            } else if (year == curYear && month == curMonth && day > curDay) {
                ToastUtil.showToast(context, "输入的日期数值异常，请重新输入！");
                return false;
            }
        }

        // For example, year 1990, month "3" and day "15" build "1990-03-15". Values below 10 are
        // padded from the parsed int, so "3" and "03" both give "03". Values of 10 or more append
        // the typed text.
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");
        if (month < 10) {
            sb.append(0);
            sb.append(month);
        } else {
            sb.append(monthString);
        }
        sb.append("-");
        if (day < 10) {
            sb.append(0);
            sb.append(day);
        } else {
            sb.append(dayString);
        }
        birthday = sb.toString();

        return true;
    }

    /**
     * Parses the weight and checks its range against the unit shown in the spinner. On success it
     * sets weight and weightUnit; on failure it shows a toast, although weight may already hold
     * the parsed value.
     */
    final boolean checkWeight() {
        String weightString = weightEdit.getEditableText().toString();
        if (weightString == null || TextUtils.isEmpty(weightString)) {
            ToastUtil.showToast(context, "请输入体重");
            return false;
        } else {
            weight = Integer.valueOf(weightString);

            boolean isInvalid;
            // The kilogram label allows 25 to 150; any other unit allows 50 to 300, both
            // inclusive.
            if (weightSpinner.getSelectedItem().toString().equals("公斤(Kg)")) {
                isInvalid = weight < 25 || weight > 150;
            } else {
                isInvalid = weight < 50 || weight > 300;
            }

            if (isInvalid) {
                ToastUtil.showToast(context, "输入的体重数值异常，请重新输入！");
                return false;
            }
            // The stored unit comes from the spinner position rather than its label: position 0
            // gives "公斤" and any other position gives "斤".
            weightUnit = weightSpinner.getSelectedItemPosition() == 0 ? "公斤" : "斤";
        }
        return true;
    }

    /**
     * Accepts a height from 60 to 300 inclusive. The parsed value is kept in height even when it
     * is out of range.
     */
    final boolean checkHeight() {
        String heightStr = heightEdit.getEditableText().toString();
        if (heightStr == null || TextUtils.isEmpty(heightStr)) {
            ToastUtil.showToast(context, "请输入身高");
            return false;
        } else {
            height = Integer.valueOf(heightStr);
            if (height < 60 || height > 300) {
                ToastUtil.showToast(context, "输入的身高数值异常，请重新输入！");
                return false;
            }
        }
        return true;
    }

    /**
     * Steps run in order: inflate and configure the popup, dim the host window, look up the views,
     * attach the listeners, then load prefs and pre-fill. The listeners are attached before
     * pre-filling, so the radios checked during pre-fill fire their listeners.
     */
    public void initView() {
        View contentView = View.inflate(context, R.layout.visitorinforedit , null );

        setContentView( contentView );


        clearView = (TextView) contentView.findViewById(R.id.clear_tv);


        setAnimationStyle(R.style.AnimBottom);
        sexGroup = contentView.findViewById(R.id.sexrdgroup_rg);
        // A focusable popup is needed so that its EditTexts can take keyboard input.
        setFocusable( true );

        bpGroup = contentView.findViewById(R.id.bprdgroup_rg);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);

        // 设置弹出窗体的背景
        setBackgroundDrawable( dw );
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );

        // 设置半透明效果
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // The 0.7 alpha takes effect on the setAttributes call below and lasts until dismiss sets
        // it back to 1.
        lp.alpha = 0.7f;

        LinearLayout container = contentView.findViewById(R.id.container_ll);
        container.setOnClickListener(new VisitorEditClickListener(this));
        UserPrefs userPrefs = UserPrefs.getInstance();
        // When this flag is true, the form is left empty, but the fields below are still loaded
        // from prefs.
        boolean isClear = userPrefs.isClearVisitor();

        ((Activity) context).getWindow().setAttributes(lp);

        sysRadio = contentView.findViewById(R.id.sys_rb);
        normalRadio = contentView.findViewById(R.id.normal_rb);
        diaRadio = contentView.findViewById(R.id.dia_rb);
        unknownRadio = contentView.findViewById(R.id.unknown_rb);
        cancelView = (TextView) contentView.findViewById(R.id.cancel_tv);
        confirmView = (TextView) contentView.findViewById(R.id.confirm_tv);
        weightSpinner = (Spinner) contentView.findViewById(R.id.weight_sp);
        yearEdit = (EditText) contentView.findViewById(R.id.year_et);
        monthEdit = (EditText) contentView.findViewById(R.id.month_et);
        dayEdit = (EditText) contentView.findViewById(R.id.day_et);
        bpSignLayout = contentView.findViewById(R.id.bpsign_ll);
        heightEdit = contentView.findViewById(R.id.height_et);
        weightEdit = contentView.findViewById(R.id.weight_et);
        femaleRadio = contentView.findViewById(R.id.female_rb);
        maleRadio = contentView.findViewById(R.id.male_rb);

        clearView.setOnClickListener(new VisitorSaveClickListener(this));

        cancelView.setOnClickListener(new VisitorCancelClickListener(this));
        bpSignLayout.setOnClickListener(new IntroduceDialogClickListener(this));
        confirmView.setOnClickListener(new VisitorInfoSubmitListener(this));
        sysRadio.setOnCheckedChangeListener(new BpSituationOneListener(this));
        normalRadio.setOnCheckedChangeListener(new BpSituationTwoListener(this));
        diaRadio.setOnCheckedChangeListener(new BpSituationThreeListener(this));
        unknownRadio.setOnCheckedChangeListener(new BpSituationFourListener(this));


        int sex = userPrefs.getSex();
        birthday = userPrefs.getBirth();
        height = userPrefs.getHeight();
        // The cast truncates a fractional stored weight, so 62.8 becomes 62.
        weight = (int)userPrefs.getWeight();
        weightUnit = userPrefs.getWeightUnit();
        bpType = userPrefs.getInfoBpSituation();

        if(!isClear) {

            // Sex 1 checks male; any other value, including 0, checks female.
            if (sex == 1) {
                maleRadio.setChecked(true);
                femaleRadio.setChecked(false);

            } else {
                maleRadio.setChecked(false);
                femaleRadio.setChecked(true);
            }

            // Expects three dash-separated numbers. For example, "1990-03-05" fills 1990, 3 and 5,
            // because parseInt drops the leading zeros.
            if (birthday != null && !birthday.isEmpty()) {
                String[] parts = birthday.split("-");
                yearEdit.setText(parts[0]);
                yearEdit.setSelection(parts[0].length());
                parts[1] = String.valueOf(Integer.parseInt(parts[1]));
                monthEdit.setText(parts[1]);
                monthEdit.setSelection(parts[1].length());
                parts[2] = String.valueOf(Integer.parseInt(parts[2]));
                dayEdit.setText(parts[2]);
                dayEdit.setSelection(parts[2].length());
            }


            String heightText =   String.valueOf(height);
            heightEdit.setText(heightText);
            heightEdit.setSelection(heightText.length());
            String weightText = String.valueOf(weight);
            weightEdit.setText(weightText);
            weightEdit.setSelection(weightText.length());
            if(weightUnit.equals("公斤")){

            }
            // Any bpType outside 1 to 4, such as the default -1, leaves all four radios unchecked.
            switch (bpType){
                case 1:
                    sysRadio.setChecked(true);
                    break;
                case 2:
                    normalRadio.setChecked(true);
                    break;
                case 3:
                    diaRadio.setChecked(true);
                    break;
                case 4:
                    unknownRadio.setChecked(true);
                    break;
                default:
                    break;
            }

        }


    }
    /**
     * Replaces any previously set callback.
     */
    public void setListener(ApiCallback listener){
        this.listener = listener;
    }


    /**
     * Persists the clear flag so that a popup built later starts empty, then blanks every control
     * and resets the spinner to its first entry. The birthday, height, weight and unit fields keep
     * their last values.
     */
    public void reset(){
        UserPrefs.getInstance().setClearVisitor(true);
        sexGroup.clearCheck();
        bpGroup.clearCheck();
        yearEdit.getEditableText().clear();
        monthEdit.getEditableText().clear();
        dayEdit.getEditableText().clear();
        heightEdit.getEditableText().clear();
        weightEdit.getEditableText().clear();
        weightSpinner.setSelection(0);
        sysRadio.setChecked(false);
        normalRadio.setChecked(false);
        diaRadio.setChecked(false);
        unknownRadio.setChecked(false);


    }
    /**
     * Puts the host window back to full opacity after the popup closes, undoing the dimming
     * applied in initView.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // 恢复窗口不透明
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(lp);
    }




}
