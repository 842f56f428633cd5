/*
 * Reports a file's length as bytes, KB, MB or GB, rounded to two decimals. getFileSize reads the
 * length and passes it with a unit code from the SIZETYPE constants to formatSize. formatSize
 * divides by the matching power of 1024 and rounds the result through a DecimalFormat.
 */
package com.qualeza.dunkshoe.image;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil
{
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值

    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值

    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值

    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * 根据制定的类型对数据进行转化
     *
     * @param size
     * @param type
     * @return
     */
    private static double formatSize(long size, int type)
    {
        // Locale.ROOT keeps the decimal separator a dot, so Double.valueOf can parse the formatted
        // text. For example, 1536 bytes as KB gives 1.5, which is formatted as "1.50" and parsed
        // back to 1.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        double fileSizeLong = 0;
        // A type code outside 1 to 4 matches no case and returns 0.
        switch (type)
        {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) size));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1073741824));
                break;
        }
        return fileSizeLong;
    }

    /**
     * 调用此方法计算指定文件的大小
     *
     * @param f 文件
     * @param sizeType 获取大小的类型1为B、2为KB、3为MB、4为GB
     * @return double值的大小
     */
    public static double getFileSize(File f, int sizeType)
    {
        long blockSize = 0;
        FileInputStream fis = null;
        // A missing file reports 0, and so does one whose stream fails to open, because the length
        // is read only after the open succeeds. The stream itself is only opened and closed; the
        // size comes from File.length.
        if (f.exists())
        {
            try
            {
                fis = new FileInputStream(f);
                blockSize = f.length();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        double readableSize = formatSize(blockSize, sizeType);
        return readableSize;
    }
}
