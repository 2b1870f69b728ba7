/*
 * Stores the session a login returns (uuid, token, login token and a bus uid) in a
 * SharedPreferences file named LoginResultPreference, behind a process-wide singleton. Reads go
 * straight to the preferences. Writes go through LoginResultEditor, which wraps one
 * SharedPreferences.Editor and persists only on apply or clear. isLoggedIn also consults the user
 * details held by AppConfigManager.
 */
package com.alnevex.xxt.ruyue.login.data.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.preference.BasePreference;
import com.alnevex.xxt.ruyue.login.data.api.resultData.UserDetailsResult;

/**
 * 保存登录后的结果数据
 */

public class LoginManager extends BasePreference {

    private final String uuidKey = "pref_key_uuid";

    private final String tokenKey = "pref_key_token";

    private final String ruyuebusUidKey = "pref_key_ruyuebus_uid";

    private final String loginTokenKey = "pref_key_login_token";

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static LoginManager instance = new LoginManager();
    private LoginManager() {
        super("LoginResultPreference");
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public String getUuid() {
        return preferences.getString(uuidKey, null);
    }

    public String getRuyuebusUid() {
        return preferences.getString(ruyuebusUidKey, null);
    }

    public String getLoginToken() {
        return preferences.getString(loginTokenKey, null);
    }

    /**
     * 是否已登录：用户详情中有uuid，或已保存uuid，即认为已登录，不验证token。
     * @return boolean
     */
    public boolean isLoggedIn() {
        UserDetailsResult userDetails = AppConfigManager.getInstance().getUserDetailsResult();
        // True when either source has a uuid. For example, after clear() removes the stored uuid,
        // a uuid still held in AppConfigManager's user details keeps this true, since clear does
        // not touch it.
        return (userDetails != null && !TextUtils.isEmpty(userDetails.getUuid()))
                || getUuid() != null;
    }

    /**
     * Each call opens a fresh editor, so changes are not written until apply or clear is called on
     * that wrapper.
     */
    public LoginResultEditor edit() {
        return new LoginResultEditor(preferences.edit());
    }

    public class LoginResultEditor {
        private final SharedPreferences.Editor editor;

        LoginResultEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public void apply() {
            editor.apply();
        }

        public LoginResultEditor putUuid(String uuid) {
            editor.putString(uuidKey, uuid);
            return this;
        }

        public LoginResultEditor putRuyuebusUid(String ruyuebusUid) {
            editor.putString(ruyuebusUidKey, ruyuebusUid);
            return this;
        }

        public LoginResultEditor putToken(String token) {
            editor.putString(tokenKey, token);
            return this;
        }

        public LoginResultEditor putLoginToken(String loginToken) {
            editor.putString(loginTokenKey, loginToken);
            return this;
        }

        public LoginResultEditor removeUuid() {
            editor.remove(uuidKey);
            return this;
        }

        public LoginResultEditor removeRuyuebusUid() {
            editor.remove(ruyuebusUidKey);
            return this;
        }

        public LoginResultEditor removeToken() {
            editor.remove(tokenKey);
            return this;
        }

        /**
         * Removes uuid, token and bus uid and applies at once; the login token stays stored.
         */
        public void clear() {
            removeUuid();
            removeToken();
            removeRuyuebusUid();
            apply();
        }
    }
}
