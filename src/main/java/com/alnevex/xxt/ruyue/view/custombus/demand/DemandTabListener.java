/*
 * Marker interface with no members of its own beyond BaseView.ActivityView.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface DemandTabListener extends BaseView.ActivityView {
}
