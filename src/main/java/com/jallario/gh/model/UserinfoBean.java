package com.jallario.gh.model;

import java.io.Serializable;

/**
 * 企业版用户管理中的一位被测用户（getUserByManagerId.do 的一项），以 "userBean" 在界面间传递。
 */
public class UserinfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private String username;
	/**
	 * 1 男，其他为女
	 */
	private int sex;
	private int age;
	/**
	 * 身高（cm）
	 */
	private int height;
	/**
	 * 体重（kg）
	 */
	private int weight;
	private String birth;
	private int bphigh;
	private int bplow;
	/**
	 * 建档时间，如 "2016-05-01 10:20:30"
	 */
	private String createTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public void setBphigh(int bphigh) {
		this.bphigh = bphigh;
	}

	public void setBplow(int bplow) {
		this.bplow = bplow;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
