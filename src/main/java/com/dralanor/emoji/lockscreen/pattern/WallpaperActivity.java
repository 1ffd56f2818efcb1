/*
 * Shows the background picker layout; picking an image stores the view's tag as an int and closes
 * the screen.
 */
package com.dralanor.emoji.lockscreen.pattern;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

/**
 * Background chooser: the picked image's number (1 to 9) is saved as "selecttheme", which
 * SimpleLockScreen reads.
 */
public class WallpaperActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
    }

    public void pickWallpaper(View v) {
        getSharedPreferences("SettingPreference", MODE_PRIVATE).edit()
                .putInt("selecttheme", Integer.parseInt((String) v.getTag())).apply();
        finish();
    }
}
