package com.ixlelor.tools;

/** Stand-in for the pay SDK's image encoder: image bytes to Base64 text for upload. */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Null or empty bytes give "".
     */
    public static String encode(byte[] image) {
        if (image == null || image.length == 0) {
            return "";
        }
        return Base64Utils.encode(image);
    }
}
