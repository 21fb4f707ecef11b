/*
 * Sends one blocking GET or POST and wraps the outcome in an HttpResult. Along the way it trims
 * and normalizes the URL and method, splits off any query already in the URL, and merges it with
 * the extra query string. A POST sends the merged query as a GBK body to the bare URL, while a GET
 * appends it to the URL. The response is read as GBK text up to a size cap. The result is content
 * with code 0 on HTTP 200, code 1 for a timeout, code 2 for other statuses, or a message with code
 * -1 for bad input or an exception.
 */
package com.calmeto.android.common.http;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 通过URL向服务器请求数据的封装类
 *
 */
public final class HttpRequester {
	
    /**
     * 向服务器发送请求，这是一个阻塞接口。
     *
     * @param targetUrl 请求URL，url参数没有在URL中时请使用queryStr参数
     * @param queryStr 查询字符串，可以为空
     * @param method 请求方式：GET 或者 POST
     * @param sessionId 会话ID，非空时作为JSESSIONID Cookie发送
     * @return HttpResult,使用getContent()得到返回的内容
     */
    public static HttpResult sendRequest(String targetUrl, String queryStr, String method, String sessionId) {
        // This is the read timeout. The connect timeout is set separately to 20000 ms further
        // down.
        int timeout = 30000; // 读超时时间(ms)

        boolean isPost = false; // 是否POST
        HttpURLConnection con = null;

        // 如果targetUrl参数非法，返回错误信息。
        if (targetUrl == null || targetUrl.trim().length() == 0) {
            // A null or blank URL returns here through the (String, byte) constructor, which gives
            // code -1, so no connection is opened.
            return new HttpResult("invalid targetUrl : " + targetUrl, (byte) 0);
        }
        targetUrl = targetUrl.trim();
        String lowerUrl = targetUrl.toLowerCase();
        if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
            targetUrl = "http://" + targetUrl;
        }

        if (queryStr != null) {
            queryStr = queryStr.trim();
        }

        // Uppercasing accepts "get" or "post". Any other method, or null, returns code -1 before
        // any network work.
        method = method != null ? method.toUpperCase() : null;
        if (method == null ||
                (!method.equals("POST") && !method.equals("GET"))) {
            return new HttpResult("invalid http method : " + method, (byte) 0);
        }

        // 如果URL中包含查询字符串，去掉。
        String url = targetUrl, qs = "";
        int mark = url.indexOf("?");
        if (mark != -1) {
            url = targetUrl.substring(0, mark);
            qs = targetUrl.substring(mark + 1);
        }

        // 如果queryStr不为空，和URL中含有的查询字符串合并。
        if (queryStr != null && queryStr.trim().length() != 0) {
            // The '&' is added only when the URL already had a query, so a lone queryStr never
            // starts with '&'.
            qs = (qs.trim().length() > 0 ? qs + "&" : qs) + queryStr;
        }

        // 最后的targetUrl+?+queryStr结果
        targetUrl = url + (qs.trim().length() == 0 ? "" : ("?" + qs));

        // GET or POST
        isPost = method.equals("POST") ? true : false;

        // 开启HTTP通信
        StringBuffer buffer =
                new StringBuffer(10000);
        try {
            URL u = null;
            // A POST connects to the URL without its query, because the merged query travels in
            // the body instead.
            u = new URL(isPost ? url : targetUrl);

            con = (HttpURLConnection) u.openConnection();
            // GBK here matches both the body writer and the response reader below.
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=GBK");
            if (sessionId != null && sessionId.length() > 0) {
            	con.setRequestProperty("Cookie", "JSESSIONID=" + sessionId);
            } else {
            	con.setRequestProperty("set-cookie", "");
            }
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setAllowUserInteraction(false);
            con.setUseCaches(false);
            con.setRequestMethod(method);
            con.setConnectTimeout(20000);
            con.setReadTimeout(timeout);

            if (isPost) {
                OutputStream out = con.getOutputStream();
                OutputStreamWriter w = null;
                w = new OutputStreamWriter(out, "GBK");
                // The body is written and the writer closed before the response is read, so the
                // request is complete before getInputStream is called.
                w.write(qs);
                w.flush();
                w.close();
            }

            BufferedInputStream bis = new BufferedInputStream(con.getInputStream());
            // Lines are appended without their terminators, so a multi-line response comes back as
            // one joined string.
            BufferedReader br = new BufferedReader(new InputStreamReader(bis, "GBK"));

            String str = null;

            // 读取响应内容，超过500000字符后停止
            loop:
            while (true) {
                while ((str = br.readLine()) != null) {
                    buffer.append(str);
                    // The size check runs after each appended line, so the content can exceed
                    // 500000 characters by up to one line. The labeled break leaves both loops at
                    // once.
                    if (buffer.length() > 500000) {
                        break loop;
                    }
                }
                // The outer loop runs only once. This break ends it once readLine returns null.
                break;
            }

            // 读取执行结果
            int responseCode = con.getResponseCode();
            // Only 200 carries content. 504 and 408 are treated like a socket timeout (code 1),
            // and every other status gives code 2.
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    return new HttpResult(buffer.toString());
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                    // 与超时的含义相同
                    return new HttpResult(1);
                default:
                    return new HttpResult(2);
            }
        } catch (SocketTimeoutException e) {
            // 超时
            return new HttpResult(1);
        } catch (Exception e) {
            // Any other exception, such as a malformed URL or an I/O failure, returns its text
            // with code -1.
            return new HttpResult(e.toString(), (byte) 0);
        } finally {
            if (con != null) {
                // Running in finally, disconnect happens on every return after the connection was
                // opened, including the catch branches.
                con.disconnect();
            }
        }
    }
}
