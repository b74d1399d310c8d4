package com.jallario.guardhealth.activity;

import com.jallario.gh.model.CityInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Json数据解析
 */
public class AgentDataParser {
    /**
     * Builds province and city data from JSON and also appends to lists held by the activity.
     */
    final AgentActivity activity;
    public AgentDataParser(AgentActivity activity) {
        this.activity = activity;
    }

    /**
     * 解析 省列表
     */
    public List parseAreaList(String jsonString, String node) {
        // node must name an object mapping id to name. Ids go to provinceIds and names to
        // provinceNames in the same order, so equal indexes belong together. Returns provinceNames
        // itself, and repeat calls append to it.
        List dataList = new ArrayList();
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(jsonString).getAsJsonObject();
        JsonObject jsonArrObj = jsonObj.getAsJsonObject(node);
        Set<Map.Entry<String, JsonElement>> entrys = jsonArrObj.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrys) {
            CityInfo city = new CityInfo();
            city.setCityName(entry.getValue().getAsString());
            city.setId(entry.getKey());
            activity.provinceIds.add(entry.getKey());
            activity.provinceNames.add(entry.getValue().getAsString());
            dataList.add(city);
        }
        return activity.provinceNames;
    }

    /**
     * 解析城市列表
     */
    public HashMap parseCityMap(String jsonString, String node) {
        // node must name an object mapping a key to an array of [name, id] pairs. For example,
        // {"k":[["A","1"]]} gives key "k" mapped to one CityInfo named A with id 1. Every id is
        // also appended to cityIds.
        HashMap dataList = new HashMap<>();
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(jsonString).getAsJsonObject();
        JsonObject jsonArrObj = jsonObj.getAsJsonObject(node);
        Set<Map.Entry<String, JsonElement>> entrys = jsonArrObj.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrys) {
            List cityList = new ArrayList<CityInfo>();
            JsonArray jsonArray = entry.getValue().getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                CityInfo city = new CityInfo();
                city.setCityName(jsonArray.get(i).getAsJsonArray().get(0).getAsString());
                city.setId(jsonArray.get(i).getAsJsonArray().get(1).getAsString());
                activity.cityIds.add(jsonArray.get(i).getAsJsonArray().get(1).getAsString());
                cityList.add(city);
            }
            dataList.put(entry.getKey(), cityList);
        }
        return dataList;
    }

}
