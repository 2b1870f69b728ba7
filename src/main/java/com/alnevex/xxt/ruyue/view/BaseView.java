/*
 * Groups two nested interfaces that contracts build on: Lifecycle, which a presenter implements,
 * and ActivityView, which gives the presenter its context, activity and ways to show a message or
 * an error.
 */
package com.alnevex.xxt.ruyue.view;

import android.app.Activity;
import android.content.Context;

/**
 * The parts every MVP contract shares: a presenter's lifecycle and the view a presenter talks to.
 */
public interface BaseView {

    /**
     * The view calls start when it is ready and stop when it goes away.
     */
    interface Lifecycle {
        void start();

        void stop();
    }

    /**
     * A view hosted in an activity (in practice a BaseFragment) driving presenter P.
     */
    interface ActivityView<P> {
        Context getContext();

        Activity getActivity();

        void showToast(String message);

        void showError(Throwable error);
    }
}
