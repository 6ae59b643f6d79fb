/*
 * Launcher screen whose two buttons each start ExpandableMenuActivity, passing the kind of menu to
 * build as the int extra "msg".
 */
package com.evmeto.next.bible.ar.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evmeto.next.bible.ar.R;

/**
 * The app's start: opens ExpandableMenuActivity with the Bible lists ("msg" 3) or the prayer
 * list ("msg" 1).
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        findViewById(R.id.bibleButton).setOnClickListener(v -> openMenu(3));
        findViewById(R.id.agpeyaButton).setOnClickListener(v -> openMenu(1));
    }

    /**
     * The receiving activity reads this value under the key "msg", so the key must match there.
     */
    private void openMenu(int pageType) {
        startActivity(new Intent(this, ExpandableMenuActivity.class).putExtra("msg", pageType));
    }
}
