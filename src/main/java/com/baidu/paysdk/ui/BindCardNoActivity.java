/*
 * Collects the card number for a bank-card bind, sends it to a card-info lookup bean, and routes
 * to the next detail screen based on the returned card type and channel requirements. doNext fills
 * the bean with card numbers and a request type chosen by mBindReq.getmBindFrom(). The reply
 * arrives in handleResponse or handleFailure under status code 4. Some algorithm-check replies and
 * error codes open dialog 33, whose confirm button either continues with the saved mResult or
 * opens the sign-channel list. That list returns through onActivityResult with request code 40976,
 * and layout and tip texts vary by bind source, cashdesk type and login state read from
 * PayDataCache.
 */
package com.baidu.paysdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.paysdk.api.BaiduPay;
import com.baidu.paysdk.beans.GetCardInfoBean;
import com.baidu.paysdk.beans.PayBeanFactory;
import com.baidu.paysdk.beans.ScoreTipBean;
import com.baidu.paysdk.datamodel.DirectPayContentResponse;
import com.baidu.paysdk.datamodel.GetCardInfoResponse;
import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.datamodel.ScoreTipResponse;
import com.baidu.paysdk.storage.PayDataCache;
import com.baidu.wallet.api.BaiduWallet;
import com.baidu.wallet.api.ILoginBackListener;
import com.baidu.wallet.base.controllers.PayController;
import com.baidu.wallet.base.datamodel.CardData;
import com.baidu.wallet.base.widget.PromptDialog;
import com.baidu.wallet.core.BaseActivity;
import com.baidu.wallet.core.beans.BeanManager;
import com.baidu.wallet.core.beans.BeanRequestCache;
import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.ResUtils;

import java.util.HashMap;
import java.util.Map;

public class BindCardNoActivity extends BindBaseActivity {
    /**
     * Last lookup reply. doNext sets it to null before each request, and the dialog 33 confirm
     * button reuses it when mErrorCode is 100027.
     */
    GetCardInfoResponse mResult;
    private Button mLoginBt;
    private LinearLayout mNoLoginArea;
    private static final String BEAN_TAG = "BindCardNoActivity";
    /**
     * Card type taken from the last reply, where 1 takes the credit path in handCardInfo.
     * onTipCenterLeftClick sends it as bank_type (1 maps to credit, anything else to debit) and
     * then resets it to 1.
     */
    private int mInputCardType = 1;
    /**
     * Created lazily from the bean factory with id 4 under BEAN_TAG, so both cancleRequest and
     * onDestroy's removeAllBeans(BEAN_TAG) can drop it.
     */
    private GetCardInfoBean getCardInfoBean;

    /**
     * Read from the saved state key isFrist, or from the intent extra bind_is_first on first
     * launch. When true, back shows dialog 4 through confimExitClient instead of leaving.
     */
    private boolean isFirst;
    // 算法校验返回的信息
    int mErrorCode;


    /**
     * 开启确认退出对话框
     *
     */
    private void confimExitClient() {

        // Shows dialog id 4 through the shared helper; onPrepareDialog here leaves id 4 to the
        // superclass.
        GlobalUtils.safeShowDialog(this, 4, "");

    }

    /**
     * 处理查询到的卡信息
     *
     * @param result
     */
    final void handCardInfo(GetCardInfoResponse result) {
			// Discount fields from the reply are copied onto the cached pay request, so later
			// steps see the card's activity id and easy-pay amount. Each copy is skipped when the
			// cached request or card_info is absent.
			PayRequest request = (PayRequest) BeanRequestCache.getInstance().getBeanRequestFromCache("key_pay_request");
			if (request != null && result.card_info != null) {
				request.setmChannelDiscountIds(result.card_info.activity_id);
        }

			// The cached amount is only overwritten when the reply carries a non-empty value.
			if (request != null && result.card_info != null && !TextUtils.isEmpty(result.card_info.easypay_amount)) {
            request.setmChannelDiscountAmount(result.card_info.easypay_amount);
        }

        // The whole reply and the typed number are stored on the bind request before routing, so
        // they are on it when the next screen opens.
        mBindReq.setmBankInfo(result);
        mInputCardType = result.card_info.card_type;
        mBindReq.setmBankCard(mCardNoText);
        // Reuses the incoming extras so the next screen inherits them; a fresh Bundle is used when
        // the activity was started without any.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        Class c = null;
        if (result.card_info.card_type == 1) {
            // 如果不需要填写有效期，跳转类名改变
            CardData.BondCard card = null;
            // On the credit path, if the channel marks both valid_code and valid_date as
            // NOT_NEED_FILL, the second credit screen opens with is_bind_from_first set. Otherwise
            // the regular credit detail screen is used, and any card type other than 1 goes to the
            // debit detail screen.
            if (mBindReq.getmBankInfo() != null && mBindReq.getmBankInfo().channel_info != null
                    && mBindReq.getmBankInfo().channel_info.card_item_required != null
                    && NOT_NEED_FILL.equals(mBindReq.getmBankInfo().channel_info.card_item_required.valid_code)
                    && NOT_NEED_FILL.equals(mBindReq.getmBankInfo().channel_info.card_item_required.valid_date)) {
                extras.putBoolean("is_bind_from_first", true);
                card = mBindReq.getmBondCard();
                // Without a bound card, cvv and valid date are not set on the bind request before
                // the jump.
                if (card != null) {
                    mBindReq.setmCvv(card.verify_code);
                    mBindReq.setmValidDate(card.valid_date);
                }
				startActivityWithExtrasForBind(extras, BindCardDetailCredit2Activity.class);
                return;
            }
            c = BindCardDetailCreditActivity.class;
        } else {
            c = BindCardDetailActivity.class;
        }
        startActivityWithExtrasForBind(extras, c);
    }

    /**
     * Shows the not-logged-in area and wires its login button. initViews calls this only for sp
     * request type 2 at cashdesk type 0 with no bound cards.
     */
    private void initNLFidlds() {
        mNoLoginArea =(LinearLayout) findViewById(ResUtils.id(getActivity(), "nologin_area"));
        mNoLoginArea.setVisibility(View.VISIBLE);
        mLoginBt = (Button) findViewById(ResUtils.id(getActivity(), "login_btn"));
        mLoginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login failure does nothing, and the user stays on this screen.
                BaiduWallet.getInstance().login(new ILoginBackListener() {
                    @Override
                    public void onSuccess(int userType, String tokenValue) {
                        // The cached pay params are read before the request cache is cleared and
                        // the flow is exited. doPay then starts over with userType and tokenValue
                        // in the extra map.
                        String params = ((PayRequest) BeanRequestCache.getInstance().getBeanRequestFromCache("key_pay_request")).mParams;
                        BeanRequestCache.getInstance().clearPaySdkRequestCache();
                        BaseActivity.exitEbpay();
                        // 登录成功后带着登录信息重新发起支付
                        Map<String, String> map = new HashMap<>();
                        map.put("userType", "" + userType);
                        map.put("tokenValue", tokenValue);
                        BaiduPay.getInstance().doPay(BindCardNoActivity.this, params, BaiduPay.getInstance().getPayBack(), map);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }

                });

            }
        });
    }

    /**
     * 初始化Views
     *
     * @param
     */
    private void initViews() {

        // The layout is added before initViewFields and before every findViewById lookup below,
        // which need the inflated views.
        addContentView(ResUtils.layout(getActivity(), "ebpay_layout_bind_card_no"));
        initViewFields();
        // Cashdesk type 0 hides the score tip view that handleResponse would otherwise fill for
        // status 15.
        if ("0".equals(PayDataCache.getInstance().getCashdeskType())) {
            TextView textView  = (TextView)findViewById(ResUtils.id(this, "ebpay_score_tip"));
            textView.setVisibility(View.GONE);
        }
        if ("2".equals(PayDataCache.getInstance().getSpRequestType())
                &&"0".equals(PayDataCache.getInstance().getCashdeskType()) && !PayDataCache.getInstance().hasBondCards()) {
            initNLFidlds();
        }

        // Next starts disabled; checkFields, called right after initViews in onCreate, enables it
        // once the input passes its length rule.
        mNext.setEnabled(false);
        mCardClear.setVisibility(View.GONE);
        // Source 0 picks its tip by transfer, balance charge or direct pay. Sources 1, 5 and 6
        // honour needSetPwd, 2, 5 and 6 show the existing bound card, and 3 shows the recovery
        // hints.
        switch (mBindReq.getmBindFrom()) {
            case 0:
                if (mPayReq.isZhuanZhang()) {
                    setTipTopLeft(ResUtils.getString(getActivity(), "ebpay_add_debit_tip"));
                    setCardName();
                } else if (mPayReq.isBalanceCharge()) {
                    setTipTopLeft(ResUtils.getString(getActivity(), "ebpay_tip_balance_charge"));
                    setCardName();
                } else {// 直接支付
                    setTipTopLeft(ResUtils.getString(getActivity(), "ebpay_account_safe"));
                    setCardName();
                }
                break;
            case 1:

                if (mBindReq.needSetPwd) {
                    initActionBar("ebpay_set_phone_paycode");
                    setTipTopLeft(ResUtils.getString(getActivity(), "ebpay_tobe_active_set_pwd_tips"));
                    setCardName();
                } else {
                    setTipTopLeft(ResUtils.getString(getActivity(), "ebpay_account_safe"));
                    setCardName();
                }
                break;
            case 2:
            case 5:
            case 6:
                String string = "";
                // Source 2 picks its tip by whether this is a transfer, while sources 5 and 6 pick
                // theirs by needSetPwd.
                if (mBindReq.getmBindFrom() == 2) {
                    if (isZhuanZhang())
                        string = ResUtils.getString(getActivity(), "ebpay_add_debit_tip");
                    else
                        string = ResUtils.getString(getActivity(), "ebpay_tip_compl");
                } else {
                    if (mBindReq.needSetPwd) {
                        initActionBar("ebpay_set_phone_paycode");
                        string = ResUtils.getString(getActivity(), "ebpay_tobe_active_set_pwd_tips");
                    } else {
                        string = ResUtils.getString(getActivity(), "ebpay_only_complete_top_left_tip");
                    }
                }
                setTipTopLeft(string);
                if (null == mBindReq.mBondCard) {
                    // just in case
                    finish();
                    return;
                }
                String cardNum = mBindReq.mBondCard.getLast4Num();
                // With a mobile password, the field becomes a disabled, unformatted label made of
                // bank name, card kind and last four digits. card_type 2 shows the debit text and
                // any other value shows the credit text. Without a mobile password, the last four
                // digits appear only in the hint and the user types the full number.
                if(PayDataCache.getInstance().hasMobilePwd()){
                    mCardNo.setFormatEnable(false);

                    if(mBindReq.mBondCard.card_type == 2){
                        mCardNo.setText(mBindReq.mBondCard.bank_name + " " + ResUtils.getString(getActivity(), "wallet_base_mode_debit") + " "+ResUtils.getString(getActivity(), "ebpay_last_nums")+cardNum);
                    }else{
                        mCardNo.setText(mBindReq.mBondCard.bank_name + " " + ResUtils.getString(getActivity(), "wallet_base_mode_credit") + " "+ResUtils.getString(getActivity(), "ebpay_last_nums")+cardNum);
                    }
                    mCardNo.setEnabled(false);
                } else {
                    mCardNo.setHint(String.format(getString(ResUtils.string(getActivity(), "ebpay_hint_last4num")), cardNum));
                }
                setCardName();

                // Passing null to setTipCenterLeft is done for sources 2, 5, 6 and 3, but not for
                // 0 and 1.
                setTipCenterLeft(null);
                break;
            case 3:
                setTipTopLeft(ResUtils.getString(getActivity(), "ebpay_tip_find_pwd"));
                setTipCenterLeft(null);

                // The recovery hint with the last four digits is set only when a bound card
                // exists; the field stays editable here.
                if (mBindReq.mBondCard != null){
                    cardNum = mBindReq.mBondCard.getLast4Num();
                    mCardNo.setHint(String.format(getString(ResUtils.string(getActivity(), "ebpay_hint_last4num")), cardNum));
                }
                // An empty name is passed to setCardNameArea unchanged. Otherwise only an asterisk
                // plus the last character is kept, so a three-character name becomes "*" followed
                // by its third character.
                String hintName = PayDataCache.getInstance().getUserName();
                if (TextUtils.isEmpty(hintName)) {
                } else {
                    // 只显示姓名的最后一个字
                    hintName = "*" + hintName.charAt(hintName.length() - 1);
                }
                setCardNameArea(hintName);
                break;

            default:
                break;
        }
        // Cashdesk type 0 without bound cards replaces the action bar title, overriding any
        // per-source title set above.
        if("0".equals(PayDataCache.getInstance().getCashdeskType()) && !PayDataCache.getInstance().hasBondCards()){
            initActionBar("ebpay_bdwallet_lable");
        }

    }

    /**
     * 跳转签约通道列表
     */
    final void jumpSignChannelList() {
        // Stores the typed number on the bind request and also passes it as the mCardNoText extra,
        // next to the incoming extras. The 40976 request code is the one matched in
        // onActivityResult.
        if (null == mBindReq)
            return;
        mBindReq.setmBankCard(mCardNoText);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("mCardNoText", mCardNoText);
        Intent intent = new Intent(getActivity(), SignChannelListActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 40976);
    }



    /**
     * 算法校验中，点击可信点跳转判断
     */
    private void onAlgoTipCenterLeftClick() {

        // Shows the progress dialog and reruns the lookup with only the sub bank code cleared.
        // Unlike doNext, it leaves the card numbers, request type, channel number and mResult as
        // they were.
        GlobalUtils.safeShowDialog(this, -2, ResUtils.getString(getActivity(), "ebpay_safe_handle"));
        if (getCardInfoBean == null)
            getCardInfoBean = (GetCardInfoBean) PayBeanFactory.getInstance().getBean(getActivity(), 4, BEAN_TAG);
        getCardInfoBean.setResponseCallback(this);
        mBindReq.setSubBankCode("");
        getCardInfoBean.execBean();


    }



    private void setCardName() {
        setCardNameArea(PayDataCache.getInstance().getFormatUserName());
    }

    @Override
    protected void cancleRequest() {
        // Only the lookup bean is removed here; the score tip bean is dropped by removeAllBeans in
        // onDestroy.
        if (getCardInfoBean != null)
            BeanManager.getInstance().removeBean(getCardInfoBean);
    }

    @Override
    protected void checkFields() {
        // 搜索框清空按钮显示 =============================
        mCardClear.setVisibility(View.GONE);
        // The clear button shows only while the enabled card field has focus and holds text.
        View view = getWindow().getCurrentFocus();
        String text = mCardNo.getText().toString();
        if (view != null && view.getId() == mCardNo.getId() && mCardNo.isEnabled()) {
            if (!TextUtils.isEmpty(text)) {
                mCardClear.setVisibility(View.VISIBLE);
            }
        }
        // ========================================================
        boolean valid = true;
        // A visible card field needs at least 10 characters once spaces are removed. "6222 0212"
        // (8 digits) keeps Next disabled, while ten digits enable it; a hidden field leaves Next
        // enabled.
        if (mCardNo.getVisibility() == View.VISIBLE) {
            String cardNo = text.replace(" ", "").trim();
            if (TextUtils.isEmpty(cardNo) || cardNo.length() < 10) {
                valid = false;
            }
        }
        mNext.setEnabled(valid);
    }

    @Override
    protected void doNext() {
        // Stops before any dialog or request when checkBindVadility fails.
        if (!checkBindVadility())
            return;

        GlobalUtils.safeShowDialog(this, -2, ResUtils.getString(getActivity(), "ebpay_safe_handle"));
        if (getCardInfoBean == null) {
            getCardInfoBean = (GetCardInfoBean) PayBeanFactory.getInstance().getBean(getActivity(), 4, BEAN_TAG);
        }
        getCardInfoBean.setResponseCallback(this);
        // setCardNumbers takes two numbers. Recovery (3) sends the typed number plus the bound
        // account_no. Sources 2 and 5 with a mobile password send the text only in the second
        // slot, which isFormValid filled with the bound account_no. Without a password, they send
        // the typed number plus the bound account_no, and set nothing if no card is bound. Every
        // other source sends the typed number alone.
        if(mBindReq.getmBindFrom() == 3 && mBindReq.mBondCard != null){// 找回密码时一并提交已绑定卡的卡号
            getCardInfoBean.setCardNumbers(mCardNoText, mBindReq.mBondCard.account_no);
        }else if (mBindReq.getmBindFrom() == 2 || mBindReq.getmBindFrom() == 5) {
            if(PayDataCache.getInstance().hasMobilePwd()){
                getCardInfoBean.setCardNumbers("", mCardNoText);
            } else {
                if(mBindReq.mBondCard != null){
                    getCardInfoBean.setCardNumbers(mCardNoText, mBindReq.mBondCard.account_no);
                }
            }
        } else {
            getCardInfoBean.setCardNumbers(mCardNoText, "");
        }
        // Request type: sources 0 and 2 use the easypay service from the cached pay response, 1
        // uses bind_card, 5 uses repair_card_info, and 3 uses find_password with needCheck turned
        // off. Source 6 sets none here.
        if (mBindReq.getmBindFrom() == 0 || mBindReq.getmBindFrom() == 2) {
            DirectPayContentResponse response = PayDataCache.getInstance().getPayResponse();
            getCardInfoBean.setRequestType(response.pay.easypay.getService());
        }
        if (mBindReq.getmBindFrom() == 1) {
            getCardInfoBean.setRequestType("bind_card");
        }
        if (mBindReq.getmBindFrom() == 5) {
            getCardInfoBean.setRequestType("repair_card_info");
        }
        if (mBindReq.getmBindFrom() == 3) {
            getCardInfoBean.needCheck = false;
            getCardInfoBean.setRequestType("find_password");
        }
        // The old reply, channel number and sub bank code are cleared so the new lookup starts
        // without a previously chosen channel.
        mResult = null;
        mBindReq.setChannelNo("");
        mBindReq.setSubBankCode("");
        getCardInfoBean.execBean();
    }

    @Override
    public void handleFailure(int statusCode, int errCode, String errMsg) {
        super.handleFailure(statusCode, errCode, errMsg);

        // Only status 4, the lookup bean, is handled, and the message is kept in mDialogMsg for
        // onPrepareDialog. 100010 opens the channel list, 100040 and 100026 open dialog 3, and
        // 100028 opens dialog 33 with the card number appended. -8 opens dialog 11 and every other
        // code opens dialog 12.
        if (statusCode == 4) {
            GlobalUtils.safeDismissDialog(this, -2);
            mDialogMsg = errMsg;
            if (errCode == 100010) {
                jumpSignChannelList();
            } else if (errCode == 100040 || errCode == 100026) {
                GlobalUtils.safeShowDialog(this, 3, "");
            } else if (errCode == 100028) {
                // 算法校验异常
                mErrorCode = errCode;
                // Recording 100028 in mErrorCode makes the dialog 33 confirm button open the
                // channel list instead of routing on mResult.
                mDialogMsg = errMsg + mCardNoText;
                GlobalUtils.safeShowDialog(this, 33, "");
            } else {
                if (errCode == -8)
                    GlobalUtils.safeShowDialog(this, 11, "");
                else
                    GlobalUtils.safeShowDialog(this, 12, "");
            }
        }

    }

    @Override
    public void handleResponse(int statusCode, Object bean, String msg) {
        super.handleResponse(statusCode, bean, msg);
        if (statusCode == 4) {
            GlobalUtils.safeDismissDialog(this, -2);
            // mErrorCode and mDialogMsg are reset for each reply. An algorithm check code of
            // 100027 holds the flow at dialog 33, whose confirm calls handCardInfo; any other
            // reply routes at once.
            mResult = (GetCardInfoResponse) bean;
            mErrorCode = -1;
            mDialogMsg = "";
            // 算法校验
            if (!(mResult.algorithm_check_info == null) && mResult.algorithm_check_info.code == 100027) {
                mErrorCode = mResult.algorithm_check_info.code;
                mDialogMsg = mResult.algorithm_check_info.msg;
                GlobalUtils.safeShowDialog(this, 33, "");

            } else {
                handCardInfo(mResult);
            }
            // The bank number and pre-channel amount are copied after routing has been started,
            // and only when the reply holds non-empty values.
            PayRequest request = (PayRequest) BeanRequestCache.getInstance().getBeanRequestFromCache("key_pay_request");
            if (mResult.card_info != null && !TextUtils.isEmpty(mResult.card_info.bank_no)) {
                mBindReq.mBankNo = mResult.card_info.bank_no;
            }


            if (request != null && mResult.card_info != null && !TextUtils.isEmpty(mResult.card_info.amount_before_channel)) {
                request.mAmountBeforeChannel = mResult.card_info.amount_before_channel;
            }
        } else if (statusCode == 15) {
            // Status 15 is the score tip bean started in onCreate; an empty tip leaves the view as
            // it was.
            ScoreTipResponse scoreTipResponse = (ScoreTipResponse) bean;
            if (!TextUtils.isEmpty(scoreTipResponse.score_tip)) {
                TextView textView  = (TextView)findViewById(ResUtils.id(this, "ebpay_score_tip"));
                textView.setText(scoreTipResponse.score_tip);
            }
        }

    }

    @Override
    protected boolean isFormValid() {
        // A disabled field shows a label rather than a number, so the bound card's account_no is
        // used instead. With no bound card, mCardNoText keeps its earlier value. Every branch
        // returns true.
        if (!mCardNo.isEnabled()) {
            if (mBindReq.mBondCard != null) {
                mCardNoText = mBindReq.mBondCard.account_no;
            } else {
                return true;
            }
        } else {
            mCardNoText = mCardNo.getRealText();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the channel list that carries extras shows its errMsg, in dialog
        // 3.
        if ((requestCode == 40976) && (resultCode == Activity.RESULT_OK)) {
            if (data != null && data.getExtras() != null) {
                mDialogMsg = data.getExtras().getString("errMsg");
                GlobalUtils.safeShowDialog(this, 3, "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Bind sources 1 and 5 report bindFail with an empty message and close, ignoring isFirst.
        if (mBindReq.getmBindFrom() == 1
                || mBindReq.getmBindFrom() == 5) {
            PayController.getInstance().bindFail("");
            finish();
            return;
        } else if (isFirst) {
            confimExitClient();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stastics("firstNext");

        // The keyboard is forced visible except in the not-logged-in case where initViews shows
        // the login area (sp type 2, cashdesk 0, no bound cards).
        if(!"2".equals(PayDataCache.getInstance().getSpRequestType())
                || !"0".equals(PayDataCache.getInstance().getCashdeskType())
                || PayDataCache.getInstance().hasBondCards()){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // On recreation the saved state takes precedence over the intent extra.
        isFirst = savedInstanceState == null ? getIntent().getBooleanExtra("bind_is_first", false) :   savedInstanceState.getBoolean("isFrist", false);

        // When the check fails, no views are built and no score tip is requested.
        if (!checkBindVadility())
            return;
        initViews();
        checkFields();
      // The score tip (bean id 15) is requested only for real payments; its reply lands in
      // handleResponse.
      if(mBindReq.isRealPay()) {
          ScoreTipBean scoreTipBean = (ScoreTipBean) PayBeanFactory.getInstance().getBean(getActivity(), 15, BEAN_TAG);
          scoreTipBean.setResponseCallback(this);
          scoreTipBean.execBean();
        }



    }

    @Override
    public void onDestroy() {
        // Drops every bean created under this tag, covering both the lookup and the score tip
        // beans.
        BeanManager.getInstance().removeAllBeans(BEAN_TAG);
        super.onDestroy();
    }

    @Override
    public void onPrepareDialog(int id, final Dialog dialog) {
        final PromptDialog promptDialog;


        // Dialog 3: the negative button opens the supported-cards page through
        // onTipCenterLeftClick, and the positive button only dismisses.
        if (id == 3) {
            promptDialog = (PromptDialog) dialog;
            promptDialog.setMessage(mDialogMsg);
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.setNegativeBtn(ResUtils.string(getActivity(), "ebpay_choose_credit_tip2"), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GlobalUtils.safeDismissDialog(BindCardNoActivity.this, 3);
                    onTipCenterLeftClick();
                }

            });

            promptDialog.setPositiveBtn(ResUtils.string(getActivity(), "ebpay_confirm"), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GlobalUtils.safeDismissDialog(BindCardNoActivity.this, 3);

                }
            });
        } else if (id == 33) {
            // Dialog 33: the negative button only dismisses so the user can edit the number.
            // Confirm acts on mErrorCode, where 100027 continues with the saved reply and 100028
            // opens the channel list.
            promptDialog = (PromptDialog) dialog;
            promptDialog.setMessage(mDialogMsg);
            promptDialog.setCanceledOnTouchOutside(false);

            promptDialog.setNegativeBtn(ResUtils.string(getActivity(), "ebpay_choose_modify_card"), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GlobalUtils.safeDismissDialog(BindCardNoActivity.this, 33);

                }

            });

            promptDialog.setPositiveBtn(ResUtils.string(getActivity(), "ebpay_choose_confirm"), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GlobalUtils.safeDismissDialog(BindCardNoActivity.this, 33);
                    if (mErrorCode == 100027) {
                        handCardInfo(mResult);
                    } else if (mErrorCode == 100028) {
                        jumpSignChannelList();
                    }

                }
            });

        } else {
            super.onPrepareDialog(id, dialog);
        }
    }

    @Override
    protected void onTipCenterLeftClick() {
        // Opens the supported-cards web page. For source 0, channel_discount_params is built from
        // seller, buyer, amount, inner order and service, each appended only when non-empty. The
        // seller id is read only when the pay response and its sp part exist.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle extras = new Bundle();
        extras.putString("webview_title", "ebpay_supported_cards");
        if (mBindReq.getmBindFrom() == 0){
            String sellerUserId = "";
            if(null != PayDataCache.getInstance().getPayResponse() && null!=PayDataCache.getInstance().getPayResponse().sp){
                sellerUserId = PayDataCache.getInstance().getSellerUserId();
            }
            StringBuilder paramBuilder = new StringBuilder();
            if(!TextUtils.isEmpty(sellerUserId)){
                paramBuilder.append("seller_user_id="+sellerUserId);
            }
            DirectPayContentResponse payResponse = PayDataCache.getInstance().getPayResponse();
            if (payResponse != null && payResponse.pay != null && payResponse.pay.easypay != null) {
                String strValue = payResponse.pay.easypay.getBuyerUserId();
                if(!TextUtils.isEmpty(strValue)){
                    paramBuilder.append("&buyer_user_id="+strValue);
                }
                strValue = payResponse.pay.easypay.getAmount();
                if(!TextUtils.isEmpty(strValue)){
                    paramBuilder.append("&total_amount="+strValue);
                }
                strValue = PayDataCache.getInstance().getInsideTransOrder();
                if(!TextUtils.isEmpty(strValue)){
                    paramBuilder.append("&trans_need_to_pay="+strValue);
                }
                strValue = payResponse.pay.easypay.getService();
                if(!TextUtils.isEmpty(strValue)){
                    paramBuilder.append("&service="+strValue);
                }
            }
            // 转账和余额充值只查询借记卡
            String strUrl = "https://pay.example/content/mywallet/h5/query_bank_list.html";
            // Transfer and balance charge add debit_only=1 to the URL and send no bank_type; other
            // source-0 payments send bank_type from mInputCardType.
            if(isZhuanZhang() || isBalanceCharge()){
                strUrl +="?debit_only=1";
            } else {
                extras.putString("bank_type", mInputCardType == 1 ? "credit"
                        : "debit");
            }
            extras.putString("jump_url", strUrl);
            extras.putString("channel_discount_params", paramBuilder.toString());
        } else {
            extras.putString("bank_type", mInputCardType == 1 ? "credit"
                    : "debit");
            extras.putString("jump_url", "https://pay.example/content/mywallet/h5/query_bank_list.html");
        }
        // extra_param always holds request_type and source_flag 3, with sp_no between them when
        // the pay request has one, for example request_type=X&sp_no=Y&source_flag=3.
        StringBuilder extraParam = new StringBuilder();
        extraParam.append("request_type=").append(mBindReq.getCardRequestType());
        if (mPayReq != null  && !TextUtils.isEmpty(mPayReq.mSpNO)) {
            extraParam.append("&sp_no=").append(mPayReq.mSpNO);
        }
        extraParam.append("&source_flag=").append("3");
        extras.putString("extra_param", extraParam.toString());
        // After the reset, later openings send credit until a new lookup reply sets the card type
        // again.
        mInputCardType = 1;
        intent.putExtras(extras);
        startActivity(intent);
    }

}
