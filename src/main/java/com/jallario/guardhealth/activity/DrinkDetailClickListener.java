/*
 * Handles the drinking habit detail screen. It keeps two separate single-choice groups, one for
 * wine type with values 1 to 4 and one for quantity with values 1 to 5. Each button writes its
 * number to activity.selectedWineType or activity.selectedWineQuantity and unchecks the other
 * buttons in its own group only. The add button returns both numbers as one "data" extra with
 * RESULT_OK, and back closes the screen without a result.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

/**
 * Click listener for DrinkHabbitDetailActivity.
 */
class DrinkDetailClickListener implements View.OnClickListener {

    final DrinkHabbitDetailActivity activity;

    DrinkDetailClickListener(DrinkHabbitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.add_rl:
                Intent intent = new Intent();
                // The result is formatted as "type,quantity"; for example, wine type 2 with
                // quantity 3 gives "2,3". If a group was never tapped, that slot holds whatever
                // the activity set it to beforehand.
                intent.putExtra("data", activity.selectedWineType + "," + activity.selectedWineQuantity);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            // Wine type buttons: each case changes only the type group, so the chosen quantity
            // stays as it is.
            case R.id.winetype_rb01:
                // Type 1. The type cases below follow the same pattern, setting 2, 3 and 4.
                activity.selectedWineType = 1;
                activity.wineTypeRb1.setChecked(true);
                activity.wineTypeRb2.setChecked(false);
                activity.wineTypeRb3.setChecked(false);
                activity.wineTypeRb4.setChecked(false);
                break;
            case R.id.winetype_rb02:
                activity.selectedWineType = 2;
                activity.wineTypeRb1.setChecked(false);
                activity.wineTypeRb2.setChecked(true);
                activity.wineTypeRb3.setChecked(false);
                activity.wineTypeRb4.setChecked(false);
                break;
            case R.id.winetype_rb03:
                activity.selectedWineType = 3;
                activity.wineTypeRb1.setChecked(false);
                activity.wineTypeRb2.setChecked(false);
                activity.wineTypeRb3.setChecked(true);
                activity.wineTypeRb4.setChecked(false);
                break;
            case R.id.winetype_rb04:
                activity.selectedWineType = 4;
                activity.wineTypeRb1.setChecked(false);
                activity.wineTypeRb2.setChecked(false);
                activity.wineTypeRb3.setChecked(false);
                activity.wineTypeRb4.setChecked(true);
                break;
            // Quantity buttons: each case changes only the quantity group, so the chosen wine type
            // stays as it is.
            case R.id.winequantity_rb01:
                // Quantity 1. The quantity cases below follow the same pattern, setting values up
                // to 5.
                activity.selectedWineQuantity = 1;
                activity.wineQuantityRb1.setChecked(true);
                activity.wineQuantityRb2.setChecked(false);
                activity.wineQuantityRb3.setChecked(false);
                activity.wineQuantityRb4.setChecked(false);
                activity.wineQuantityRb5.setChecked(false);
                break;
            case R.id.winequantity_rb02:
                activity.selectedWineQuantity = 2;
                activity.wineQuantityRb1.setChecked(false);
                activity.wineQuantityRb2.setChecked(true);
                activity.wineQuantityRb3.setChecked(false);
                activity.wineQuantityRb4.setChecked(false);
                activity.wineQuantityRb5.setChecked(false);
                break;
            case R.id.winequantity_rb03:
                activity.selectedWineQuantity = 3;
                activity.wineQuantityRb1.setChecked(false);
                activity.wineQuantityRb2.setChecked(false);
                activity.wineQuantityRb3.setChecked(true);
                activity.wineQuantityRb4.setChecked(false);
                activity.wineQuantityRb5.setChecked(false);
                break;
            case R.id.winequantity_rb04:
                activity.selectedWineQuantity = 4;
                activity.wineQuantityRb1.setChecked(false);
                activity.wineQuantityRb2.setChecked(false);
                activity.wineQuantityRb3.setChecked(false);
                activity.wineQuantityRb4.setChecked(true);
                activity.wineQuantityRb5.setChecked(false);
                break;
            case R.id.winequantity_rb05:
                // Quantity 5 is the highest value, and with type 4 the result would be "4,5".
                activity.selectedWineQuantity = 5;
                activity.wineQuantityRb1.setChecked(false);
                activity.wineQuantityRb2.setChecked(false);
                activity.wineQuantityRb3.setChecked(false);
                activity.wineQuantityRb4.setChecked(false);
                activity.wineQuantityRb5.setChecked(true);
                break;
        }
    }
}
