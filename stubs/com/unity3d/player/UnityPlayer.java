/* Stand-in for the Unity engine's player: logs the messages that the game would receive. */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    /**
     * Unlike Unity, which calls the named method on the named GameObject, this stub never invokes
     * anything.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
