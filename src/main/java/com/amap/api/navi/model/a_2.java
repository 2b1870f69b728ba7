/*
 * Value holder for four strings and two booleans, read through getters ga, gd, ge and gf and the
 * flag getters gb and gg.
 */
package com.amap.api.navi.model;

public class a_2
{
	private String EW;

	private String EY;

	private boolean EX;

	private String EZ;

	private String Fa;

	private boolean Fb;

	public String ga()
	{
		return this.EW;
	}

	public String gd()
	{
		return this.EY;
	}

	public String ge()
	{
		return this.EZ;
	}

	public String gf()
	{
		return this.Fa;
	}

	public boolean gb()
	{
		return this.EX;
	}

	public boolean gg()
	{
		return this.Fb;
	}
}
