/*
 * Caches user details, app configuration, ad lists, function lists, a push id and a few flags and
 * counters in the private "UserPreference" file. Objects and lists are stored as Jackson JSON
 * strings and parsed again on every getter call, while plain values use native int, boolean and
 * string entries. Writes go through a UserEditor obtained from edit(); its put and remove methods
 * return the same editor for chaining and store nothing until apply() runs. Getters fall back to
 * null or a fixed default when a key is absent, and they log or print parse errors instead of
 * throwing them.
 */
package com.alnevex.xxt.ruyue.data.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.api.resultData.FunctionResult;
import com.alnevex.xxt.ruyue.login.data.api.resultData.UserDetailsResult;
import com.alnevex.xxt.ruyue.viewmodel.main.RecommendModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppConfigManager extends BasePreference {

    /**
     * Shared by all callers, so every caller reads and writes the same preferences file.
     */
    private static AppConfigManager instance = new AppConfigManager();
    /**
     * These strings are the on-disk identifiers. Renaming one makes any previously saved value
     * under the old name unreachable.
     */
    private final String appFirstLaunchKey = "pref_key_app_first_launch";
    private final String userDetailsKey = "pref_key_user_details_result";
    private final String realbusReflashKey = "pref_key_realbus_reflash";
    private final String notificationKey = "pref_key_notification";
    private final String appConfigKey = "pref_key_appconfig";
    private final String adInfoKey = "pref_key_adinfo";
    private final String adRollPagerKey = "pref_key_adrollpager";
    private final String countdownAdKey = "pref_key_countdown_ad";
    private final String pushIdKey = "pref_push_id";
    private final String userAccountKey = "pref_key_user_account";
    private final String travelTicketKey = "pref_key_travel_ticket";
    private final String travelScoreKey = "pref_key_travel_score";
    private final String travelMoneyKey = "pref_key_travel_money";
    private final String yctCardKey = "pref_key_yct_card";
    private final String functionKey = "pref_key_function";
    private final String recommendKey = "pref_key_recommend";
    private final String couponKey = "pref_key_coupon";

    private AppConfigManager() {
        super("UserPreference");
    }

    public static AppConfigManager getInstance() {
        return instance;
    }

    /**
     * Logs the raw JSON at debug level before parsing it. Returns null for a missing or empty
     * entry, or when the text no longer matches UserDetailsResult.
     */
    public UserDetailsResult getUserDetailsResult() {
        try {
            String str = preferences.getString(userDetailsKey, null);
            if (!TextUtils.isEmpty(str)) {
                AppLog.debug(str);
                UserDetailsResult userDetailsResult = objectMapper.readValue(str, UserDetailsResult.class);
                return userDetailsResult;
            }
        } catch (IOException e) {
            AppLog.logThrowable(e);
        }
        return null;
    }


    public RecommendModel getRecommend() {
        try {
            String str = preferences.getString(recommendKey, null);
            if (!TextUtils.isEmpty(str)) {
                AppLog.debug(str);
                RecommendModel result = objectMapper.readValue(str, RecommendModel.class);
                return result;
            }
        } catch (IOException e) {
            AppLog.logThrowable(e);
        }
        return null;
    }

    /**
     * -1 marks that nothing has been saved yet, which sets it apart from any stored non-negative
     * value.
     */
    public int getRealbusReflash() {
        return preferences.getInt(realbusReflashKey, -1);
    }

    public boolean isCoupon() {
        return preferences.getBoolean(couponKey, false);
    }


    /**
     * Defaults to 2 when the key has never been written.
     */
    public int getNotification() {
        return preferences.getInt(notificationKey, 2);
    }

    /**
     * The JavaType built from ArrayList and AppConfigModel makes Jackson create AppConfigModel
     * elements instead of generic maps. This getter has no empty-string check, unlike the ad
     * getters, so any IOException simply leaves configs as null.
     */
    @SuppressWarnings("unchecked")
    public List<AppConfigModel> getAppConfigs() {
        List<AppConfigModel> configs = null;
        try {
            JavaType javaType = objectMapper.getTypeFactory().constructParametricType(
                    ArrayList.class, AppConfigModel.class);
            configs = (List<AppConfigModel>) objectMapper.readValue(
                    preferences.getString(appConfigKey, ""), javaType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configs;
    }

    /**
     * Returns null rather than an empty list when the key is missing or empty or when parsing
     * fails. For example, a stored "[]" yields an empty ArrayList, while an absent key yields
     * null.
     */
    public List<AdInfoModel> getCountdownAds() {
        List<AdInfoModel> configs = null;
        try {
            String str = preferences.getString(countdownAdKey, "");
            if (!"".equals(str)) {
                JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, AdInfoModel.class);
                configs = (List<AdInfoModel>) objectMapper.readValue(preferences.getString(countdownAdKey, ""), javaType);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configs;
    }

    /**
     * Follows the same null-on-absence rule as getCountdownAds, using the roll-pager key.
     */
    public List<AdInfoModel> getAdRollPagers() {
        List<AdInfoModel> configs = null;
        try {
            String str = preferences.getString(adRollPagerKey, "");
            if (!"".equals(str)) {
                JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, AdInfoModel.class);
                configs = (List<AdInfoModel>) objectMapper.readValue(preferences.getString(adRollPagerKey, ""), javaType);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configs;
    }

    /**
     * Uses the same parsing and fallback as the other ad lists, reading from the ad-info key.
     */
    public List<AdInfoModel> getAdInfos() {
        List<AdInfoModel> configs = null;
        try {
            String str = preferences.getString(adInfoKey, "");
            if (!"".equals(str)) {
                JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, AdInfoModel.class);
                configs = (List<AdInfoModel>) objectMapper.readValue(preferences.getString(adInfoKey, ""), javaType);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configs;
    }

    /**
     * Deserializes FunctionResult entries. As with the ad lists, an absent value gives null rather
     * than an empty list.
     */
    public List<FunctionResult> getFunctions() {
        List<FunctionResult> configs = null;
        try {
            String str = preferences.getString(functionKey, "");
            if (!"".equals(str)) {
                JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, FunctionResult.class);
                configs = (List<FunctionResult>) objectMapper.readValue(preferences.getString(functionKey, ""), javaType);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configs;
    }

    /**
     * Returns null when no push id has been stored.
     */
    public String getPushId() {
        return preferences.getString(pushIdKey, null);
    }

    /**
     * Each call wraps a new SharedPreferences.Editor, so edits begun from separate edit() calls
     * are independent and each one needs its own apply().
     */
    public UserEditor edit() {
        return new UserEditor(preferences.edit());
    }

    public class UserEditor {
        private final SharedPreferences.Editor editor;

        UserEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        /**
         * Updates the in-memory preferences immediately and writes them to disk asynchronously.
         */
        public void apply() {
            editor.apply();
        }

        /**
         * A null argument is serialized rather than skipped, so it overwrites the cached details.
         * On a serialization error the key keeps its old value for this batch.
         */
        public UserEditor putUserDetailsResult(final UserDetailsResult userDetailsResult) {
            try {
                editor.putString(userDetailsKey, objectMapper.writeValueAsString(userDetailsResult));
            } catch (JsonProcessingException e) {
                AppLog.logThrowable(e);
            }
            return this;
        }

        public UserEditor putRecommend(final RecommendModel recommendModel) {
            try {
                editor.putString(recommendKey, objectMapper.writeValueAsString(recommendModel));
            } catch (JsonProcessingException e) {
                AppLog.logThrowable(e);
            }
            return this;
        }

        /**
         * The removal is only queued and takes effect when apply() runs.
         */
        public UserEditor removeUserDetailsResult() {
            editor.remove(userDetailsKey);
            return this;
        }

        public UserEditor putAppFirstLaunch(boolean isFirstLaunch) {
            editor.putBoolean(appFirstLaunchKey, isFirstLaunch);
            return this;
        }


        /**
         * The list is stored whole, so saving replaces the entire previous list. A failed
         * serialization leaves the old text in place.
         */
        public UserEditor putAppConfigs(List<AppConfigModel> configs) {
            try {
                editor.putString(appConfigKey, objectMapper.writeValueAsString(configs));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            return this;
        }

        public UserEditor putRealbusReflash(int realbusReflash) {
            editor.putInt(realbusReflashKey, realbusReflash);
            return this;
        }

        public UserEditor putNotification(int notification) {
            editor.putInt(notificationKey, notification);
            return this;
        }

        public UserEditor putAdInfos(List<AdInfoModel> adInfos) {
            try {
                editor.putString(adInfoKey, objectMapper.writeValueAsString(adInfos));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            return this;
        }

        public UserEditor putAdRollPagers(List<AdInfoModel> adRollpagers) {
            try {
                editor.putString(adRollPagerKey, objectMapper.writeValueAsString(adRollpagers));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            return this;
        }

        public UserEditor putCountdownAds(List<AdInfoModel> countdownAds) {
            try {
                editor.putString(countdownAdKey, objectMapper.writeValueAsString(countdownAds));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            return this;
        }

        public UserEditor putFunctions(List<FunctionResult> functions) {
            try {
                editor.putString(functionKey, objectMapper.writeValueAsString(functions));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * In SharedPreferences, putting a null string acts like removing the key, so getPushId
         * then returns null.
         */
        public UserEditor putPushId(String pushId) {
            editor.putString(pushIdKey, pushId);
            return this;
        }

        public UserEditor putCoupon(boolean isCoupon) {
            editor.putBoolean(couponKey, isCoupon);
            return this;
        }
    }
}
