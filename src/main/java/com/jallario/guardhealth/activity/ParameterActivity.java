/*
 * Builds a settings screen of four switch and range-bar pairs, for rate, oxygen, collapse and
 * pressure, below an action bar made by ActionBarFactory. Each SeekBarPressure gets its own label
 * mode, a starting value and its own range listener built with this activity, and the eight min
 * and max TextViews are looked up afterwards. initSeekBars calls initHeader itself, and both
 * depend on setContentView having run first.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.util.ActionBarFactory;
import com.jallario.chart.view.CustomActionBar;
import com.jallario.chart.view.SeekBarPressure;
import com.jallario.chart.view.SwitchButton;

public class ParameterActivity extends GlobalActivity {
    private FrameLayout headerLayout;
    private CustomActionBar actionBar;

    private SwitchButton rateSwitch, oxygenSwitch, collapseSwitch, pressureSwitch;
    private SeekBarPressure rateSeek, oxygenSeek, pressureSeek, collapseSeek;
    TextView rateMaxText, rateMinText, oxygenMaxText, oxygenMinText, collapseMaxText,
            collapseMinText, pressureMaxText, pressureMinText;

    /**
     * Called from onCreate right after setContentView, since every lookup here searches that
     * layout.
     */
    private void initSeekBars() {
        initHeader();
        rateSwitch = (SwitchButton) findViewById(R.id.rate_switch);
        oxygenSwitch = (SwitchButton) findViewById(R.id.oxygen_switch);
        collapseSwitch = (SwitchButton) findViewById(R.id.collapse_switch);
        pressureSwitch = (SwitchButton) findViewById(R.id.pressure_switch);
        rateSeek = (SeekBarPressure) findViewById(R.id.rate_seek);
        oxygenSeek = (SeekBarPressure) findViewById(R.id.oxygen_seek);
        pressureSeek = (SeekBarPressure) findViewById(R.id.pressure_seek);
        collapseSeek = (SeekBarPressure) findViewById(R.id.collapse_seek);

        // Each bar gets a different mode number, 1 to 4.
        rateSeek.setLabelMode(1);
        oxygenSeek.setLabelMode(2);
        pressureSeek.setLabelMode(3);
        collapseSeek.setLabelMode(4);

        // Rate, oxygen and collapse get only a low value; pressure is the only bar given both
        // ends, 60 and 90.
        rateSeek.setProgressLow(60.0);
        oxygenSeek.setProgressLow(80.0);
        pressureSeek.setProgressLow(60.0);
        pressureSeek.setProgressHigh(90.0);
        collapseSeek.setProgressLow(100.0);

        rateSeek.setRangeListener(new ParameterSeekListenerOne(this));

        oxygenSeek.setRangeListener(new ParameterSeekListenerTwo(this));

        pressureSeek.setRangeListener(new ParameterSeekListenerThree(this));

        collapseSeek.setRangeListener(new ParameterSeekListenerFour(this));

        // These fields are assigned only after all four range listeners are attached.
        rateMaxText = (TextView) findViewById(R.id.rate_max);
        oxygenMaxText = (TextView) findViewById(R.id.oxygen_max);
        collapseMaxText = (TextView) findViewById(R.id.collapse_max);
        pressureMaxText = (TextView) findViewById(R.id.pressure_max);
        rateMinText = (TextView) findViewById(R.id.rate_min);
        oxygenMinText = (TextView) findViewById(R.id.oxygen_min);
        collapseMinText = (TextView) findViewById(R.id.collapse_min);
        pressureMinText = (TextView) findViewById(R.id.pressure_min);

    }

    private void initHeader() {
        headerLayout = (FrameLayout) findViewById(R.id.header_para);
        // The action bar gets the back drawable, a ParameterBackListener and the title, with null
        // for both remaining arguments.
        actionBar = ActionBarFactory.createActionBar(this,
                R.drawable.back, new ParameterBackListener(this),
                getString(R.string.userinfo_parameter), null, null);
        headerLayout.addView(actionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter);
        initSeekBars();
    }

}
