/*
 * Turns a hot-demand server result into one flat model per entry of its hlist, in hlist order.
 * Each model gets the start and end station names, the distance, the ids, the count and a station
 * text for display.
 */
package com.alnevex.xxt.ruyue.viewmodel.custombus;

import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetHotDemandResult;

import java.util.ArrayList;
import java.util.List;

public class HotDemandModel {
    public String up;//出发站
    public String down;//终点站
    public String distance;
    public String did;
    public String stationText;
    public int count;
    public String stid;
    public String etid;


    public static List<HotDemandModel> fromHotDemandResult(GetHotDemandResult result) {
        List<HotDemandModel> models = new ArrayList<>();
        HotDemandModel model;
        // Requires result and its hlist to be non-null, since neither is checked; an empty hlist
        // gives an empty list.
        for (int i = 0; i < result.getHlist().size(); i++) {
            model = new HotDemandModel();
            model.up = result.getHlist().get(i).getStn();
            model.down = result.getHlist().get(i).getEtn();
            model.distance = result.getHlist().get(i).getDis();
            model.did = result.getHlist().get(i).getDid();
            model.count = result.getHlist().get(i).getAccount();
            model.stid = result.getHlist().get(i).getStid();
            model.etid = result.getHlist().get(i).getEtid();
            model.stationText = result.getHlist().get(i).getStnstr();
            models.add(model);
        }
        return models;
    }
}
