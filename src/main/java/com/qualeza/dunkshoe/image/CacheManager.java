/*
 * Finds and creates the app's cache directories on external storage, and gives static helpers to
 * clear them or measure their size. getRootCache picks a base folder named get, and each other
 * getter builds a subfolder beneath it, creating it with mkdirs on first use; the temp-image and
 * download folders sit one level deeper, under temp. Each getter keeps its File in a field of the
 * shared instance from getInstance and rebuilds it whenever the folder no longer exists on disk.
 * Every getter returns null when no root could be found.
 */
package com.qualeza.dunkshoe.image;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

public class CacheManager
{
    /**
     * Created lazily by getInstance; the directory fields below all live on this one object.
     */
    private static CacheManager instance;

    private File rootCache;

    private File imageLoaderCache;

    private File commonTempCache;

    private File commonTempImageCache;

    private File downloadImageCache;

    private File chartletCache;

    private File cameraCache;

    private CacheManager()
    {
    }

    /**
     * Deletes depth-first: each child is removed with deleteThisPath true before this path is
     * considered, so passing false empties the folder but keeps the folder itself. An empty or
     * null path does nothing.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath)
    {
        if (!TextUtils.isEmpty(filePath))
        {
            File file = new File(filePath);
            if (file.isDirectory())
            {
                File[] files = file.listFiles();
                for (int i = 0; files != null && i < files.length; i++)
                {
                    deleteFolderFile(files[i].getAbsolutePath(), true);
                }
            }
            if (deleteThisPath)
            {
                File[] left = file.listFiles();
                // A plain file is deleted directly, but a directory only when listing it now gives
                // zero entries, so one child that failed to delete keeps every folder above it.
                if (!file.isDirectory() || (left != null && left.length == 0))
                {
                    file.delete();
                }
            }
        }
    }

    public static void deleteFolderFileBeforeLastThreeDays(String filePath)
    {
        // 259200000 ms is three days (3 × 24 × 3600 × 1000); entries last modified before this
        // cutoff are removed.
        long time = System.currentTimeMillis() - 259200000;
        if (!TextUtils.isEmpty(filePath))
        {
            File file = new File(filePath);
            if (file.isDirectory())
            {
                File[] files = file.listFiles();
                if (files != null)
                {
                    // Only direct children are checked; a child directory is not descended into,
                    // and File.delete removes it only when it is already empty.
                    for (File item : files)
                    {
                        File tempFile = new File(item.getAbsolutePath());
                        // 删除三天前
                        if (time > tempFile.lastModified())
                        {
                            tempFile.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sums the bytes of every file below this folder, recursing through folderBytes, then returns
     * whole megabytes; integer division truncates, e.g. 1,572,864 bytes (1.5 MB) gives 1.
     */
    public static long getFolderSize(File file)
    {
        long size = 0;
        File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++)
        {
            if (fileList[i].isDirectory())
            {
                size = size + folderBytes(fileList[i]);
            }
            else
            {
                size = size + fileList[i].length();
            }
        }
        long mb = size / (1024 * 1024);
        return mb;
    }

    /**
     * Recursive byte total used by getFolderSize; the result stays in bytes and is not converted.
     */
    private static long folderBytes(File file)
    {
        long size = 0;
        for (File item : file.listFiles())
        {
            size = size + (item.isDirectory() ? folderBytes(item) : item.length());
        }
        return size;
    }

    public static CacheManager getInstance()
    {
        if (instance == null)
        {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * A fixed string, not derived from getRootCache or the imageLoaderCache field.
     */
    public static String imageLoaderCachePath()
    {
        String value = "/mnt/sdcard/Get/imageloader";
        return value;
    }

    public File getCameraCache()
    {
        if (cameraCache != null && cameraCache.exists())
        {
            return cameraCache;
        }
        File file = getRootCache();
        if (file == null)
        {
            return null;
        }
        cameraCache = new File(file, "");
        if (cameraCache == null)
        {
            return null;
        }
        if (!cameraCache.exists())
        {
            cameraCache.mkdirs();
        }
        return cameraCache;
    }

    public File getChartletCache()
    {
        if (chartletCache != null && chartletCache.exists())
        {
            return chartletCache;
        }
        File file = getRootCache();
        if (file == null)
        {
            return null;
        }
        chartletCache = new File(file, "chartlet");
        if (chartletCache == null)
        {
            return null;
        }
        if (!chartletCache.exists())
        {
            chartletCache.mkdirs();
        }
        return chartletCache;
    }

    public File getCommonTempCache()
    {
        if (commonTempCache != null && commonTempCache.exists())
        {
            return commonTempCache;
        }
        File file = getRootCache();
        if (file == null)
        {
            return null;
        }
        commonTempCache = new File(file, "temp");
        if (commonTempCache == null)
        {
            return null;
        }
        if (!commonTempCache.exists())
        {
            commonTempCache.mkdirs();
        }
        return commonTempCache;
    }

    public File getCommonTempImageCache()
    {
        // Once set, this File is reused only while it still exists on disk.
        if (commonTempImageCache != null && commonTempImageCache.exists())
        {
            return commonTempImageCache;
        }
        // Built under the temp folder, so this call also creates temp and the root if they are
        // missing.
        File tempCache = getCommonTempCache();
        if (tempCache == null)
        {
            return null;
        }
        commonTempImageCache = new File(tempCache, "images");
        if (commonTempImageCache == null)
        {
            return null;
        }
        if (!commonTempImageCache.exists())
        {
            commonTempImageCache.mkdirs();
        }
        return commonTempImageCache;
    }

    public File getDownloadImageCache()
    {
        // As above, reused only while it still exists on disk.
        if (downloadImageCache != null && downloadImageCache.exists())
        {
            return downloadImageCache;
        }
        // Also under temp, so the download and temp-image folders share one parent.
        File tempCache = getCommonTempCache();
        if (tempCache == null)
        {
            return null;
        }
        downloadImageCache = new File(tempCache, "downloads");
        if (downloadImageCache == null)
        {
            return null;
        }
        if (!downloadImageCache.exists())
        {
            downloadImageCache.mkdirs();
        }
        return downloadImageCache;
    }

    public File getImageLoaderCache()
    {
        if (imageLoaderCache != null && imageLoaderCache.exists())
        {
            return imageLoaderCache;
        }
        File file = getRootCache();
        if (file == null)
        {
            return null;
        }
        imageLoaderCache = new File(file, "imageloader");
        if (imageLoaderCache == null)
        {
            return null;
        }
        if (!imageLoaderCache.exists())
        {
            imageLoaderCache.mkdirs();
        }
        return imageLoaderCache;
    }

    /**
     * Unlike the other getters, a root that has already been set is returned without checking that
     * it still exists.
     */
    public File getRootCache()
    {
        if (rootCache != null)
        {
            return rootCache;
        }
        List<StorageUtils.StorageInfo> infos = StorageUtils.getStorageList();
        // The first entry from StorageUtils wins. Otherwise this falls back to the primary
        // external storage, but only when it is mounted; if neither applies, rootCache stays null
        // and so does the result.
        if (infos != null && infos.size() > 0)
        {
            StorageUtils.StorageInfo info = infos.get(0);
            rootCache = new File(info.path, "get");
        }
        else
        {
            boolean status = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (status)
            {
                rootCache = new File(Environment.getExternalStorageDirectory(), "get");
            }
        }
        if (rootCache != null && !rootCache.exists())
        {
            rootCache.mkdirs();
        }
        return rootCache;
    }
}
