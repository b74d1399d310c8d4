/*
 * Holds a login account (name, password, login time) and keeps a parallel key-value map that
 * toJson serializes and loadFromJson fills. Each setter writes both the field and the matching map
 * key. loadFromJson merges every parsed key into the map, then copies account, loginTime and
 * password back into the fields. The database id lives only in a field and never reaches the JSON.
 */
package com.jallario.gh.bean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBean extends BaseBean implements JsonBean {

    private int dataBaseId = -1;
    /**
     * Keys are account, loginTime and password. Entries added by earlier loads or setters stay
     * until a later one overwrites them.
     */
    private Map dataMap = new HashMap<>();

    private String account = null;
    private long loginTime = 0L;
    private String password = null;


    public String getAccount() {
        return account;
    }

    public void setDataBaseId(int id) {
        this.dataBaseId = id;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
        dataMap.put("loginTime", loginTime);
    }

    public void setAccount(String account) {
        this.account = account;
        dataMap.put("account", account);
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setPassword(String password) {
        this.password = password;
        dataMap.put("password", password);
    }

    @Override
    public int getDataBaseId() {
        return dataBaseId;
    }

    public void loadFromJson(String jsonStr) {
        try {
            JSONObject tmpJsonObject = new JSONObject(jsonStr);
            Iterator iterator = tmpJsonObject.keys();
            while (iterator.hasNext()) {
                String next = String.valueOf(iterator.next());
                Object obj = tmpJsonObject.get(next);
                dataMap.put(next, obj);
            }
        } catch (JSONException e) {
            // Malformed JSON surfaces as an unchecked IllegalArgumentException instead of being
            // logged. The constructor throws before any key is merged, so the map is left
            // untouched.
            throw new IllegalArgumentException("account string to bean error " + e.toString());
        }

        Object accountObj = dataMap.get("account");
        if (accountObj != null) {
            this.account = accountObj.toString();
        }

        Object loginTamObj = dataMap.get("loginTime");
        if (loginTamObj != null) {
            // Parsing goes through toString, so 1234 stored as a JSON number and "1234" stored as
            // a string both load. Non-numeric text throws NumberFormatException, which is not
            // caught here.
            this.loginTime = Long.valueOf(loginTamObj.toString());
        }

        Object pwObj = dataMap.get("password");
        if (pwObj != null) {
            this.password = pwObj.toString();
        }
    }

    @Override
    public int getType() {
        return 28;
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
        return new JSONObject(dataMap).toString();
    }


}
