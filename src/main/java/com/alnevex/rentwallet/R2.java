/*
 * Maps the app's R resource ids under nested groups Id, Layout and Strings, so code in this
 * package refers to R2 rather than importing R directly. Every constant takes its value straight
 * from the matching R field of the same name, so the two always agree. Adding a resource here
 * needs a matching entry in R, or the class will not compile.
 */
package com.alnevex.rentwallet;

import com.alnevex.xxt.ruyue.R;

public final class R2 {

    /**
     * View ids, each equal to the R.id field of the same name.
     */
    public final static class Id {
        public static final int tv_close = R.id.tv_close;
        public static final int tv_icon = R.id.tv_icon;
        public static final int layout_select_pay = R.id.layout_select_pay;
        public static final int lv_method = R.id.lv_method;
        public static final int tv_select_btn = R.id.tv_select_btn;
        public static final int tv_method_text = R.id.tv_method_text;
        public static final int tv_arrow_s = R.id.tv_arrow_s;
        public static final int tv_amount = R.id.tv_amount;
        public static final int tv_pay_desc = R.id.tv_pay_desc;
        public static final int layout_panel = R.id.layout_panel;
        public static final int tv_pay_subject = R.id.tv_pay_subject;
        public static final int tv_arrow = R.id.tv_arrow;
        public static final int tv_pay_btn = R.id.tv_pay_btn;
    }
    /**
     * Layout ids, each equal to the R.layout field of the same name.
     */
    public final static class Layout {
    	public static final int view_pay = R.layout.view_pay;
        public static final int view_pay_method = R.layout.view_pay_method;
        public static final int item_method = R.layout.item_method;
    }
    /**
     * String ids, each equal to the R.string field of the same name, including the icon_ entries.
     */
    public final static class Strings {
    	public static final int app_name = R.string.app_name;
        public static final int icon_close = R.string.icon_close;
        public static final int icon_alipay = R.string.icon_alipay;
        public static final int icon_down_arrow = R.string.icon_down_arrow;
        public static final int icon_more = R.string.icon_more;
        public static final int icon_select = R.string.icon_select;
        public static final int icon_unionpay = R.string.icon_unionpay;
        public static final int icon_wechatpay = R.string.icon_wechatpay;
    }
}
