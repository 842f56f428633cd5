package cn.zenbedex.android.core.fql.random;

import java.security.SecureRandom;

/** Stand-in for the device-profile collector's random key text. */
public class RandomText {
    private static final String LETTERS = "0123456789abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();

    public static String generate(int length) {
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        return text.toString();
    }
}
