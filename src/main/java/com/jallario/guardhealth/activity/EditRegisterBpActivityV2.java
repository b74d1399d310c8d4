/*
 * Lets the user pick a systolic and a diastolic blood pressure band from two popup lists, then
 * hands the choice back to the screen that started it. The starting positions arrive as the
 * "highPos" and "lowPos" extras. Each picker writes the tapped position into highIndex or lowIndex
 * and the matching row text. The add button turns those two indexes into the result Intent. Both
 * pickers share the option lists filled by populateOptions, and a click rebuilds a picker whenever
 * a dismiss or a selection has set its field to null.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.chart.view.SpinnerPopWindow;
import com.jallario.chart.view.SpinnerPopWindow.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class EditRegisterBpActivityV2  extends GlobalActivity {
    private RelativeLayout backLayout;// 顶部布局
    private LinearLayout addLayout;// 底部布局
    private View.OnClickListener clickListener = new InfoClickListener();
    TextView highSpinner, lowSpinner;

    SpinnerPopWindow highPicker, lowPicker;
    /**
     * highIndex and lowIndex are positions in highOptions and lowOptions: 0 is the prompt, 1 to 6
     * are ranges and 7 is 不知道. spareIndexZ and spareIndexY follow them, and a negative index
     * becomes 0 when a picker closes.
     */
    int highIndex, lowIndex, spareIndexZ, spareIndexY;
    int highState, lowState;
    private boolean topMarginEnabled=false;
    List<String> highOptions = new ArrayList<>();
    List<String> lowOptions = new ArrayList<>();
    /**
     * These hold the numbers last sent back as "systolic" and "diastolic", kept as strings; "-1"
     * means there is no number for that side.
     */
    String highValue = "-1", lowValue = "-1";

    void setDrawableRight(int id, TextView tv) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws a drawable inside its own bounds, so the bounds must be set
        // first; without them the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Fills both lists with eight entries in a fixed order: index 0 is the prompt, 1 to 6 are
     * ten-wide bands and 7 is 不知道. The value formulas in the click handler depend on this order.
     * Called once, from initViews.
     */
    private void populateOptions() {
        // 请选择、100~109、110~119、120~129、130~139、140~149、150~159、不知道
        highOptions.add("--请选择--");
        highOptions.add("100~109");
        highOptions.add("110~119");
        highOptions.add("120~129");
        highOptions.add("130~139");
        highOptions.add("140~149");
        highOptions.add("150~159");
        highOptions.add("不知道");

        // 请选择、50~59、60~69、70~79、80~89、90~99、100~109、不知道
        lowOptions.add("--请选择--");
        lowOptions.add("50~59");
        lowOptions.add("60~69");
        lowOptions.add("70~79");
        lowOptions.add("80~89");
        lowOptions.add("90~99");
        lowOptions.add("100~109");
        lowOptions.add("不知道");

    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        addLayout = (LinearLayout) findViewById(R.id.add_ll);
        highSpinner = (TextView) findViewById(R.id.bp_high_spinner);
        lowSpinner = (TextView) findViewById(R.id.bp_low_spinner);
        highSpinner.setOnClickListener(clickListener);
        lowSpinner.setOnClickListener(clickListener);
        addLayout.setOnClickListener(clickListener);
        backLayout.setOnClickListener(clickListener);

        // These first pickers set their own field to null when dismissed, so after the first close
        // the click handler builds a fresh picker.
        highPicker = new SpinnerPopWindow(this, highOptions, new OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                highIndex = position;
                highSpinner.setText(highOptions.get(position));
                highPicker.dismiss();
                spareIndexZ = position;
            }
        });
        highPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (highIndex < 0) {
                    spareIndexZ = 0;
                } else {
                    spareIndexZ = highIndex;
                }
                // Puts back the closed arrow icon, which the click handler swaps for btn_down_pre
                // while the list is open.
                setDrawableRight(R.drawable.btn_down, highSpinner);
                highPicker = null;
            }
        });

        lowPicker = new SpinnerPopWindow(this, lowOptions, new OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                lowIndex = position;
                lowSpinner.setText(lowOptions.get(position));
                lowPicker.dismiss();
                spareIndexY = position;
            }
        });
        lowPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (lowIndex < 0) {
                    spareIndexY = 0;
                } else {
                    spareIndexY = lowIndex;
                }
                setDrawableRight(R.drawable.btn_down, lowSpinner);
                lowPicker = null;
            }
        });

        // Runs after the pickers are created but before the saved positions are used as indexes,
        // so the get calls below find all eight entries.
        populateOptions();
        // An absent extra gives 0, which shows the prompt text. A position outside 0 to 7 would
        // make the get calls below throw IndexOutOfBoundsException.
        highIndex = getIntent().getIntExtra("highPos", 0);
        lowIndex = getIntent().getIntExtra("lowPos", 0);

        highSpinner.setText(highOptions.get(highIndex));
        lowSpinner.setText(lowOptions.get(lowIndex));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later the margintopll view is made visible. The flag is set before
        // setContentView and read just after it, once the view exists.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
            topMarginEnabled=true;
        }
        setContentView(R.layout.activity_editregisterbp_v2);
        if(topMarginEnabled){
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        GeneralHealthApplication.getInstance().addActivity(this);

        initViews();
    }

    /**
     * Handles four clickable views: the add layout returns the result, the back layout cancels,
     * and each spinner text opens its picker.
     */
    class InfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_ll:
                    // When both sides are still on the prompt, the screen closes with result code
                    // 0 (RESULT_CANCELED). The caller's RESULT_OK branch then leaves its values as
                    // they were.
                    if (highIndex == 0 && lowIndex == 0) {
                        setResult(0, null);
                        finish();
                    } else {

                        Intent data = new Intent();
                        // 记录当前转动的位置
                        data.putExtra("highPos", highIndex);
                        data.putExtra("lowPos", lowIndex);
                        //数值
                        // The middle of each chosen range (100~109 gives 105); -1 for the prompt
                        // and 不知道.
                        highValue = highIndex > 0 && highIndex < 7 ? (highIndex - 1) * 10 + 105 + "" : "-1";
                        // Example for the diastolic side: lowIndex 3 is 70~79, giving (3 - 1) * 10
                        // + 55 = 75. Index 7, 不知道, gives "-1".
                        lowValue = lowIndex > 0 && lowIndex < 7 ? (lowIndex - 1) * 10 + 55 + "" : "-1";
                        data.putExtra("systolic", highValue);
                        data.putExtra("diastolic", lowValue);
                        //数值范围
                        data.putExtra("highScale", highOptions.get(highIndex));
                        data.putExtra("lowScale", lowOptions.get(lowIndex));
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                case R.id.back_rl:
                    setResult(0, null);
                    finish();
                    break;

                // 点击“最高血压值”，弹出血压最高值列表，做单选选择
                case R.id.bp_high_spinner:
                    // The field is null after the first picker closes, or after an item is chosen
                    // in a picker built here; in either case a new picker is built. A picker built
                    // here and closed without a choice keeps its instance and is shown again.
                    if (highPicker == null) {
                        highPicker = new SpinnerPopWindow(EditRegisterBpActivityV2.this, highOptions,
                                new OnItemClickListener() {
                                    @Override
                                    public void itemClick(int position) {
                                        highIndex = position;
                                        highSpinner.setText(highOptions.get(position));
                                        spareIndexZ = position;
                                        // Clearing the field makes the next click build a new
                                        // picker.
                                        highPicker.dismiss();
                                        highPicker = null;
                                    }
                                });
                        highPicker.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (highIndex < 0) {
                                    spareIndexZ = 0;
                                } else {
                                    spareIndexZ = highIndex;
                                }
                                setDrawableRight(R.drawable.btn_down, highSpinner);
                            }
                        });
                    }
                    // The pressed arrow marks the list as open until the dismiss listener sets
                    // btn_down back.
                    setDrawableRight(R.drawable.btn_down_pre, highSpinner);
                    if (highIndex > 0) {
                        spareIndexZ = highIndex;
                    }
                    highPicker.showSpinnerCenterWindow(highSpinner);

                    break;

                // 点击“最低血压值”，弹出血压最低值列表，做单选选择
                case R.id.bp_low_spinner:
                    // Same lifecycle as the systolic picker above, using lowOptions, lowIndex and
                    // spareIndexY.
                    if (lowPicker == null) {
                        lowPicker = new SpinnerPopWindow(EditRegisterBpActivityV2.this, lowOptions,
                                new OnItemClickListener() {
                                    @Override
                                    public void itemClick(int position) {
                                        lowIndex = position;
                                        lowSpinner.setText(lowOptions.get(position));
                                        spareIndexY = position;
                                        lowPicker.dismiss();
                                        lowPicker = null;
                                    }
                                });
                        lowPicker.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (lowIndex < 0) {
                                    spareIndexY = 0;
                                } else {
                                    spareIndexY = lowIndex;
                                }
                                setDrawableRight(R.drawable.btn_down, lowSpinner);
                            }
                        });
                    }
                    setDrawableRight(R.drawable.btn_down_pre, lowSpinner);
                    if (lowIndex > 0) {
                        spareIndexY = lowIndex;
                    }
                    lowPicker.showSpinnerCenterWindow(lowSpinner);

                    break;
            }
        }
    }
}
