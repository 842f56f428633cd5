package com.megvii.idcard.util;

/** Stand-in for the ID card SDK's frame rotation: turns an NV21 camera frame clockwise. */
public class RotateUtil {

    private RotateUtil() {
    }

    /**
     * Rotates an NV21 frame of width x height by 90, 180 or 270 degrees clockwise; other angles
     * give a copy. After 90 or 270 the frame is height x width.
     */
    public static byte[] rotate(byte[] data, int width, int height, int degrees) {
        int frame = width * height;
        byte[] out = new byte[data.length];
        int i = 0;
        switch ((degrees % 360 + 360) % 360) {
            case 90:
                for (int x = 0; x < width; x++) {
                    for (int y = height - 1; y >= 0; y--) {
                        out[i++] = data[y * width + x];
                    }
                }
                for (int x = 0; x < width; x += 2) {
                    for (int y = height / 2 - 1; y >= 0; y--) {
                        out[i++] = data[frame + y * width + x];
                        out[i++] = data[frame + y * width + x + 1];
                    }
                }
                return out;
            case 180:
                for (int j = 0; j < frame; j++) {
                    out[j] = data[frame - 1 - j];
                }
                int uvLength = frame / 2;
                for (int j = 0; j < uvLength; j += 2) {
                    out[frame + j] = data[frame + uvLength - 2 - j];
                    out[frame + j + 1] = data[frame + uvLength - 1 - j];
                }
                return out;
            case 270:
                for (int x = width - 1; x >= 0; x--) {
                    for (int y = 0; y < height; y++) {
                        out[i++] = data[y * width + x];
                    }
                }
                for (int x = width - 2; x >= 0; x -= 2) {
                    for (int y = 0; y < height / 2; y++) {
                        out[i++] = data[frame + y * width + x];
                        out[i++] = data[frame + y * width + x + 1];
                    }
                }
                return out;
            default:
                System.arraycopy(data, 0, out, 0, data.length);
                return out;
        }
    }
}
