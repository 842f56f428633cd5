package com.baidu.paysdk.datamodel;

import java.io.Serializable;

/** Stand-in for the pay SDK's PC password check answer: the session key for the next step. */
public class CheckPcPwdResponse implements Serializable {
    public String session_key = "";
}
