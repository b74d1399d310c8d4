/*
 * Handles the blood-pressure form's clicks, each first passed through ClickThrottle. Add reads the
 * radios set by the Bp check listeners, parses and range-checks the text fields into the
 * activity's value fields, and packs them into an Intent returned with RESULT_OK. Back finishes
 * without a result, one control opens the history screen and another shows a dialog. Readings
 * travel through the activity's fields and are read back when the Intent is filled, so -1 marks a
 * reading that is absent.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.SelfDefineDialog;

class EditRegisterBpClickListener implements View.OnClickListener {
	final EditRegisterBpActivity activity;

	EditRegisterBpClickListener(EditRegisterBpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// When isClickWithin500Ms reports true the click is ignored; the whole handler sits inside
		// this test.
		if (!ClickThrottle.getInstance().isClickWithin500Ms()) {
			Intent intent;
			switch (v.getId()) {
				case R.id.back_rl:
					activity.finish();
					break;
				case R.id.add_rl:
					// One of the four situation radios must be checked before anything is parsed.
					if (!(this.activity.normalBpRadio.isChecked() || this.activity.normalRadio.isChecked() || this.activity.diaRadio.isChecked() || this.activity.unknownRadio.isChecked())) {
						ToastUtil.showToast(this.activity, "请先选择您的血压情况！");
						return;
					}
					intent = new Intent();
					// The unknown choice returns only infoBPSituation and skips every reading
					// check.
					if (this.activity.unknownRadio.isChecked()) {
						intent.putExtra("infoBPSituation", this.activity.bpType);
						this.activity.setResult(Activity.RESULT_OK, intent);
						this.activity.finish();
						return;
					}
					String systolicString;//收缩压 高压（表）
					String diaString;//舒张压	低压（表）
					int dia;
					int systolic;
					String beforeMedicine_system;
					String afterMedicine_system;
					String beforeMedicine_dia;
					String afterMedicine_dia;
					// Main readings are required only on these four paths; on the
					// irregular-medication path they are not parsed, and systolicValue and
					// diaValue are sent as the activity already holds them.
					if (this.activity.normalBpRadio.isChecked() || this.activity.diaRadio.isChecked() || this.activity.noSysMedicineRadio.isChecked() || this.activity.regularSysMedicineRadio.isChecked()) {
						systolicString = this.activity.normalSystolicEdit.getEditableText().toString();
						diaString = this.activity.normalDiaEdit.getEditableText().toString();
						// Regular medication reads its main readings from systolicEdit and
						// diaEdit instead.
						if (this.activity.regularSysMedicineRadio.isChecked()) {
							diaString = this.activity.diaEdit.getEditableText().toString();
						}
						if (this.activity.regularSysMedicineRadio.isChecked()) {
							systolicString = this.activity.systolicEdit.getEditableText().toString();
						}
						if (systolicString == null || TextUtils.isEmpty(systolicString)) {
							ToastUtil.showToast(this.activity, "请输入完整的血压值！");
							return;
						}
						// Integer.valueOf throws NumberFormatException on non-integer text;
						// systolic must lie in 60 to 260 inclusive, so 59 or 261 shows a toast and
						// stops.
						this.activity.systolicValue = Integer.valueOf(systolicString).intValue();
						if (this.activity.systolicValue < 60 || this.activity.systolicValue > 260) {
							ToastUtil.showToast(this.activity, "输入的高压数值异常，请重新输入！");
							return;
						}
						systolic = this.activity.systolicValue;
						if (diaString == null || TextUtils.isEmpty(diaString)) {
							ToastUtil.showToast(this.activity, "请输入完整的血压值！");
							return;
						} else {
							// Diastolic must lie in 30 to 180 inclusive.
							this.activity.diaValue = Integer.valueOf(diaString).intValue();
							if (this.activity.diaValue < 30 || this.activity.diaValue > 180) {
								ToastUtil.showToast(this.activity, "输入的低压数值异常，请重新输入！");
								return;
							}
							dia = this.activity.diaValue;
						}
					}
					// set when only the before-medication values are complete; the medication time is then optional
					boolean error = false;
					// With normalRadio checked a medication answer is mandatory, and when
					// haveSysMedicineRadio is the one checked, a regularity radio must be checked
					// too.
					if (this.activity.normalRadio.isChecked()) {
						if (this.activity.haveSysMedicineRadio.isChecked() || this.activity.noSysMedicineRadio.isChecked()) {
							if (this.activity.haveSysMedicineRadio.isChecked() && !(this.activity.regularSysMedicineRadio.isChecked() || this.activity.noRegularSysMedicineRadio.isChecked())) {
								ToastUtil.showToast(this.activity, "请先选择您是否规律服药！");
								return;
							}
						} else {
							ToastUtil.showToast(this.activity, "请先选择您是否服用药物控制血压！");
							return;
						}
					}
					// Each before/after field may be left blank on its own, but a systolic value
					// needs its diastolic partner and the reverse; a blank field becomes -1.
					if (this.activity.noRegularSysMedicineRadio.isChecked()) {
						beforeMedicine_system = this.activity.beforeMedicineSysEdit.getEditableText().toString();
						afterMedicine_system = this.activity.afterMedicineSysEdit.getEditableText().toString();
						beforeMedicine_dia = this.activity.beforeMedicineDiaEdit.getEditableText().toString();
						afterMedicine_dia = this.activity.afterMedicineDiaEdit.getEditableText().toString();
						if (beforeMedicine_system != null && !TextUtils.isEmpty(beforeMedicine_system)) {
							this.activity.beforeMedicineSysValue = Integer.valueOf(beforeMedicine_system).intValue();
							if (this.activity.beforeMedicineSysValue < 60 || this.activity.beforeMedicineSysValue > 260) {
								ToastUtil.showToast(this.activity, "输入的药前高压数值异常，请重新输入！");
								return;
							}
						} else {
							this.activity.beforeMedicineSysValue = -1;
							// An empty systolic with a filled diastolic is rejected here; the
							// opposite case is caught when the diastolic field is handled below.
							if (!beforeMedicine_dia.isEmpty()) {
								ToastUtil.showToast(this.activity, "请输入完整的血压值！");
								return;
							}
						}
						if (afterMedicine_system != null && !TextUtils.isEmpty(afterMedicine_system)) {
							this.activity.afterMedicineSysValue = Integer.valueOf(afterMedicine_system).intValue();
							if (this.activity.afterMedicineSysValue < 60 || this.activity.afterMedicineSysValue > 260) {
								ToastUtil.showToast(this.activity, "输入的药后高压数值异常，请重新输入！");
								return;
							}
						} else {
							this.activity.afterMedicineSysValue = -1;
							if (!afterMedicine_dia.isEmpty()) {
								ToastUtil.showToast(this.activity, "请输入完整的血压值！");
								return;
							}
						}
						if (beforeMedicine_dia != null && !TextUtils.isEmpty(beforeMedicine_dia)) {
							this.activity.beforeMedicineDiaValue = Integer.valueOf(beforeMedicine_dia).intValue();
							if (this.activity.beforeMedicineDiaValue < 30 || this.activity.beforeMedicineDiaValue > 180) {
								ToastUtil.showToast(this.activity, "输入的药前低压数值异常，请重新输入！");
								return;
							}
						} else {
							this.activity.beforeMedicineDiaValue = -1;
							if (!beforeMedicine_system.isEmpty()) {
								ToastUtil.showToast(this.activity, "请输入完整的血压值！");
								return;
							}
						}
						if (afterMedicine_dia != null && !TextUtils.isEmpty(afterMedicine_dia)) {
							this.activity.afterMedicineDiaValue = Integer.valueOf(afterMedicine_dia).intValue();
							if (this.activity.afterMedicineDiaValue < 30 || this.activity.afterMedicineDiaValue > 180) {
								ToastUtil.showToast(this.activity, "输入的药后低压数值异常，请重新输入！");
								return;
							}
						} else {
							this.activity.afterMedicineDiaValue = -1;
							if (!afterMedicine_system.isEmpty()) {
								ToastUtil.showToast(this.activity, "请输入完整的血压值！");
								return;
							}
						}
						// At least one complete pair is needed: if the after pair is incomplete,
						// the before pair must be complete, and error then records that only
						// before values exist. For example, before 150/95 with both after fields
						// blank sets error.
						if (afterMedicine_dia == null || TextUtils.isEmpty(afterMedicine_dia) || afterMedicine_system == null || afterMedicine_system.isEmpty()) {
							if (beforeMedicine_dia == null || beforeMedicine_system == null || beforeMedicine_dia.isEmpty() || beforeMedicine_system.isEmpty()) {
								this.activity.afterMedicineDiaValue = -1;
								ToastUtil.showToast(this.activity, "请输入完整的血压值！");
								return;
							}
							error = true;
						}
					}
					// Only normalRadio adds bpMedControl; every other situation resets the four
					// before/after values to -1 so they are sent as absent.
					if (this.activity.normalRadio.isChecked()) {
						intent.putExtra("bpMedControl", this.activity.sysMedicineState);//用药控制血压
					} else {
						this.activity.beforeMedicineSysValue = -1;
						this.activity.afterMedicineSysValue = -1;
						this.activity.beforeMedicineDiaValue = -1;
						this.activity.afterMedicineDiaValue = -1;
					}
					// bpMedRegular is added only while haveSysMedicineRadio is checked.
					if (this.activity.haveSysMedicineRadio.isChecked()) {
						intent.putExtra("bpMedRegular", this.activity.regularMedicineState);//是否可以规律服用药物类型
					}
					if (this.activity.regularSysMedicineRadio.isChecked()) {
						// medicineNote comes from whichever regularity path is checked; if neither
						// is, it keeps the value the activity already holds.
						this.activity.medicineNote = this.activity.regularMedicineSysEdit.getText().toString();//服用药物名称
					}
					if (this.activity.noRegularSysMedicineRadio.isChecked()) {
						// A blank time is accepted only when error is set; otherwise the time must
						// be 0 to 24 inclusive and both after values must be positive. For
						// example, time 3 with after 130/85 is stored and sent as bpTimeMedAfter.
						String timeString = this.activity.afterMedicineTimeEdit.getEditableText().toString();
						if (timeString.isEmpty()) {
							if (!error) {
								ToastUtil.showToast(this.activity, "请输入用药时间");
								return;
							}
						} else if (Integer.parseInt(timeString) < 0 || Integer.parseInt(timeString) > 24) {
							ToastUtil.showToast(this.activity, "请输入合理的用药时间");
							return;
						} else if (this.activity.afterMedicineSysValue <= 0 || this.activity.afterMedicineDiaValue <= 0) {
							ToastUtil.showToast(this.activity, "请输入完整的血压值！");
							return;
						} else {
							this.activity.afterMedicineTimeValue = Integer.valueOf(timeString).intValue();
							intent.putExtra("bpTimeMedAfter", this.activity.afterMedicineTimeValue);
							this.activity.medicineNote = this.activity.noRegularSysEdit.getText().toString();//服用药物名称
						}
					}
					// All of these extras are sent on this path, with -1 standing for readings
					// that were not entered.
					intent.putExtra("systolic", this.activity.systolicValue);//收缩压
					intent.putExtra("diastolic", this.activity.diaValue);//舒张压
					intent.putExtra("bpLowMedAfter", this.activity.afterMedicineDiaValue);//药后低压
					intent.putExtra("bpHighMedAfter", this.activity.afterMedicineSysValue);//药后高压
					intent.putExtra("bpLowMedBefore", this.activity.beforeMedicineDiaValue);//药前低压
					intent.putExtra("bpMedContent", this.activity.medicineNote);//服用药剂
					intent.putExtra("bpMedContent", this.activity.medicineNote);
					intent.putExtra("bpHighMedBefore", this.activity.beforeMedicineSysValue);//药前高压
					intent.putExtra("infoBPSituation", this.activity.bpType);
					this.activity.setResult(Activity.RESULT_OK, intent);
					this.activity.finish();
					return;
				case R.id.modifyrecord_tv:
					// Opens UserInforHisotryActivity with the extra from set to bp.
					this.activity.startActivity(new Intent(this.activity, UserInforHisotryActivity.class).putExtra("from", "bp"));
					break;
				case R.id.bpsign_ll:
					// Shows the bpintroducepoplay layout in a SelfDefineDialog styled with
					// MyDialog.
					new SelfDefineDialog(activity, R.style.MyDialog, R.layout.bpintroducepoplay).show();
					break;
				default:
					return;
			}
		}
	}
}
