package com.jallario.gh.fragment;

import android.widget.CompoundButton;

/**
 * Checked switches the wave view to ECG style and sets the ECG pulse caption. Unchecked restores
 * the plain pulse caption.
 */
class WaveStyleChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HomeGuardFragment fragment;

    WaveStyleChangeListener(HomeGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.wavegd.setHeartMode(isChecked);
        if (isChecked) {
            fragment.wavetypetv.setText("心电式脉搏波形图");
        } else {
            fragment.wavetypetv.setText("脉搏波形图");
        }
    }
}
