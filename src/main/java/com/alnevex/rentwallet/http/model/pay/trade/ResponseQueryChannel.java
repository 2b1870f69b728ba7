/*
 * Reply listing payment channels; channelList stays null when the reply carries none, and
 * TradeQueryManager passes it on unchecked.
 */
package com.alnevex.rentwallet.http.model.pay.trade;

import com.alnevex.rentwallet.http.model.BaseResponseModel;
import com.alnevex.rentwallet.http.model.pay.trade.info.ChannelInfo;

import java.util.ArrayList;

public class ResponseQueryChannel extends BaseResponseModel {
    public ArrayList<ChannelInfo> channelList = null;
}
