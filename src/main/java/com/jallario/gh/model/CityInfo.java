/*
 * Serializable holder for a city id and name; only the name can be read back, and toString prints
 * both.
 */
package com.jallario.gh.model;

import java.io.Serializable;

public class CityInfo implements Serializable{

	private String id;
	private String cityName;

	public CityInfo() {
		super();
	}

	public String getCityName() {
		return cityName;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	  @Override  
	    public String toString() {  
	        return "Cityinfo [id=" + id + ", city_name=" + cityName + "]";  
	    } 
}
