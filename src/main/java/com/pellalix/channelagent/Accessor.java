/*
 * Defines what a channel agent must offer the Unity game: sign-in, sign-out, charging, purchases,
 * role reports and exit handling, each implemented by a subclass. Results reach Unity as
 * UnitySendMessage calls on the ChannelAgent object. The lifecycle hooks do nothing by default, so
 * a subclass overrides only those its SDK needs.
 */
package com.pellalix.channelagent;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's side of a channel agent: the game calls the abstract methods, the agent answers
 * through LoginCallBack and LogoutCallBack, and the game's activity hands on its lifecycle.
 */
public abstract class Accessor {

    private static final String GAME_OBJECT = "ChannelAgent";

    /**
     * Overwritten by every constructor call, so a second agent replaces the first; it stays null
     * until one is built.
     */
    private static Accessor singleton;

    public static Accessor Singleton() {
        return singleton;
    }

    protected Accessor() {
        singleton = this;
    }

    public abstract void Init();

    public abstract void Login();

    public abstract void Logout();

    public abstract void Charge(String s, String s1, int i);

    public abstract void OnUserInfoGet(UserInfo userInfo);

    public abstract void Mai(MaiRequest maiRequest);

    public abstract void OnBehaviourTrigger(String behaviour);

    public abstract boolean onExitPressed();

    public abstract String AgentId();

    /**
     * The game receives the LoginData as one JSON object string, for example
     * {"Token":"t","AccountId":"guest1"}. A null loginData throws here.
     */
    public void LoginCallBack(LoginData loginData) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "LoginCallBack", loginData.toString());
    }

    /**
     * code is passed through unchanged; the tests expect 0 after a successful sign-out.
     */
    public void LogoutCallBack(String code) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "LogoutCallBack", code);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
