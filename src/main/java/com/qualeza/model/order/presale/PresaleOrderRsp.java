package com.qualeza.model.order.presale;

import com.qualeza.model.order.common.IdentityBean;
import com.qualeza.model.order.common.OrderAddressBean;
import com.qualeza.model.order.common.OrderCouponBean;
import com.qualeza.model.order.common.OrderProductBean;

import java.util.List;

/*--预售订单数据结构--*/
public class PresaleOrderRsp {

    /*--商品信息--*/
    public OrderProductBean product;
    /*--收件地址--*/
    public OrderAddressBean address;
    /*--商品总额--*/
    public int total_amount;
    /*--定金--*/
    public float deposit_amount;
    /*--抵用券--*/
    public List<OrderCouponBean> coupons;
    /*--总优惠金额--*/
    public float discount_amount;
    /*--是否开通分期--*/
    public boolean support_ixlelor;
    /*--运费--*/
    public float express_cost;
    /*--实名信息--*/
    public IdentityBean id_card;
    /*--总须知链接--*/
    public String should_know_url;
}
