/*
 * Shows the QuickSDK splash on a white background, then opens MainActivity and closes itself when
 * the splash stops.
 */
package com.pellalix.sdksimple;

import android.content.Intent;
import android.graphics.Color;

import com.pellalix.MainActivity;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    /**
     * Launches the game activity, then finishes this one so it leaves the back stack.
     */
    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;// 设置背景颜色为白色
    }
}
