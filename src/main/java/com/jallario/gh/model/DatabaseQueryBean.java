/*
 * Carries one Bean table row as queryBean read it: the row id, account, type, version, timestamp
 * and the stored bean text. A bean class can pass that text to its stringToBean to rebuild itself.
 * Fields are set one by one and are not checked.
 */
package com.jallario.gh.model;

public class DatabaseQueryBean{
	private int  mDatabaseId;
	private String  mAccount;
	private int  mType;
	private String  mVersion;
	private String  mTimestamp;
	private String  mBeanStr;
	
	
	public void setDatabaseId(int id){
		mDatabaseId=id;
	}
	public void setAccount(String account){
		mAccount=account;
	}
	public void setType(int type){
		mType=type;
	}
	public void setVersion(String version){
		mVersion=version;
	}
	public void setTimestamp(String timestamp){
		mTimestamp=timestamp;
	}
	public void setBeanStr(String BeanStr){
		mBeanStr=BeanStr;
	}
	

	public int getDatabaseId() {
		return mDatabaseId;
	}
	public int getType() {
		return mType;
	}
	public String getAccount() {
		return mAccount;
	}
	public String getVersion() {
		return mVersion;
	}
	public String getTimestamp() {
		return mTimestamp;
	}
	public String getBeanStr() {
		return mBeanStr;
	}
	
}
