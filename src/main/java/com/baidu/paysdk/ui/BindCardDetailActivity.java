/*
 * Shows the card-binding detail form, which collects the holder's name, ID number and phone and
 * asks for consent to a protocol, and then submits a card-check request. onCreate decides, from
 * the bind source, the cache and the bank's field requirements, whether name and ID must be typed,
 * and hides the areas that need no input. checkFields enables the next button when every visible
 * field is non-empty, and isFormValid checks the formats. doNext copies the values into mBindReq
 * and runs the check-card bean. handleResponse stores the returned SMS settings in mBindReq and
 * opens BindSmsActivity.
 */
package com.baidu.paysdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.paysdk.beans.PayBeanFactory;
import com.baidu.paysdk.datamodel.CheckCardInfoResponse;
import com.baidu.paysdk.datamodel.GetCardInfoResponse;
import com.baidu.paysdk.storage.PayDataCache;
import com.baidu.wallet.base.datamodel.CardData;
import com.baidu.wallet.base.stastics.PayStatisticsUtil;
import com.baidu.wallet.core.beans.BeanManager;
import com.baidu.wallet.core.utils.CheckUtils;
import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.ResUtils;

public class BindCardDetailActivity extends BindBaseActivity {
    /**
     * Serves as the log tag and as the tag the bean is registered under in doNext, so onDestroy's
     * removeAllBeans finds that bean only because both use this value.
     */
    private static final String BEAN_TAG = "BindCardDetailActivity";

    /**
     * True means the name field need not be typed; doNext then sends mName instead of the text
     * field's content.
     */
    private boolean mHasName = false;
    private boolean mHasId = false;

    private String mName = "";
    private String mId = "";

    /**
     * Created lazily in doNext and reused on later submits; cancleRequest removes it from
     * BeanManager.
     */
    private com.baidu.paysdk.beans.b checkCardInfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The event is recorded before the validity check, so it is counted even when onCreate
        // returns early.
        stastics("secondNext2");

        // On failure onCreate returns before initView, so no layout is added.
        if (!checkBindVadility()) {
            return;
        }

        initView();

        // A bind source outside the listed cases, such as 4, reaches default, so no area is hidden
        // and all fields stay visible.
        switch (mBindReq.getmBindFrom()) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 5:
            GetCardInfoResponse bankInfo = mBindReq.getmBankInfo();
            // bind sources 0 and 1 take the user's name and id from the cache when a mobile password exists
            if ((mBindReq.getmBindFrom() == 0 || mBindReq.getmBindFrom() == 1)
                    && PayDataCache.getInstance().hasMobilePwd()) {
                mName = PayDataCache.getInstance().getUserName();
                mId = PayDataCache.getInstance().getUserId();
                // Example: cached name is empty and the bank does not mark true_name as
                // NOT_NEED_FILL, so the result is false and the field is shown. Any non-empty
                // cached name gives true whatever the bank requires. Only bankInfo is
                // null-checked, not channel_info or card_item_required.
                mHasName = TextUtils.isEmpty(mName) ? bankInfo != null && NOT_NEED_FILL.equals(bankInfo.channel_info.card_item_required.true_name) : true;
                mHasId = TextUtils.isEmpty(mId) ? bankInfo != null && NOT_NEED_FILL.equals(bankInfo.channel_info.card_item_required.certificate_code) : true;
            } else {
                // In this branch the bond card only prefills mName and mId. mHasName and mHasId
                // depend solely on the bank requirement, so the bond values are sent only when the
                // bank says the field is not needed.
                CardData.BondCard bond = mBindReq.getmBondCard();
                if (bond != null && bond != null) {
                    mName = bond.true_name;
                    mId = bond.certificate_code;
                }
                mHasName = bankInfo != null && NOT_NEED_FILL.equals(bankInfo.channel_info.card_item_required.true_name);
                mHasId = bankInfo != null && NOT_NEED_FILL.equals(bankInfo.channel_info.card_item_required.certificate_code);
            }

            if (mHasName) {
                hideNameArea();
                hideLineIdArea();
            }

            if (mHasId) {
                hideIdArea();
                hideLineIdArea();

            }

            // The whole user area is hidden only when both values are known. checkFields and
            // isFormValid test mUserArea's visibility first, so they then skip the name and ID
            // checks.
            if (mHasName && mHasId) {
                hideUserArea();
            }
            if (mBindReq.getmBindFrom() == 3) {
                initActionBar("ebpay_title_find_pwd");
            }
            break;

        default:
            return;
        }
    }

    private void initView() {
        addContentView(ResUtils.layout(getActivity(), "ebpay_layout_bind_card_detail"));

        initViewFields();

        // card type area
        setSubTitle(ResUtils.getString(getActivity(), "ebpay_choose_debit_type"));
        // safe tip
        setTipTopLeft(ResUtils.getString(getActivity(), "ebpay_safe_encrypt"));

        // bank info
        String bankName = "";
        // Takes the bank name from mBankInfo and falls back to the bond card; the label is written
        // only when mBankInfo exists.
        GetCardInfoResponse bankResponse = mBindReq.getmBankInfo();
        if (bankResponse != null) {
            bankName = bankResponse.card_info.bank_name;
        } else {
            CardData.BondCard bondCard = mBindReq.getmBondCard();
            if (bondCard != null) {
                bankName = bondCard.bank_name;
            }
        }
        if (bankResponse != null) {
            mBankName.setText(bankName + " " + ResUtils.getString(getActivity(), "wallet_base_mode_debit"));
        }

        // The coupon row appears only when both desc and easypay_amount are non-empty, but only
        // desc is displayed.
        if (bankResponse != null && bankResponse.card_info != null) {
            if (!TextUtils.isEmpty(bankResponse.card_info.desc) && !TextUtils.isEmpty(bankResponse.card_info.easypay_amount)) {
                findViewById(ResUtils.id(getActivity(), "channel_coupon_layout")).setVisibility(View.VISIBLE);
                ((TextView) findViewById(ResUtils.id(getActivity(), "channel_coupon_desc"))).setText(bankResponse.card_info.desc);
            }
        }
    }

    @Override
    protected void cancleRequest() {
        // Null until doNext has run once, so cancelling before any submit removes nothing.
        if (this.checkCardInfoBean != null) {
            BeanManager.getInstance().removeBean(this.checkCardInfoBean);
        }
    }

    @Override
    public void handleFailure(int requestType, int errorCode, String msg) {
        // Dismisses the progress dialog -2 that doNext shows, before the base handling and error
        // display.
        GlobalUtils.safeDismissDialog(this, -2);
        super.handleFailure(requestType, errorCode, msg);

        // Error code -8 opens dialog 11 with an empty message; any other code toasts the server
        // message.
        if (errorCode == -8) {
            GlobalUtils.safeShowDialog(BindCardDetailActivity.this, 11, "");
        } else {
            GlobalUtils.toast(getActivity(), msg);
        }

        PayStatisticsUtil.onEvent(getActivity(), "verifySmsFail", "");
    }

    /**
     * checkcard request finish,then,start next activity
     * 
     */
    @Override
    public void handleResponse(int requestType, Object data, String msg) {
        super.handleResponse(requestType, data, msg);
        GlobalUtils.safeDismissDialog(this, -2);
        // The cast assumes the check-card bean is the only request reporting here; other data
        // would throw ClassCastException.
        CheckCardInfoResponse ccr = (CheckCardInfoResponse)data;
        LogUtil.d(BEAN_TAG, "ccr.content.send_sms_by_bfb=" + ccr.send_sms_by_bfb);
        mBindReq.setmNeedSms(ccr.send_sms_by_bfb);

        // channel_no is overwritten only when non-empty, so an earlier value survives an empty
        // reply.
        if (!TextUtils.isEmpty(ccr.channel_no)) {
            mBindReq.setChannelNo(ccr.channel_no);
        }

        // sms regex
        mBindReq.setRegEx(ccr.sms_pattern);
        mBindReq.setSms_length(ccr.sms_length);
        mBindReq.setSms_type(ccr.sms_type);
        mBindReq.setIs_mobile_pwd(ccr.is_mobile_pwd);
        LogUtil.d(BEAN_TAG, "isNeedCheckSms =" + mBindReq.isNeedCheckSms());
        // Runs after mBindReq holds every SMS setting, and passes on this activity's own intent
        // extras.
        startActivityWithExtrasForBind(getIntent().getExtras(), BindSmsActivity.class);
        PayStatisticsUtil.onEvent(getActivity(), "verifySmsSuccess", "");
    }

    /**
     * check if form valid
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void checkFields() {
        // The button starts disabled and is re-enabled only at the end if every check passes.
        mNext.setEnabled(false);

        // Both clear buttons start hidden, and only the focused, enabled, non-empty field gets its
        // button back.
        mNameClear.setVisibility(View.GONE);
        mIdCardClear.setVisibility(View.GONE);

        Window window = getActivity().getWindow();
        View focusView = window.getCurrentFocus();

        String trueNameStr = mTrueName.getText().toString();
        String idCardStr = mIdCard.getText().toString();
        String phoneStr = mMobilePhone.getRealText().toString();

        if (focusView != null) {
            int id = focusView.getId();

            if (id == mTrueName.getId() && mTrueName.isEnabled()) {
                if (!TextUtils.isEmpty(trueNameStr)) {
                    mNameClear.setVisibility(View.VISIBLE);
                }
            } else if (id == mIdCard.getId() && mIdCard.isEnabled()) {
                if (!TextUtils.isEmpty(idCardStr)) {
                    mIdCardClear.setVisibility(View.VISIBLE);
                }
            }

        }

        // Only emptiness is checked here; format rules are applied in isFormValid.
        boolean nameIdValid = true;
        if (mUserArea.getVisibility() == View.VISIBLE) {
            // validate real name
            if (mNameArea.getVisibility() == View.VISIBLE && mTrueName.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(trueNameStr)) {
                    nameIdValid = false;
                }
            }

            // validate id card
            if (mIdArea.getVisibility() == View.VISIBLE && mIdCard.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(idCardStr)) {
                    nameIdValid = false;
                }
            }

        }

        boolean phoneValid = true;
        // validate phone
        if (mContactArea.getVisibility() == View.VISIBLE && mPhoneArea.getVisibility() == View.VISIBLE && mMobilePhone.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(phoneStr)) {
                phoneValid = false;
            }
        }

        boolean protoolValid = true;
        if (mProtocolArea.getVisibility() == View.VISIBLE && mProtocol.getVisibility() == View.VISIBLE) {
            if (!mProtocol.isChecked()) {
                protoolValid = false;
            }
        }

        // When a check fails the error tip is left as it was; it is cleared only on success.
        if (nameIdValid && phoneValid && protoolValid) {
            setErrorTip("");
            mNext.setEnabled(true);
        }

    }

    @Override
    protected void doNext() {
        // Progress dialog -2 stays up until handleResponse or handleFailure dismisses it.
        GlobalUtils.safeShowDialog(BindCardDetailActivity.this, -2, ResUtils.getString(getActivity(), "ebpay_safe_handle"));
        // The bean is fetched once; repeat submits reuse it and reset the callback to this
        // activity.
        if(checkCardInfoBean == null){
            checkCardInfoBean = (com.baidu.paysdk.beans.b)PayBeanFactory.getInstance().getBean(getActivity(),5,BEAN_TAG);
        }
        checkCardInfoBean.setResponseCallback(this);

        // When mHasName came from a non-empty cached name, that cached value is sent even though
        // the name field is hidden.
        String name = mHasName ? mName : mTrueName.getText().toString();
        String id = mHasId ? mId : mIdCard.getText().toString();

        mBindReq.setmName(name);
        mBindReq.setmIdCard(id);
        mBindReq.setmPhone(mMobilePhone.getRealText().toString());
        
        // Results come back to this activity's handleResponse or handleFailure, the callback set
        // above.
        checkCardInfoBean.execBean();
        PayStatisticsUtil.onEventStart(getActivity(), "timeSms");
    	PayStatisticsUtil.onEvent(getActivity(), "getSmsCode", "");
    }

    @Override
    protected boolean isFormValid() {
        // Validation uses the trimmed text, but the untrimmed text is stored in mBindReq.
        if (mUserArea.getVisibility() == View.VISIBLE) {
            // validate real name
            if (mNameArea.getVisibility() == View.VISIBLE && mTrueName.getVisibility() == View.VISIBLE) {
                // The first invalid field gets focus and a toast, and the method returns false, so
                // later fields are not checked.
                boolean nameValid = CheckUtils.isUserNameAvailable(mTrueName.getText().toString().trim());
                if (!nameValid) {
                    mTrueName.requestFocus();
                    GlobalUtils.toast(getActivity(), ResUtils.getString(getActivity(), "ebpay_error_name"));
                    return false;
                } else {
                    mBindReq.setmName(mTrueName.getText().toString());
                }
            }
            // validate id card
            if (mIdArea.getVisibility() == View.VISIBLE && mIdCard.getVisibility() == View.VISIBLE) {
                boolean idCardValid = CheckUtils.isIDcardAvailable(mIdCard.getText().toString().trim());
                if (!idCardValid) {
                    mIdCard.requestFocus();
                    GlobalUtils.toast(getActivity(), ResUtils.getString(getActivity(), "ebpay_error_id"));
                    return false;
                } else {
                    mBindReq.setmIdCard(mIdCard.getText().toString());
                }
            }
        }
        // validate phone
        boolean phoneValid = CheckUtils.isMobileAvailable(mMobilePhone.getRealText().toString());
        if (!phoneValid) {
            GlobalUtils.toast(getActivity(), ResUtils.getString(getActivity(), "ebpay_error_phone"));
            mMobilePhone.requestFocus();
            return false;
        } else {
            mBindReq.setmPhone(mMobilePhone.getRealText().toString());
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // Removes every bean tagged BEAN_TAG, including checkCardInfoBean, before the base
        // teardown.
        BeanManager.getInstance().removeAllBeans(BEAN_TAG);
        super.onDestroy();
    }

}
