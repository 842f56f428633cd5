/*
 * Sneaker order detail: status, service user, product, receiver and the TrackBean list in
 * flow_datas. Unlike GetOrderBean, every money field here (product, express, total, fql remaining,
 * compensate and ixlelor cost) is a String, so arithmetic needs parsing first.
 */
package com.qualeza.model.order.sneaker;

import com.qualeza.model.ShareBean;
import com.qualeza.model.order.common.OrderProductBean;
import com.qualeza.model.order.common.ServiceUserBean;

import java.util.List;

public class SneakerDetailBean {
	public ShareBean share_data;
	public String id;
	public String number;
	public int status;
	public String status_name;
	public String status_brief;
	public boolean support_ixlelor;
	public String order_info;
	public String pay_tips;
	public String ixlelor_total_cost;
	public ServiceUserBean service_user;
	public String deal_rule;
	public OrderProductBean product;
	public String product_cost;
	public String express_cost;
	public String total_cost;
	public String fql_remain_amount;
	public String compensate_amount;
	public String receiver_name;
	public String receiver_phone;
	public String receiver_address;
	public List<TrackBean> flow_datas;
}
