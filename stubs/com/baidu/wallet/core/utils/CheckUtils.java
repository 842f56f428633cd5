package com.baidu.wallet.core.utils;

import java.util.regex.Pattern;

/** Stand-in for the wallet SDK's form checks: name, mainland ID card number and mobile number. */
public final class CheckUtils {
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z\\u00b7. ]{2,30}$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    private CheckUtils() {
    }

    public static boolean isUserNameAvailable(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    public static boolean isMobileAvailable(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.replace(" ", "")).matches();
    }

    /** 15-digit numbers are checked for form; 18-digit ones also for their check character. */
    public static boolean isIDcardAvailable(String id) {
        if (id == null) {
            return false;
        }
        if (ID_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
