/*
 * Tells whether the app runs on an emulator by checking whether Build.PRODUCT or Build.DEVICE
 * equals one name that is decoded once, when the class loads. decodeString produces that name. It
 * turns each pair of characters into one byte through a lookup alphabet, then undoes a chained
 * XOR.
 */
package cn.zenbedex.android.core.fql.deviceinfo;

import android.os.Build;

public class EmulatorChecker {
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
            // The decode key is the caller's key XOR 3. The first byte is XORed only with the
            // fixed constant 0x11. Each later byte is XORed with k and with the previous byte as
            // it was before decoding, which tt saves before the overwrite.
            byte k = (byte) ((key ^ 3) & 0xFF);
            int dataLen = data.length;
            byte t = data[0];
            byte t0 = (byte) (t ^ 0x11);
            data[0] = t0;
            byte last = t0;
            for (int index = 1; index < dataLen; index++) {
                byte tt = data[index];
                data[index] = (byte) ((last ^ data[index]) ^ k);
                last = tt;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while parsing or building the String is printed, and the method returns
            // null.
            return null;
        }
    }

    private static final String emulatorName = decodeString("", 70);

    public static boolean isEmulator() {
        String product = Build.PRODUCT;
        String device = Build.DEVICE;
        // A match on either value is enough, and the comparison is exact and case-sensitive.
        if (emulatorName.equals(product) || emulatorName.equals(device)) {
            return true;
        }
        return false;
    }
}
