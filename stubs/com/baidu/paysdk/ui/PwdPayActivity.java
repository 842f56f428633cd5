package com.baidu.paysdk.ui;

import android.app.Activity;

/** Stand-in for the pay SDK's pay password screen: the pay flow does not run here, so it is an empty screen. */
public class PwdPayActivity extends Activity {
}
