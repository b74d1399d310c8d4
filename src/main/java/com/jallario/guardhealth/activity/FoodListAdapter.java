/*
 * Backs the food list view with the activity's foods list, showing each InfoBean's label, its
 * start value and a one-based row number.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.InfoBean;

public class FoodListAdapter extends BaseAdapter {

    /**
     * Owning activity; foods is read from it on every call, so replacing activity.foods and
     * calling notifyDataSetChanged is enough to show new data.
     */
    final SuggesFoodActivity activity;

    public FoodListAdapter(SuggesFoodActivity act) {
        activity = act;
    }

    public int getCount() {
        return activity.foods.size();
    }

    public Object getItem(int position) {
        return activity.foods.get(position);
    }

    public long getItemId(int id) {
        return id;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated for every call; the recycled view is not reused
        convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.calorie_search_item, null);
        FoodViewHolder foodViewHolder;
        if (convertView != null) {
            foodViewHolder = new FoodViewHolder(this);
            foodViewHolder.carNameView = (TextView) convertView.findViewById(R.id.search_car_name);
            foodViewHolder.carNumView = (TextView) convertView.findViewById(R.id.search_car_num);
            foodViewHolder.serialView = (TextView) convertView.findViewById(R.id.search_ser);
            // The holder is stored on the row so its three TextViews are looked up once per
            // inflation.
            convertView.setTag(foodViewHolder);
        } else {
            foodViewHolder = (FoodViewHolder) convertView.getTag();
        }

        foodViewHolder.carNameView.setText(((InfoBean) activity.foods.get(position)).getLabel());
        // String.valueOf turns the numeric start value into the text shown in the second column.
        foodViewHolder.carNumView.setText(new StringBuilder(String.valueOf(((InfoBean) activity.foods.get(position)).getStart())).toString());
        // Serial numbers start at 1: position 0 shows "1", position 4 shows "5".
        foodViewHolder.serialView.setText(new StringBuilder(String.valueOf(position + 1)).toString());
        return convertView;
    }
}
