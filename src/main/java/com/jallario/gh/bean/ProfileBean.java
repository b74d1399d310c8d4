/*
 * Plain mutable holder for a user profile: level, nickname, city, avatar, gender code and
 * signature. Level, city and signature have both a getter and a setter, while nickname, avatar and
 * gender have setters only.
 */
package com.jallario.gh.bean;

public class ProfileBean {

    private int level;
    private String nickname;
    private String city;
    private String avatar;
    private int gender;
    private String signature;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCity() {
        return city;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
