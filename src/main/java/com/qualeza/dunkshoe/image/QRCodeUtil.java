/*
 * Renders text as a black-and-white QR code and saves it as a JPEG file. ZXing's QRCodeWriter
 * encodes the text with a UTF-8 hint into a BitMatrix of the requested size. That matrix is copied
 * into an ARGB pixel array, turned into a Bitmap and compressed to the given path.
 */
package com.qualeza.dunkshoe.image;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QRCodeUtil
{
    /**
     * Returns true only when the JPEG is written; null or empty text, an encoding error or a file
     * error returns false.
     */
    public static boolean createQRImage(String url, final int widthPix, final int heightPix, String qrcode_path)
    {
        try
        {
            if (url == null || "".equals(url) || url.length() < 1)
            {
                return false;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            // Row-major buffer where pixel (x, y) sits at y * widthPix + x; for example, with
            // width 200 the point (3, 2) is index 403. Set modules become opaque black and all
            // others opaque white.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++)
            {
                for (int x = 0; x < widthPix; x++)
                {
                    if (bitMatrix.get(x, y))
                    {
                        pixels[y * widthPix + x] = 0xff000000;
                    }
                    else
                    {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride widthPix matches the row-major layout of the array.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (bitmap != null)
            {
                try (FileOutputStream out = new FileOutputStream(qrcode_path))
                {
                    // Quality 100 is the highest JPEG quality; try-with-resources closes the
                    // stream whether or not compress succeeds.
                    boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    if (result)
                    {
                        return true;
                    }
                    return false;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        catch (WriterException e)
        {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
