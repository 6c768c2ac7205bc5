package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine, which is not rebuilt here: the host sets currentActivity, and
 * each message for the game is written to the Android log under the tag "Unity".
 */
public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Unity calls the named method on that game object; this stub only logs.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
