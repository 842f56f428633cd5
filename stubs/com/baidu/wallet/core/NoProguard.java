package com.baidu.wallet.core;

/** Stand-in for the wallet's keep marker: classes implementing it are kept by name. */
public interface NoProguard {
}
