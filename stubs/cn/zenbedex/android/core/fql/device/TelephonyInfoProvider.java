package cn.zenbedex.android.core.fql.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the device-profile collector's reader of the phone's network and SIM values. */
public class TelephonyInfoProvider {
    public static final String[] FIELDS = {"phoneType", "networkOperator", "networkOperatorName", "networkCountry",
            "simOperator", "simOperatorName", "simCountry", "simState", "dataState", "dataActivity", "callState",
            "networkRoaming", "simSlots"};

    public static Map<String, String> getTelephonyInfo(Context context, TelephonyManager tm) {
        Object[] values = {tm.getPhoneType(), tm.getNetworkOperator(), tm.getNetworkOperatorName(),
                tm.getNetworkCountryIso(), tm.getSimOperator(), tm.getSimOperatorName(), tm.getSimCountryIso(),
                tm.getSimState(), tm.getDataState(), tm.getDataActivity(), tm.getCallState(), tm.isNetworkRoaming(),
                tm.getPhoneCount()};
        Map<String, String> info = new HashMap<String, String>();
        for (int i = 0; i < FIELDS.length; i++) {
            info.put(FIELDS[i], String.valueOf(values[i]));
        }
        return info;
    }
}
