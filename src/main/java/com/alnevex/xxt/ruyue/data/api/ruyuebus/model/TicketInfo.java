/*
 * Builds the ticket details for one journey from a RouteModel and carries them between Android
 * components as a Parcelable. BuildTickInfoModel copies the route text fields and the three coupon
 * and price maps. It then parses the encoded protimesbyrid string into one ProductList per route
 * segment, and gives each one the remarks, discounts and prices stored in those maps under that
 * segment's route id. writeToParcel and the Parcel constructor share one fixed order, ending with
 * the three maps as counts and key/list pairs, so they must be edited together.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alnevex.xxt.ruyue.viewmodel.custombus.RouteModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ticket summary built from a RouteModel and passed between components as a Parcelable.
 */
public class TicketInfo implements Parcelable {

    //起始站
    public  String up;
    //终点站
    public  String down;
    //途经站
    public  String passStation;
    //途经站路线id
    public  List<String> route_id= new ArrayList<>();
    //总时间
    public  String totalTime;

    public String distance;

    public String Schedule;
    public String Routedec;
    public String Routecd;
    public String Price;
    public String rcd;
    /**
     * Starts as an empty list so BuildTickInfoModel can add to it directly; the full constructor
     * replaces it with the caller's list.
     */
    public List<ProductList> productLists = new ArrayList<>();
    //优惠券信息
    public Map<String, ArrayList<Propricelist>> pcoupolist;
    public Map<String, ArrayList<Productcouplist>> productcouplists;
    /**
     * BuildTickInfoModel looks this map up by route id, and each list found becomes the prices of
     * the matching ProductList.
     */
    public Map<String,ArrayList<Propricelists>> propricelists;

    /**
     * Empty constructor used by BuildTickInfoModel, which relies on route_id and productLists
     * starting as empty lists from their initializers.
     */
    public TicketInfo() {
    }

    /**
     * Takes a stationList argument that is never stored, never sets passStation, and starts
     * propricelists as an empty map.
     */
    public TicketInfo(String up, String down, List<String> route_id, String totalTime, String distance, String schedule,
            String routedec, String routecd, String price, List<String> stationList, String rcd, List<ProductList> productLists,
            Map<String, ArrayList<Propricelist>> pcoupolist, Map<String, ArrayList<Productcouplist>> productcouplists) {
        this.up = up;
        this.down = down;
        // Lists and maps are stored by reference, so later changes made through the caller's
        // objects also show here.
        this.route_id = route_id;
        this.totalTime = totalTime;
        this.distance = distance;
        Schedule = schedule;
        Routedec = routedec;
        Routecd = routecd;
        Price = price;
        this.rcd = rcd;
        this.productLists = productLists;
        this.pcoupolist = pcoupolist;
        this.productcouplists = productcouplists;
        this.propricelists = new HashMap<>();
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getDown() {
        return down;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public List<String> getRoute_id() {
        return route_id;
    }

    public void setRoute_id(List<String> route_id) {
        this.route_id = route_id;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSchedule() {
        return Schedule;
    }

    public void setSchedule(String schedule) {
        Schedule = schedule;
    }

    public String getRoutedec() {
        return Routedec;
    }

    public void setRoutedec(String routedec) {
        Routedec = routedec;
    }

    public String getRoutecd() {
        return Routecd;
    }

    public void setRoutecd(String routecd) {
        Routecd = routecd;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public List<ProductList> getProductLists() {
        return productLists;
    }

    public void setProductLists(List<ProductList> productLists) {
        this.productLists = productLists;
    }

    public Map<String, ArrayList<Propricelist>> getPcoupolist() {
        return pcoupolist;
    }

    public void setPcoupolist(Map<String, ArrayList<Propricelist>> pcoupolist) {
        this.pcoupolist = pcoupolist;
    }

    public Map<String, ArrayList<Productcouplist>> getProductcouplists() {
        return productcouplists;
    }

    public void setProductcouplists(Map<String, ArrayList<Productcouplist>> productcouplists) {
        this.productcouplists = productcouplists;
    }

    /**
     * passStation must be non-null. It is trimmed and split on '、', the first piece becomes up and
     * the last becomes down, so a single station with no separator becomes both. The three coupon
     * and price maps are shared with the RouteModel by reference.
     */
    public static TicketInfo BuildTickInfoModel(RouteModel tickets){
        TicketInfo ticketInfo = new TicketInfo();
        String[] passStations = tickets.passStation.trim().split("、");
        ticketInfo.up = passStations[0];
        ticketInfo.down = passStations[passStations.length-1];
        ticketInfo.totalTime = tickets.totalTime;
        ticketInfo.distance = tickets.distance;
        ticketInfo.Schedule = tickets.proTimes;
        ticketInfo.Routedec = tickets.routeDescription;
        ticketInfo.Routecd = tickets.routeCode;
        ticketInfo.Price = tickets.price;

        ticketInfo.productcouplists = tickets.productcouplists ;
        ticketInfo.pcoupolist = tickets.pcoupolist;
        ticketInfo.propricelists = tickets.propricelists;

        // format: "routeId-time1,time2|pno1,pno2;..."
        String priceAndTime = tickets.protimesbyrid;
        List<String> pn2 = new ArrayList<>();
        List<String> pno = new ArrayList<>();
        List<String> the_route = new ArrayList<>();

        List<String> prices = new ArrayList<>();


        // With a null or empty protimesbyrid, the result has no route ids and no ProductList
        // entries.
        if(!TextUtils.isEmpty(priceAndTime)){
            // For "R1-07:00,08:00|P1,P2;R2-09:00|P3" this gives two segments,
            // "R1-07:00,08:00|P1,P2" and "R2-09:00|P3".
            String[] pn1 = priceAndTime.split(";");
            for (String s :pn1){
                pn2.add(s);
            }
            for (int i =0;i<pn2.size();i++) {
                // Each segment must contain '|', or indexing [1] throws
                // ArrayIndexOutOfBoundsException. The part before it, such as "R1-07:00,08:00",
                // goes to pno, and the part after it, such as "P1,P2", goes to prices.
                String[] pn3 = pn2.get(i).split("\\|");
                pno.add(pn3[0]);
                prices.add(pn3[1]);
            }

            for (int i =0;i<pno.size();i++) {
                // The route id is the text before the first '-' of the whole segment, which gives
                // R1 and R2 in the example.
                String[] pn4 = pn2.get(i).split("-");
                the_route.add(pn4[0]);
            }

            // route_id was empty from its initializer, so after this index i matches segment i
            // when the ProductList loop reads route_id.get(i).
            ticketInfo.route_id.addAll(the_route);

            for (int i = 0 ; i < pn2.size();i++){
                ProductList productList = new ProductList();
                String [] pn5 = pn2.get(i).split("\\|");
                // The product numbers after '|' are split on ',' when one is present, which gives
                // pno [P1, P2] for the first example segment and [P3] for the second.
                if( pn5[1].indexOf(",") != -1){
                    String[] p6 = pn5[1].split(",");
                    for (String s : p6){
                        productList.pno.add(s);
                    }
                }else{
                    productList.pno.add(pn5[1]);
                }

                productList.routeId = ticketInfo.route_id.get(i);
                // The times are the text after the first '-' of the route-and-times part, which
                // gives times [07:00, 08:00] for R1. A part with no '-' throws
                // ArrayIndexOutOfBoundsException.
                String[] pn7 = pno.get(i).split("-");
                if( pn7[1].indexOf(",") != -1){
                    String[] p8 = pn7[1].split(",");
                    for (String s : p8){
                        productList.times.add(s);
                    }
                }else{
                    productList.times.add(pn7[1]);
                }

                // Collects the non-empty remarks of the Productcouplist entries stored under this
                // route id. The loop condition ends the loop at once when the route has no list.
                for (int q = 0; ticketInfo.productcouplists.get(productList.routeId) != null && q < ticketInfo.productcouplists.get(productList.routeId).size(); q++){
                    if(ticketInfo.productcouplists.get(productList.routeId)!= null && ticketInfo.productcouplists.get(productList.routeId).size() != 0 && !TextUtils.isEmpty(ticketInfo.productcouplists.get(productList.routeId).get(q).getRemark())){
                        productList.remark.add(ticketInfo.productcouplists.get(productList.routeId).get(q).getRemark());
                    }
                }

                // Like the loop above, a route with no list in pcoupolist, or in propricelists
                // below, is skipped.
                for (int q = 0; ticketInfo.pcoupolist != null && ticketInfo.pcoupolist.get(productList.routeId) != null && q < ticketInfo.pcoupolist.get(productList.routeId).size(); q++){
                    // Each discount is copied field by field into a new Propricelist with coupo,
                    // num and pno, so ProductList does not share these objects with pcoupolist.
                    // Null entries are skipped.
                    Propricelist propricelist = new Propricelist();
                    if(ticketInfo.pcoupolist.get(productList.routeId).size() != 0 &&ticketInfo.pcoupolist.get(productList.routeId).get(q) != null){
                        propricelist.setCoupo(ticketInfo.pcoupolist.get(productList.routeId).get(q).getCoupo());
                        propricelist.setNum(ticketInfo.pcoupolist.get(productList.routeId).get(q).getNum());
                        propricelist.setPno(ticketInfo.pcoupolist.get(productList.routeId).get(q).getPno());
                        productList.discouns.add(propricelist);
                    }
                }
                for (int q = 0; ticketInfo.propricelists != null && ticketInfo.propricelists.get(productList.routeId) != null && q < ticketInfo.propricelists.get(productList.routeId).size(); q++){
                    if(ticketInfo.propricelists.get(productList.routeId).size() != 0 && ticketInfo.propricelists.get(productList.routeId).get(q) != null){
                        // Unlike the discounts, price entries are added as the same objects held
                        // in propricelists.
                        productList.prices.add(ticketInfo.propricelists.get(productList.routeId).get(q));
                    }
                }


                // One ProductList is added per segment, in segment order, so productLists stays
                // index-aligned with route_id.
                ticketInfo.productLists.add(productList);
            }
        }
        return ticketInfo;
    }

    public void setPropricelists(Map<String, ArrayList<Propricelists>> propricelists) {
        this.propricelists = propricelists;
    }

    public Map<String, ArrayList<Propricelists>> getPropricelists() {
        return propricelists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the Parcel layout, and the Parcel constructor repeats
        // it.
        dest.writeString(this.up);
        dest.writeString(this.down);
        dest.writeStringList(this.route_id);
        dest.writeString(this.totalTime);
        dest.writeString(this.distance);
        dest.writeString(this.Schedule);
        dest.writeString(this.Routedec);
        dest.writeString(this.Routecd);
        dest.writeString(this.Price);
        dest.writeString(this.rcd);
        dest.writeTypedList(this.productLists);

        // The maps are written in the order pcoupolist, productcouplists, propricelists. There is
        // no null branch here, so all three must be non-null when this is called.
        dest.writeInt(pcoupolist.size());
        for(Map.Entry<String, ArrayList<Propricelist>> entry : pcoupolist.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }

        dest.writeInt(productcouplists.size());
        for(Map.Entry<String, ArrayList<Productcouplist>> entry : productcouplists.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }

        dest.writeInt(propricelists.size());
        for(Map.Entry<String, ArrayList<Propricelists>> entry : propricelists.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Each map comes back as a new HashMap
     * sized by its stored count.
     */
    protected TicketInfo(Parcel in) {
        this.route_id= new ArrayList<>();
        this.productLists = new ArrayList<>();
        this.up = in.readString();
        this.down = in.readString();
        this.route_id = in.createStringArrayList();
        this.totalTime = in.readString();
        this.distance = in.readString();
        this.Schedule = in.readString();
        this.Routedec = in.readString();
        this.Routecd = in.readString();
        this.Price = in.readString();
        this.rcd = in.readString();
        this.productLists  = in.createTypedArrayList(ProductList.CREATOR);

        int size = in.readInt();
        this.pcoupolist = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            ArrayList<Propricelist> value = in.createTypedArrayList(Propricelist.CREATOR);
            this.pcoupolist.put(key, value);
        }

        int size2 = in.readInt();
        this.productcouplists = new HashMap<>(size2);
        for (int i = 0; i < size2; i++) {
            String key = in.readString();
            ArrayList<Productcouplist> value = in.createTypedArrayList(Productcouplist.CREATOR);
            this.productcouplists.put(key, value);
        }

        int size3 = in.readInt();
        this.propricelists = new HashMap<>(size3);
        for (int i = 0; i < size3; i++) {
            String key = in.readString();
            ArrayList<Propricelists> value = in.createTypedArrayList(Propricelists.CREATOR);
            this.propricelists.put(key, value);
        }
    }

    /**
     * Android finds this static CREATOR field to rebuild TicketInfo objects from a Parcel.
     */
    public static final Parcelable.Creator<TicketInfo> CREATOR = new Parcelable.Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel source) {
            return new TicketInfo(source);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };
}
