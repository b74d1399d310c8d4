package com.jallario.gh.bean;

import java.io.Serializable;

/**
 * One fan in the fans lists: FansDataHandler fills it (name holds fansUserId, email userName,
 * sort shoppingCount, token the formatted createTime, count status) and FanAdapter shows it.
 * Serializable holder with no JSON mapping. enabled, locked and type keep their defaults of false,
 * false and 1 because this class has no setters for them.
 */
public class FanBean implements Serializable {
    private boolean enabled = false;
    private boolean locked = false;
    private int type = 1;
    //用户姓名
    private String name;
    //头像
    private String avatar;
    //手机号
    private String phone;
    //邮箱
    private String email;
    //数目
    private int count;
    //排序
    private int sort;
    //token
    private String token;

    public FanBean() {

    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
