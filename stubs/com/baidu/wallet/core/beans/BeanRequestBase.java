package com.baidu.wallet.core.beans;

import java.io.Serializable;

/** Stand-in for the wallet's request base: a request knows the key it is cached under. */
public abstract class BeanRequestBase implements Serializable {

    public abstract String getRequestId();
}
