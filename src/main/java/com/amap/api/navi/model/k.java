/*
 * Mutable route result that collects bounds, coordinate lists, steps, cameras, traffic bars, toll
 * cost and several points. Most setters are package-private, so only this package fills those
 * parts. Cameras, traffic bars, name, restriction, the int array and the Gj point have public
 * setters. Each getter returns the stored reference as is.
 */
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class k
{
	private List<e_2> Gg;

	private List<NaviLatLng> Ge;

	private LatLngBounds bounds;

	private int FV;

	private int FX;

	private NaviLatLng Gd;

	private NaviLatLng Gk;

	private List<NaviLatLng> list;

	private n Gh;

	private int[] Gi;

	/**
	 * Public, and null unless some caller assigns it.
	 */
	public int[] FU = null;

	private List<l> Gb;

	private NaviLatLng Gc;

	private int FW;

	private NaviLatLng Gj;

	/**
	 * Starts as an empty list, so gF is non-null unless r is called with null.
	 */
	private List<p> Ga = new ArrayList<p>();

	/**
	 * Toll cost stays 0 until aQ sets it.
	 */
	private int Gf = 0;

	private String FZ;

	private int FY;

	public LatLngBounds gA()
	{
		return this.bounds;
	}

	public List<NaviLatLng> gx()
	{
		return this.Ge;
	}

	public int gC()
	{
		return this.FV;
	}

	public int gD()
	{
		return this.FX;
	}

	public NaviLatLng gz()
	{
		return this.Gd;
	}

	public List<NaviLatLng> gB()
	{
		return this.list;
	}

	public List<l> getSteps()
	{
		return this.Gb;
	}

	public NaviLatLng gy()
	{
		return this.Gc;
	}

	public int gE()
	{
		return this.FY;
	}

	public int getTollCost()
	{
		return this.Gf;
	}

	public List<p> gF()
	{
		return this.Ga;
	}

	public String gG()
	{
		return this.FZ;
	}

	public void o(List<e_2> cameras)
	{
		this.Gg = cameras;
	}

	public void r(List<p> tmcBars)
	{
		this.Ga = tmcBars;
	}

	public void aI(String name)
	{
		this.FZ = name;
	}

	void b(LatLngBounds bounds)
	{
		this.bounds = bounds;
	}

	void p(List<NaviLatLng> coordinates)
	{
		this.Ge = coordinates;
	}

	void aN(int value)
	{
		this.FV = value;
	}

	void aO(int value)
	{
		this.FX = value;
	}

	/**
	 * e is overloaded: this one sets Gd, which gz reads, while e(int[]) stores the int array.
	 */
	void e(NaviLatLng point)
	{
		this.Gd = point;
	}

	void f(NaviLatLng point)
	{
		this.Gk = point;
	}

	void q(List<NaviLatLng> list)
	{
		this.list = list;
	}

	void setSteps(List<l> steps)
	{
		this.Gb = steps;
	}

	void d(NaviLatLng point)
	{
		this.Gc = point;
	}

	void setStrategy(int strategy)
	{
		this.FW = strategy;
	}

	void aQ(int tollCost)
	{
		this.Gf = tollCost;
	}

	void aP(int value)
	{
		this.FY = value;
	}

	public void a(n restriction)
	{
		this.Gh = restriction;
	}

	public void e(int[] values)
	{
		this.Gi = values;
	}

	public void g(NaviLatLng point)
	{
		this.Gj = point;
	}

	public NaviLatLng gH()
	{
		return this.Gj;
	}
}
