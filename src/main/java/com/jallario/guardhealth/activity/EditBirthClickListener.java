/*
 * Checks a birth date typed into three text fields of EditBirthActivity. If it is a real calendar
 * date no later than today, it returns the date to the calling activity as result extras and
 * closes the screen. The add handler checks the year, then the month, then the day, and stops at
 * the first failure with a toast. isValidDay covers the 30- and 31-day months, while onClick
 * handles February with a leap-year rule. A last Calendar comparison against the current time
 * catches any remaining future date before the zero-padded strings are sent back.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

class EditBirthClickListener implements View.OnClickListener{

    final EditBirthActivity activity;

    EditBirthClickListener(EditBirthActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // Back closes the screen without setting a result.
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.add_rl:
                Calendar calendar = Calendar.getInstance();
                String yearStr = activity.yearEdit.getText().toString();
                // Each field is checked for emptiness before it is parsed, and failure shows the
                // same toast as an out-of-range value.
                if(TextUtils.isEmpty(yearStr)){
                    ToastUtil.showToast(activity, "输入的年份数值异常，请重新输入！");
                    return;
                }
                int yearInt = Integer.valueOf(yearStr);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Accepted years run from 1900 through the current calendar year inclusive; 1899
                // and any later year are refused here.
                if (yearInt < 1900 || yearInt > year){
                    ToastUtil.showToast(activity, "输入的年份数值异常，请重新输入！");
                    return;
                }

                boolean isLeapYear = false;
                // Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400. So
                // 2000 and 2024 are leap years and 1900 is not; && binds before ||.
                if (yearInt % 4 == 0 && yearInt % 100 != 0 || yearInt % 400 == 0){
                    isLeapYear = true;
                }

                String monthStr = activity.monthEdit.getText().toString();
                if(TextUtils.isEmpty(monthStr)){
                    ToastUtil.showToast(activity, "输入的月份数值异常，请重新输入！");
                    return;
                }
                int monthInt = Integer.valueOf(monthStr);
                if (monthInt < 1 || monthInt > 12){
                    ToastUtil.showToast(activity, "输入的月份数值异常，请重新输入！");
                    return;
                }

                // In the current year a month after the present one would be a future date: if
                // today is in month 5, month 6 is refused. Earlier years accept any month from 1
                // to 12.
                if (yearInt == year){
                    if (monthInt > month){
                        ToastUtil.showToast(activity, "输入的月份数值异常，请重新输入！");
                        return;
                    }
                }

                String dayStr = activity.dayEdit.getText().toString();
                if(TextUtils.isEmpty(dayStr)){
                    ToastUtil.showToast(activity, "输入的日期数值异常，请重新输入！");
                    return;
                }
                int dayInt = Integer.valueOf(dayStr);



                // Both branches are identical apart from February's upper bound, 29 here and 28 in
                // the else branch.
                if (isLeapYear) {
                    // isValidDay has already shown the toast when it returns false, so only a
                    // return is needed here.
                    if (!isValidDay(monthInt, dayInt)){
                        return;
                    }else{
                        if (monthInt == 2){
                            if (dayInt < 1 || dayInt > 29){
                                ToastUtil.showToast(activity, "输入的日期数值异常，请重新输入！");
                                return;
                            }else{
                                // In February of the current year and month, a day after today is
                                // refused; other months rely on the Calendar comparison further
                                // down.
                                if(yearInt == year && monthInt == month){
                                    if (dayInt > day){
                                        ToastUtil.showToast(activity, "输入的日期数值异常，请重新输入！");
                                        return;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (!isValidDay(monthInt, dayInt)){
                        return;
                    }else{
                        if (monthInt == 2){
                            if (dayInt < 1 || dayInt > 28){
                                ToastUtil.showToast(activity, "输入的日期数值异常，请重新输入！");
                                return;
                            }else{
                                if(yearInt == year && monthInt == month){
                                    if (dayInt > day){
                                        ToastUtil.showToast(activity, "输入的日期数值异常，请重新输入！");
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                // Puts the entered date on a Calendar that keeps the current time of day. It is
                // created before timeDate is read, so today's date gives a value no later than
                // timeDate and passes, while any later day is refused.
                Calendar calendarSet = Calendar.getInstance();
                calendarSet.set(Calendar.YEAR,Integer.parseInt(activity.yearEdit.getText().toString()));
                calendarSet.set(Calendar.MONTH,Integer.parseInt(activity.monthEdit.getText().toString())-1);
                calendarSet.set(Calendar.DAY_OF_MONTH,Integer.parseInt(activity.dayEdit.getText().toString()));
                long timeDate = new Date().getTime();
                if (timeDate < calendarSet.getTimeInMillis())
                {
                    Toast.makeText(activity, "输入的日期数值异常，请重新输入！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A month or day below 10 is rebuilt from the parsed number, so typed 3 and typed
                // 03 both become 03. Larger values are sent as typed, and the year is always the
                // raw text.
                Intent intent = new Intent();
                intent.putExtra("year", yearStr);
                if (monthInt < 10){
                    intent.putExtra("month", "0" + monthInt);
                }else{
                    intent.putExtra("month", monthStr);
                }
                if (dayInt < 10){
                    intent.putExtra("day", "0" + dayInt);
                }else{
                    intent.putExtra("day", dayStr);
                }
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
                break;
        }

    }



    // Checks the day range of 30- and 31-day months; February is checked by the caller.
    private boolean isValidDay(int month, int day){
        switch (month){
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                if (day < 1 || day > 31){
                    ToastUtil.showToast(activity, "输入的日期数值异常，请重新输入！");
                    return false;
                }
                return true;
            case 4:
            case 6:
            case 9:
            case 11:
                if (day < 1 || day > 30){
                    ToastUtil.showToast(activity, "输入的日期数值异常，请重新输入！");
                    return false;
                }
                return true;
        }

        // Reached only for month 2, since onClick has already limited months to 1 through 12
        // before calling this.
        return true;
    }



}
