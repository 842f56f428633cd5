package com.qualeza.dunkshoe.component_account;

public final class BuildConfig {
}
