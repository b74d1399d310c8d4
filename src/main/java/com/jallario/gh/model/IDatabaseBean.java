/*
 * The contract BeanDatabase needs to save, update and delete a bean's table row.
 */
package com.jallario.gh.model;

public interface IDatabaseBean {

	public void setDatabaseId(int id);

	public int getDatabaseId();

	public int getDatabaseType();

	public String getDatabaseVersion();
	
	public String getTimestamp();
	
	public String beanToString();

}
