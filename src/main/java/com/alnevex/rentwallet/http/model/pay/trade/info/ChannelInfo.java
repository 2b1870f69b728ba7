/*
 * One payment channel as returned by the channel query; the two transient fields are display-only.
 */
package com.alnevex.rentwallet.http.model.pay.trade.info;

/**
 * <pre>
 * 渠道信息
 * 以下参数是调用查询渠道信息的时候服务器返回的值
 * </pre>
 */
public class ChannelInfo {
    public String inst_code = ""; //渠道编码
    public String inst_name = ""; //渠道名称
    public String inst_icon = ""; //图标
    public String sort = ""; //排序
    public String is_default = ""; //是否默认
    public String biz_type = ""; //业务方式 I入账 O出账
    public String pay_mode = ""; //支付模式
    public String status = ""; //状态
    public String target_inst_code = ""; //目标渠道
    /**
     * transient keeps icon_str and color out of Gson serialization and parsing, so they are set
     * only locally.
     */
    public transient String icon_str = ""; //图片字符串
    public transient int color = 0; //背景颜色
}
