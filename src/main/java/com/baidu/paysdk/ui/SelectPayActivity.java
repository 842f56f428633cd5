/*
 * Abstract base activity that decides how a payment goes on once a pay request exists. onCreate
 * takes the PayRequest from BeanRequestCache on a fresh start, or from the saved Bundle after
 * recreation along with the cached DirectPayContentResponse, and onSaveInstanceState writes both
 * back. selectPayType either hands off to password pay and finishes, or goes through
 * selectBalanceAndScore, which reaches bindCardPay directly or after the balance dialog closes.
 * bindCardPay chooses a PayController flow, a password check, or the no-card prompt from mPayReq
 * and the shared PayDataCache singleton.
 */
package com.baidu.paysdk.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.paysdk.datamodel.DirectPayContentResponse;
import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.storage.PayDataCache;
import com.baidu.wallet.base.controllers.PayController;
import com.baidu.wallet.base.widget.PromptDialog;
import com.baidu.wallet.base.widget.SelectBalanceDialog;
import com.baidu.wallet.core.beans.BeanActivity;
import com.baidu.wallet.core.beans.BeanRequestCache;
import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.ResUtils;

import java.io.Serializable;

/**
 * 选择支付方式的 basic_activity
 */
public abstract class SelectPayActivity extends BeanActivity {

    /**
     * Dialog id passed to GlobalUtils.safeShowDialog and matched again in onPrepareDialog to set
     * up that prompt.
     */
    private static int DIALOG_NO_BIND_CARD = 88; // 无绑定卡dlg
    /**
     * Filled in onCreate from the request cache or the saved Bundle, and written back in
     * onSaveInstanceState.
     */
    protected PayRequest mPayReq = null;

    /**
     * With a mobile password and debit-only: bound but incomplete debits give checkPwd(0),
     * complete debits do nothing, no debits show the prompt. With a password and any card: no
     * bound cards give checkPwd(1), incomplete ones give checkPwd(0), complete ones do nothing.
     */
    protected void bindCardPay() {
        if (PayDataCache.getInstance().hasMobilePwd()) {
            if (mPayReq.isOnlyUseDebitCard()) {
                if (PayDataCache.getInstance().hasBondDebits()) {
                    // 储蓄卡资料已补全时不做处理
                    if (!PayDataCache.getInstance().hasCompletedDebits()) {
                        // Type 0 is used where bound cards already exist; type 1 where none are
                        // bound, as on the line below and in the prompt's positive button.
                        checkPwd(0);
                    }
                } else {
                    // 无储蓄卡
                    GlobalUtils.safeShowDialog(this, DIALOG_NO_BIND_CARD, "");
                }
            } else {
                if (!PayDataCache.getInstance()
                        .hasBondCards()) {
                    checkPwd(1);
                } else {
                    // 卡资料已补全时不做处理
                    if (!PayDataCache.getInstance().hasCompletedCards()) {
                        checkPwd(0);
                    }
                }
            }
        } else {
            // Without a mobile password no check is run, so every branch here goes straight to a
            // PayController flow or the prompt.
            if (mPayReq.isOnlyUseDebitCard()) {
                // 无密码流程，只用储蓄卡 选择卡或绑卡流程
                if (PayDataCache.getInstance().hasBondDebits()) {
                    PayController.getInstance().selectCompletCards(getActivity(), getIntent());
                } else {
                    // 无储蓄卡数据
                    GlobalUtils.safeShowDialog(this, DIALOG_NO_BIND_CARD, "");
                }
            } else {
                if (!PayDataCache.getInstance()
                        .hasBondCards()) {
                    // 无绑定卡，跳转到绑卡流程
                    PayController.getInstance().bindCardPay(getActivity(), getIntent(), true);
                } else {
                    // 有绑定卡
                    PayController.getInstance().selectCompletCards(getActivity(), getIntent());
                }
            }
        }
    }

    /**
     * Simpler routing that ignores the password and the debit-only rule and looks only at whether
     * any card is bound.
     */
    protected void bindCardPayNL() {
        // 有绑定卡时用已绑卡支付，否则进入绑卡支付流程
        if (PayDataCache.getInstance().hasBondCards()) {
            PayController.getInstance().bondCardsPay(getActivity(), getIntent());
        } else {
            PayController.getInstance().bindCardPay(getActivity(), getIntent(), true);
        }
    }

    /**
     * Passes this activity and its launching Intent, so the controller works from the same request
     * data.
     */
    protected void checkPwd(int payType) {
        PayController.getInstance().checkPwd(payType, this, getIntent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFlagPaySdk();
        // A null Bundle means a fresh start; the key read here is only ever written elsewhere,
        // before this activity opens.
        if (savedInstanceState == null) {
            mPayReq = (PayRequest) BeanRequestCache.getInstance().getBeanRequestFromCache(
                    "key_pay_request");
        } else {
            Serializable obj = savedInstanceState.getSerializable("mPayRequest");
            if (obj != null && obj instanceof PayRequest) {
                mPayReq = (PayRequest) obj;
            }
            // Puts the saved response back into PayDataCache so later getPayResponse calls see it
            // again.
            obj = savedInstanceState.getSerializable("mPayResponse");
            if (obj != null && obj instanceof DirectPayContentResponse) {
                PayDataCache.getInstance().setPayResponse(
                        (DirectPayContentResponse) obj);
            }
        }
        // Re-registers the request under its own id; if none was found, PayCallBackManager.b() is
        // called instead.
        if (mPayReq != null) {
            BeanRequestCache.getInstance().addBeanRequestToCache(mPayReq.getRequestId(), mPayReq);
        } else {
            PayCallBackManager.b();
        }
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        if (id == DIALOG_NO_BIND_CARD) {
            PromptDialog dlg = (PromptDialog) dialog;
            // Only the message changes with balance charge; the button text is the same either
            // way.
            if (mPayReq.isBalanceCharge()) {
                dlg.setMessage(ResUtils.getString(getActivity(), "ebpay_tip_balance_charge"));
            } else {
                dlg.setMessage(ResUtils.getString(getActivity(), "ebpay_add_debit_tip"));
            }
            dlg.setPositiveBtn(ResUtils.getString(getActivity(), "ebpay_add_debit"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same split as bindCardPay on a missing card: with a password check
                            // it as type 1, otherwise open card binding.
                            if (PayDataCache.getInstance().hasMobilePwd()) {
                                checkPwd(1);
                            } else {
                                PayController.getInstance().bindCardPay(getActivity(), getActivity().getIntent(), true);
                            }
                        }
                    });
            dlg.setNegativeBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayCallBackManager.b();
                }
            });
        } else {
            super.onPrepareDialog(id, dialog);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Key must match the one onCreate reads back after recreation.
        outState.putSerializable("mPayRequest", mPayReq);
        DirectPayContentResponse response = PayDataCache.getInstance().getPayResponse();
        if (response != null) {
            outState.putSerializable("mPayResponse", response);
        }
        super.onSaveInstanceState(outState);
    }

    protected void selectBalanceAndScore() {
        // 是否需要展示弹层选择积分和余额
        if (PayDataCache.getInstance().isUseBalanceOrScore(this)) {
            // 账户中有积分或余额时直接唤起弹层
            SelectBalanceDialog dialog = new SelectBalanceDialog(this);
            // bindCardPay runs however the dialog is closed, so the card step always follows the
            // balance choice.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    bindCardPay();
                }
            });
            dialog.show();
        } else {
            // 直接走银行卡流程
            bindCardPay();
        }
    }

    protected void selectPayType(DirectPayContentResponse data) {
        // One-key pay passes straight to password pay and closes this screen with no exit
        // animation.
        if (PayDataCache.getInstance().isUseOneKeyPay(this)) {
            PayController.getInstance().pwdPay(this, getIntent());
            finishWithoutAnim();
        } else {
            selectBalanceAndScore();
        }
    }

}
