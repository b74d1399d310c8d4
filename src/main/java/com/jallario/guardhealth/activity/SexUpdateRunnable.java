/*
 * Applies the chosen sex on the UI thread. The profile gets 1 when the value is exactly "男" and 2
 * for anything else, and the label shows the raw value.
 */
package com.jallario.guardhealth.activity;

    class SexUpdateRunnable implements Runnable {

        SexUpdateRunnable(SexPickerCallback callback, Object o) {
            data = o;
            parent = callback;
        }

        @Override
        public void run() {
            String sex = data.toString();
            if (sex.equals("男")) {
                parent.parent.activity.profile.setSex(1);
            }
            else {
                parent.parent.activity.profile.setSex(2);
            }
            parent.parent.activity.sexText.setText(sex);
        }

        private final Object data;
        final SexPickerCallback parent;
    }
