/*
 * Holds two flags that setEnabledStates always overwrites together: enabled starts true and
 * overlayEnabled starts false.
 */
package com.tencent.smtt.extension;

import com.tencent.smtt.extension.api.WebChromeClientExtension;

public class ExtensionState
  {
    private WebChromeClientExtension webChromeExtension = null;
    protected boolean enabled = true;
    protected boolean overlayEnabled = false;

    public void setEnabledStates(boolean enabled, boolean overlayEnabled) {
	this.enabled = enabled;
	this.overlayEnabled = overlayEnabled;
    }
  }
