/*
 * Holds an account name, password and login time, and each setter also writes its value into a
 * map. beanToString turns that map into JSON text, and stringToBean reads such text back into the
 * map and then into the fields. The map, not the fields, is the serialised form. The database id
 * is kept apart from the map, so it is never written to the JSON. BeanDatabase stores this text in
 * a row's beanString column.
 */
package com.jallario.gh.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBean  extends JallaRioBaseBean implements IDatabaseBean{

	
	private int dataBaseId = -1;
	private String account = null;
	private long loginTime = 0;
	private String password = null;
	/**
	 * stringToBean adds to this map without clearing it, so keys from earlier input stay present.
	 */
	private Map<String, Object> dataMap = new HashMap<String, Object>();
	
	public  String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
		dataMap.put("account", account);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
		dataMap.put("password", password);
	}
	
	

	public long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
		dataMap.put("loginTime", loginTime);
	}

	@Override
	public int getDatabaseId() {
		return dataBaseId;
	}

	@Override
	public void setDatabaseId(int id) {
		dataBaseId = id;

	}

	@Override
	public String getDatabaseVersion() {
		return null;
	}

	@Override
	public String getTimestamp() {
		return null;
	}

	@Override
	public String beanToString() {
		JSONObject object = new JSONObject(dataMap);
		
		return object.toString();
	}

	@Override
	public void stringToBean(String str) {
		try {
			JSONObject dataObject = new JSONObject(str);

			Iterator iter = dataObject.keys();
			while (iter.hasNext()) {
				String key = String.valueOf(iter.next());
				Object value = dataObject.get(key);
				dataMap.put(key, value);
			}

		} catch (JSONException e) {
			throw new IllegalArgumentException("account string to bean error " + e.toString());

		}
		Object object = dataMap.get("account");
		if (object != null) {
			account=object.toString();
		}

		object = dataMap.get("loginTime");
		if (object != null) {
			// The JSON may hold this number as an Integer or a Long, and parsing its text handles
			// both. Non-numeric text throws NumberFormatException.
			loginTime=Long.valueOf(object.toString());
		}

		object = dataMap.get("password");
		if (object != null) {
			password= object.toString();
		}
				
		
	}

	@Override
	public HashMap<String, Object> getMapCopy() {
		return null;
	}

	@Override
	public int getDatabaseType() {
		return 28;
	}
	

}
