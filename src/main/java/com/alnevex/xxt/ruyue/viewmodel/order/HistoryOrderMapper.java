/*
 * Converts history order records into flat entries that hold the amount, order id and time for
 * display, one entry per record in input order.
 */
package com.alnevex.xxt.ruyue.viewmodel.order;

import com.alnevex.xxt.ruyue.data.api.bus.model.GetHistoryYctOrderModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderMapper {


    /**
     * Held as a double, and no display formatting is applied here.
     */
    public double amount;
    public String orderId;
    public String time;

    public static List<HistoryOrderMapper> fromOrderModels(List<GetHistoryYctOrderModel> models) {
        List<HistoryOrderMapper> result = new ArrayList<>();
        // A null or empty list gives an empty, non-null result.
        if (models == null || models.size() == 0) {
            return result;
        }
        HistoryOrderMapper ytcOrderMapper;
        for (GetHistoryYctOrderModel model : models) {
            ytcOrderMapper = new HistoryOrderMapper();
            ytcOrderMapper.amount = model.getAmount();
            ytcOrderMapper.orderId = model.getOid();
            ytcOrderMapper.time = model.getTime();
            result.add(ytcOrderMapper);
        }
        return result;

    }
}
