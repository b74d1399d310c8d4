/*
 * Abstract base for beans that convert to and from text and give a map.
 */
package com.jallario.gh.model;

import java.util.HashMap;

public abstract class JallaRioBaseBean {

	
	
	/**
	 * Convert bean to string.
	 *
	 */
	public abstract String beanToString();
	public abstract void stringToBean(String str);
	public abstract HashMap<String, Object> getMapCopy();


}
