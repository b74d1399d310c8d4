/*
 * Handles the circle-visibility edit screen. Four rows set selectedType to 1 (public row), 2
 * (private row), 3 (canScan row) or 4 (avoidScan row), move the checked icon, and show or remove
 * the two name-picking fragments. Each row click also marks the screen as modified. The add button
 * joins the names checked in the fragment for type 3 or 4 into a comma-separated string and
 * returns it with the type through the activity's resultIntent. Back shows the exit dialog only
 * once a row has been clicked, otherwise it simply closes.
 */
package com.jallario.guardhealth.activity;

import android.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;

import java.util.Map;
import java.util.Set;

class EditCircleScanClickListener implements View.OnClickListener{

    final EditCircleScanActivity activity;

    EditCircleScanClickListener(EditCircleScanActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        // Ignore repeated clicks in quick succession.
        if (ClickThrottle.getInstance().isClickWithin500Ms()) return;

        Map<Integer, Boolean> selectedTypeMap;
        // A transaction is begun on every click, but only the four row cases commit it; back and
        // add leave it uncommitted.
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        switch (v.getId()){
            case R.id.back_rl:

                // modified is set by any row click, even a click on the row that is already
                // selected.
                if (activity.modified) {
                    activity.showExitDialog();
                }else{
                    activity.finish();
                }
                break;

            case R.id.add_rl:
                StringBuilder builder = new StringBuilder();
                // Types 1 and 2 match no case here, so they return an empty data string.
                switch (activity.selectedType){
                    case 3:
                        selectedTypeMap = activity.canScanFragment.getCheckedMap();
                        // tagNames on the activity is replaced with this fragment's names before
                        // the lookup, so later reads see this fragment's names.
                        activity.tagNames = activity.canScanFragment.getFriends();
                        Set<Integer> keys = selectedTypeMap.keySet();
                        // Each key whose value is true adds tagNames.get(key) and a comma; the
                        // order follows the map's key set.
                        for (int key : keys) {
                            boolean value = selectedTypeMap.get(key).booleanValue();
                            // Logs every entry, checked or not, under the GlobalActivity tag.
                            Log.i("GlobalActivity","key= "+ key + "   value = "+value);
                            if (value){
                                builder.append(activity.tagNames.get(key));
                                builder.append(",");
                            }
                        }
                        break;
                    case 4:
                        selectedTypeMap = activity.avoidScanFragment.getCheckedMap();
                        activity.tagNames = activity.avoidScanFragment.getFriends();
                        Set<Integer> keySet = selectedTypeMap.keySet();
                        for (int key : keySet) {
                            boolean value = selectedTypeMap.get(key).booleanValue();
                            Log.i("GlobalActivity","key= "+ key + "   value = "+value);
                            if (value){
                                builder.append(activity.tagNames.get(key));
                                builder.append(",");
                            }
                        }
                        break;
                }
                // Drop the trailing separator.
                int lastIndex = builder.lastIndexOf(",");
                int length = builder.length();
                // For example, "A,B," (length 4, last comma at index 3) becomes "A,B"; an empty
                // builder is left as it is.
                if (length > 1){
                    if (lastIndex == length - 1){
                        builder.delete(length - 1, length);
                    }
                }

                // resultIntent belongs to the activity, so any extras put on it elsewhere are sent
                // along with data and type.
                activity.resultIntent.putExtra("data", builder.toString());
                activity.resultIntent.putExtra("type", activity.selectedType);
                activity.setResult(activity.RESULT_OK, activity.resultIntent);
                activity.finish();
                break;
            case R.id.public_rl:
                activity.modified = true;
                // Clicking the current row again changes only modified. Switching to public
                // removes both fragments and checks only the public icon.
                if (activity.selectedType != 1){
                    activity.selectedType = 1;
                    activity.privateIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    activity.publicIcon.setImageResource(R.drawable.kindlywarningcbchecked);
                    activity.canScanIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    activity.avoidScanIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    fragmentTransaction.remove(activity.avoidScanFragment);
                    fragmentTransaction.remove(activity.canScanFragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.private_rl:
                activity.modified = true;
                // Private behaves like public: both fragments are removed and only the private
                // icon is checked.
                if (activity.selectedType != 2){
                    activity.selectedType = 2;
                    activity.privateIcon.setImageResource(R.drawable.kindlywarningcbchecked);
                    activity.publicIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    activity.canScanIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    activity.avoidScanIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    fragmentTransaction.remove(activity.avoidScanFragment);
                    fragmentTransaction.remove(activity.canScanFragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.canscan_rl:
                activity.modified = true;
                if (activity.selectedType != 3){
                    activity.selectedType = 3;
                    activity.privateIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    activity.publicIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    activity.canScanIcon.setImageResource(R.drawable.kindlywarningcbchecked);
                    activity.avoidScanIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    // The canScan fragment is put into canscanfrag_fl with replace, and the
                    // avoidScan fragment is removed, so only one list shows.
                    fragmentTransaction.replace(R.id.canscanfrag_fl, activity.canScanFragment);
                    fragmentTransaction.remove(activity.avoidScanFragment);
                    fragmentTransaction.commit();

                }
                break;
            case R.id.avoidscan_rl:
                activity.modified = true;
                if (activity.selectedType != 4){
                    activity.selectedType = 4;
                    activity.privateIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    activity.publicIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    activity.canScanIcon.setImageResource(R.drawable.kindlywarningcbnomal);
                    activity.avoidScanIcon.setImageResource(R.drawable.kindlywarningcbchecked);
                    // Mirror of the canScan case, with avoidScanFragment put into avoidscanfrag_fl
                    // and canScanFragment removed.
                    fragmentTransaction.remove(activity.canScanFragment);
                    fragmentTransaction.replace(R.id.avoidscanfrag_fl, activity.avoidScanFragment);
                    fragmentTransaction.commit();
                }
                break;
        }


    }
}
