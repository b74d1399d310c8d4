/*
 * Debounces clicks with one timestamp shared by all three checks; each check records the time only
 * when the last accepted click lies outside its window.
 */
package com.jallario.gh.util;

public class ClickThrottle {

	private long lastClickTime;
	private static ClickThrottle instance;
	
	public static ClickThrottle getInstance(){
		if(instance == null){
			instance = new ClickThrottle();
		}
		return instance;
	}
	
	/**
	 * If a click is accepted at 0 ms, a call at 400 ms returns true and keeps 0, while a call at
	 * 600 ms returns false and records 600.
	 */
	public boolean isClickWithin500Ms(){
		long now = System.currentTimeMillis();
		if(now - lastClickTime < 500){
			return true;
		}else{
			lastClickTime = now;
			return false;
		}
	}
	
	public boolean isClickWithin2s(){
		long now = System.currentTimeMillis();
		if(now - lastClickTime < 2000){
			return true;
		}else{
			lastClickTime = now;
			return false;
		}
	}
	
	public boolean isClickWithin1s(){
		long now = System.currentTimeMillis();
		if(now - lastClickTime < 1000){
			return true;
		}else{
			lastClickTime = now;
			return false;
		}
	}
	
}
