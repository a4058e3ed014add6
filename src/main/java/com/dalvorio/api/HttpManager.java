/*
 * Performs one synchronous HTTP request per call with HttpURLConnection, taking the URL, headers
 * and fields from an HttpParam. get appends the encoded query to the URL, while post writes it as
 * the request body. Both use a 10 s connect timeout and a 5 s read timeout, and return the body
 * only on status 200. They throw ApiException carrying any other status, and turn an IOException
 * into an empty string after logging it.
 */
package com.dalvorio.api;

import com.dalvorio.Utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class HttpManager {
    /**
     * 从输入流读取全部数据
     * 
     * @param is
     * @return
     * @throws IOException
     */
    private String readStream(InputStream is) throws IOException {
        // Reads in 1 KB chunks until read returns -1, closes the input stream itself, and decodes
        // the collected bytes with the platform default charset through
        // ByteArrayOutputStream.toString().
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len;
        byte[] buffer = new byte[1024];

        while ((len = is.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }

        is.close();
        String result = bos.toString();
        bos.close();

        return result;
    }

    /**
     * 把请求头应用到HttpURLConnection
     * 
     * @param p
     * @param conn
     */
    private void applyHeaders(HttpParam p, HttpURLConnection conn) {
        // Header entries with null values are skipped, and addRequestProperty adds to rather than
        // replaces any property already set under the same key.
        if (p != null && conn != null) {
            Map<String, Object> headers = p.headers;
            if (!headers.isEmpty()) {
                Iterator<Entry<String, Object>> iter = headers.entrySet()
                        .iterator();

                while (iter.hasNext()) {
                    Entry<String, Object> entry = iter.next();
                    String key = entry.getKey();
                    Object value = entry.getValue();

                    if (value != null) {
                        conn.addRequestProperty(key, value.toString());
                    }
                }
            }
        }
    }

    /**
     * 执行get方法请求
     * 
     * @param p
     * @return
     */
    public String get(HttpParam p) throws ApiException {
        Logger.debug("HttpManager", "get >>> " + p);

        String response = "";
        InputStream is = null;
        HttpURLConnection conn = null;
        String param = p.buildQuery();

        String url = p.getUrl();
        // A '?' is added only when buildQuery produced something; for example .../duihuan2.php
        // with code=AB becomes .../duihuan2.php?code=AB.
        if (param != null && param.length() > 0) {
            url += "?" + param;
        }
        Logger.debug("HttpManager", "get >>> url:" + url);

        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(10000);
            applyHeaders(p, conn);

            // getResponseCode is where the request is actually sent; only 200 counts as success,
            // so even another 2xx code throws ApiException with that code.
            int httpStatusCode = conn.getResponseCode();
            if (httpStatusCode == 200) {
                is = conn.getInputStream();
                response = readStream(is);
                Logger.debug("HttpManager", "get >>> response: " + response);
            } else {
                throw new ApiException("http request error", httpStatusCode);
            }
        } catch (IOException e) {
            // Setting conn to null after disconnecting keeps the finally block from disconnecting
            // it a second time.
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
                conn = null;
            }
            Logger.error("HttpManager", "get **************************** Request failed ****************************");
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return response;
    }

    /**
     * 执行post方法请求
     * 
     * @param p
     * @return
     */
    public String post(HttpParam p) throws ApiException {
        Logger.debug("HttpManager", "post >>>" + p);
        String response = "";
        InputStream is = null;
        String url = p.getUrl();
        String param = p.buildQuery();
        HttpURLConnection conn = null;

        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("POST");
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(10000);
            // setDoOutput must be set before getOutputStream is called, and it is what makes the
            // request carry a body.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            applyHeaders(p, conn);

            OutputStream os = conn.getOutputStream();
            // The body is the encoded query; URLEncoder output is pure ASCII, so the default
            // charset used by getBytes leaves it unchanged.
            os.write(param.getBytes());
            os.flush();
            os.close();

            int httpStatusCode = conn.getResponseCode();
            if (httpStatusCode == 200) {
                is = conn.getInputStream();
                response = readStream(is);
                Logger.debug("HttpManager", "post >>> response: " + response);
            } else {
                throw new ApiException("http request error", httpStatusCode);
            }
        } catch (IOException ie) {
            ie.printStackTrace();
            if (conn != null) {
                conn.disconnect();
                conn = null;
            }
            Logger.error("HttpManager", "post **************************** Request failed ****************************");
            // An I/O failure returns "" instead of throwing, so callers see an empty reply rather
            // than an exception.
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return response;
    }
}
