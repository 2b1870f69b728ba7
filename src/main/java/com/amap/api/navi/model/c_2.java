/*
 * Holds one package-visible int, starting at 0, assigned through aF.
 */
package com.amap.api.navi.model;

public class c_2
{
	int Fe = 0;

	public void aF(int value)
	{
		this.Fe = value;
	}
}
