/*
 * Pairs the vote screen with its presenter; the view's only extra duty is displaying a chosen
 * time.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.vote;

import com.alnevex.xxt.ruyue.view.BaseView;

import java.util.Date;

public class VoteContract {

    interface VoteViewContract extends BaseView.ActivityView<VotePresenterContract> {

        void showTime(Date date);
    }

    interface VotePresenterContract extends BaseView.Lifecycle {

    }
}
