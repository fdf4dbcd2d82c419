/*
 * Hosts the game as an Android activity that builds one Accessor, a MainAgent, in onCreate and
 * passes each lifecycle callback, activity result, new intent and configuration change on to it,
 * always after the superclass call. The static current field lets other code reach the live
 * activity through Get(). Back presses go to the agent first.
 */
package com.pellalix;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pellalix.channelagent.Accessor;
import com.pellalix.sdksimple.MainAgent;

/**
 * The game's activity: it creates the channel agent and hands it its lifecycle and the back key.
 */
public class MainActivity extends Activity {

    /**
     * Set in onCreate and never cleared, so Get() is null before the first onCreate and keeps
     * returning the last created activity even after it is destroyed.
     */
    private static MainActivity current;

    private Accessor agent;

    public static MainActivity Get() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // current is set before the agent is built, so the agent's constructor and onCreate can
        // already reach this activity through Get().
        current = this;
        // Building MainAgent also makes it Accessor.Singleton(), because the Accessor constructor
        // stores the new instance.
        agent = new MainAgent();
        agent.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        agent.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        agent.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        agent.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        agent.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agent.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        agent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        agent.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        agent.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // A false answer swallows the key and leaves the exit to the agent; only true runs the
        // default back action, which finishes the activity.
        if (agent.onExitPressed()) {
            super.onBackPressed();
        }
    }
}
