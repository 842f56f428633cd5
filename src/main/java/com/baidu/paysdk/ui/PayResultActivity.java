/*
 * Shows the outcome of a payment and lets the user leave the flow from it. onCreate takes the
 * result content and the pay request from the saved Bundle after recreation, or else from
 * PayDataCache and BeanRequestCache. It then fills either a success layout or a failure layout. On
 * success, the sub-tip text and its colour spans depend on where the payment came from, the first
 * digit run of the score tip is highlighted, and a coupon block can appear. Clicks go to
 * PayCallBackManager or selectOtherPayType, while back presses are swallowed. onSaveInstanceState
 * writes both objects under the same keys onCreate reads.
 */
package com.baidu.paysdk.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.storage.PayDataCache;
import com.baidu.wallet.base.datamodel.TransferRequest;
import com.baidu.wallet.base.stastics.PayStatisticsUtil;
import com.baidu.wallet.base.widget.BdActionBar;
import com.baidu.wallet.core.BaseActivity;
import com.baidu.wallet.core.beans.BeanRequestCache;
import com.baidu.wallet.core.eventbus.EventBus;
import com.baidu.wallet.core.utils.ResUtils;

import java.io.Serializable;

public class PayResultActivity extends BaseActivity implements View.OnClickListener{
    private Button mCancelBt;
    private Button mSelPayTypeBt;
    private Button mPaySuccess;
    private PayResultContent mPayResultContent;
    private PayRequest mPayRequest;
    private TextView mMainTip;
    private TextView mSubTip;
    private TextView mBzfTip;
    private View mBenfitView;
    private TextView mBenfitTitle;
    private TextView mBenfitDesc;
    /**
     * Serializable so onSaveInstanceState can put it into the Bundle and onCreate can read it
     * back. isPaySuccess picks the layout branch, notify is handed to the callback on a success
     * click, mErrorMsg fills the failure sub-tip, and a non-empty coupon_msg shows the coupon
     * block.
     */
    public static class PayResultContent implements Serializable {
        public boolean isPaySuccess;
        public String notify;
        public String paytype_desc;
        public String score_tip;
        public String score;
        public String mErrorMsg;

        public String coupon_msg;// for coupon
        public String coupon_find_prompt;// for coupon
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setFlagPaySdk();
        setContentView(ResUtils.layout(getActivity(), "ebpay_activity_pay_result"));
        initActionBar("ebpay_bd_my_wallet");
        // A non-null Bundle means the activity is being recreated, so it is preferred over the
        // caches. The keys "mPayModle" and "mPayRequest" must stay identical to those in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            mPayResultContent = (PayResultContent) savedInstanceState.getSerializable("mPayModle");
            mPayRequest = (PayRequest)savedInstanceState.getSerializable("mPayRequest");
        } else {
            mPayResultContent = PayDataCache.getInstance().getPayStateContent();
            mPayRequest = (PayRequest) BeanRequestCache.getInstance().getBeanRequestFromCache("key_pay_request");
        }
        
        // The transfer-finished event is posted before the null check below, so it fires even when
        // this screen then bails out.
        if (mPayRequest != null && "pay_from_zhuanzhang".equals(mPayRequest.mPayFrom)) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(eventBus.new Event("event_key_transfer_finished", null));
        }
        // With either object missing, PayCallBackManager.b() is called and onCreate returns before
        // any view is looked up or any listener is set. Everything after this line relies on both
        // objects being non-null.
        if (mPayResultContent == null || mPayRequest == null) {
            PayCallBackManager.b();
            return;
        }
        mMainTip = (TextView) findViewById(ResUtils.id(getActivity(), "ebpay_result_tip"));
        mSubTip = (TextView) findViewById(ResUtils.id(getActivity(), "ebpay_other_tip"));
        mBzfTip = (TextView) findViewById(ResUtils.id(getActivity(), "ebpay_baizhuanfen_tip"));
        mSelPayTypeBt = (Button) findViewById(ResUtils.id(getActivity(), "select_paytype_bt"));
        mCancelBt = (Button) findViewById(ResUtils.id(getActivity(), "pay_cancel"));
        mPaySuccess = (Button) findViewById(ResUtils.id(getActivity(), "pay_success_bt"));
        
        if (mPayResultContent.isPaySuccess == true){
            SpannableString resultSpan;
            
            String paytype_desc = mPayResultContent.paytype_desc;
            
            mMainTip.setText(ResUtils.getString(getActivity(), "ebpay_pay_success"));
            // The sub-tip comes from the first matching case, in this order: phone-bill source,
            // transfer cashier, transfer source, a non-null goods name, and otherwise empty text.
            if (mPayRequest!=null && "pay_from_huafei".equals(mPayRequest.mPayFrom)) {
                StringBuilder sb = new StringBuilder();
                sb.append(ResUtils.getString(getActivity(), "ebpay_payresult_huifei"));
                if (!TextUtils.isEmpty(paytype_desc)) {
                    sb.append(paytype_desc);
                    sb.append(',');
                }
                sb.append(ResUtils.getString(getActivity(), "ebpay_payresult_jiaoyi"));
                resultSpan = new SpannableString(sb.toString());
                ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(getActivity(), "ebpay_text_blue"));
                // The span offsets are fixed: the last four characters turn blue and characters 2
                // to 4 turn red (the end index is exclusive). The built string must be at least
                // five characters long, or setSpan throws. For a 20-character text, blue covers
                // 16..20 and red covers 2..5.
                resultSpan.setSpan(span, resultSpan.length() - 4, resultSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span = new ForegroundColorSpan(ResUtils.getColor(getActivity(), "ebpay_text_red"));
                resultSpan.setSpan(span, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (mPayRequest != null && mPayRequest.isZhuanZhangCashier()) {
                StringBuilder sb = new StringBuilder();
                sb.append(mPayRequest.mGoodName);
                if (!TextUtils.isEmpty(paytype_desc)) {
                    sb.append(',');
                    sb.append(paytype_desc);
                }
                resultSpan = new SpannableString(sb.toString());
            } else if ("pay_from_zhuanzhang".equals(mPayRequest.mPayFrom)) {
            	// The cached transfer request decides the text. Type 1 builds the same two-colour
            	// sentence as the phone-bill case. Type 2 uses one of two fixed tips. Anything
            	// else, including no cached request, leaves the sub-tip empty.
            	TransferRequest  mTransferRequest = (TransferRequest) BeanRequestCache.getInstance().getBeanRequestFromCache("request_id_transfer");
            	if ((mTransferRequest != null) && (mTransferRequest.mTransferType == 1)){
            		StringBuilder sb = new StringBuilder();
            		sb.append(ResUtils.getString(getActivity(), "ebpay_payresult_transfer"));
                    if (!TextUtils.isEmpty(paytype_desc)) {
                        sb.append(paytype_desc);
                        sb.append(',');
                    }
                    sb.append(ResUtils.getString(getActivity(), "ebpay_payresult_jiaoyi"));
                    resultSpan = new SpannableString(sb.toString());
                    ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(getActivity(), "ebpay_text_blue"));
                    resultSpan.setSpan(span, resultSpan.length() - 4, resultSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span = new ForegroundColorSpan(ResUtils.getColor(getActivity(), "ebpay_text_red"));
                    resultSpan.setSpan(span, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            	}else if ((mTransferRequest != null) && (mTransferRequest.mTransferType == 2)) {
            		// Payee type "3" gets a plain tip with no span. Any other payee type gets the
            		// alternative tip, with its last four characters in blue.
            		if(null != mTransferRequest && "3".equals(mTransferRequest.mPayee_type)){
            			resultSpan = new SpannableString(ResUtils.getString(getActivity(), "ebpay_none_passid_tips"));
            		}else{
            			resultSpan = new SpannableString(ResUtils.getString(getActivity(), "ebpay_pass_tips"));
			            ForegroundColorSpan span = new ForegroundColorSpan(ResUtils.getColor(getActivity(), "ebpay_text_blue"));
			            resultSpan.setSpan(span, resultSpan.length() - 4, resultSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            		}
            	}else{
            		resultSpan = new SpannableString("");
            	}
            } else if (mPayRequest!=null && mPayRequest.mGoodName != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(mPayRequest.mGoodName);
                if (!TextUtils.isEmpty(paytype_desc)) {
                    sb.append(',');
                    sb.append(paytype_desc);
                }
                resultSpan = new SpannableString(sb.toString());
            } else {
                resultSpan = new SpannableString("");
            }
            mSubTip.setText(resultSpan);
            
            // The score tip is shown only when it is non-empty and contains no '$'. Otherwise
            // mBzfTip keeps its layout visibility.
            if (!TextUtils.isEmpty(mPayResultContent.score_tip)&&!mPayResultContent.score_tip.contains("$")) {
                SpannableString bzfSpan = new SpannableString(mPayResultContent.score_tip);
                int sLenth=bzfSpan.length();
                int indexStart=0;
                int indexEnd=0;
                boolean found=false;
                // highlight the first run of digits in the tip
                for(int i=0;i<sLenth;i++){
                    // 48..57 are the ASCII codes of '0'..'9'. found tells whether the run has
                    // started, so a digit at index 0 also starts the run. For "earn 120
                    // pts", indexStart is 5 and indexEnd is 8.
                    if(!found&&bzfSpan.charAt(i)>=48&&bzfSpan.charAt(i)<=57){
                        indexStart=i;
                        found=true;
                        continue;
                    }else if(found&&(bzfSpan.charAt(i)<48||bzfSpan.charAt(i)>57)){
                        indexEnd=i;
                        break;
                    }
                }
                // digits run to the end of the tip
                if (found && indexEnd <= indexStart) {
                    indexEnd = sLenth;
                }
                // If no digit was found, both indices stay 0 and the span is zero-length, so the
                // tip is shown with no highlight.
                bzfSpan.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x78, 0x00)),
                        indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBzfTip.setVisibility(View.VISIBLE);
                mBzfTip.setText(bzfSpan);
            }
            // On success only the pay-success button stays visible. Retry and cancel are hidden.
            mPaySuccess.setVisibility(View.VISIBLE);
            mSelPayTypeBt.setVisibility(View.GONE);
            mCancelBt.setVisibility(View.GONE);
            
            // The coupon views are looked up only here, so mBenfitView and the two text fields
            // remain null when there is no coupon message.
            if (mPayResultContent != null && !TextUtils.isEmpty(mPayResultContent.coupon_msg)) {
                mBenfitView = findViewById(ResUtils.id(getActivity(), "hongbao_layout"));
                mBenfitTitle = (TextView) findViewById(ResUtils.id(getActivity(), "pay_success_benifit_title"));
                mBenfitDesc = (TextView) findViewById(ResUtils.id(getActivity(), "pay_success_benefit_content"));
                
                mBenfitTitle.setText(mPayResultContent.coupon_msg);
                mBenfitDesc.setText(mPayResultContent.coupon_find_prompt);
                mBenfitView.setVisibility(View.VISIBLE);
            }
            
        } else {
            // Failure branch: the icon is swapped for the fail drawable and the main tip is chosen
            // by source. mPayRequest is non-null at this point, so the last branch covers every
            // other source.
            ImageView iconH = (ImageView) findViewById(ResUtils.id(getActivity(), "ebpay_result_icon"));
            iconH.setImageResource(ResUtils.drawable(getActivity(), "wallet_base_result_fail"));
            String mainTip = "";
            if (mPayRequest!=null && "pay_from_huafei".equals(mPayRequest.mPayFrom)) {
                mainTip = ResUtils.getString(getActivity(), "ebpay_pay_error_huafei");
            } else if ( mPayRequest!=null && "pay_from_zhuanzhang".equals(mPayRequest.mPayFrom)) {
                mainTip = ResUtils.getString(getActivity(), "ebpay_pay_error_zhuanzhuang");
            } else if (mPayRequest != null){
                mainTip = ResUtils.getString(getActivity(), "ebpay_pay_fail");
            }
            mMainTip.setText(mainTip);
            
            // Without an error message the sub-tip is hidden entirely rather than left blank.
            if (!TextUtils.isEmpty(mPayResultContent.mErrorMsg)) {
                mSubTip.setText(mPayResultContent.mErrorMsg);
            } else {
                mSubTip.setVisibility(View.GONE);
            }
            mPaySuccess.setVisibility(View.GONE);
            mSelPayTypeBt.setVisibility(View.VISIBLE);
            mCancelBt.setVisibility(View.VISIBLE);
        }
        // Listeners go on all three buttons in both branches. Hidden buttons simply never receive
        // clicks.
        mPaySuccess.setOnClickListener(this);
        mSelPayTypeBt.setOnClickListener(this);
        mCancelBt.setOnClickListener(this);
        // The sub-tip is made clickable unless the cached transfer request has payee type "3".
        // onClick narrows further which sub-tip clicks do anything.
        TransferRequest  mTransferRequest = (TransferRequest) BeanRequestCache.getInstance().getBeanRequestFromCache("request_id_transfer");
        if(null == mTransferRequest || (null != mTransferRequest && !"3".equals(mTransferRequest.mPayee_type))){
            mSubTip.setOnClickListener(this);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call under the same page name, so the statistics helper can
        // match start and end.
        PayStatisticsUtil.onResume(getActivity(), "PayResultActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        PayStatisticsUtil.onPause(getActivity(), "PayResultActivity");
    }

    /**
     * The empty body without a super call disables the back key. The user can leave only through
     * the buttons or the sub-tip.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps both objects across process or configuration recreation; onCreate restores them
        // from these keys.
        outState.putSerializable("mPayModle", mPayResultContent);
        outState.putSerializable("mPayRequest", mPayRequest);
        super.onSaveInstanceState(outState);
    }
    

    /**
     * Takes a string resource name, not the text itself. A layout without the action bar view is
     * tolerated, since a null bar is skipped. The left zone is hidden, leaving no back control in
     * the bar.
     */
    private void initActionBar(String title) {
        BdActionBar titleBar = (BdActionBar) findViewById(ResUtils.id(getActivity(), "bdactionbar"));
        if (titleBar != null) {
            titleBar.setBackgroundResource(ResUtils.drawable(getActivity(), "wallet_base_tab_bar_bg"));
            titleBar.setTitle(ResUtils.string(getActivity(), title));
            titleBar.setTitleAlignment(Gravity.CENTER_HORIZONTAL);
            titleBar.setTitleColor(Color.WHITE);
            titleBar.hideLeftZone();

        }
    }

    /**
     * The success button always passes notify to PayCallBackManager.a. A sub-tip click does so
     * only after a successful payment whose source is phone bill or transfer; a goods-name
     * payment's sub-tip click returns without doing anything. Retry calls selectOtherPayType, and
     * cancel calls PayCallBackManager.d().
     */
    @Override
    public void onClick(View paramView) {
        if (paramView == mPaySuccess || paramView == mSubTip) {
            if (paramView == mSubTip && !mPayResultContent.isPaySuccess) {
                return;
            }
            if (mSubTip == paramView && (mPayRequest == null || !(
                    "pay_from_huafei".equals(mPayRequest.mPayFrom) || "pay_from_zhuanzhang"
                            .equals(mPayRequest.mPayFrom)))) {
                return;
            }
            PayCallBackManager.a(mPayResultContent.notify);
        } else if (paramView == mSelPayTypeBt) {
            selectOtherPayType();
        } else if (paramView == mCancelBt) {
            PayCallBackManager.d();
        }
    }

}
