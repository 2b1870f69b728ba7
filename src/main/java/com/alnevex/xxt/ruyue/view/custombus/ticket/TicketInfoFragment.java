/*
 * Shows a custom-bus ticket's route, departure times and boarding stations, and turns the user's
 * chosen time, dates and station into an order query. The query prices each day from a weekday
 * price table and applies per-product discounts. onActivityCreated reads the TicketInfo argument,
 * builds the MoreTimeView and CalendarDialog, fills the screen from that ticket and then starts
 * the TicketSelectPresenter. Picking a time asks the presenter for that route's boarding stations
 * and day classes, whose results come back through the View2 callbacks showRouteUpStations and
 * showAvailableDays. Each date selection rebuilds the query to refresh the prices, and the buy
 * button rebuilds it again to open OrderConfirmActivity.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.ProductList;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Propricelist;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Propricelists;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.TicketInfo;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetOrderOnceSuitQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRouteUpStaionResult;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.databinding.TicketInfoBinding;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.LoadingHelper;
import com.alnevex.xxt.ruyue.view.custombus.CustomBaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.custombus.ProductModel;
import com.alnevex.xxt.ruyue.viewmodel.custombus.TimepriceModel;
import com.alnevex.xxt.ruyue.widget.MoreTimeView;
import com.alnevex.xxt.ruyue.widget.calendar.CalendarDialog;
import com.alnevex.xxt.ruyue.widget.calendar.Day;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TicketInfoFragment extends CustomBaseFragment implements TicketSelectContract.View2 {
    private TicketInfoBinding binding;

    /**
     * 车票信息
     */
    private TicketInfo ticketInfo;
    /**
     * Days picked in the calendar, replaced as a whole on each selection and read by
     * buildOrderQuery; while it is empty the buy button refuses to continue.
     */
    private ArrayList<Day> selectedDays = new ArrayList<>(0);
    /**
     * Days the calendar may offer, refilled by showAvailableDays after a time has been chosen.
     */
    private ArrayList<Day> availableDays = new ArrayList<>(0);
    private MoreTimeView timeView;
    private CalendarDialog calendarDialog;

    /**
     * 起点站
     */
    private String startStation;

    private TicketSelectPresenter presenter;

    /**
     * Route of the most recently matched departure time; buildOrderQuery keys both the price table
     * and the discount lookup by it, so it must be set before any query is built.
     */
    private String routeId;

    /**
     * Boarding station sent with the order; loadData sets it to the origin entry, each station
     * result resets it to its first row, and a tap on a row replaces it.
     */
    private GetRouteUpStaionResult selectedStation;

    /**
     * Loading indicator drawn over the selected-date text while day classes load; it is released
     * in onDetach.
     */
    private LoadingHelper editHighlighter;

    /**
     * Stores the ticket under "ticket_info", the key onActivityCreated reads it back from.
     */
    public static TicketInfoFragment newInstance(TicketInfo model) {
        Bundle bundle = new Bundle();
        TicketInfoFragment fragment = new TicketInfoFragment();
        bundle.putParcelable("ticket_info", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before loadData, which reads ticketInfo throughout.
        ticketInfo = getArguments().getParcelable("ticket_info");
        editHighlighter = new LoadingHelper(binding.tvSelectedTime);
        presenter = new TicketSelectPresenter(this);
        // The time view is created in code and added to its container before bindListeners
        // attaches its listener to it.
        timeView = new MoreTimeView(getContext());
        binding.lnyAddTime.addView(timeView);
        calendarDialog = new CalendarDialog(activity);
        bindListeners();
        loadData();
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Set by the first time pick and never cleared in this class; until it is true the date row
     * shows a toast instead of the calendar.
     */
    private boolean timeSelected = false;

    private void bindListeners() {
        //时间选择回调
        timeView.setOnTimeSelectListener(new MoreTimeView.TimeSelectListener() {
            @Override
            public void onTimeSelected(String time) {
                timeSelected = true;
                // A time can occur in several products, and an entry matches when it contains the
                // picked text. Every match starts its own station and day-class load, so with
                // several matches the last one decides routeId.
                for (ProductList productList : ticketInfo.productLists) {
                    for (int i = 0; i < productList.times.size(); i++) {
                        if (productList.times.get(i).indexOf(time) != -1) {
                            List<String> productIds = new ArrayList<>();
                            for (int j = 0; j < productList.pno.size(); j++) {
                                productIds.add(productList.pno.get(j));
                            }
                            presenter.loadRouteUpStations(Long.parseLong(productList.routeId)); //上车站
                            routeId = productList.routeId;
                            // Date picking stays locked and the green loading effect stays up
                            // until showAvailableDays reports the days for this time.
                            binding.lnyChooseDate.setClickable(false);
                            editHighlighter.show(getResources().getColor(R.color.color_green), 3);
                            binding.tvSelectedTime.setHint("");
                            presenter.loadDayClasses(productIds, time);
                        }
                    }
                }
            }
        });

        //选择日期监听器
        binding.lnyChooseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!timeSelected) {
                    showToast("请先选择时间");
                } else {
                    calendarDialog.show(selectedDays, availableDays, new CalendarDialog.OnDaysSelectedListener() {
                        @Override
                        public void onDaysSelected(ArrayList<Day> days) {
                            // The calendar result replaces the previous selection, and the label
                            // joins each Day's toString with commas, so three days show as
                            // "a,b,c".
                            selectedDays.clear();
                            selectedDays.addAll(days);
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < days.size(); i++) {
                                sb.append(days.get(i).toString());
                                if (i != days.size() - 1) {
                                    sb.append(",");
                                }
                            }
                            binding.tvSelectedTime.setText(sb.toString());
                            // The query is built here only to refresh the shown prices; its return
                            // value is discarded.
                            if (!selectedDays.isEmpty()) {
                                buildOrderQuery();
                            }
                        }
                    });
                }
            }
        });

        //订单确认监听器
        binding.tvBuyTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login, the login screen opens with request code 22. onActivityResult
                // fetches the bus user id the order needs, and the user taps again after logging in.
                if (LoginManager.getInstance().isLoggedIn()) {  //账号登录判断
                    if (selectedDays.size() == 0) {
                        showToast("请选择日期");
                    } else if (selectedStation == null) {
                        showToast("请选择站点");
                    } else {
                        // The order is rebuilt at tap time, so it carries the current login ids,
                        // station and dates rather than those of the last date pick.
                        OrderConfirmActivity.startWithTicket(getContext(), ticketInfo, buildOrderQuery());
                    }
                } else {
                    LoginActivity.startForResult(TicketInfoFragment.this, 22);
                }
            }
        });
    }

    /**
     * 显示路线信息
     *
     * @param origin      出发地
     * @param destination 目的地
     * @param remark      距离及用时
     */
    public void showRouteInfo(String origin, String destination, String remark) {
        binding.tvOrigin.setText(origin);
        binding.tvDestination.setText(destination);
        binding.tvDescription.setText(remark);
    }

    /**
     * 显示可选时间
     */
    public void showTimes(List<String> times) {
        timeView.setData(times);
    }

    /**
     * 显示上车站结果
     */
    @Override
    public void showRouteUpStations(List<GetRouteUpStaionResult> uploadStation) {
        // The destination is appended as the last row, so the list always ends at ticketInfo.down.
        // The first row becomes the default selection. The caller's list itself is modified.
        uploadStation.add(new GetRouteUpStaionResult("", ticketInfo.down));
        selectedStation = uploadStation.get(0);
        // Each call builds a new selectable adapter over lvRoute with the given rows.
        TicketDetailFragment.StationAdapter adapter =
                new TicketDetailFragment.StationAdapter(binding.lvRoute,
                        getContext(),
                        TicketDetailFragment.StationAdapter.SelectMode.TYPE_CAN_SELECT);
        adapter.setData(uploadStation);
        adapter.setOnStationClickListener(new TicketDetailFragment.StationAdapter.OnStationClickListener() {
            @Override
            public void onStationSelected(GetRouteUpStaionResult station) {
                showToast(station.getSnm());
                selectedStation = station;
            }
        });
    }

    /**
     * 显示总计价格
     *
     * @param num 数量
     */
    public void showPrice(double originalPrice, double price, int num) {
        // BigDecimal rounds to two places with half-even rounding, and doubleValue then drops
        // trailing zeros, so 12.5 shows as "¥12.5" rather than "¥12.50".
        binding.tvUnitPrice.setText("¥" + new BigDecimal(originalPrice).setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        binding.tvTotalPrice.setText("¥" + new BigDecimal(price).setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        binding.tvTicketNum.setText(String.valueOf(num) + "张");
    }

    @Override
    public void showAvailableDays(List<Day> availableDays) {
        // Only the view updates are posted to the UI thread; availableDays is refilled directly on
        // the calling thread.
        activity.runOnUiThread(() -> {
            editHighlighter.hideLoading();
            binding.tvSelectedTime.setHint("选择日期");
            binding.lnyChooseDate.setClickable(true);
        });
        this.availableDays.clear();
        this.availableDays.addAll(availableDays);
    }

    private void loadData() {
        startStation = ticketInfo.up;
        //显示提示消息
        String remarks = "";
        // Joins every remark of every product into one newline-separated string. For example,
        // remarks ["a","b"] and ["c"] give "a\nb\nc"; empty remarks before the first non-empty one
        // add no newline.
        for (int i = 0; i < ticketInfo.productLists.size(); i++) {
            ProductList productList = ticketInfo.productLists.get(i);
            for (int j = 0; j < productList.getRemark().size(); j++) {
                String tempRemark = (String) productList.getRemark().get(j);
                if (!TextUtils.isEmpty(remarks)) {
                    tempRemark = remarks + "\n" + tempRemark;
                }
                remarks = tempRemark;
            }
        }
        binding.tvTips.setText(remarks);
        //显示路线信息
        showRouteInfo(ticketInfo.up, ticketInfo.down, ticketInfo.distance + "公里  约" + ticketInfo.totalTime + "分钟");
        //显示可选路线时间
        //输出所有可选时间
        List<String> times = new ArrayList<>();
        // Every product's times go to the time view in product order, and duplicates across
        // products are kept.
        for (int i = 0; i < ticketInfo.productLists.size(); i++) {
            ProductList productList = ticketInfo.productLists.get(i);
            for (int j = 0; j < productList.times.size(); j++) {
                times.add(productList.times.get(j));
            }
        }
        showTimes(times);
        //显示上车站信息
        List<GetRouteUpStaionResult> data = new ArrayList<>();
        data.add(new GetRouteUpStaionResult("", ticketInfo.up));
        showRouteUpStations(data);
    }

    /**
     * Groups the selected days by product, prices each day, applies discounts, shows the prices
     * and returns the filled query. Both callers invoke it only with at least one day selected. It
     * reads routeId, selectedStation and the login state.
     */
    public SetOrderOnceSuitQuery buildOrderQuery() {
        SetOrderOnceSuitQuery order = new SetOrderOnceSuitQuery();
        List<ProductModel> products = new ArrayList<>();
        //遍历所选日期，并按照用户的选择初始化产品列表
        for (int i = 0; i < selectedDays.size(); i++) {
            Day day = selectedDays.get(i);
            // Days are merged by product number. The first day opens a ProductModel, and each
            // later day joins the model with the same pno or opens a new one, so the selection
            // order is kept.
            if (i == 0) {
                ProductModel productModel = new ProductModel();
                productModel.pid = day.getProduct().getPno();
                productModel.clsid = day.getClsid();
                productModel.options.add(day.toString());
                productModel.selections.add(day.getScheid());
                products.add(productModel);
            } else {
                boolean isContaining = false;
                //查找是否已经包含所选日期对应的产品
                for (int j = 0; j < products.size(); j++) {
                    ProductModel productModel = products.get(j);
                    if (productModel.pid.equals(day.getProduct().getPno())) {
                        productModel.options.add(day.toString());
                        productModel.selections.add(day.getScheid());
                        isContaining = true;
                    }
                }
                if (!isContaining) {
                    ProductModel productModel = new ProductModel();
                    productModel.pid = day.getProduct().getPno();
                    productModel.clsid = day.getClsid();
                    productModel.options.add(day.toString());
                    productModel.selections.add(day.getScheid());
                    products.add(productModel);
                }
            }

            // The price row for this day is the route's entry whose cpo equals the day's pno,
            // taking the last one if several match, or the first entry if none does.
            List<Propricelists> propricelistss = ticketInfo.propricelists.get(routeId);
            Propricelists propricelists = null;
            for (int j = 0; j < propricelistss.size(); j++) {
                Propricelists p = propricelistss.get(j);
                if (p.getCpo().equals(day.getProduct().getPno())) {
                    propricelists = p;
                }
            }
            //如果没有找到对应的产品信息，就取默认的第一个
            if (propricelists == null) {
                propricelists = ticketInfo.propricelists.get(routeId).get(0);
            }
            String price = "";
            // Only the seven English day names pick a price column; any other weekday value leaves
            // the price as an empty string.
            switch (day.getWeekday()) {
                case "Monday":
                    price = propricelists.getMon();
                    break;
                case "Tuesday":
                    price = propricelists.getTue();
                    break;
                case "Wednesday":
                    price = propricelists.getWed();
                    break;
                case "Thursday":
                    price = propricelists.getThur();
                    break;
                case "Friday":
                    price = propricelists.getFri();
                    break;
                case "Saturday":
                    price = propricelists.getSat();
                    break;
                case "Sunday":
                    price = propricelists.getSun();
                    break;
            }
            // One TimepriceModel is added per selected day, so the ticket count shown later equals
            // the number of days.
            order.timeprice.add(new TimepriceModel(day.getProduct().getPno(),
                    day.toString(),
                    price,
                    day.getClstm()));
        }

        // Flattens the models into request strings. pid and clsid become comma lists, while dates
        // and scheids use "|" between products and "," within one. For example, product A on days
        // d1 and d2 plus product B on d3 give dates "d1,d2|d3" and, after the trim below, pid
        // "A,B".
        for (int i = 0; i < products.size(); i++) {
            ProductModel productModel = products.get(i);
            if (TextUtils.isEmpty(order.clsid)) {
                order.clsid = productModel.clsid + ",";
            } else {
                order.clsid += productModel.clsid + ",";
            }

            if (!TextUtils.isEmpty(order.dates)) {
                order.dates += "|";
            } else {
                order.dates = "";
            }

            if (TextUtils.isEmpty(order.pid)) {
                order.pid = productModel.pid + ",";
            } else {
                order.pid += productModel.pid + ",";
            }

            for (int j = 0; j < productModel.options.size(); j++) {
                if (j == productModel.options.size() - 1) {
                    order.dates += productModel.options.get(j);
                } else {
                    order.dates += productModel.options.get(j) + ",";
                }
            }

            if (!TextUtils.isEmpty(order.scheids)) {
                order.scheids += "|";
            } else {
                order.scheids = "";
            }

            for (int j = 0; j < productModel.selections.size(); j++) {
                if (j == productModel.selections.size() - 1) {
                    order.scheids += productModel.selections.get(j);
                } else {
                    order.scheids += productModel.selections.get(j) + ",";
                }
            }
        }

        order.custom = "gci";
        order.phone = AppConfigManager.getInstance().getUserDetailsResult().getTel();
        order.rbname = ticketInfo.getRoutecd();
        order.uid = LoginManager.getInstance().getRuyuebusUid();
        order.type = "3";
        order.discountPrice = "0.00";
        order.uuid = LoginManager.getInstance().getUuid();
        // Cuts the trailing comma that the loop above leaves after the last product.
        order.pid = order.pid.substring(0, order.pid.length() - 1);
        order.enm = ticketInfo.down;
        order.clsid = order.clsid.substring(0, order.clsid.length() - 1);
        order.sid = selectedStation.sid;
        order.snm = selectedStation.snm;
        // Computes the undiscounted total as the sum of every day's price. The running total
        // passes through Double.toString, so it adds as its decimal text: 0.1 and then 0.2 give
        // 0.3 rather than 0.30000000000000004.
        double price = 0;
        for (int j = 0; j < order.timeprice.size(); j++) {
            price = new BigDecimal(order.timeprice.get(j).price.trim()).add(new BigDecimal(Double.toString(price))).doubleValue();
        }

        String[] pids = order.pid.split(",");
        List<Propricelist> coupolist = new ArrayList<>();
        // Picks the discount list of the product whose routeId matches; if several match the last
        // one wins, and if none matches the list stays empty.
        for (int i = 0; i < ticketInfo.productLists.size(); i++) {
            ProductList productList = ticketInfo.productLists.get(i);
            coupolist = productList.getRouteId().equals(routeId) ?
                    productList.getDiscouns() : coupolist;
        }
        //查出所选产品的折扣信息
        List<Propricelist> coupolist_local = new ArrayList<>();
        for (int i = 0; i < coupolist.size(); i++) {
            Propricelist propricelist = coupolist.get(i);
            for (int j = 0; j < pids.length; j++) {
                if (propricelist.getPno().equals(pids[j])) {
                    coupolist_local.add(propricelist);
                }
            }
        }

        //统计每个产品的票数及总价
        ArrayMap<String, Integer> round = new ArrayMap<>();
        ArrayMap<String, Double> pidPrices = new ArrayMap<>();
        for (int i = 0; i < order.timeprice.size(); i++) {
            Integer tempInt = round.get(order.timeprice.get(i).pno);
            Double tempDou = pidPrices.get(order.timeprice.get(i).pno);
            if (tempInt != null) {
                round.put(order.timeprice.get(i).pno, ++tempInt);
                pidPrices.put(order.timeprice.get(i).pno, tempDou + Double.valueOf(order.timeprice.get(i).price));
            } else {
                pidPrices.put(order.timeprice.get(i).pno, Double.valueOf(order.timeprice.get(i).price));
                round.put(order.timeprice.get(i).pno, 1);
            }
        }

        //循环折扣信息，逐个比对出折扣后的价格
        if (coupolist_local.size() > 0) {
            // A discount applies once the product's day count reaches num. coupo is read in
            // tenths, so coupo "8" on a 100.0 total gives 100 × 8 × 0.1 = 80.0, and a result not
            // below the current total is ignored. Several entries for one product apply in turn to
            // the already reduced total.
            for (int j = 0; j < coupolist_local.size(); j++) {
                Propricelist disco = coupolist_local.get(j);
                String product = disco.getPno();
                int roundPno = round.get(product);
                double eachPrice = pidPrices.get(product);
                double originPrice = eachPrice;
                String discoPrice = disco.getCoupo();
                if (Integer.valueOf(disco.getNum()) <= roundPno) {
                    double discountPrice = eachPrice * Double.valueOf(discoPrice) * 0.1;
                    if (discountPrice < originPrice) {
                        eachPrice = discountPrice;
                    }
                }

                pidPrices.put(product, eachPrice);
            }
        }

        //最终算一遍，得到最终价格
        double regularPrice = 0;
        for (Map.Entry<String, Double> entry : pidPrices.entrySet()) {
            double p = pidPrices.get(entry.getKey());
            regularPrice = new BigDecimal(p).add(new BigDecimal(Double.toString(regularPrice))).doubleValue();
        }

        // showPrice receives the discounted total as its first price and the undiscounted sum as
        // its second.
        showPrice(regularPrice, price, order.timeprice.size());
        // price is the discounted total, rounded half-even to two places. discountPrice is the
        // plain double difference, so 100.0 - 80.0 gives "20.0".
        order.price = new BigDecimal(regularPrice).setScale(2, RoundingMode.HALF_EVEN).doubleValue() + "";
        order.discountPrice = (price - regularPrice) + "";
        AppLog.debug(order.toString());
        return order;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, including a cancelled login.
        if (requestCode == 22) {
            loadUserId(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the loading indicator created in onActivityCreated.
        editHighlighter.destroy();
    }
}
