/*
 * Collects name, ID number and phone for binding a credit card, then sends them and opens the SMS
 * step. It follows the debit flow, but here initView also hides the card-number area and decides
 * which name and ID areas to hide. A needSetPwd request gets a set-paycode title. handleResponse
 * copies only the SMS settings into mBindReq and starts BindSmsActivity through
 * startActivityForBind. isFormValid only checks the fields; doNext is where the values are written
 * into mBindReq before the bean from PayBeanFactory is executed. onSaveInstanceState writes false
 * under is_bind_from_first.
 */
package com.baidu.paysdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.baidu.paysdk.beans.PayBeanFactory;
import com.baidu.paysdk.datamodel.CheckCardInfoResponse;
import com.baidu.paysdk.storage.PayDataCache;
import com.baidu.wallet.base.datamodel.CardData;
import com.baidu.wallet.base.stastics.PayStatisticsUtil;
import com.baidu.wallet.core.beans.BeanManager;
import com.baidu.wallet.core.utils.CheckUtils;
import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.ResUtils;

public class BindCardDetailCredit2Activity extends BindBaseActivity {
    private static final String BEAN_TAG = "BindCardDetailCredit2Activity";
    /**
     * Key written as false on every save in onSaveInstanceState.
     */
    private static final String IS_BIND_FROM_FIRST = "is_bind_from_first";

    /**
     * True when the name need not be typed; doNext then sends mName instead of the text box.
     */
    private boolean mHasName = false;
    private boolean mHasId = false;

    private String mName = "";
    private String mId = "";

    /**
     * Created lazily in doNext, removed by cancleRequest and by onDestroy through BEAN_TAG.
     */
    com.baidu.paysdk.beans.b checkCardInfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged before the validity check, so it is recorded even when the activity stops early.
        stastics("secondCreditNext2");

        // When the request is not valid, initView never runs and no layout is added.
        if (!checkBindVadility()) {
            return;
        }
        initView();
    }

    private void initView() {
        addContentView(ResUtils.layout(this, "ebpay_layout_bind_creditcard_detail"));

        initViewFields();

        setSubTitle(ResUtils.getString(BindCardDetailCredit2Activity.this, "ebpay_choose_credit_type"));

        setTipTopLeft(ResUtils.getString(BindCardDetailCredit2Activity.this, "ebpay_safe_encrypt"));

        // hide card number area
        hideCardsArea();

        // Runs after initViewFields so the areas it hides already exist; other bind sources leave
        // every area visible.
        switch (mBindReq.getmBindFrom()) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 5:
            // bind sources 0 and 1 take the user's name and id from the cache when a mobile password exists
            if ((mBindReq.getmBindFrom() == 0 || mBindReq.getmBindFrom() == 1)
                    && PayDataCache.getInstance().hasMobilePwd()) {
                mName = PayDataCache.getInstance().getUserName();
                mId = PayDataCache.getInstance().getUserId();
                // Precondition: getmBankInfo() must be non-null here. An empty cached name falls
                // back to the bank flag; a non-empty one always gives true.
                mHasName = TextUtils.isEmpty(mName) ? NOT_NEED_FILL.equals(mBindReq.getmBankInfo().channel_info.card_item_required.true_name) : true;
                mHasId = TextUtils.isEmpty(mId) ? NOT_NEED_FILL.equals(mBindReq.getmBankInfo().channel_info.card_item_required.certificate_code) : true;
            } else {
                // The bound card supplies the values, but the bank flags below alone decide
                // whether they replace typed input.
                CardData.BondCard bond = mBindReq.getmBondCard();
                if (bond != null && bond != null) {
                    mName = bond.true_name;
                    mId = bond.certificate_code;
                }
                mHasName = NOT_NEED_FILL.equals(mBindReq.getmBankInfo().channel_info.card_item_required.true_name);
                mHasId = NOT_NEED_FILL.equals(mBindReq.getmBankInfo().channel_info.card_item_required.certificate_code);
            }
           
            // The divider goes when either field is known.
            if (mHasName) {
                hideNameArea();
                hideLineIdArea();
            }

            if (mHasId) {
                hideIdArea();
                hideLineIdArea();

            }

            // The whole user block is hidden only when both values are known.
            if (mHasName && mHasId) {
                hideUserArea();
            }
            
            // With source 3 and needSetPwd both true, the second call runs last, so the
            // set-paycode title wins.
            if (mBindReq.getmBindFrom() == 3) {
                initActionBar("ebpay_title_find_pwd");
            }
            if(mBindReq.needSetPwd){
                initActionBar("ebpay_set_phone_paycode");
            }
            break;

        default:
            return;
        }
    }

    @Override
    protected void cancleRequest() {
        // Null when doNext never ran.
        if (this.checkCardInfoBean != null) {
            BeanManager.getInstance().removeBean(this.checkCardInfoBean);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any later restore of this state reads false for this key.
        outState.putBoolean(IS_BIND_FROM_FIRST, false);
    }

    @Override
    public void handleFailure(int requestType, int errorCode, String msg) {
        // Here the base class handles the failure before dialog -2 is closed.
        super.handleFailure(requestType, errorCode, msg);
        GlobalUtils.safeDismissDialog(this, -2);
        // Error -8 opens dialog 11 with an empty message; any other code toasts the message.
        if (errorCode == -8) {
            GlobalUtils.safeShowDialog(BindCardDetailCredit2Activity.this, 11, "");
        } else {
            GlobalUtils.toast(this, msg);
        }

        PayStatisticsUtil.onEvent(BindCardDetailCredit2Activity.this, "verifySmsFail", "");
    }

    /**
     * checkcard request finish,then,start next activity
     * 
     */
    @Override
    public void handleResponse(int requestType, Object data, String msg) {
        GlobalUtils.safeDismissDialog(this, -2);
        super.handleResponse(requestType, data, msg);
        // The cast assumes the response is a CheckCardInfoResponse.
        CheckCardInfoResponse ccr = (CheckCardInfoResponse)data;
        // send_sms_by_bfb decides whether the SMS screen must check a code.
        mBindReq.setmNeedSms(ccr.send_sms_by_bfb);
        // sms regex
        mBindReq.setRegEx(ccr.sms_pattern);
        mBindReq.setSms_length(ccr.sms_length);
        mBindReq.setSms_type(ccr.sms_type);
        mBindReq.setIs_mobile_pwd(ccr.is_mobile_pwd);
        // Opens BindSmsActivity through startActivityForBind, without passing this intent's
        // extras.
        startActivityForBind(BindSmsActivity.class);
        PayStatisticsUtil.onEvent(BindCardDetailCredit2Activity.this, "verifySmsSuccess", "");
    }

    /**
     * check if form valid
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void checkFields() {
        // Next stays disabled unless all checks below pass.
        mNext.setEnabled(false);

        // At most one clear button ends up visible: the one for the focused, enabled field that
        // has text.
        mNameClear.setVisibility(View.GONE);
        mIdCardClear.setVisibility(View.GONE);

        Window window = getWindow();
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
            } else if (id == mMobilePhone.getId() && mMobilePhone.isEnabled()) {
                // the phone field has no clear button
            }

        }

        boolean nameIdValid = true;
        // Hidden areas count as valid, so values known from onCreate never block Next.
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

        // Only requires non-empty phone text; format is checked in isFormValid.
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

        // The error tip is cleared only when all three checks pass.
        if (nameIdValid && phoneValid && protoolValid) {
            setErrorTip("");
            mNext.setEnabled(true);
        }

    }

    @Override
    protected void doNext() {
        // Dialog -2 stays until handleResponse or handleFailure dismisses it.
        GlobalUtils.safeShowDialog(BindCardDetailCredit2Activity.this, -2, ResUtils.getString(getActivity(), "ebpay_safe_handle"));

        // Values known from onCreate override the text boxes, which may be hidden and empty.
        String name = mHasName ? mName : mTrueName.getText().toString();
        String id = mHasId ? mId : mIdCard.getText().toString();

        mBindReq.setmName(name);
        mBindReq.setmIdCard(id);
        mBindReq.setmPhone(mMobilePhone.getRealText().toString());
        
        if(checkCardInfoBean == null){
            // Bean id 5 is registered under BEAN_TAG so that onDestroy can release it.
            checkCardInfoBean = (com.baidu.paysdk.beans.b)PayBeanFactory.getInstance().getBean(getActivity(),5,BEAN_TAG);
        }
        checkCardInfoBean.setResponseCallback(this);
        checkCardInfoBean.execBean();
        // Starts the timeSms timer as the request goes out.
        PayStatisticsUtil.onEventStart(this, "timeSms");
    	PayStatisticsUtil.onEvent(this, "getSmsCode", "");
    }

    @Override
    protected boolean isFormValid() {
        // Validates trimmed input with CheckUtils. The first bad field gets focus and a toast, and
        // the method returns false; mBindReq is not touched here.
        if (mUserArea.getVisibility() == View.VISIBLE) {
            // validate real name
            if (mNameArea.getVisibility() == View.VISIBLE && mTrueName.getVisibility() == View.VISIBLE) {
                boolean nameValid = CheckUtils.isUserNameAvailable(mTrueName.getText().toString().trim());
                if (!nameValid) {
                    mTrueName.requestFocus();
                    GlobalUtils.toast(BindCardDetailCredit2Activity.this, ResUtils.getString(BindCardDetailCredit2Activity.this, "ebpay_error_name"));
                    return false;
                }

            }
            // validate id card
            if (mIdArea.getVisibility() == View.VISIBLE && mIdCard.getVisibility() == View.VISIBLE) {
                boolean idCardValid = CheckUtils.isIDcardAvailable(mIdCard.getText().toString().trim());
                if (!idCardValid) {
                    mIdCard.requestFocus();
                    GlobalUtils.toast(BindCardDetailCredit2Activity.this, ResUtils.getString(BindCardDetailCredit2Activity.this, "ebpay_error_id"));
                    return false;
                }
            }
        }
        // validate phone
        boolean phoneValid = CheckUtils.isMobileAvailable(mMobilePhone.getRealText().toString());
        if (!phoneValid) {
            GlobalUtils.toast(BindCardDetailCredit2Activity.this, ResUtils.getString(BindCardDetailCredit2Activity.this, "ebpay_error_phone"));
            mMobilePhone.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // Releases beans under BEAN_TAG before the base class tears down.
        BeanManager.getInstance().removeAllBeans(BEAN_TAG);
        super.onDestroy();
    }

}
