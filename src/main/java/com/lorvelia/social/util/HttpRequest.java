/*
 * Sends blocking HTTP GET and POST requests through HttpURLConnection and returns the response
 * body as one string. sendGet adds the query built by buildParamStr to the URL. The map form of
 * sendPost writes that same kind of string as the request body, and the string form writes its
 * argument unchanged. All three share the timeouts and the read loop, and none throws: errors are
 * printed and the result is whatever had been read, usually the empty string.
 */
package com.lorvelia.social.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class HttpRequest {

    /**
     * Connect timeout in milliseconds, applied to every request in this class.
     */
    private static final int CONECT_TIMEOUT = 15000;// 15s
    /**
     * Read timeout in milliseconds (5 * 60 * 1000 = 300000), applied while waiting for and reading
     * the response.
     */
    private static final int READE_TIMEOUT = 5 * 60 * 1000;// 5 minutes

    /**
     * 发送GET请求
     *
     * @param url    目的地址
     * @param params 请求参数，Map类型。
     * @return 远程响应结果
     */
    public static String sendGet(String url, Map<String, String> params) {
        // Stays empty when the status is not 200, or when an exception happens before any line is
        // read.
        String result = "";
        BufferedReader in = null;
        try {
            String urlNameString = url;
            // A null map leaves the URL unchanged. An empty map still adds a bare '?', because
            // buildParamStr returns an empty string for it.
            if (params != null) {
                urlNameString = urlNameString + "?" + buildParamStr(params);
            }
            URL realUrl = new URL(urlNameString);
            // 打开和URL之间的连接
            HttpURLConnection connection = (HttpURLConnection) realUrl
                    .openConnection();

            connection.setConnectTimeout(CONECT_TIMEOUT);
            connection.setReadTimeout(READE_TIMEOUT);
            // 发送GET请求
            connection.connect();

            // 定义 BufferedReader输入流来读取URL的响应
            if (connection.getResponseCode() == 200) {

                in = new BufferedReader(new InputStreamReader(
                        connection.getInputStream()));
                // Only a 200 status reaches this read. Any other code, including other 2xx codes,
                // returns an empty result without the body being read.
                String line;
                // readLine drops line terminators, so lines are joined with nothing between them.
                // The reader decodes with the platform default charset.
                while ((line = in.readLine()) != null) {
                    result += line;
                }
            }
        } catch (Exception e) {
            // Malformed URLs, connection failures and timeouts all end here, and the method then
            // returns whatever result holds so far.
            e.printStackTrace();
        } finally {// 使用finally块来关闭输入流
            try {
                if (in != null) {
                    // Closing the reader closes the response stream; the connection itself is not
                    // disconnected here.
                    in.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Posts the map as a body built by buildParamStr. A null map makes buildParamStr throw
     * NullPointerException, which is caught below, so the method returns an empty string.
     */
    public static String sendPost(String url, Map<String, String> params) {
        String result = "";
        BufferedReader in = null;
        PrintWriter writer = null;
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            HttpURLConnection conn = (HttpURLConnection) realUrl
                    .openConnection();
            conn.setConnectTimeout(CONECT_TIMEOUT);
            conn.setReadTimeout(READE_TIMEOUT);

            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            // With doOutput set, HttpURLConnection switches the request method from GET to POST
            // when the output stream is taken, so no method is set explicitly.
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流

             writer = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            String buildParamStr = buildParamStr(params);
            // The body is encoded with the platform default charset, and no Content-Type header is
            // set.
            writer.print(buildParamStr);
            // flush输出流的缓冲
            writer.flush();
            // 定义BufferedReader输入流来读取URL的响应
            if (conn.getResponseCode() == 200) {
                in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                String line;
                // Lines are joined with no separator, as in sendGet.
                while ((line = in.readLine()) != null) {
                    result += line;
                }
            }
        } catch (Exception e) {
            // The failure goes to stdout and the stack trace, then result is returned as it
            // stands.
            System.out.println("发送 POST 请求出现异常！" + e);
            e.printStackTrace();
        }
        finally {
            // 使用finally块来关闭输出流、输入流
            try {
                // The writer is closed before the reader. PrintWriter.close does not throw
                // IOException, so the catch only covers closing the reader.
                if (writer != null) {
                    writer.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Follows the same flow as the map overload, but params is written as the body unchanged, so
     * it must already be formatted. A null params is printed by PrintWriter as the text "null".
     */
    public static String sendPost(String url, String params) {
        String result = "";
        BufferedReader in = null;
        PrintWriter writer = null;
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            HttpURLConnection conn = (HttpURLConnection) realUrl
                    .openConnection();
            conn.setConnectTimeout(CONECT_TIMEOUT);
            conn.setReadTimeout(READE_TIMEOUT);

            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流

            writer = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            writer.print(params);
            // flush输出流的缓冲
            writer.flush();
            // 定义BufferedReader输入流来读取URL的响应
            if (conn.getResponseCode() == 200) {
                in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    result += line;
                }
            }
        } catch (Exception e) {
            System.out.println("发送 POST 请求出现异常！" + e);
            e.printStackTrace();
        }
        finally {
            // 使用finally块来关闭输出流、输入流
            try {
                if (writer != null) {
                    writer.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Joins entries as key=value pairs separated by '&', in the map's iteration order, appending
     * keys and values as given. Example: {a=1, b=2} builds "&a=1&b=2", and the leading '&' is then
     * stripped to give "a=1&b=2". An empty map gives an empty string, and a null key or value
     * appears as "null".
     */
    public static String buildParamStr(Map<String, String> params) {
        StringBuffer param = new StringBuffer();
        Iterator<Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            param.append("&").append(key + "=").append(value);
        }
        // '&' has no special meaning in a regex, so replaceFirst removes exactly the first '&',
        // which is always the leading one added by the loop.
        return param.toString().replaceFirst("&", "");
    }


}
