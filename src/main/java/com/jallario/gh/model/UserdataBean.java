/*
 * Holds one set of user readings as separate numeric fields, along with an id, a creation time as
 * text, an isNew flag and a mode. Each is read and written through a plain getter and setter, with
 * no range or consistency checks. The class is Serializable so it can be passed or stored whole.
 */
package com.jallario.gh.model;

import java.io.Serializable;

public class UserdataBean implements Serializable{
	/**
	 * Keeping this id fixed lets older serialised forms load. Fields absent from them then read as
	 * 0, 0.0 or false, not the defaults set below, because field initialisers don't run on
	 * deserialisation.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Stored as given, with no format imposed.
	 */
	private String createTime;
	/**
	 * preg starts at 1, mode at 2 and isNew at false; the other numbers start at 0.
	 */
	private int preg=1;
	private int rate;
	private int oxygen;
	private int bpLow;
	private int bpHigh;
	/**
	 * pi and bmi keep fractions as doubles; the other readings are ints.
	 */
	private double pi;
	private int breath;
	private int hrv;
	private int balance;
	private int mentalscore;
	private int physical;
	private int ans;
	private int pns;
	private int drug;
	private double bmi;
	private boolean isNew=false;
	private int mode=2;
	public double getBmi() {
		return bmi;
	}
	public void setBmi(double bmi) {
		this.bmi = bmi;
	}
	public boolean isNew() {
		return isNew;
	}
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getPreg() {
		return preg;
	}
	public void setPreg(int preg) {
		this.preg = preg;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public int getOxygen() {
		return oxygen;
	}
	public void setOxygen(int oxygen) {
		this.oxygen = oxygen;
	}
	public int getBpLow() {
		return bpLow;
	}
	public void setBpLow(int bpLow) {
		this.bpLow = bpLow;
	}
	public int getBpHigh() {
		return bpHigh;
	}
	public void setBpHigh(int bpHigh) {
		this.bpHigh = bpHigh;
	}
	public double getPi() {
		return pi;
	}
	public void setPi(double pi) {
		this.pi = pi;
	}
	public int getBreath() {
		return breath;
	}
	public void setBreath(int breath) {
		this.breath = breath;
	}
	public int getHrv() {
		return hrv;
	}
	public void setHrv(int hrv) {
		this.hrv = hrv;
	}
	public int getBalance() {
		return balance;
	}
	public void setBalance(int balance) {
		this.balance = balance;
	}
	public int getMentalscore() {
		return mentalscore;
	}
	public void setMentalscore(int mentalscore) {
		this.mentalscore = mentalscore;
	}
	public int getPhysical() {
		return physical;
	}
	public void setPhysical(int physical) {
		this.physical = physical;
	}
	public int getAns() {
		return ans;
	}
	public void setAns(int ans) {
		this.ans = ans;
	}
	public int getDrug() {
		return drug;
	}
	public void setDrug(int drug) {
		this.drug = drug;
	}
	
	public int getPns() {
		return pns;
	}
	public void setPns(int pns) {
		this.pns = pns;
	}
	public int getMode() {
		return mode;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	
}
