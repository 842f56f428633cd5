package cn.zenbedex.android.core.fql.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for the device-profile collector's sender: posts the payload to the given address
 * with the parameters in its query, and answers the reply, or "" when nothing could be sent.
 */
public class RequestHelper {
    public static final int MODE_FILE = 1;

    public static String post(String url, Map<String, String> params, byte[] body, int mode) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(buildUrl(url, params)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", mode == MODE_FILE ? "application/octet-stream" : "text/plain");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static String buildUrl(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url == null ? "" : url);
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.append(builder.indexOf("?") < 0 ? "?" : "&")
                        .append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        } catch (Exception ignored) {
        }
        return builder.toString();
    }
}
