/*
 * Collects a request URL, a header map and form fields, and renders the fields as URL-encoded
 * key=value pairs joined with '&' for HttpManager to use as a query or a POST body.
 */
package com.dalvorio.api;

import com.dalvorio.Utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class HttpParam {
    private String url;
    /**
     * Package-private so that HttpManager can read it directly; each value is turned into a string
     * with toString when it is applied.
     */
    Map<String, Object> headers = new HashMap<String, Object>();
    private Map<String, Object> params = new HashMap<String, Object>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Adding a key that is already present replaces the earlier value.
     */
    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * 对参数用&把每个参数对连接起来
     * 
     * @return
     */
    public String buildQuery() {
        StringBuilder query = new StringBuilder("");

        // Follows HashMap iteration order, so the order of pairs in the output need not match the
        // order of addParam calls.
        Iterator<Entry<String, Object>> iter = params.entrySet().iterator();
        int i = 0;

        while (iter.hasNext()) {
            Entry<String, Object> entry = iter.next();
            String key = entry.getKey();

            Object value = entry.getValue();

            // Null values, and values whose toString is empty, are skipped entirely; for example
            // {a="x y", b=""} gives "a=x+y", since URLEncoder writes a space as '+'.
            if (value != null) {
                String valueStr = value.toString();
                if (!"".equals(valueStr)) {
                    try {
                        // 对参数进行URLEncoder编码
                        key = URLEncoder.encode(key, "utf-8");
                        valueStr = URLEncoder.encode(valueStr, "utf-8");

                        if (i > 0) {
                            query.append("&");
                        }

                        query.append(key).append("=").append(valueStr);
                    } catch (UnsupportedEncodingException e) {
                        Logger.error("HttpRequest",
                                "UnsupportedEncodingException: " + e.getMessage());
                    }
                    i++;
                }
            }
        }

        return query.toString();
    }

    @Override
    public String toString() {
        return "HttpParam{" + "mUrl='" + url + '\'' + ", mHandlerMap="
                + headers + ", mParamMap=" + params + '}';
    }
}
