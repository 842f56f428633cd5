package com.baidu.paysdk.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.paysdk.datamodel.BindFastRequest;
import com.baidu.paysdk.datamodel.DirectPayContentResponse;
import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.storage.PayDataCache;
import com.baidu.wallet.base.stastics.PayStatisticsUtil;
import com.baidu.wallet.base.widget.DivisionEditText;
import com.baidu.wallet.core.beans.BeanActivity;
import com.baidu.wallet.core.beans.BeanRequestBase;
import com.baidu.wallet.core.beans.BeanRequestCache;
import com.baidu.wallet.core.utils.ResUtils;

import java.io.Serializable;

/**
 * Stand-in for the pay SDK's bind-card screen base: holds the bind and pay requests, finds the
 * common form views, re-checks the form on every change and runs doNext when Next is tapped on a
 * valid form.
 */
public abstract class BindBaseActivity extends BeanActivity {

    /** card_item_required value of a field the bank does not need filled. */
    protected static final String NOT_NEED_FILL = "0";

    protected BindFastRequest mBindReq;
    protected PayRequest mPayReq;
    /** Card number taken from the form by isFormValid. */
    protected String mCardNoText = "";

    protected View mCardArea;
    protected DivisionEditText mCardNo;
    protected View mCardClear;
    protected View mCardNameArea;
    protected TextView mCardName;
    protected View mUserArea;
    protected View mNameArea;
    protected EditText mTrueName;
    protected View mNameClear;
    protected View mLineIdArea;
    protected View mIdArea;
    protected EditText mIdCard;
    protected View mIdCardClear;
    protected View mContactArea;
    protected View mPhoneArea;
    protected DivisionEditText mMobilePhone;
    protected View mProtocolArea;
    protected CheckBox mProtocol;
    protected TextView mBankName;
    protected TextView mSubTitle;
    protected TextView mTipTopLeft;
    protected TextView mTipCenterLeft;
    protected TextView mErrorTip;
    protected Button mNext;

    /** Enables Next and the clear buttons from the current form. */
    protected abstract void checkFields();

    /** Checks the form before doNext; false keeps the user on the screen. */
    protected abstract boolean isFormValid();

    protected abstract void doNext();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFlagPaySdk();
        if (savedInstanceState == null) {
            BeanRequestBase bind = BeanRequestCache.getInstance().getBeanRequestFromCache("key_bind_card_request");
            if (bind instanceof BindFastRequest) {
                mBindReq = (BindFastRequest) bind;
            }
            BeanRequestBase pay = BeanRequestCache.getInstance().getBeanRequestFromCache("key_pay_request");
            if (pay instanceof PayRequest) {
                mPayReq = (PayRequest) pay;
            }
        } else {
            Serializable obj = savedInstanceState.getSerializable("mBindRequest");
            if (obj instanceof BindFastRequest) {
                mBindReq = (BindFastRequest) obj;
            }
            obj = savedInstanceState.getSerializable("mPayRequest");
            if (obj instanceof PayRequest) {
                mPayReq = (PayRequest) obj;
            }
            obj = savedInstanceState.getSerializable("mPayResponse");
            if (obj instanceof DirectPayContentResponse) {
                PayDataCache.getInstance().setPayResponse((DirectPayContentResponse) obj);
            }
        }
        // put back under their ids, so the next screens find them after a restore too
        if (mBindReq != null) {
            BeanRequestCache.getInstance().addBeanRequestToCache(mBindReq.getRequestId(), mBindReq);
        }
        if (mPayReq != null) {
            BeanRequestCache.getInstance().addBeanRequestToCache(mPayReq.getRequestId(), mPayReq);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("mBindRequest", mBindReq);
        outState.putSerializable("mPayRequest", mPayReq);
        DirectPayContentResponse response = PayDataCache.getInstance().getPayResponse();
        if (response != null) {
            outState.putSerializable("mPayResponse", response);
        }
        super.onSaveInstanceState(outState);
    }

    /** The bind screens react to their own beans; the base has nothing to do. */
    @Override
    public void handleResponse(int beanId, Object result, String msg) {
    }

    /** A bind request is needed, and a pay request too when binding inside a payment; else the screen closes. */
    protected boolean checkBindVadility() {
        if (mBindReq == null || (mBindReq.isRealPay() && mPayReq == null)) {
            finish();
            return false;
        }
        return true;
    }

    protected void stastics(String event) {
        PayStatisticsUtil.onEvent(getActivity(), event, mBindReq == null ? "" : String.valueOf(mBindReq.getmBindFrom()));
    }

    protected boolean isZhuanZhang() {
        return mPayReq != null && mPayReq.isZhuanZhang();
    }

    protected boolean isBalanceCharge() {
        return mPayReq != null && mPayReq.isBalanceCharge();
    }

    /** Sets the screen's form layout as the content. */
    protected void addContentView(int layoutId) {
        setContentView(layoutId);
    }

    private View find(String name) {
        return findViewById(ResUtils.id(getActivity(), name));
    }

    /** Finds the form views the layout has (missing ones stay null) and wires them to checkFields. */
    protected void initViewFields() {
        mCardArea = find("ebpay_card_area");
        mCardNo = (DivisionEditText) find("ebpay_card_no");
        mCardClear = find("ebpay_card_clear");
        mCardNameArea = find("ebpay_card_name_area");
        mCardName = (TextView) find("ebpay_card_name");
        mUserArea = find("ebpay_user_area");
        mNameArea = find("ebpay_name_area");
        mTrueName = (EditText) find("ebpay_true_name");
        mNameClear = find("ebpay_name_clear");
        mLineIdArea = find("ebpay_line_id");
        mIdArea = find("ebpay_id_area");
        mIdCard = (EditText) find("ebpay_id_card");
        mIdCardClear = find("ebpay_id_card_clear");
        mContactArea = find("ebpay_contact_area");
        mPhoneArea = find("ebpay_phone_area");
        mMobilePhone = (DivisionEditText) find("ebpay_mobile_phone");
        mProtocolArea = find("ebpay_protocol_area");
        mProtocol = (CheckBox) find("ebpay_protocol");
        mBankName = (TextView) find("ebpay_bank_name");
        mSubTitle = (TextView) find("ebpay_sub_title");
        mTipTopLeft = (TextView) find("ebpay_tip_top_left");
        mTipCenterLeft = (TextView) find("ebpay_tip_center_left");
        mErrorTip = (TextView) find("ebpay_error_tip");
        mNext = (Button) find("ebpay_next");

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFields();
            }
        };
        View.OnFocusChangeListener focus = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkFields();
            }
        };
        EditText[] inputs = {mCardNo, mTrueName, mIdCard, mMobilePhone};
        for (EditText input : inputs) {
            if (input != null) {
                input.addTextChangedListener(watcher);
                input.setOnFocusChangeListener(focus);
            }
        }
        bindClear(mCardClear, mCardNo);
        bindClear(mNameClear, mTrueName);
        bindClear(mIdCardClear, mIdCard);
        if (mProtocol != null) {
            mProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkFields();
                }
            });
        }
        if (mTipCenterLeft != null) {
            mTipCenterLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTipCenterLeftClick();
                }
            });
        }
        if (mNext != null) {
            mNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFormValid()) {
                        doNext();
                    }
                }
            });
        }
    }

    private void bindClear(View clear, final EditText input) {
        if (clear == null || input == null) {
            return;
        }
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
    }

    /** Tap on the centre-left tip; screens override it. */
    protected void onTipCenterLeftClick() {
    }

    private static void setTip(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    protected void setTipTopLeft(String tip) {
        setTip(mTipTopLeft, tip);
    }

    /** null or "" hides the tip. */
    protected void setTipCenterLeft(String tip) {
        setTip(mTipCenterLeft, tip);
    }

    protected void setSubTitle(String title) {
        setTip(mSubTitle, title);
    }

    protected void setErrorTip(String tip) {
        setTip(mErrorTip, tip);
    }

    /** Shows the card holder's name; an empty name hides the area. */
    protected void setCardNameArea(String name) {
        if (mCardName != null) {
            mCardName.setText(name == null ? "" : name);
        }
        View area = mCardNameArea != null ? mCardNameArea : mCardName;
        if (area != null) {
            area.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        }
    }

    protected void hideCardsArea() {
        hide(mCardArea);
    }

    protected void hideUserArea() {
        hide(mUserArea);
    }

    protected void hideNameArea() {
        hide(mNameArea);
    }

    protected void hideIdArea() {
        hide(mIdArea);
    }

    protected void hideLineIdArea() {
        hide(mLineIdArea);
    }

    /** Puts the bind request back in the cache, then opens the next step with the given extras. */
    protected void startActivityWithExtrasForBind(Bundle extras, Class next) {
        BeanRequestCache.getInstance().addBeanRequestToCache(mBindReq.getRequestId(), mBindReq);
        if (extras == null) {
            extras = new Bundle();
        }
        startActivityWithExtras(extras, next);
    }

    protected void startActivityForBind(Class next) {
        BeanRequestCache.getInstance().addBeanRequestToCache(mBindReq.getRequestId(), mBindReq);
        startActivity(next);
    }
}
