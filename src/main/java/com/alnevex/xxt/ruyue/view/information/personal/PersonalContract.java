/*
 * Declares how PersonalFragment and PersonalPresenter talk. The presenter reads the fragment's
 * arguments and pushes display strings through the view methods. The fragment forwards row clicks
 * and picked images to the presenter methods.
 */
package com.alnevex.xxt.ruyue.view.information.personal;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface PersonalContract {
    interface PersonalView extends BaseView.ActivityView<PersonalPresenterApi> {

        /**
         * Declared here so the presenter can read the fragment's arguments through the interface.
         */
        Bundle getArguments();

        void setPhone(String phone);

        void showAvatar(Bitmap bitmap);

        /**
         * Passes whether the caller should reload as the screen's result.
         */
        void setNeedReload(boolean b);

        void showNickName(String nickname);

        void showSex(String sex);

        void showAge(String age);

        void showCareer(String career);

        void showTravel(String travel);

        void showUpdateError(Throwable throwable);
    }

    interface PersonalPresenterApi extends BaseView.Lifecycle {

        void editPhone();

        void editNickName();

        void editSex();

        void editAge();

        void editWork();

        void editTravel();

        /**
         * Nullable fields: on success, only non-null ones are copied into the cached user details.
         */
        void updateUserDetails(String uuid, String base64, String nickname, String sex, Integer age, Integer career, Integer travel);

    }
}
