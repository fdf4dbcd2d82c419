/* Stand-in for the channel SDK (a sign-in and billing service): signs in guest accounts. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final User instance = new User();

    private int guests;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        QuickSDK.getInstance().loginNotifier.onSuccess(signInGuest());
    }

    public void logout(Activity activity) {
        Log.d(QuickSDK.TAG, "logout");
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /** Plays the channel's own menu: switches to a new guest account. */
    public void switchAccount(Activity activity) {
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(signInGuest());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        Log.d(QuickSDK.TAG, "setGameRoleInfo created=" + isCreate + " " + gameRoleInfo);
    }

    private UserInfo signInGuest() {
        UserInfo userInfo = new UserInfo("guest" + (++guests), UUID.randomUUID().toString());
        Log.d(QuickSDK.TAG, "login uid=" + userInfo.getUID() + " token=" + userInfo.getToken());
        return userInfo;
    }
}
