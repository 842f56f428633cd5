/*
 * Base for the wallet's activities. It locks the screen to portrait and adds each instance to a
 * shared static stack in onCreate, removing it in onDestroy. It counts resumed instances to tell
 * whether the app is in the foreground, and it watches for the Home key. Static helpers finish
 * groups of stacked activities: all of them, all but one, those above a given one, or those
 * carrying the pay-SDK flag. Dialogs are built by id in onCreateDialog and filled in by
 * onPrepareDialog from mDialogMsg, which showBaseDialog sets first. Navigation methods add or
 * leave out the transition animations from BaiduWalletUtils.
 */
package com.baidu.wallet.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.baidu.paysdk.ui.BindCardNoActivity;
import com.baidu.paysdk.ui.PwdPayActivity;
import com.baidu.paysdk.ui.widget.IdentifyCodeGetFailDialog;
import com.baidu.wallet.base.widget.LoadingDialog;
import com.baidu.wallet.base.widget.PromptDialog;
import com.baidu.wallet.base.widget.PromptImageDialog;
import com.baidu.wallet.base.widget.PromptTipDialog;
import com.baidu.wallet.core.utils.BaiduWalletUtils;
import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.ResUtils;
import com.baidu.wallet.core.utils.support.HomeWatcher;

import java.util.Iterator;
import java.util.LinkedList;

public class BaseActivity extends FragmentActivity {
    private static final boolean DEBUG = false;
    private static final String TAG = "BaseActivity";
    /**
     * Dialog ids for showBaseDialog. Only the wait ids and 2, 3, 13 and 23 get their own dialog
     * type in onCreateDialog; every other id gets a plain PromptDialog.
     */
    public static final int DIALOG_WAIT_S0 = 0;
    public static final int DIALOG_WAIT_S1 = -1;
    public static final int DIALOG_WAIT_S2 = -2;
    public static final int DIALOG_IMAGE_TIP = 2;
    public static final int DIALOG_PROMPT = 3;
    public static final int DIALOG_EXIT_CLIENT = 4;
    public static final int DIALOG_NO_NETWORK = 11;
    public static final int DIALOG_TIP_CLOSE = 12;
    public static final int DIALOG_TIP_MOBILE = 13;
    public static final int DIALOG_TIP_COMPLETE = 15;
    public static final int DIALOG_ACCOUNT_LOCKED = 17;
    public static final int DIALOG_PWDPAY_CONFIM = 18;
    public static final int DIALOG_QUERY_ERROR = 22;
    public static final int DIALOG_ITP_SMS = 23;
    public static final int DIALOG_PP_SET_PAYPWD = 25;
    public static final int DIALOG_CANNOT_DISCOUNT = 35;

    // 默认为-1，由setFlagPaySdk进行设置
    private int mFlag = -1;
    /**
     * Value for mFlag that clearTasksWithFlag and selectOtherPayType compare against.
     */
    protected static final int FLAG_PAY_SKD = 1; // 支付SDK标志位

    /**
     * 此变量定义所有base和继承类活着的activity数目
     */
    private static int mLiveActivityNum = 0;
    /**
     * Holds activities oldest first and newest last. Most access goes through the synchronized
     * static methods below.
     */
    private static LinkedList mActivityStack = new LinkedList();
    /**
     * Message text for the prompt dialogs. showBaseDialog stores it before showing so that
     * onPrepareDialog can read it.
     */
    protected String mDialogMsg = "";

    private HomeWatcher mHomeWatcher;

    /**
     * Registers a Home-key listener. The watcher is stopped in onDestroy, so it runs for the
     * activity's whole lifetime.
     */
    private void initHomeWatcher() {
        mHomeWatcher = new HomeWatcher(getActivity());
        mHomeWatcher.setOnHomePressedListener(new HomePressedListener(this));
        mHomeWatcher.startWatch();
    }

    public static final int DIALOG_CARD_NUMBER_MAYBE_ERROR = 33;
    public static final int DIALOG_ID_END = 32;

    protected static void addLiveActivityNum() {
        mLiveActivityNum += 1;
    }

    /**
     * Removing first keeps each activity in the list only once and moves a re-added one to the
     * top.
     */
    protected static synchronized void addToTask(BaseActivity activity) {
        mActivityStack.remove(activity);
        mActivityStack.add(activity);
    }

    /**
     * finish only schedules destruction, so entries stay in the list until each one's onDestroy
     * removes it.
     */
    protected static synchronized void clearTask() {
        Iterator localIterator = mActivityStack.iterator();
        while (localIterator.hasNext())
            ((BaseActivity) localIterator.next()).finish();
    }

    /**
     * Finishes every stacked activity except the one passed in, compared by identity.
     */
    protected static synchronized void clearTaskExcept(BaseActivity activity) {
        Iterator localIterator = mActivityStack.iterator();
        while (true) {
            if (!localIterator.hasNext())
                return;
            BaseActivity localActivity = (BaseActivity) localIterator.next();
            if (localActivity == activity)
                continue;
            localActivity.finish();
        }
    }

    /**
     * Walks down from the top of the stack, finishing each activity without animation until it
     * reaches the given one. The loop stops above index 0, so the bottom entry is left alone.
     */
    public static synchronized void clearTasksTopOf(BaseActivity activity) {
        LogUtil.d(TAG, "clearTasksTopOf. stack size = " + mActivityStack.size());
        int i = mActivityStack.size() - 1;
        while (i > 0) {
            BaseActivity curActivity = (BaseActivity) mActivityStack.get(i);
            if (curActivity == activity)
                break;

            curActivity.finishWithoutAnim();
            --i;
        }
    }

    /**
     * Finishes, with no transition, every stacked activity whose mFlag equals the given value.
     */
    protected static synchronized void clearTasksWithFlag(int paramInt) {
        LogUtil.d(TAG, "clearTasksWithFlag. stack size = " + mActivityStack.size());
        Iterator localIterator = mActivityStack.iterator();
        while (localIterator.hasNext()) {
            BaseActivity localActivity = (BaseActivity) localIterator.next();
            if (localActivity.mFlag != paramInt)
                continue;
            localActivity.finishWithoutAnim();
            localActivity.overridePendingTransition(0, 0);
        }
    }

    protected static void decLiveActivityNum() {
        mLiveActivityNum -= 1;
    }

    /**
     * Closes every activity marked by setFlagPaySdk.
     */
    public static synchronized void exitEbpay() {
        LogUtil.d(TAG, "exitEbpay. stack size = " + mActivityStack.size());
        clearTasksWithFlag(BaseActivity.FLAG_PAY_SKD);
    }

    protected static BaseActivity getTopActivity() {// 获取栈顶ACTIVITY
        // LinkedList.getLast throws NoSuchElementException when the stack is empty.
        return (BaseActivity) mActivityStack.getLast();
    }

    protected static boolean isAppInForeground() {
        // True while more activities have been resumed than paused, since onResume adds one and
        // onPause removes one.
        return mLiveActivityNum > 0;
    }

    protected static synchronized void removeFromTask(BaseActivity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * Finishes the pay-SDK activities, except those whose simple class name matches
     * BindCardNoActivity or PwdPayActivity, so those two screens stay open.
     */
    protected static synchronized void selectOtherPayType() {
        LogUtil.d(TAG,
                "selectOtherPayType. stack size = " + mActivityStack.size());
        Iterator localIterator = mActivityStack.iterator();
        while (true) {
            if (!localIterator.hasNext())
                return;
            BaseActivity localActivity = (BaseActivity) localIterator.next();
            String str = localActivity.getClass().getSimpleName();
            if (BindCardNoActivity.class.getSimpleName().equals(str))
                continue;
            if (PwdPayActivity.class.getSimpleName().equals(str))
                continue;
            if (localActivity.mFlag != BaseActivity.FLAG_PAY_SKD)
                continue;
            localActivity.finish();
        }
    }

    protected void cancleRequest() {
    }

    public void finish() {
        // Plays the wallet's exit animation after finishing; finishWithoutAnim skips it.
        super.finish();
        BaiduWalletUtils.finishActivityAnim(getActivity());
    }

    public void finishWithoutAnim() {
        super.finish();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Creates one WebView on first use and shares it across all instances through a static field.
     * It is built on the application context rather than this activity.
     */
    protected WebView getGlobalTimerControlWebView() {
        if(sGlobalTimerControlWebView == null) {
            sGlobalTimerControlWebView = new WebView(getApplicationContext());
        }
        return sGlobalTimerControlWebView;
    }

    public void onActivityResult(int paramInt1, int paramInt2,
                                 Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    public void onAttachFragment(Fragment paramFragment) {
        super.onAttachFragment(paramFragment);
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void onBackPressed() {
        super.onBackPressed();
        BaiduWalletUtils.finishActivityAnim(getActivity());
    }

    public void onBackPressedWithoutAnim() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
    }

    public void onCreate(Bundle paramBundle) {
        // Portrait is requested before super.onCreate. The instance is then pushed onto the shared
        // stack and starts watching the Home key.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(paramBundle);
        addToTask(this);
        initHomeWatcher();
    }

    /**
     * Ids without their own case, such as 4, 11 and 12, get a PromptDialog, which onPrepareDialog
     * then casts and fills in.
     */
    public Dialog onCreateDialog(int paramInt) {
        LogUtil.d(TAG, "onCreateDialog. id = " + paramInt);
        if ((paramInt == DIALOG_WAIT_S2) || (paramInt == DIALOG_WAIT_S1) || (paramInt == DIALOG_WAIT_S0))
            return new LoadingDialog(this);
        if (paramInt == 3)
            return new PromptDialog(getActivity());
        if (paramInt == DIALOG_TIP_MOBILE)
            return new PromptTipDialog(getActivity());
        if (paramInt == 23)
            return new IdentifyCodeGetFailDialog(getActivity());
        if (paramInt == 2)
            return new PromptImageDialog(getActivity());
        return new PromptDialog(getActivity());
    }

    public void onDestroy() {
        // Undoes onCreate's registration: removes the activity from the stack and stops the Home
        // watcher.
        super.onDestroy();
        removeFromTask(this);
        mHomeWatcher.stopWatch();
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public boolean onKeyDown(int paramInt, KeyEvent event) {
        // A long press of Menu is consumed and does nothing.
        if ((paramInt == KeyEvent.KEYCODE_MENU) && (event.isLongPress()))
            return true;
        return super.onKeyDown(paramInt, event);
    }

    public void onPause() {
        super.onPause();
        // Paired with addLiveActivityNum in onResume, so the counter tracks resumed activities.
        decLiveActivityNum();
    }

    public void onPostResume() {
        super.onPostResume();
    }

    public void onPrepareDialog(int paramInt, Dialog paramDialog) {
        LogUtil.d(TAG, "onPrepareDialog. id = " + paramInt);
        // The three wait ids share LoadingDialog. S2 and S1 can be cancelled, each with its own
        // cancel listener, while S0 cannot be cancelled.
        if (paramInt == DIALOG_WAIT_S2) {
            LoadingDialog localLoadingDialog2 = (LoadingDialog) paramDialog;
            localLoadingDialog2.setCancelable(true);
            localLoadingDialog2
                    .setOnCancelListener(new WaitDialogCancelListener(this));

        } else if (paramInt == DIALOG_WAIT_S1) {
            Log.i("xl", "BaseActivity.DIALOG_WAIT");
            LoadingDialog localLoadingDialog3 = (LoadingDialog) paramDialog;
            localLoadingDialog3.setCancelable(true);
            localLoadingDialog3
                    .setOnCancelListener(new LoadingDialogCancelListener(this));

        } else if (paramInt == DIALOG_WAIT_S0) {
            ((LoadingDialog) paramDialog).setCancelable(false);

        } else if (paramInt == DIALOG_EXIT_CLIENT) {
            // Abandon-payment prompt: a message plus two buttons labelled from the ebpay_cancel
            // and ebpay_abandon_pay strings, with outside touches ignored.
            PromptDialog localPromptDialog3 = (PromptDialog) paramDialog;
            localPromptDialog3.setCanceledOnTouchOutside(false);
            String str = ResUtils.getString(getActivity(),
                    "ebpay_confirm_abandon_pay");
            localPromptDialog3.setMessage(str);
            int cancel = ResUtils.string(getActivity(), "ebpay_cancel");
            localPromptDialog3.setNegativeBtn(cancel,
                    new CancelAbandonPayListener(this));
            int pay = ResUtils.string(getActivity(), "ebpay_abandon_pay");
            View.OnClickListener l = new ConfirmAbandonPayListener(this);
            localPromptDialog3.setPositiveBtn(pay, l);

        } else if (paramInt == DIALOG_NO_NETWORK) {
            // No-network prompt with a cancel button and a settings button, each wired to its own
            // listener.
            PromptDialog localPromptDialog2 = (PromptDialog) paramDialog;
            String str = getString(ResUtils
                    .string(getActivity(), "ebpay_no_network"));

            localPromptDialog2.setMessage(str);
            localPromptDialog2.setCanceledOnTouchOutside(false);
            int cancel = ResUtils.string(getActivity(), "ebpay_cancel");
            localPromptDialog2.setNegativeBtn(cancel,
                    new CancelNoNetworkListener(this));
            int pay = ResUtils.string(getActivity(), "ebpay_setting");
            View.OnClickListener l = new NoNetworkSettingListener(this);
            localPromptDialog2.setPositiveBtn(pay, l);
        } else if (paramInt == DIALOG_TIP_CLOSE) {
            // Shows mDialogMsg with a single confirm button.
            PromptDialog localPromptDialog0 = (PromptDialog) paramDialog;
            localPromptDialog0.setMessage(mDialogMsg);
            localPromptDialog0.setCanceledOnTouchOutside(false);
            int confirm = ResUtils.string(getActivity(), "ebpay_confirm");
            ConfirmTipCloseListener localObject2 = new ConfirmTipCloseListener(
                    this);
            localPromptDialog0
                    .setPositiveBtn(confirm, localObject2);
            localPromptDialog0.hideNegativeButton();
        } else if (paramInt == DIALOG_PROMPT) {
            // Shows mDialogMsg with no listener attached here; only the negative button is hidden.
            PromptDialog localPromptDialog1 = (PromptDialog) paramDialog;
            localPromptDialog1.setMessage(mDialogMsg);
            localPromptDialog1.setCanceledOnTouchOutside(false);
            localPromptDialog1.hideNegativeButton();
        } else {
            // Other ids fall back to the framework's handling.
            super.onPrepareDialog(paramInt, paramDialog);
        }
    }

    public void onRestoreInstanceState(Bundle paramBundle) {
        super.onRestoreInstanceState(paramBundle);
    }

    public void onResume() {
        super.onResume();
        // Counted on resume rather than on create, so isAppInForeground reflects activities that
        // are currently resumed.
        addLiveActivityNum();
    }

    public void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
    }

    protected void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    protected void setFlagPaySdk() {
        // Marks this activity so exitEbpay, and selectOtherPayType apart from its two kept
        // screens, will finish it.
        mFlag = FLAG_PAY_SKD;
    }

    public void showBaseDialog(int id, String msg) {
        // The message is stored before showing, so onPrepareDialog can put it into the prompt
        // dialogs.
        this.mDialogMsg = msg;
        GlobalUtils.safeShowDialog(this, id, msg);
    }

    public void startActivity(Intent paramIntent) {
        // A negative request code means no result comes back; routing through
        // startActivityForResult still plays the enter animation.
        startActivityForResult(paramIntent, -1);
    }

    public void startActivity(Class paramClass) {
        startActivityForResult(new Intent(getActivity(), paramClass), -1);
    }

    public void startActivityForResult(Intent paramIntent, int paramInt) {
        super.startActivityForResult(paramIntent, paramInt);
        BaiduWalletUtils.startActivityAnim(getActivity());
    }

    public void startActivityForResult(Class paramClass, int paramInt) {
        Intent intent = new Intent(this, paramClass);
        startActivityForResult(intent, paramInt);
    }

    public void startActivityForResultWithoutAnim(Intent paramIntent,
                                                  int paramInt) {
        super.startActivityForResult(paramIntent, paramInt);
    }

    public void startActivityWithExtras(Bundle paramBundle, Class paramClass) {
        Bundle localObject = paramBundle;
        // With a null bundle, the extras of the intent that started this activity are passed on
        // instead.
        if (localObject == null)
            localObject = getIntent().getExtras();
        Intent localIntent = new Intent(getActivity(), paramClass);
        if (localObject != null)
            localIntent.putExtras(localObject);
        startActivityForResult(localIntent, -1);
    }

    public void startActivityWithoutAnim(Intent paramIntent) {
        // Skips the enter animation that startActivity adds.
        super.startActivityForResult(paramIntent, -1);
    }

    private static WebView sGlobalTimerControlWebView;
}
