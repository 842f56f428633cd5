package com.baidu.wallet.core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the wallet SDK's file helper: copies a stream into a file and closes both. */
public final class FileCopyUtils {
    private FileCopyUtils() {
    }

    public static void copyToFile(InputStream in, File out) throws IOException {
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            os.flush();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }
            os.close();
        }
    }
}
