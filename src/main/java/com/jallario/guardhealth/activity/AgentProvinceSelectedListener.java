/*
 * Refills the city spinner each time a province is picked. It looks up that province's city list
 * in cityMap, copies the city names into currentCityNames, loads them into cityAdapter and sets
 * that adapter on citySpinner again.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.R;
import com.jallario.gh.model.CityInfo;

import java.util.List;

class AgentProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final AgentActivity activity;

    AgentProvinceSelectedListener(AgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only selections from the province spinner act here. Any other AdapterView that reports
        // through this listener is ignored.
        switch (parent.getId()) {
            case R.id.agent_province:
                // position indexes provinceIds, so the province spinner must list provinces in
                // parse order. The id found there is then the key into cityMap.
                List<CityInfo> cityInfos = (List<CityInfo>) activity.cityMap.get(activity.provinceIds.get(position));
                // Both the name list and the adapter are emptied first, so cities of the province
                // chosen before do not pile up.
                activity.currentCityNames.clear();
                activity.cityAdapter.clear();
                for (CityInfo cityInfo : cityInfos) {
                    activity.currentCityNames.add(cityInfo.getCityName());
                }
                activity.cityAdapter.addAll(activity.currentCityNames);
                activity.citySpinner.setAdapter(activity.cityAdapter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
