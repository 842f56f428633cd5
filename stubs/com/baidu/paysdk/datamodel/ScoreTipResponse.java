package com.baidu.paysdk.datamodel;

import java.io.Serializable;

/** Stand-in for the pay SDK's score tip answer. */
public class ScoreTipResponse implements Serializable {
    public String score_tip = "";
}
