/*
 * Pairs the personal-center presenter with its view. The presenter receives lifecycle calls, entry
 * clicks and reload requests, and the view exposes setters for user info, counts, distance and the
 * loading waves.
 */
package com.alnevex.xxt.ruyue.view.information;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface InformationContract {
    interface InformationPresenter extends BaseView.Lifecycle {
        /**
         * InformationFragment calls this from onActivityResult with the NeedReload flag, or with
         * false when no data comes back.
         */
        void reloadIfNeeded(boolean needReload);

        void resume();

        void onNoticClick();

        void onCommentClick();

        void onSettingClick();

        void onTravelScoreClick();

        void onGreenTravelClick();

        void onYctClick();

        void onMyCardClick();

        void onHeadClick();
    }

    interface InformationView extends BaseView.ActivityView<InformationPresenter> {

        void showUserInfo(String userName, Bitmap headBitmap);

        void setCount(String count);

        void setScore(String score);

        void setCountValue(String score);

        void setDistance(double distance);

        void showWaves();

        void hideWaves();

        Fragment asFragment();
    }
}
