/*
 * Reports root when the package manager finds one decoded package name, or when the build tags
 * contain one decoded marker. Both strings are decoded once, when the class loads. decodeString
 * uses the same chained-XOR scheme as its siblings, with 0x5c applied to the key and 0x6b applied
 * to the first byte.
 */
package cn.zenbedex.android.core.fql.deviceinfo;

import android.content.pm.PackageManager;
import android.text.TextUtils;

public class RootChecker {
    private static final String markerText = decodeString("", 13);
    private static final String suPackageName = decodeString("", 123);

    // Decodes a hex string XOR-chained with the given key.
    public static String decodeString(String src, int key) {
        try {
            int len = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] data = new byte[len];
            for (int index = 0; index < len; index++) {
                int temp = index * 2;
                data[index] = (byte) ((("".indexOf(chars[temp])) << 4) | ("".indexOf(chars[temp + 1])));
            }
            // Each byte after the first is XORed with this key and with the previous byte before
            // decoding, kept in tt.
            byte k = (byte) ((key ^ 0x5c) & 0xFF);
            int dataLen = data.length;
            byte t = data[0];
            byte t0 = (byte) (t ^ 0x6b);
            data[0] = t0;
            byte last = t0;
            for (int index = 1; index < dataLen; index++) {
                byte tt = data[index];
                data[index] = (byte) ((last ^ data[index]) ^ k);
                last = tt;
            }
            return new String(data, "");
        } catch (Exception e) {
            // Any decoding failure is printed, and the method returns null.
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isRooted(PackageManager pm, String buildTags) {
        // The package lookup runs first, and the tags are checked only if it returns null. Null or
        // empty tags make the tag test false.
        return PackageHelper.getPackageInfo(pm, suPackageName) != null || (!TextUtils.isEmpty(buildTags) && buildTags.contains(markerText));
    }
}
