/*
 * Reads and writes the user's login fields through PrefsStore under fixed keys. Nothing is cached
 * in memory, so every getter reflects the latest save. Login state comes only from the token, and
 * setUserPhone stores the phone separately.
 */
package app.util;

import android.text.TextUtils;

import zalvolio.vsajz8.lly.core.model.response.main.UserLoginResponse;

import app.storage.PrefsStore;

/**
 * The logged-in user, kept in PrefsStore. Unset values read as "".
 */
public class UserSession {
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_USERID = "user_id";
    private static final String KEY_USERCODE = "user_code";
    private static final String KEY_USERNAME = "user_name";
    private static final String KEY_USERPIC = "user_pic";
    private static final String KEY_PHONE = "user_phone";

    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    private PrefsStore store() {
        return PrefsStore.getInstance();
    }

    /**
     * Stores token, userid, usercode, username and userpic of a login reply; the phone is kept.
     */
    public void saveLogin(UserLoginResponse response) {
        // A null field in the reply makes SharedPreferences drop that key, so it reads back as "".
        store().putString(KEY_TOKEN, response.getToken());
        store().putString(KEY_USERID, response.getUserid());
        store().putString(KEY_USERCODE, response.getUsercode());
        store().putString(KEY_USERNAME, response.getUsername());
        store().putString(KEY_USERPIC, response.getUserpic());
    }

    public boolean isLoggedIn() {
        // True once a non-empty token is stored; e.g. a reply with an empty token leaves the user
        // logged out.
        return !TextUtils.isEmpty(getUserToken());
    }

    public String getUserToken() {
        // HttpClient also sends this as the token header on every request.
        return store().getString(KEY_TOKEN);
    }

    public String getUserId() {
        return store().getString(KEY_USERID);
    }

    public String getUserCode() {
        return store().getString(KEY_USERCODE);
    }

    public String getUserName() {
        return store().getString(KEY_USERNAME);
    }

    public void setUserName(String name) {
        store().putString(KEY_USERNAME, name);
    }

    public String getUserPic() {
        return store().getString(KEY_USERPIC);
    }

    public void setUserPic(String pic) {
        store().putString(KEY_USERPIC, pic);
    }

    public String getUserPhone() {
        return store().getString(KEY_PHONE);
    }

    public void setUserPhone(String phone) {
        store().putString(KEY_PHONE, phone);
    }
}
