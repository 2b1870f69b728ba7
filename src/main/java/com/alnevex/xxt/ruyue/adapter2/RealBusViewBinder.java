/*
 * Pushes every display field of one BusLineInfo into a RealBusView. It logs the stop index and its
 * two bus counts first, so a bound row can be matched to its data in debug output.
 */
package com.alnevex.xxt.ruyue.adapter2;

import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo;
import com.alnevex.xxt.ruyue.widget.realBus.RealBusView;

public final class RealBusViewBinder {
    public static void bind(RealBusView realBusView, BusLineInfo item) {
        AppLog.debugTagged("RealBusModel", "index:" + item.getIndex() + " 站点公交数：" + item.getRunBusCount() + " 站间公交数：" + item.getRunBusPassCount());
        realBusView.setIndex(item.getIndex());
        realBusView.setName(item.getName());
        realBusView.setPosition(item.getPosition());
        realBusView.setSelect(item.getSelect());
        realBusView.setLineColors(item.getLineColor(), item.getTextColor());
        realBusView.setLeftStationIconDrawable(BusLineInfo.busIconRes(item.getRunBusKind(), item.isSelect()));
        // The passing-bus icon is always requested with false, so only the at-stop icon reflects
        // the item's selection.
        realBusView.setLeftPassStationIconDrawable(BusLineInfo.busIconRes(item.getPassBusKind(), false));
        realBusView.setNearBusItems(item.getStatusTexts(), item.getTimeTexts(), item.getCountList());
        realBusView.setRunBusCount(item.getRunBusCount());
        realBusView.setRunBusPassCount(item.getRunBusPassCount());
        realBusView.setBrtIcoVisible(item.isTerminal());
        // Non-transfer items set the metro text to null explicitly, so text from an earlier bind
        // of the same view is not left behind.
        if (item.isTransfer()) {
            realBusView.setMetroTxt(item.getMetroInfos());
        } else {
            realBusView.setMetroTxt(null);
        }
        realBusView.setRingAlertEnalbe(item.getExtraInfo());
    }
}
