package com.baidu.paysdk.datamodel;

import java.io.Serializable;

/** Stand-in for the pay SDK's card check answer: how the SMS step of binding goes. */
public class CheckCardInfoResponse implements Serializable {
    public boolean send_sms_by_bfb;
    public String channel_no = "";
    public String sms_pattern = "";
    public int sms_length;
    public int sms_type;
    public int is_mobile_pwd;
}
