package com.jallario.gh.model;

import java.io.Serializable;

/**
 * A user measured under the manager edition's user management (one item of getUserByManagerId.do), passed between screens as "userBean".
 */
public class UserinfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private String username;
	/**
	 * 1 male, else female
	 */
	private int sex;
	private int age;
	/**
	 * Height (cm)
	 */
	private int height;
	/**
	 * Weight (kg)
	 */
	private int weight;
	private String birth;
	private int bphigh;
	private int bplow;
	/**
	 * When the record was made, e.g. "2016-05-01 10:20:30"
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
