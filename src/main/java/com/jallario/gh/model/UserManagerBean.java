/*
 * Holds a set of per-item auth settings as plain ints plus a noAuth flag. Each has a getter and
 * setter, and the values stored are not checked. The class is Serializable so it can be passed or
 * stored in serialised form.
 */
package com.jallario.gh.model;

import java.io.Serializable;

public class UserManagerBean implements Serializable{
	/**
	 * The fixed version id lets streams written before a field was added still load. Such a
	 * missing field then gets 0 or false, not the initial value set here, because deserialisation
	 * skips field initialisers.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept apart from the auth ints; nothing here ties its value to theirs.
	 */
	private boolean noAuth=false;
	private int authDrug;
	private int authPreg;
	/**
	 * When built with new, rate, oxygen, BP, PI and breath start at 1, and the other auth ints
	 * start at 0.
	 */
	private int authRate=1;
	private int authOxygen=1;
	private int authBP=1;
	private int authPI=1;
	private int authBreath=1;

	private int authHRV;
	private int authBalance;
	private int authMentalScore;
	private int authPhysical;
	private int authANS;
	private int authPNS;
	
	private int authBMI;
	
	
	
	public boolean isNoAuth() {
		return noAuth;
	}
	public void setNoAuth(boolean noAuth) {
		this.noAuth = noAuth;
	}
	public int getAuthDrug() {
		return authDrug;
	}
	public void setAuthDrug(int authDrug) {
		this.authDrug = authDrug;
	}
	public int getAuthPreg() {
		return authPreg;
	}
	public void setAuthPreg(int authPreg) {
		this.authPreg = authPreg;
	}
	public int getAuthRate() {
		return authRate;
	}
	public void setAuthRate(int authRate) {
		this.authRate = authRate;
	}
	public int getAuthOxygen() {
		return authOxygen;
	}
	public void setAuthOxygen(int authOxygen) {
		this.authOxygen = authOxygen;
	}
	public int getAuthBP() {
		return authBP;
	}
	public void setAuthBP(int authBP) {
		this.authBP = authBP;
	}
	public int getAuthPI() {
		return authPI;
	}
	public void setAuthPI(int authPI) {
		this.authPI = authPI;
	}
	public int getAuthBreath() {
		return authBreath;
	}
	public void setAuthBreath(int authBreath) {
		this.authBreath = authBreath;
	}
	public int getAuthHRV() {
		return authHRV;
	}
	public void setAuthHRV(int authHRV) {
		this.authHRV = authHRV;
	}
	public int getAuthBalance() {
		return authBalance;
	}
	public void setAuthBalance(int authBalance) {
		this.authBalance = authBalance;
	}
	public int getAuthMentalScore() {
		return authMentalScore;
	}
	public void setAuthMentalScore(int authMentalScore) {
		this.authMentalScore = authMentalScore;
	}
	public int getAuthPhysical() {
		return authPhysical;
	}
	public void setAuthPhysical(int authPhysical) {
		this.authPhysical = authPhysical;
	}
	public int getAuthANS() {
		return authANS;
	}
	public void setAuthANS(int authANS) {
		this.authANS = authANS;
	}
	public int getAuthPNS() {
		return authPNS;
	}
	public void setAuthPNS(int authPNS) {
		this.authPNS = authPNS;
	}
	public int getAuthBMI() {
		return authBMI;
	}
	public void setAuthBMI(int authBMI) {
		this.authBMI = authBMI;
	}
	
}
