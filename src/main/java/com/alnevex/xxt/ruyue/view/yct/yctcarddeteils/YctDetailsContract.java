/*
 * Pairs the card details view with its presenter: the view is typed on YctDetailsPresenter, and
 * the presenter supplies the start and stop methods of BaseView.Lifecycle.
 */
package com.alnevex.xxt.ruyue.view.yct.yctcarddeteils;

import com.alnevex.xxt.ruyue.view.BaseView;

public class YctDetailsContract {//这是开发中ＭＶＰ设计中出现的一个描述view和presenter得关系的类　＝＝协议规定了view和Presenter各自得任务
    interface YctDetailsView extends BaseView.ActivityView<YctDetailsPresenter> {
    }

    interface YctDetailsPresenter extends BaseView.Lifecycle {
    }
}
