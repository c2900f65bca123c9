/*
 * Sends a blocking HTTP GET and returns the whole response body as one string, or null if any step
 * fails. The connection, stream and reader are opened in the try block. The finally block then
 * releases them one by one, whatever the outcome, and each close has its own guard so one failure
 * does not stop the rest.
 */
package com.teldator.xiaokedou.Update;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    /**
     * http get请求
     *
     * @param url 请求的url地址
     * @return 返回请求响应的字符串，出错时返回null
     */
    public static String get(String url) {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        String result = null;
        InputStream in = null;
        try {
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            conn.setRequestMethod("GET");


            in = conn.getInputStream();
            // No charset is given, so the body is decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine strips line terminators, so a body with several lines comes back joined
            // with no separators.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
        } catch (Exception e) {
            // Any failure leaves result null, including an error status that makes getInputStream
            // throw.
            Log.e(Constants.TAG, "http post error");

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {

                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
}
