package com.qualeza.dunkshoe.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The old version's start screen, owner of AppStartPayCallback; the app now starts at
 * MainActivity, and nothing in the program calls a member of it.
 */
public class AppStartActivity extends AppCompatActivity {
}
