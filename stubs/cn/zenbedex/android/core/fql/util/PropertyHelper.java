package cn.zenbedex.android.core.fql.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the device-profile collector's reader of system properties and of "key: value" files. */
public class PropertyHelper {
    // The values of the given keys in a file of lines "key<separator>value".
    public static Map<String, String> getPropertiesMap(String path, List<String> keys, String separator) {
        Map<String, String> values = new HashMap<String, String>();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            for (String line; (line = reader.readLine()) != null; ) {
                int at = line.indexOf(separator);
                if (at > 0 && keys.contains(line.substring(0, at).trim())) {
                    values.put(line.substring(0, at).trim(), line.substring(at + separator.length()).trim());
                }
            }
            reader.close();
        } catch (Exception ignored) {
        }
        return values;
    }

    public static String getProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
