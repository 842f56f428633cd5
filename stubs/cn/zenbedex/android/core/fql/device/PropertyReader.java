package cn.zenbedex.android.core.fql.device;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;

/** Stand-in for the device-profile collector's kernel reader: the kernel's version line. */
public class PropertyReader {
    private static final PropertyReader instance = new PropertyReader();

    public static PropertyReader getInstance() {
        return instance;
    }

    public String read(Context context) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/version"));
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (Exception e) {
            return null;
        }
    }
}
