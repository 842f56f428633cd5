/*
 * Lets an H5 page pick one phone contact and receive its name and number through a JavaScript
 * callback. execute reads the callback name, then either opens the system contact picker or first
 * asks for the read-contacts permission, and a grant leads back to the same picker. The picked
 * contact comes back in onActivityResult and is read into a list holding the name followed by the
 * numbers. handleContactList then either answers at once or lets the user choose among several
 * numbers. Every answer goes through sendResult, which wraps success or failure in a
 * retcode/retmsg JSON and calls the stored callback.
 */
package com.ixlelor.web.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixlelor.fql_pay.R;
import com.ixlelor.risk_manage.contact.ContactReader;
import com.ixlelor.tools.CommonUtils;
import com.ixlelor.tools.CustomPermissionException;
import com.ixlelor.tools.DialogUtils;
import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.web.base.WebLogger;
import com.ixlelor.web.base.WebViewHost;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.BaseWebAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * H5调用本地联系人
 */
public class ContactPickerBridge extends BaseWebAction {
    /**
     * Sample parameter string naming the only key execute reads, callBackName.
     */
    public static final String DEFAULT_PARAMS = "{\"callBackName\":\"fqlcustomCallBack\"}";
    /**
     * JavaScript function name set by execute and used by every sendResult. It stays empty when
     * the parameters are empty or lack the key, since optString yields "" for a missing key.
     */
    private String callBackName = "";
    /**
     * Holds the number last chosen, whether it was taken directly or picked in the dialog.
     */
    String selectedNumber = "";

    public ContactPickerBridge(@NonNull WebViewHost viewHost) {
        super(viewHost, 33);
    }

    /**
     * Expects the list as [name, number1, number2, ...], so the first two entries must exist and
     * be non-empty. With exactly two entries the single number goes straight back; with more, a
     * dialog offers the numbers. Example: ["Ann","111","222"] shows "111" and "222", and tapping
     * the second sends name Ann with number 222.
     */
    private void handleContactList(final ArrayList<String> contactArray) {
        if (!CommonUtils.isEmpty2(contactArray) && contactArray.size() >= 2 && !TextUtils.isEmpty(contactArray.get(0)) && !TextUtils.isEmpty(contactArray.get(1))) {
            final String contactName = contactArray.get(0);
            if (contactArray.size() == 2) {
                selectedNumber = contactArray.get(1);
                sendResult(true, contactName, selectedNumber);
            } else {
                // subList from index 1 skips the name and keeps only the numbers, so the dialog
                // index i maps directly to list.get(i).
                final List<String> list = contactArray.subList(1, contactArray.size());
                // Posted to the main handler so the dialog is built on the UI thread.
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // 多个号码时让用户选择其中一个
                        DialogUtils.createListDialog(activity, "请选择电话号码", list.toArray(new String[list.size()]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                selectedNumber = list.get(i);
                                sendResult(true, contactName, selectedNumber);
                                dialogInterface.dismiss();
                            }
                        }, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                // Dismissing the dialog without a choice still sends a failure, so
                                // the page gets an answer.
                                sendResult(false, null, null);
                            }
                        }).show();

                    }
                });
            }
        } else {
            // An empty or short list is treated as missing permission: the user is sent toward
            // system settings and the page gets a failure. This is also the list onActivityResult
            // passes on when ContactReader throws the permission exception.
            CustomPermissionException.gotoSystemSetting(activity, activity.getString(R.string.ixlelor_request_contacts_permission));
            sendResult(false, null, null);
        }
    }

    /**
     * Success sends retcode "0" with a data object holding contactName and contactNum; failure
     * sends retcode "1" and no data. Any exception is reported and logged, and then no callback is
     * made.
     */
    private void sendResult(boolean isSuccess, String contactName, String contactNum) {
        try {
            JSONObject retMessage = new JSONObject();
            if (isSuccess) {
                retMessage.put("retmsg", "success");
                retMessage.put("retcode", "0");
                JSONObject contactMessage = new JSONObject();
                contactMessage.put("contactName", contactName);
                contactMessage.put("contactNum", contactNum);
                retMessage.put("data", contactMessage);
            } else {
                retMessage.put("retmsg", "fail");
                retMessage.put("retcode", "1");
            }
            callJs(callBackName, retMessage.toString());
        } catch (Exception e) {
            WebLogger.report(90040000, e, 0);
            DebugDialog.getInstance().addLog(ContactPickerBridge.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * The picker result returns to onActivityResult. If the picker cannot be started, the user
     * sees a toast and the page gets a failure at once.
     */
    private void pickContact() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            this.activity.startActivityForResult(intent, getRequestCode());
        } catch (Throwable e) {
            showToast("跳转联系人失败");
            sendResult(false, "", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a missing intent ends here with a failure result.
        if (resultCode != Activity.RESULT_OK || null == data) {
            sendResult(false, null, null);
            DebugDialog.getInstance().addLog(ContactPickerBridge.class.getSimpleName(), "用户关闭了选择界面");
            return;
        }

        Uri selectedContactUri = data.getData();
        // Starts as an empty list, so a thrown CustomPermissionException still leaves
        // handleContactList something to reject.
        ArrayList<String> contactArray = new ArrayList<>();
        try {
            contactArray = ContactReader.getContactInfo(getContext(), selectedContactUri);
        } catch (CustomPermissionException e) {
            WebLogger.report(90040000, e, 0);
        }
        handleContactList(contactArray);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant continues straight into the picker; a refusal points the user to settings and
        // answers failure.
        if (isAllGranted(grantResults)) {
            pickContact();
        } else {
            CustomPermissionException.gotoSystemSetting(activity, activity.getString(R.string.ixlelor_request_contacts_permission));
            sendResult(false, null, null);
        }
    }

    @Override
    public void execute() {
        try {
            // Parsing happens only for non-empty parameters. A parse error is reported and logged,
            // and the action stops without any callback.
            if (!TextUtils.isEmpty(paramsJson)) {
                JSONObject paramJson = new JSONObject(paramsJson);
                callBackName = paramJson.optString("callBackName");
            }
        } catch (Exception e) {
            WebLogger.report(90040000, e, 0);
            DebugDialog.getInstance().addLog(ContactPickerBridge.class.getSimpleName(), this.activity.getResources().getString(R.string.ixlelor_js_debug_json_error));
            return;
        }

        if (PermissionUtils.hasReadContactsPermission(this.activity)) {
            pickContact();
        } else {
            PermissionUtils.requestReadContactsPermission(this.activity, getRequestCode());
        }
    }
}
