/*
 * Marker interface for the all-demand screen that adds nothing to BaseView.ActivityView.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.alldemand;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface AllDemandView extends BaseView.ActivityView{
}
