/*
 * Checks the user's PC payment password and, once the server accepts it, starts setting a new
 * payment password. onCreate takes the bind-card request and the optional pay request from
 * BeanRequestCache, or from the Bundle after a restart, and closes when they are not usable. The
 * Next button sends the trimmed password through a PayBeanFactory bean tagged BEAN_TAG.
 * handleResponse puts the returned session key into a PwdRequest and hands control to
 * PasswordController.setPwd, whose listener finishes with RESULT_OK on success. onDestroy removes
 * every bean under the same tag.
 */
package com.baidu.paysdk.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.paysdk.beans.PayBeanFactory;
import com.baidu.paysdk.beans.d;
import com.baidu.paysdk.datamodel.BindFastRequest;
import com.baidu.paysdk.datamodel.CheckPcPwdResponse;
import com.baidu.paysdk.datamodel.DirectPayContentResponse;
import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.datamodel.PwdRequest;
import com.baidu.paysdk.storage.PayDataCache;
import com.baidu.wallet.base.controllers.PasswordController;
import com.baidu.wallet.core.beans.BeanActivity;
import com.baidu.wallet.core.beans.BeanManager;
import com.baidu.wallet.core.beans.BeanRequestBase;
import com.baidu.wallet.core.beans.BeanRequestCache;
import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.ResUtils;

import java.io.Serializable;

/**
 * 校验PC支付密码，通过后设置支付密码
 */
public class PcPwdCheckActivity extends BeanActivity implements View.OnClickListener {

    EditText mPcPass;
    ImageView mClear;
    Button mNext;
    private TextView mErrorTip;

    private PayRequest mPayRequest;
    private BindFastRequest mBindRequest;

    private static final String BEAN_TAG = "PcPwdCheckActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start reads both requests from the cache; after a restart they come from the
        // Bundle, together with the pay response, which is handed to storeResponse.
        if (savedInstanceState == null) {
            mBindRequest = (BindFastRequest) BeanRequestCache.getInstance().getBeanRequestFromCache("key_bind_card_request");
            BeanRequestBase payRequestBase = BeanRequestCache.getInstance().getBeanRequestFromCache("key_pay_request");
            if (payRequestBase != null && payRequestBase instanceof PayRequest) {
                mPayRequest = (PayRequest) payRequestBase;
            }
        } else {
            Serializable serializable = savedInstanceState.getSerializable("mBindRequest");
            if (serializable != null && serializable instanceof BindFastRequest) {
                mBindRequest = (BindFastRequest) serializable;
            }

            serializable = savedInstanceState.getSerializable("mPayRequest");
            if (serializable != null && serializable instanceof PayRequest) {
                mPayRequest = (PayRequest) serializable;
            }

            serializable = savedInstanceState.getSerializable("DirectPayContentResponse");
            if (serializable != null && serializable instanceof DirectPayContentResponse) {
                DirectPayContentResponse payContentResponse = (DirectPayContentResponse) serializable;
                payContentResponse.storeResponse(this);
            }
        }

        // A bind request is always needed, and a real payment also needs the pay request;
        // otherwise the activity closes before any view is built.
        if (mBindRequest == null
                || (mBindRequest.isRealPay() && mPayRequest == null)) {
            finish();
            return;
        }
        // Both requests are cached again under their own request ids, so later steps can find them
        // even after a restore from the Bundle.
        BeanRequestCache.getInstance().addBeanRequestToCache(mBindRequest.getRequestId(), mBindRequest);
        if (mPayRequest != null) {
            BeanRequestCache.getInstance().addBeanRequestToCache(mPayRequest.getRequestId(), mPayRequest);
        }

        setContentView(ResUtils.layout(this, "ebpay_layout_pc_pass"));
        initActionBar("ebpay_check_pc_pass");

        mPcPass = (EditText) findViewById(ResUtils.id(this, "ebpay_pc_pass"));
        mErrorTip = (TextView) findViewById(ResUtils.id(this, "ebpay_error_tip"));
        mNext = (Button) findViewById(ResUtils.id(this, "ebpay_next"));
        mNext.setOnClickListener(this);
        mClear = (ImageView) findViewById(ResUtils.id(this, "ebpay_clear"));
        mClear.setOnClickListener(this);
        // Next starts disabled and the clear icon hidden; the text watcher and focus listener
        // update both.
        mNext.setEnabled(false);
        mClear.setVisibility(View.GONE);

        mPcPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next needs at least six characters: five typed characters keep it disabled and
                // the sixth enables it.
                mNext.setEnabled((s != null && s.length() >= 6));
                // The clear icon shows only while the field has focus and is not empty.
                mClear.setVisibility(mPcPass.isFocused() && !TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });
        mPcPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mClear.setVisibility(hasFocus && !TextUtils.isEmpty(mPcPass.getText()) ? View.VISIBLE : View.GONE);
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The pay request is saved only when present, matching onCreate, which then leaves
        // mPayRequest null.
        outState.putSerializable("mBindRequest", mBindRequest);
        if (mPayRequest != null) {
            outState.putSerializable("mPayRequest", mPayRequest);
        }
        outState.putSerializable("DirectPayContentResponse", PayDataCache.getInstance().getPayResponse());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View paramView) {
        if (paramView == mNext) {
            // The dialog opened here is closed in both handleFailure and handleResponse.
            GlobalUtils.safeShowDialog(this, -2, "");
            // Bean 261 is registered under BEAN_TAG so onDestroy can remove it.
            d bean = (d) PayBeanFactory
                    .getInstance()
                    .getBean(
                            PcPwdCheckActivity.this,
                            261,
                            BEAN_TAG);
            bean.a(mPcPass.getText().toString().trim());
            bean.setResponseCallback(this);
            bean.execBean();
        } else if (paramView == mClear) {
            mPcPass.setText("");
            mErrorTip.setText("");
            mErrorTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void handleFailure(int taskid, int statusCode, String responseString) {
        GlobalUtils.safeDismissDialog(PcPwdCheckActivity.this, -2);
        // Status code -8 opens dialog 11 instead of an inline error; any other failure shows the
        // server's message under the field.
        if (statusCode == -8) {
            GlobalUtils.safeShowDialog(this, 11, "");
        } else {
            mErrorTip.setText(responseString);
            mErrorTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleResponse(int taskid, Object response, String responseString) {
        GlobalUtils.safeDismissDialog(PcPwdCheckActivity.this, -2);
        // The same trimmed password that was checked is sent on with the check response's session
        // key, and the request is cached under its own id.
        PwdRequest pwdRequest = new PwdRequest();
        pwdRequest.mFrom = 3;
        pwdRequest.mPcPass = mPcPass.getText().toString().trim();
        pwdRequest.mSessionKey = ((CheckPcPwdResponse) response).session_key;
        BeanRequestCache.getInstance().addBeanRequestToCache(pwdRequest.getRequestId(), pwdRequest);
        PasswordController.getPassWordInstance().setPwd(
                PcPwdCheckActivity.this,
                true,
                new PasswordController.IPwdListener() {
                    public void onFail(int paramInt, String paramString) {
                        LogUtil.d("setPwd onFail");
                        // Only codes 100048 and 100045 reset the flow: the cached password request
                        // is dropped, activities above this one are cleared, the field is emptied
                        // and the keyboard reopens for another try; other codes are only logged.
                        if (paramInt == 100048 || paramInt == 100045) {
                            BeanRequestCache.getInstance().removeBeanRequestFromCache("key_pwd_request");
                            clearTasksTopOf(PcPwdCheckActivity.this);
                            mPcPass.setText(""); // clear old pwd
                            GlobalUtils.showInputMethod(PcPwdCheckActivity.this, getCurrentFocus());
                        }
                    }

                    // On success the cached password request is removed and this activity closes
                    // with RESULT_OK.
                    public void onSucceed(String paramString) {
                        BeanRequestCache.getInstance().removeBeanRequestFromCache("key_pwd_request");
                        clearTasksTopOf(PcPwdCheckActivity.this);
                        setResult(RESULT_OK);
                        PcPwdCheckActivity.this.finishWithoutAnim();
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        // Removes every bean registered under BEAN_TAG, including the check bean started in
        // onClick.
        BeanManager.getInstance().removeAllBeans(BEAN_TAG);
        super.onDestroy();
    }
}
