package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

public class AddNewTagActivity extends GlobalActivity {

    private RelativeLayout backLayout;
    TextView addTextView;
    RelativeLayout addLayout;
    EditText tagEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_tag);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        GeneralHealthApplication.getInstance().addActivity(this);
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        addLayout.setOnClickListener(clickListener);
        tagEdit = (EditText) findViewById(R.id.addtag_et);
        tagEdit.addTextChangedListener(textWatcher);
        addTextView = (TextView) findViewById(R.id.add_rl_tv);
        addLayout.setEnabled(false);
        addTextView.setTextColor(getResources().getColor(R.color.lightgray));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private TextWatcher textWatcher = new TagTextWatcher(this);

    private View.OnClickListener clickListener = new AddNewTagClickListener(this);

    @Override
    protected void onResume() {
        super.onResume();
    }
}
