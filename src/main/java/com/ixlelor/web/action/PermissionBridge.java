/*
 * Lets an H5 page query or request a group of Android runtime permissions and receive one status
 * digit per requested permission. execute parses the options, maps authorityType and
 * authorityValue to permission strings through PermissionType, and then either answers at once or
 * asks the system. The system's answer arrives in onRequestPermissionsResult, which reports
 * granted or refused, or shows a dialog leading to app settings whose cancel button reports
 * refused. Every status string has authorityCount digits, the length of authorityValue.
 */
package com.ixlelor.web.action;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.ixlelor.report.ErrorReporter;
import com.ixlelor.fql_pay.R;
import com.ixlelor.permission.PermissionType;
import com.ixlelor.tools.AppInfoHelper;
import com.ixlelor.tools.AppSettingsLauncher;
import com.ixlelor.view.IxlelorAlertDialog;
import com.ixlelor.web.base.WebLogger;
import com.ixlelor.web.base.WebViewHost;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.BaseWebAction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5权限申请接口
 */
public class PermissionBridge extends BaseWebAction {
    /**
     * Sample parameters asking for group 5 with value "12", requesting the permission and offering
     * settings. Its empty button titles fall back to the defaults in buildPermissionDialog.
     */
    public static final String DEFAULT_PARAMS = "{ \"authorityType\": 5, \"authorityValue\": \"12\", \"isApplyForAuthority\": 1, \"isShowGotoSetting\": 1, \"alertTitle\": \"通讯录权限未开启\", \"alertContent\": \"您可以点击【去开启】，开启通讯录权限，以便继续操作。\", \"cancelBtnTitle\": \"\", \"confirmBtnTitle\": \"\", \"callBackName\": \"fqlcustomCallBack\" }";
    private String callBackName; // 回调函数名
    /**
     * Length of authorityValue, which fixes how many digits each status string holds.
     */
    private int authorityCount = 0; // 权限的个数标记
    private boolean showGotoSetting; // 权限被拒绝时是否弹出去设置的提示框
    private String alertTitle = ""; // 弹框标题
    private String alertContent = ""; // 弹框内容
    private String cancelBtnTitle = ""; // 取消按钮文字
    private String confirmBtnTitle = ""; // 确定按钮文字

    public PermissionBridge(@NonNull WebViewHost viewHost) {
        super(viewHost, 75);
    }

    /**
     * Cancel text defaults to "取消" and the confirm text, burgessText, to "去开启". The title is set
     * only when given, and empty content becomes the app name followed by a string resource. The
     * confirm button opens the app settings page and the negative one runs clickListener. The
     * dialog cannot be dismissed by back or an outside tap, so one of the two buttons must be
     * pressed.
     */
    private IxlelorAlertDialog.Builder buildPermissionDialog(Context context, String title,
                                                             String content, String cancelText, String burgessText,
                                                             DialogInterface.OnClickListener clickListener) {

        IxlelorAlertDialog.Builder dialogBuilder = new IxlelorAlertDialog.Builder(context);
        String appName = AppInfoHelper.getAppName(context);
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = "取消";
        }

        if (TextUtils.isEmpty(burgessText)) {
            burgessText = "去开启";
        }

        if (!TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title);
        }

        if (!TextUtils.isEmpty(content)) {
            dialogBuilder.setMessage(content);
        } else {
            dialogBuilder.setMessage(appName + context.getString(R.string.ixlelor_request_permission_fail));
        }

        if (clickListener != null) {
            dialogBuilder.setNegativeButton(cancelText, clickListener);
        } else {
            dialogBuilder.setNegativeButton(cancelText, null);
        }

        dialogBuilder.setPositiveButton(burgessText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppSettingsLauncher.openSettings(context);
            }
        });
        dialogBuilder.setCancelable(false);
        return dialogBuilder;
    }

    /**
     * The request code comes from the caller; the system's outcome is handled in
     * onRequestPermissionsResult.
     */
    private void requestPermissions(Activity activity, int requestCode, ArrayList<String> permissions) {
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), requestCode);
    }

    // 发送给页面结果
    private void sendResult(boolean isSuccess, String authorName) {
        try {
            JSONObject result = new JSONObject();
            if (isSuccess) {
                result.put("retmsg", "success");
                result.put("retcode", "0");
                // 权限状态，每个权限一位
                result.put("authorStatus_Android", authorName);
            } else {
                result.put("retmsg", "fail");
                result.put("retcode", "1");
            }

            // 调用接口 传回H5
            callJs(callBackName, result.toString());
        } catch (Exception e) {
            ErrorReporter.getInstance().report(90040000, e, 0);
            DebugDialog.getInstance().addLog(PermissionBridge.class.getSimpleName(), activity.getResources().getString(R.string.ixlelor_js_debug_json_error));
        }
    }

    // 发送允许结果，每个权限为1
    private void sendGrantedResult() {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < authorityCount; index++) {
            builder.append(1);
        }
        sendResult(true, builder.toString());
    }

    // 每个权限为2
    private void sendDeniedResult() {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < authorityCount; index++) {
            builder.append(2);
        }
        sendResult(true, builder.toString());
    }

    // 每个权限为0
    private void sendRefusedResult() {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < authorityCount; index++) {
            builder.append(0);
        }
        sendResult(true, builder.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A refusal either opens the settings dialog, when isShowGotoSetting was 1, or answers all
        // zeros straight away.
        if (isAllGranted(grantResults)) {
            sendGrantedResult();
        } else {
            if (showGotoSetting) {
                showSettingDialog();
            } else {
                sendRefusedResult();
            }
        }
    }

    @Override
    public void execute() {
        // 解析参数
        int authorityType = 0;// 权限组别
        boolean isApplyForAuthority = false; // 是否需要请求权限
        String authorityValue = "";// 权限值集合

        try {
            // Missing keys fall back to 0 from optInt and "" from optString, so an empty
            // authorityValue gives authorityCount 0 and empty status strings. A JSON parse error
            // logs the parameters and stops with no callback.
            JSONObject paramJson = new JSONObject(paramsJson);
            callBackName = paramJson.optString("callBackName");
            authorityType = paramJson.optInt("authorityType");
            authorityValue = paramJson.optString("authorityValue");
            authorityCount = authorityValue.length();
            isApplyForAuthority = (paramJson.optInt("isApplyForAuthority") == 1);
            showGotoSetting = (paramJson.optInt("isShowGotoSetting") == 1);
            alertTitle = paramJson.optString("alertTitle");
            alertContent = paramJson.optString("alertContent");
            cancelBtnTitle = paramJson.optString("cancelBtnTitle");
            confirmBtnTitle = paramJson.optString("confirmBtnTitle");
            // 兼容拼写错误的字段名
            if (TextUtils.isEmpty(confirmBtnTitle)) {
                confirmBtnTitle = paramJson.optString("comfirmBtnTitle");
            }
        } catch (JSONException e) {
            WebLogger.report(90041017, e, 0);
            DebugDialog.getInstance().addLog(PermissionBridge.class.getSimpleName(), "JsonString解析异常" + paramsJson);
            return;
        }

        // 6.0以下不需要动态申请权限
        if (Build.VERSION.SDK_INT < 23) {
            sendDeniedResult();
            return;
        }

        // 收集对应的权限列表
        ArrayList<String> rawPermissions = new ArrayList<String>();
        // Every PermissionType whose value equals authorityType adds its permissions for
        // authorityValue into the same list.
        for(PermissionType permissionType : PermissionType.values()) {
            if (permissionType.value == authorityType) {
                permissionType.getPermissionList(rawPermissions, authorityValue);
            }
        }

        // An empty list leaves nothing to ask for, so the page is told every position is granted.
        if (rawPermissions.size() <= 0) { //没有对应权限时直接返回允许结果
            sendGrantedResult();
            return;
        }

        // 判断是否需要请求权限
        if (isApplyForAuthority) {
            // 调用权限接口 请求权限
            requestPermissions(activity, getRequestCode(), rawPermissions);
        } else {
            // 不请求权限，直接返回拒绝状态
            sendRefusedResult();
            return;
        }
    }

    // 弹出去设置的提示框，取消时返回拒绝状态
    public void showSettingDialog() {
        buildPermissionDialog(activity, alertTitle, alertContent,
                cancelBtnTitle, confirmBtnTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendRefusedResult();
                    }
                }).create().show();

    }
}
