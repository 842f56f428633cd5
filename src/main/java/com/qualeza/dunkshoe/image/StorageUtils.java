/*
 * Finds the device's storage volumes in two independent ways. getStorageList reads /proc/mounts
 * into StorageInfo entries, with the primary external storage placed first. getExternalStorageList
 * asks StorageManager on API 14 and up, or parses the vold config files on older releases. Both
 * filtering paths pass candidates through isUnusableVolume, which checks each one against the
 * volumes already accepted. The array from the most recent getExternalStorageList call is kept in
 * a static field, and isExtraExternalStorageDirectoryExist reads that field.
 */
package com.qualeza.dunkshoe.image;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.StringTokenizer;

public class StorageUtils {
    /**
     * Vold config files, tried in this order on releases below API 14.
     */
    private static final File[] volumeConfigFiles = new File[]{
            new File(Environment.getRootDirectory(), "etc/vold.fstab"),
            new File(Environment.getRootDirectory(), "etc/vold.conf")};
    /**
     * Holds the result of the last getExternalStorageList call, or null when nothing usable was
     * found or the lookup failed.
     */
    private static File[] cachedExternalStorages;

    /**
     * Returns true to reject a candidate that is missing, not a directory, unreadable, reports
     * zero total space, is named "tmp", or is already accepted. Null arguments are rejected, but
     * an exception while checking lets the candidate through.
     */
    private static final boolean isUnusableVolume(List<File> cachedStorages, File volumeFile) {
        if (volumeFile != null && cachedStorages != null) {
            try {
                if (!volumeFile.exists()) {
                    return true;
                }

                if (!volumeFile.isDirectory()) {
                    return true;
                }

                if (!volumeFile.canRead()) {
                    return true;
                }

                if (Build.VERSION.SDK_INT >= 10 && volumeFile.getTotalSpace() <= 0L) {
                    return true;
                }

                String name = volumeFile.getName();
                if (name.equalsIgnoreCase("tmp")) {
                    return true;
                }

                if (cachedStorages.contains(volumeFile)) {
                    return true;
                }

                // The space checks rely on File space methods, which need API 10 or later.
                if (Build.VERSION.SDK_INT >= 10) {
                    Iterator st = cachedStorages.iterator();

                    // a volume with the same free and usable space is treated as a duplicate mount
                    while (st.hasNext()) {
                        File it = (File) st.next();
                        // For example, if /mnt/sdcard is already accepted and /storage/sdcard0
                        // reports the same free and usable bytes, the second path is taken to be
                        // the same volume mounted again.
                        if (it.getFreeSpace() == volumeFile.getFreeSpace() &&
                                it.getUsableSpace() == volumeFile.getUsableSpace()) {
                            return true;
                        }
                    }
                }

                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns the usable volume paths in the order the system reports them, or null when none
     * survive filtering; reflection failures are thrown to the caller.
     */
    private static final File[] getVolumeStorages(StorageManager storageManager)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getVolumePaths is a hidden API, so it is called by reflection
        Method getVolumPathsMethod = storageManager.getClass().getMethod("getVolumePaths");
        String[] volumePaths = (String[]) getVolumPathsMethod.invoke(storageManager);
        List files = new ArrayList();
        String[] arrayOfString = volumePaths;
        int setSize = volumePaths.length;

        for (int i = 0; i < setSize; ++i) {
            String volumePath = arrayOfString[i];
            File extraStorageFile = new File(volumePath);
            // The list grows as candidates are accepted, so each candidate is compared only
            // against the earlier ones that passed.
            if (!isUnusableVolume(files, extraStorageFile)) {
                files.add(extraStorageFile);
            }
        }

        if (!files.isEmpty()) {
            return (File[]) files.toArray(new File[files.size()]);
        } else {
            return null;
        }
    }

    /**
     * Returns the non-empty lines that do not start with "#", or null when there are none or the
     * file cannot be read.
     */
    private static final String[] readConfigLines(File configFile) {
        try {
            Scanner e = new Scanner(configFile);
            try {
                ArrayList lines = new ArrayList();

                while (e.hasNext()) {
                    String line = e.nextLine();
                    if (line != null && line.length() > 0 && !line.startsWith("#")) {
                        lines.add(line);
                    }
                }

                if (!lines.isEmpty()) {
                    return (String[]) lines.toArray(new String[lines.size()]);
                }
            } finally {
                e.close();
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Uses the first storage entry, which is the primary storage whenever it was found, and
     * creates one directory level under it; returns null when no storage was found.
     */
    public static File getAppSdPath(String newDir) {
        List list = getStorageList();
        File appSd = null;
        if (list != null && list.size() > 0) {
            File searchDir = new File(((StorageUtils.StorageInfo) list.get(0)).path);
            appSd = new File(searchDir, newDir);
            if (!appSd.exists()) {
                appSd.mkdir();
            }
        }

        return appSd;
    }

    /**
     * Falls back to the relative path "data/data/" when external storage is not mounted or its
     * directory is missing.
     */
    public static String getDefaultExternalStorageRootDirectory() {
        return Environment.getExternalStorageState().equals("mounted") &&
                Environment.getExternalStorageDirectory().exists()
                ? Environment.getExternalStorageDirectory().toString() : "data/data/";
    }

    public static final File[] getExternalStorageList(Context context) {
        // Clearing the cache first means every call runs the lookup again.
        cachedExternalStorages = (File[]) null;

        try {
            if (cachedExternalStorages == null) {
                try {
                    if (Build.VERSION.SDK_INT >= 14) {
                        cachedExternalStorages = getVolumeStorages((StorageManager) context
                                .getSystemService("storage"));
                    } else {
                        cachedExternalStorages = getVolumeDaemonExternalStorageList();
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cachedExternalStorages;
    }

    /**
     * Each returned entry is keyed by a distinct mount point, and the primary storage is always at
     * position 0 when present. Errors are printed and whatever was collected so far is returned.
     */
    public static List<StorageInfo> getStorageList() {
        ArrayList list = new ArrayList();
        BufferedReader bufferedReader = null;

        try {
            String primaryPath = Environment.getExternalStorageDirectory().getPath();
            // Non-removable primary storage is the one reported as internal; the value is passed
            // as StorageInfo's internal flag.
            boolean isRemovableExternal = Environment.isExternalStorageRemovable();
            boolean exists = true;
            if (isRemovableExternal) {
                exists = false;
            }

            String state = Environment.getExternalStorageState();
            boolean isMounted = state.equals("mounted") || state.equals("mounted_ro");
            boolean isReadyOnly = Environment.getExternalStorageState().equals("mounted_ro");
            HashSet mSet = new HashSet();
            bufferedReader = new BufferedReader(new FileReader("/proc/mounts"));
            String it = null;
            // Numbers secondary volumes from 1 in the order they appear, so the second becomes "SD
            // card 2".
            int index = 1;
            DebugLog.debug("StorageUtils", "/proc/mounts");

            while ((it = bufferedReader.readLine()) != null) {
                DebugLog.debug("StorageUtils", it);
                // Only vfat mounts or lines mentioning /mnt are considered.
                if (it.contains("vfat") || it.contains("/mnt")) {
                    // fields: device, mount point, file system, options
                    StringTokenizer i = new StringTokenizer(it, " ");
                    i.nextToken();
                    String externalCachePath = i.nextToken();
                    // The mSet check skips mount points that were already seen.
                    if (!mSet.contains(externalCachePath)) {
                        i.nextToken();
                        List flags = Arrays.asList(i.nextToken().split(","));
                        // For example, the options "ro,nosuid" give readonly true, while
                        // "rw,relatime" gives false.
                        boolean readonly = flags.contains("ro");
                        if (externalCachePath.equals(primaryPath)) {
                            mSet.add(primaryPath);
                            // Primary storage takes index -1 and goes to the front regardless of
                            // where it appears in the file.
                            list.add(0, new StorageUtils.StorageInfo(primaryPath, exists, readonly, -1));
                        } else if (it.contains("/dev/block/vold") && !it.contains("/mnt/secure") &&
                                !it.contains("/mnt/asec") && !it.contains("/mnt/obb") &&
                                !it.contains("/dev/mapper") && !it.contains("tmpfs")) {
                            mSet.add(externalCachePath);
                            list.add(new StorageUtils.StorageInfo(externalCachePath, false,
                                    readonly, index));
                            index++;
                        }
                    }
                }
            }

            // If /proc/mounts did not list the primary path but the system reports it mounted, it
            // is still added at the front, using the read-only state taken from the storage state
            // string.
            if (!mSet.contains(primaryPath) && isMounted) {
                list.add(0, new StorageUtils.StorageInfo(primaryPath, exists, isReadyOnly, -1));
            }

            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                StorageUtils.StorageInfo storageInfo = (StorageUtils.StorageInfo) iterator.next();
                System.err.println("storageInfo.getDisplayName():" + storageInfo.getDisplayName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }

        }

        return list;
    }

    /**
     * Returns the volumes from the first config file that exists and can be read, even when that
     * result is null.
     */
    public static final File[] getVolumeDaemonExternalStorageList() {
        File[] sar = volumeConfigFiles;
        int extraStorageFile = volumeConfigFiles.length;

        for (int selections = 0; selections < extraStorageFile; ++selections) {
            File successLines = sar[selections];

            try {
                // If readConfigLines returns null, reading the length throws; the catch below then
                // moves on to the next config file.
                if (successLines.exists() && successLines.canRead()) {
                    String[] configLines = readConfigLines(successLines);
                    List files = new ArrayList();
                    String[] row = configLines;
                    int line = configLines.length;

                    for (int mountPoints = 0; mountPoints < line; ++mountPoints) {
                        String mountPoint = row[mountPoints];
                        // the third field holds the mount point, optionally followed by ":options"
                        File file = new File(mountPoint.split(" ")[2].split(":")[0]);
                        if (!isUnusableVolume(files, file)) {
                            files.add(file);
                        }
                    }

                    if (!files.isEmpty()) {
                        return (File[]) files.toArray(new File[files.size()]);
                    }
                    return null;
                }
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * Refreshes the cache, then reports true only when at least two usable volumes were found.
     */
    public static final boolean isExtraExternalStorageDirectoryExist(Context context) {
        getExternalStorageList(context);
        return cachedExternalStorages != null && cachedExternalStorages.length >= 2;
    }

    /**
     * Describes one mount point; index is -1 for primary storage and starts at 1 for secondary
     * volumes.
     */
    public static class StorageInfo {
        public final String path;
        public final boolean internal;
        public final boolean readOnly;
        public final int index;

        StorageInfo(String path, boolean internal, boolean readOnly, int index) {
            this.path = path;
            this.internal = internal;
            this.readOnly = readOnly;
            this.index = index;
        }

        /**
         * For example, internal false, index 2 and readOnly true give "SD card 2 (Read only)";
         * index 1 or -1 gives plain "SD card".
         */
        public String getDisplayName() {
            StringBuilder res = new StringBuilder();
            if (this.internal) {
                res.append("Internal SD card");
            } else if (this.index > 1) {
                res.append("SD card ").append(this.index);
            } else {
                res.append("SD card");
            }

            if (this.readOnly) {
                res.append(" (Read only)");
            }

            return res.toString();
        }
    }
}
