/*
 * Serializable profile record for a person: identity strings, sex, age, body measurements, pulse,
 * token, portrait, status and remark. It has only plain getters and setters, with no checks, so
 * any value is stored as given. Each int field reads 0 and each string reads null until it is set.
 */
package com.jallario.gh.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure when the record
 * is serialized.
 */
public class HealthRecord implements Serializable {
	private String id;
	private int sex;
	private String phone;
	private String nickname;
	private String birthday;
	private String avatar;
	private int age;

	private int height;
	private int weight;
	private int pulse;
	private String token;
	private String portrait;
	private int status;

	private String remark;

	public HealthRecord() {
		super();
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setPulse(int pulse) {
		this.pulse = pulse;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getPulse() {
		return pulse;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getAge() {
		return age;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getHeight() {
		return height;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getWeight() {
		return weight;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getRemark() {
		return remark;
	}

	public int getSex() {
		return sex;
	}

	public String getId() {
		return id;
	}

	public String getPhone() {
		return phone;
	}

	public String getNickname() {
		return nickname;
	}

}
