/*
 * Lets the user say whether they take regular medicine and, if so, which. onCreate sets the two
 * radio buttons and the text field from the value saved in UserPrefs. Clicks on the back, add and
 * radio views all go to RegularMedicineClickListener.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

public class EditRegularMedicineActivity extends GlobalActivity
{
    private RelativeLayout backLayout, addLayout;//顶部布局、底部布局
    private View.OnClickListener clickListener = new RegularMedicineClickListener(this);//设置监听
    RadioButton haveRadio, noneRadio;
    EditText medicineEdit;
    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editregularmedicine);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        GeneralHealthApplication.getInstance()
                .addActivity(this);
        medicineEdit = (EditText)findViewById(R.id.medicine_et);
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        addLayout.setOnClickListener(clickListener);
        haveRadio = (RadioButton) findViewById(R.id.have_rb);
        haveRadio.setOnClickListener(clickListener);
        noneRadio = (RadioButton) findViewById(R.id.none_rb);
        noneRadio.setOnClickListener(clickListener);

        // An empty value, 无 or 没有 all count as no medicine. Any other value checks haveRadio and
        // makes the text field visible.
        String str_tmp=UserPrefs.getInstance(this).getRegularMedicine();
        if(TextUtils.isEmpty(str_tmp) || str_tmp.equals("无") || str_tmp.equals("没有"))
        {
            noneRadio.setChecked(true);
            haveRadio.setChecked(false);
        }
        else
        {
            haveRadio.setChecked(true);
            noneRadio.setChecked(false);
            medicineEdit.setVisibility(View.VISIBLE);
            // The bare value 有 leaves the field empty. Any other value is put in the field with
            // the cursor at its end, so a five-character entry puts the cursor at position 5.
            if(!str_tmp.equals("有"))
            {
                medicineEdit.setText(str_tmp);
                medicineEdit.setSelection(str_tmp.length());
            }
        }
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    @Override
    protected void onResume()
    {
        super.onResume();
    }

}
