/*
 * Maps a custom-bus route search result into one RouteModel per route item, in item order.
 * Route-level data such as distance, times, price, code and name comes straight from each item.
 * Pass stations, route status and result info come only from the first product entry of that item.
 * The coupon and price maps and lists are assigned directly from the item's getters.
 */
package com.alnevex.xxt.ruyue.viewmodel.custombus;

import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Procouop;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Productcouplist;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Propricelist;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Propricelists;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRuyueBusRouteResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RouteModel {
    public String distance;
    public String proTimes;
    public String passStation;//途径站
    public String routeStatus;
    public String resultInfo;
    public String price;
    public String totalTime;
    public String routeDescription;//路线描述
    public String routeCode;//路线编码
    public String protimesbyrid;
    public String name;
    public Map<String, ArrayList<Productcouplist>> productcouplists;
    public Map<String, ArrayList<Propricelist>> pcoupolist;
    public List<Productcouplist> productcouplist;

    public List<Procouop> procouop;
    public Map<String, ArrayList<Propricelists>> propricelists;


    /**
     * Requires result and its items list to be non-null. Each item must also have at least one
     * proitem with a non-null product and rdc, because get(0) and trim() are called without
     * checks.
     */
    public static List<RouteModel> fromRouteResult(GetRuyueBusRouteResult result) {
        List<RouteModel> models = new ArrayList<>();
        RouteModel model;
        for (int i = 0; i < result.getItems().size(); i++) {
            model = new RouteModel();
            model.distance = result.getItems().get(i).getRoutespd();
            model.proTimes = result.getItems().get(i).getProtimes();
            // Leading and trailing whitespace is removed from the pass-station text, so "  A-B "
            // becomes "A-B".
            model.passStation = result.getItems().get(i).getProitems().get(0).getProduct().getRdc().trim();
            model.routeStatus = result.getItems().get(i).getProitems().get(0).getProduct().getRss();
            model.resultInfo = result.getItems().get(i).getProitems().get(0).getProduct().getRes();
            model.price = result.getItems().get(i).getMinprc();
            model.totalTime = result.getItems().get(i).getRouteput();
            model.distance = result.getItems().get(i).getRoutespd();
            model.routeDescription = result.getItems().get(i).getRoutedec();
            model.routeCode = result.getItems().get(i).getRoutecd();

            model.routeCode = result.getItems().get(i).getRoutecd();
            model.protimesbyrid = result.getItems().get(i).getProtimesbyrid();
            model.name = result.getItems().get(i).getRoutenm();
            model.productcouplists = result.getItems().get(i).getProductcouplists();
            model.pcoupolist = result.getItems().get(i).getPcoupolist();

            model.procouop = result.getItems().get(i).getProcouop();
            model.productcouplist = result.getItems().get(i).getProductcouplist();

            model.propricelists = result.getItems().get(i).getPropricelists();

            models.add(model);
        }
        return models;
    }
}
