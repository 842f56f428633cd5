/*
 * Base screen for the SDK's activities. It inflates a shared frame holding the title bar,
 * status-bar area and content container, and places each subclass layout inside that frame. Each
 * instance registers with ActivityStack in onCreate and removes itself in finish and onDestroy,
 * and every start and finish is reported to FqlPaySDK. Outgoing VIEW intents whose scheme begins
 * with http are redirected to the SDK web screen through openUrlWithExtras. The loading overlay is
 * added and removed on the main thread, and while it is shown the back key either hides it or is
 * swallowed.
 */
package com.ixlelor.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.base.baseActivity.BaseViewContain;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.fql_pay.R;
import com.ixlelor.report.ErrorReporter;
import com.ixlelor.tools.AnimUtils;
import com.ixlelor.tools.DialogUtils;
import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.tools.StatusBarUtils;
import com.ixlelor.view.CircleProgressView;
import com.ixlelor.web.view.WebViewSDKActivity;

public class BaseActivity extends FragmentActivity {

    /**
     * Compared in onCreate with ActivityStack.getSize() after this activity has been added, so the
     * second and deeper pages get a top status-bar padding of 0.
     */
    protected static final int STACK_LIMIT = 2;
    protected final String tag = getClass().getSimpleName();

    // 是否允许按返回键关闭加载条
    public boolean closeOnBack = true;

    // 是否是被回收重建
    public boolean isRestored = false;

    /**
     * Time in milliseconds of the previous isDoubleClick call; starting at 0 makes the first call
     * return false.
     */
    private long lastClickTime = 0;

    /**
     * Root frame inflated in onCreate and handed to the window by addContentView. onDestroy clears
     * it only if it still has children, and every forwarding setter checks it for null first.
     */
    private BaseViewContain viewContain;

    /**
     * Overlay inflated on the first showLoading call and reused afterwards; it counts as shown
     * only while its parent is viewContain.
     */
    private RelativeLayout loadingContainer;

    /**
     * Child of viewContain that receives the subclass layout; setContentView also uses it as the
     * inflation parent.
     */
    private RelativeLayout contentContainer;

    private CircleProgressView loadingView;

    /**
     * Set only by the resource-id setContentView overloads, so the background setters need one of
     * those overloads to have run first.
     */
    private View contentView;

    /**
     * Returns true only when the fragment is attached to an activity whose class is the given
     * class or a subclass of it; a null or detached fragment gives false.
     */
    public static boolean isFragmentInActivity(Fragment fragment, Class<? extends Activity> activity) {
        if (fragment != null) {
            FragmentActivity fragmentActivity = fragment.getActivity();
            return fragmentActivity != null && activity.isAssignableFrom(fragmentActivity.getClass());
        }
        return false;
    }

    /**
     * Used by openUrlWithExtras; it goes through the overridden startActivityForResult, so the SDK
     * start hook still fires.
     */
    private void startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        this.isRestored = savedInstanceState != null;
        // Inflated without a parent; it becomes the window content only when a setContentView
        // variant reaches addContentView.
        viewContain = (BaseViewContain) LayoutInflater.from(this).inflate(R.layout.ixlelor_base_activity_layout, null, false).findViewById(R.id.mBaseView);
        viewContain.init();
        contentContainer = (RelativeLayout) viewContain.findViewById(R.id.mViewContain);
        // 页面栈达到二级及以上时，状态栏内边距置零
        if(ActivityStack.getSize() >= STACK_LIMIT) {
            setStatusBarPadding(0);
        }
        // 未配置状态栏颜色时，使用默认样式
        if(FqlPaySDK.getStatusBarColor() == -1) {
            StatusBarUtils.setStatusBarStyle(this, true);
        } else {
            setStatusBarColor(FqlPaySDK.getStatusBarColor(), false);
        }
        // The frame's close button asks ActivityStack to close all activities, not just this one.
        setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.closeAll();
            }
        });
        // 清除历史页面
        if (getBooleanExtra("close_history", false)) {
            ActivityStack.clearHistory(this);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // finish already calls removeActivity, so on a normal finish this runs a second time.
            ActivityStack.removeActivity(this);
            // Any exception thrown here is reported with code 90001600, and super.onDestroy still
            // runs afterwards.
            if(viewContain != null && viewContain.getChildCount() != 0) {
                viewContain.removeAllViews();
                viewContain = null;
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(90001600,e,0);
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


    @SuppressWarnings("unchecked")
    protected <T extends Parcelable> T getParcelableExtra(String name) {
        Bundle extras = getIntent().getExtras();
        return extras != null ? (T) extras.getParcelable(name) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Like the other getters, this returns the default both when the intent has no extras bundle
     * and when the key is absent.
     */
    protected int getIntExtra(String name, int default_value) {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras.getInt(name, default_value) : default_value;
    }

    protected String getStringExtra(String name, String default_value) {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras.getString(name, default_value) : default_value;
    }

    /**
     * The default here is the empty string, not null.
     */
    protected String getStringExtra(String name) {
        return getStringExtra(name, "");
    }

    protected boolean getBooleanExtra(String name, boolean default_value) {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras.getBoolean(name, default_value) : default_value;
    }

    protected boolean getBooleanExtraDefault(String name) {

        return getBooleanExtra(name, false);
    }

    protected int getIntExtraDefault(String name) {
        return getIntExtra(name, 0);
    }

    protected Object getSerializableExtra(String name) {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras.getSerializable(name) : null;
    }

    /**
     * 检查返回键事件下的处理逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overlay is attached, back is always consumed. With closeOnBack the overlay is
        // hidden; otherwise nothing happens and the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && isLoadingShown()) {
            if (closeOnBack) {
                hideLoading();
                closeOnBack = true;
            }
            // 当loading被添加到布局中时，拦截返回事件
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 此方法会拦截处理H5才会使用的intent
     */
    @Override
    public void startActivity(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            // 当调用startactivity的时候设置需要过滤处理的时候，此时的key为is_filtrate,设置value为True或者false（表示的含义是Is_filtrate,调用的時候只需要设置value为true），如果设置为ture，表示过滤处理，如果设置为false表示不需要处理
            boolean result = !intent.hasExtra("is_filtrate") || intent.getBooleanExtra("is_filtrate", false);
            if (result) {
                Uri data = intent.getData();
                if (data != null) {
                    String scheme = data.getScheme();
                    if (scheme != null) {
                        scheme = scheme.toLowerCase();
                        // The scheme is lowercased first, so HTTP and HTTPS match; any scheme
                        // starting with http is opened in the SDK web screen instead of the
                        // intent's target.
                        if (scheme.startsWith("http")) {
                            openUrl(data.toString());
                            return;
                        }
                    }
                }
            }
        }

        // A request code of -1 expects no result but still goes through the override below, so
        // FqlPaySDK.onStartActivity runs for plain starts too.
        startActivityForResult(intent, -1);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Runs after the system call returns, for every start that passes through this class.
        FqlPaySDK.onStartActivity(this);
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        // Calling overridePendingTransition(0, 0) right after the start or finish turns off the
        // window transition animation.
        overridePendingTransition(0, 0);
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(0, 0);
    }

    public void finishWithAnim() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        // The activity is removed from ActivityStack before super.finish, and
        // FqlPaySDK.onFinishActivity is called afterwards.
        ActivityStack.removeActivity(this);
        super.finish();
        FqlPaySDK.onFinishActivity(this);
    }

    /**
     * 获取是否是在主线程
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 显示短时间toast
     */
    public void showShortToast(@NonNull String msg) {
        DialogUtils.showToast(this.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长时间toast
     */
    public void showLongToast(String msg) {
        DialogUtils.showToast(this.getApplicationContext(), msg, Toast.LENGTH_LONG);
    }

    public ViewGroup getRootView() {
        return viewContain;
    }

    /**
     * 页面跳转控制按钮重复点击
     */
    public boolean isDoubleClick() {
        long clickTime = System.currentTimeMillis();
        // Calls within 500 ms of the previous one count as repeats. For example, calls at t=1000
        // and t=1400 return false and then true. The stored time moves on every call, so calls
        // spaced 400 ms apart keep returning true.
        boolean isDoubleClick = (clickTime - lastClickTime) <= 500;
        lastClickTime = clickTime;
        return isDoubleClick;
    }

    public void setContentBackgroundColor(@ColorInt int color) {
        contentView.setBackgroundColor(color);
    }

    public void setContentBackgroundResource(@DrawableRes int resId) {
        contentView.setBackgroundResource(resId);
    }

    /**
     * 添加内容布局到容器中
     *
     * @param contentView          添加的布局
     * @param isEnableBaseActivity 是否设置默认背景色
     */
    public void addContentView(View contentView, boolean isEnableBaseActivity) {
        // A view with no layout params gets match-parent params. A view passed to the View
        // overload must carry RelativeLayout params or none, or this cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        // Places the content below the view with id mRlBaseTitle inside the frame.
        params.addRule(RelativeLayout.BELOW, R.id.mRlBaseTitle);
        contentView.setLayoutParams(params);
        if (isEnableBaseActivity) {
            contentView.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.ixlelor_default_bg));
        }
        contentContainer.addView(contentView);
        // The frame, not the content view, becomes the window content. A repeat call adds another
        // child to contentContainer and sets the same frame again.
        super.setContentView(viewContain);
        // Each call resets the return button to finish this activity, so a custom listener must be
        // set after the content.
        setReturnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }

    public void setContentView(@LayoutRes int layoutResID, boolean isEnableBaseActivity) {
        // Inflated against contentContainer without attaching, so the XML layout attributes
        // produce RelativeLayout params that addContentView can extend.
        this.contentView = LayoutInflater.from(this).inflate(layoutResID, contentContainer, false);
        addContentView(this.contentView, isEnableBaseActivity);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        this.contentView = LayoutInflater.from(this).inflate(layoutResID, contentContainer, false);
        addContentView(this.contentView, true);
    }


    @Override
    public void setContentView(View contentView) {
        addContentView(contentView, true);
    }

    public RelativeLayout getContentContainer() {
        return contentContainer;
    }


    protected void hideKeyboard(View et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 请求EditText的焦点，同时显示键盘
     */
    protected void focusInput(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The keyboard is toggled after a 300 ms delay posted on the SDK main handler, not at the
        // same time as the focus request.
        postShowKeyboard();
    }

    public final void keepSelectionOnFocus(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Moves the cursor to the end each time the field gains focus; for example,
                    // text "abc" puts the cursor at 3.
                    Selection.setSelection(editText.getText(), editText.getText().length());
                }
            }
        });
    }

    protected void postShowKeyboard() {
        FqlPaySDK.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput hides the keyboard if it is already showing, so two calls close
                // together cancel each other out.
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
    }

    /**
     * 打开链接
     *
     * @param url 地址
     */
    public void openUrl(String url) {
        // Request code 255 is used, so results from pages opened this way arrive in
        // onActivityResult with that code.
        openUrlWithExtras(url, 255, null);
    }

    /**
     * 打开链接
     *
     * @param url 地址
     */
    public void openUrlForResult(String url, int requestCode) {
        openUrlWithExtras(url, requestCode, null);
    }

    /**
     * 打开URL，然后设置回调的intent的参数
     *
     * @param url    Url
     * @param extras 回调intent的参数
     */
    public void openUrlWithExtras(String url, int requestCode, Bundle extras) {
        // Null, empty or whitespace-only URLs are ignored; nothing is started or recorded.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            return;
        }
        // After trimming, every CR, LF and tab is removed; for example, " ab\tcd " becomes "abcd".
        url = url.trim().replaceAll("(\r\n|\r|\t|\n|\n\r)", "");
        Intent intent = new Intent(this, WebViewSDKActivity.class);
        intent.putExtra("url", url);
        if (extras != null) {
            // Caller extras are merged after url, so a key named url in extras replaces it.
            intent.putExtras(extras);
        }
        startForResult(intent, requestCode);
        // The URL is recorded only after the start call has returned.
        UrlRecorder.getInstance().record(url);
    }

    public void setReturnClickListener(View.OnClickListener onClickListener) {
        if (viewContain != null) {
            viewContain.setOnReturnClickListener(onClickListener);
        }
    }

    public void setCloseClickListener(View.OnClickListener onClickListener) {
        if (viewContain != null) {
            viewContain.setOnCloseClickListener(onClickListener);
        }
    }

    public RelativeLayout getTitleView() {
        return null != viewContain ? viewContain.getTitleView() : null;
    }

    /**
     * 设置标题可见性
     */
    public void setTitleVisible(boolean visibility) {
        if(viewContain != null) {
            viewContain.setTitleVisibility(visibility);
        }
    }

    public boolean isPermissionGranted() {
        return PermissionUtils.isGranted(this);
    }

    /**
     * 设置标题
     */
    public void setTitle(String msg) {
        if(viewContain != null) {
            viewContain.setTitle(msg);
        }
    }

    /**
     * @param is_dark 文字是否为深色，true为深色，false为浅色
     */
    public void setStatusBarColor(@ColorInt int statusBarColor, boolean is_dark) {
        if(viewContain != null) {
            viewContain.setStatusBarColor(statusBarColor, is_dark);
        }
    }

    /**
     * @param is_dark 文字是否为深色，true为深色，false为浅色
     */
    public void setStatusBarDarkMode(boolean is_dark) {
        if (viewContain != null) {
            viewContain.setStatusBarDark(is_dark);
        }
    }

    /**
     * 设置右边文字按钮
     */
    public void setRightText(String msg, boolean isEnable) {
        if(viewContain != null) {
            viewContain.setRightText(msg, isEnable);
        }
    }


    /**
     * 设置右边按钮
     */
    public void setRightButton(boolean isShowRight, String title, View.OnClickListener listener) {
        if(viewContain != null) {
            viewContain.setRightButton(isShowRight, title, listener);
        }
    }

    /**
     * 设置左边使用的两个文字按钮
     */
    public void setButtonWithLabels(boolean isShowRight, final String strTitleLeft, String strLable2, View.OnClickListener listener) {
        setButtonWithLabelsAndFlag(isShowRight, strTitleLeft, strLable2, false, listener);
    }

    /**
     * 设置左边使用的两个文字按钮
     */
    public void setButtonWithLabelsAndFlag(boolean isShowRight, final String strTitleLeft, String strLable2, boolean defalutUsed, View.OnClickListener listener) {
        if(viewContain != null) {
            viewContain.setButtonWithLabels(isShowRight, strTitleLeft, strLable2, defalutUsed, listener);
        }
    }

    /**
     * 设置左边按钮可见性
     */
    public void setLeftButtonVisible(int visibility) {
        if(viewContain != null) {
            viewContain.setBaseActivityLeftButtonVisible(visibility);
        }
    }

    /**
     * 设置页面用到的图标
     *
     * @return true表示成功 false表示失败
     */
    public boolean setTitleImage(String title) {
        // Returns false only when the frame has been released.
        if ( null != viewContain) {
            viewContain.setTitleImage(title);
            return true;
        }
        return false;
    }

    /**
     * 设置标题点击监听
     */
    public void setTitleClickListener(View.OnClickListener onClickListener) {
        if ( null != viewContain) {
            viewContain.setTitleClickListener(onClickListener);
        }
    }

    /**
     * 设置支持当前版本的沉浸式状态栏
     *
     * @param title 渗入的View
     */
    public void setTitleSupportStatusBar(View title) {
        if(viewContain != null) {
            viewContain.setTitleSupportStatusBar(title);
        }
    }

    /**
     * 设置支持当前版本的沉浸式状态栏
     *
     * @param titleView 渗入的View
     */
    public void setStatusBarDoNotHaveTitle(View titleView) {
        if(viewContain != null) {
            viewContain.setStatusBarDoNotHaveTitle(titleView);
        }
    }

    /**
     * 设置状态栏内边距
     */
    public void setStatusBarPadding(int paddingTop) {
        if(viewContain != null) {
            viewContain.setStatusBarPadding(paddingTop);
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        if (viewContain != null) {
            return viewContain.getStatusBarHeight();
        }
        return 0;
    }

    public void showLoadingDefault() {
        showLoading(false, true);
    }

    /**
     * The work runs at once on the main thread and is posted to the SDK main handler otherwise.
     * isBlockTouch makes the overlay clickable so it consumes touches aimed at the content
     * underneath.
     */
    public void showLoading(final boolean closeOnBack, final boolean isBlockTouch) {
        Runnable showRunnable = new Runnable() {
            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                if (viewContain == null) {
                    return;
                }
                // Updated even when the overlay is already shown, so a second call changes how
                // back is handled for the current overlay.
                BaseActivity.this.closeOnBack = closeOnBack;
                if (loadingContainer == null) {
                    loadingContainer = (RelativeLayout) LayoutInflater.from(BaseActivity.this).inflate(R.layout.ixlelor_progress_layout, viewContain, false);
                    loadingView = (CircleProgressView) loadingContainer.findViewById(R.id.mCpvLoadingView);
                }

                loadingView.setPaintColor(ContextCompat.getColor(BaseActivity.this.getApplicationContext(), R.color.ixlelor_white));

                loadingView.setVisibility(View.VISIBLE);

                loadingContainer.setClickable(isBlockTouch);

                // The parent check keeps the same overlay from being added twice; repeat calls
                // only refresh its color, visibility and touch blocking.
                if (!isLoadingShown() && viewContain != null) {
                    viewContain.addView(loadingContainer);
                    AnimUtils.animateIn(loadingContainer, 300);
                }
            }
        };
        if (isMainThread()) { // 在主线程
            showRunnable.run();
        } else {
            FqlPaySDK.getMainHandler().post(showRunnable);
        }

    }

    public boolean isLoadingShown() {
        // Attached means the overlay's parent is the frame itself, not just that the overlay
        // exists.
        return viewContain != null && loadingContainer != null && loadingContainer.getParent() == viewContain;
    }

    public void hideLoading() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // When called off the main thread, this check runs when the posted runnable
                // executes, not at call time.
                if (isLoadingShown()) {
                    loadingView.setVisibility(View.GONE);
                    AnimUtils.animateOut(loadingContainer, 300);
                    viewContain.removeView(loadingContainer);
                }
            }
        };
        if (isMainThread()) {
            runnable.run();
        } else {
            FqlPaySDK.getMainHandler().post(runnable);
        }
    }

}
