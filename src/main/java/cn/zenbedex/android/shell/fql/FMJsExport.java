/*
 * Exposes agent initialization and event retrieval to JavaScript running in a WebView through two
 * @JavascriptInterface methods, both using the Context supplied at construction. Log messages are
 * produced at run time by two static decoders. One Base64-decodes its input and XORs it with a
 * repeating key. The other hex-decodes its input and reverses a chained XOR. Both decoders return
 * null if any exception occurs.
 */
package cn.zenbedex.android.shell.fql;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import cn.zenbedex.android.shell.fql.exception.FMException;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

public class FMJsExport {
    private static final int version = 312;
    Context mContext;

    public FMJsExport(Context context) {
        this.mContext = context;
    }

    // Base64-decodes the input and XORs it with a repeating key
    public static String decodeBase64Xor(String str) {
        try {
            byte[] decode = Base64.decode(str, 0);
            int length = decode.length;
            byte[] bytes = "".getBytes();
            int length2 = bytes.length;
            for (int i = 0; i < length; i++) {
                // The index i % length2 wraps around the key, so a short key is reused cyclically
                // across the whole decoded buffer.
                decode[i] = (byte) (decode[i] ^ bytes[i % length2]);
            }
            return new String(decode, "");
        } catch (Exception e) {
            return null;
        }
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value
    public static String linkxxxxx(String str, int i) {
        try {
            // Two input characters make one byte, so a trailing odd character is ignored.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 << 1;
                // Each character's position in the alphabet string gives a four-bit value, the
                // first character forming the high nibble.
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            // The key byte comes from the caller's number; for example, 23 gives 23 ^ 0x45 = 0x52.
            byte k = (byte) (i ^ 0x45);
            byte b = bArr[0];
            // The first byte has no predecessor, so it is XORed with a fixed 0x3c instead.
            bArr[0] = (byte) (b ^ 0x3c);
            byte b2 = bArr[0];
            int i4 = 1;
            while (i4 < length) {
                byte b3 = bArr[i4];
                // Each byte is XORed with k and with the previous byte's encoded value, which b3
                // saved before it was overwritten, so the chain uses the untouched input.
                bArr[i4] = (byte) (bArr[i4] ^ b2 ^ k);
                i4++;
                b2 = b3;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @JavascriptInterface
    public void init(String appkey) {
        try {
            // On FMException, an error is logged and the method returns early, so the success
            // message is logged only after FMAgent.init completes.
            FMAgent.init(mContext, appkey);
        } catch (FMException e) {
            LogUtil.err(
                    linkxxxxx("", 23));

            e.printStackTrace();
            return;
        }
        LogUtil.info(
                decodeBase64Xor(""
                ));
    }

    @JavascriptInterface
    public String onEvent() {
        // The agent's event string is handed back to the JavaScript caller unchanged.
        String onEvent = FMAgent.onEvent(mContext);
        LogUtil.info(
                decodeBase64Xor(""
                ));
        return onEvent;
    }


}
