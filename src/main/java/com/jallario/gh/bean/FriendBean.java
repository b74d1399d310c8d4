/*
 * Holds a friend reference for JSON storage, with a fixed type code and a database id of 0. Only
 * setFriendId writes to the map, under the friendId key, so toJson carries at most that one value.
 */
package com.jallario.gh.bean;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class FriendBean extends BaseBean implements JsonBean, Serializable {

    private String remark;
    private String friendId;

    private HashMap dataMap;

    public FriendBean() {
        // Filled only by setFriendId. The remark setter leaves the map untouched.
        dataMap = new HashMap();
    }

    public String getRemark() {
        return friendId;
    }

    public void setRemark(String remark) {
        this.friendId = remark;
    }

    public String getFriendId() {
        return remark;
    }

    public void setFriendId(String friendId) {
        this.remark = friendId;
        dataMap.put("friendId", friendId);
    }

    @Override
    public int getDataBaseId() {
        return 0;
    }

    @Override
    public int getType() {
        return 26;
    }

    @Override
    public String getExtra1() {
        return null;
    }

    @Override
    public String getExtra2() {
        return null;
    }

    @Override
    public String toJson() {
        String jsonStr = null;
        if (dataMap != null) {
            jsonStr = new JSONObject(dataMap).toString();
        }
        return jsonStr;
    }
}
