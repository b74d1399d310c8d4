/*
 * Holds one history entry for the adapter: a formatted time, a value string, and blood pressure
 * and medication fields. The constructor sets every int field except displayMode to -1, which the
 * adapter reads as unset and hides. displayMode starts at 0, the full blood pressure layout, while
 * the urine and blood sugar callbacks set it to 1 and 2.
 */
package com.jallario.guardhealth.activity;

public class MeasureRecord {
    private int bpStatus;
    private String medicineName;
    private int displayMode;
    private int medicationStatus;
    private int regularMedicationStatus;
    private int preMedicineSys;
    private int preMedicineDia;
    private int postMedicineSys;
    private int postMedicineDia;
    private int hoursAfterMedicine;
    /**
     * time, value and medicineName start null. The adapter calls equals or isEmpty on value and
     * medicineName in some branches, so set them before a record reaches those branches.
     */
    String time;
    String value;
    final UserInforHisotryActivity activity;

    public MeasureRecord(UserInforHisotryActivity activity) {
        this.activity = activity;
        displayMode = 0;
        // A bpStatus of -1 makes the adapter draw the record as status 2.
        bpStatus = -1;
        medicationStatus = -1;
        regularMedicationStatus = -1;
        preMedicineSys = -1;
        preMedicineDia = -1;
        postMedicineSys = -1;
        postMedicineDia = -1;
        hoursAfterMedicine = -1;
    }

    public int getBpStatus() {
        return bpStatus;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getHoursAfterMedicine() {
        return hoursAfterMedicine;
    }

    public int getMedicationStatus() {
        return medicationStatus;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public int getPostMedicineDia() {
        return postMedicineDia;
    }

    public int getPostMedicineSys() {
        return postMedicineSys;
    }

    public int getPreMedicineDia() {
        return preMedicineDia;
    }

    public int getPreMedicineSys() {
        return preMedicineSys;
    }

    public int getRegularMedicationStatus() {
        return regularMedicationStatus;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }

    public void setBpStatus(int i) {
        bpStatus = i;
    }

    public void setDisplayMode(int i) {
        displayMode = i;
    }

    public void setHoursAfterMedicine(int i) {
        hoursAfterMedicine = i;
    }

    public void setMedicationStatus(int i) {
        medicationStatus = i;
    }

    public void setMedicineName(String s) {
        medicineName = s;
    }

    public void setPostMedicineDia(int i) {
        postMedicineDia = i;
    }

    public void setPostMedicineSys(int i) {
        postMedicineSys = i;
    }

    public void setPreMedicineDia(int i) {
        preMedicineDia = i;
    }

    public void setPreMedicineSys(int i) {
        preMedicineSys = i;
    }

    public void setRegularMedicationStatus(int i) {
        regularMedicationStatus = i;
    }

    public void setTime(String s) {
        time = s;
    }

    public void setValue(String s) {
        value = s;
    }
}
