/*
 * Settings contract for a web view. It has on/off switches for file access, app cache, databases,
 * DOM storage, geolocation, JavaScript, zoom, overview mode, wide viewport and multiple windows.
 * It also takes storage paths, a cache size limit and three choices typed by the nested enums.
 */
package com.tencent.smtt.extension.webview;

public abstract interface WebSettingsApi
{
	public abstract void setAllowFileAccess(boolean allow);

	public abstract void setAppCacheEnabled(boolean enabled);

	/**
	 * Takes the cache size limit as a long, so values beyond the int range are allowed.
	 */
	public abstract void setAppCacheMaxSize(long maxSize);

	public abstract void setAppCachePath(String path);

	public abstract void setBuiltInZoomControls(boolean enabled);

	public abstract void setDatabaseEnabled(boolean enabled);

	public abstract void setDatabasePath(String path);

	public abstract void setDomStorageEnabled(boolean enabled);

	public abstract void setGeolocationDatabasePath(String path);

	public abstract void setGeolocationEnabled(boolean enabled);

	public abstract void setJavaScriptEnabled(boolean enabled);

	public abstract void setLayoutAlgorithm(LayoutAlgorithm algorithm);

	public abstract void setLoadWithOverviewMode(boolean overview);

	public abstract void setPluginState(PluginState state);
	
	public abstract void setRenderPriority(RenderPriority priority);

	public abstract void setSupportMultipleWindows(boolean support);

	public abstract void setSupportZoom(boolean support);

	public abstract void setUseWideViewPort(boolean use);

	/**
	 * Values accepted by setLayoutAlgorithm.
	 */
	public enum LayoutAlgorithm
	{
		NORMAL, SINGLE_COLUMN, NARROW_COLUMNS;

	}
	/**
	 * Values accepted by setPluginState.
	 */
	public enum PluginState
	{
		ON, 
		ON_DEMAND, 
		OFF;
	}

	/**
	 * Values accepted by setRenderPriority.
	 */
	public enum RenderPriority
	{
		NORMAL, HIGH, LOW;
	}
	

}
