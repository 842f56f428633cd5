package com.baidu.paysdk.ui;

import android.app.Activity;

/** Stand-in for the pay SDK's list of channels to sign a card with: the pay flow does not run here, so it is an empty screen. */
public class SignChannelListActivity extends Activity {
}
