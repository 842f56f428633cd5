package com.ixlelor.permission;

import android.Manifest;

import java.util.List;

/**
 * Stand-in for the pay SDK's permission groups asked for by pages: value is the group number a
 * page sends (5 is contacts), and each digit of the page's value string picks one permission of
 * the group, 1-based (e.g. "12" = both contacts permissions).
 */
public enum PermissionType {
    CAMERA(1, Manifest.permission.CAMERA),
    LOCATION(2, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    STORAGE(3, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    PHONE(4, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE),
    CONTACTS(5, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
    SMS(6, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS),
    CALENDAR(7, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
    MICROPHONE(8, Manifest.permission.RECORD_AUDIO);

    public final int value;
    private final String[] permissions;

    PermissionType(int value, String... permissions) {
        this.value = value;
        this.permissions = permissions;
    }

    /**
     * Adds the permissions picked by the digits of authorityValue to out; digits outside the
     * group and duplicates are skipped.
     */
    public void getPermissionList(List<String> out, String authorityValue) {
        if (authorityValue == null) {
            return;
        }
        for (int i = 0; i < authorityValue.length(); i++) {
            int index = authorityValue.charAt(i) - '1';
            if (index >= 0 && index < permissions.length && !out.contains(permissions[index])) {
                out.add(permissions[index]);
            }
        }
    }
}
