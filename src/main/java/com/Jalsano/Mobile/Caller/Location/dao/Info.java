/*
 * A serializable holder of one number series with its operator, city and country. The
 * three-argument constructor leaves the country null, and MyDatabase.addMobileNoInfo then stores
 * the column's default.
 */
package com.Jalsano.Mobile.Caller.Location.dao;

import java.io.Serializable;

/**
 * A number series and where it belongs: operator, city and country.
 */
public class Info implements Serializable
{
	public String seriesNo;
	public String companyName;
	public String cityName;
	public String countryName;
	public String mobileNo;

	public Info()
	{
	}

	public Info(String seriesNo, String companyName, String cityName)
	{
		this.seriesNo = seriesNo;
		this.companyName = companyName;
		this.cityName = cityName;
	}

	public Info(String seriesNo, String companyName, String cityName, String countryName)
	{
		this(seriesNo, companyName, cityName);
		this.countryName = countryName;
	}
}
