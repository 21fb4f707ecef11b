/*
 * Sends a JSON body by POST and wraps the reply, together with its Body-Sign header, in a
 * ResponseData for later signature checks. request picks the transport. When isUsingProxy finds a
 * default proxy and the device is not on Wi-Fi, postJson sends through the Apache HttpClient;
 * otherwise openConnection2 opens an HttpURLConnection, and readResponse and readText collect the
 * body. The connection, client, post, response and result are all fields, so calls on one instance
 * share them and should not overlap.
 */
package com.elraria.nmarket.pay.nduoasecservice.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elraria.nmarket.pay.response.PayResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpRequester
{
    private HttpURLConnection connection     = null;

    private InputStream       responseStream = null;

    private Context           context;
    
    /**
     * Holds the response built by the latest request; request returns this field at its end.
     */
    private ResponseData      result         = null;

    private HttpClient        httpClient     = null;

    private HttpPost          httpPost       = null;

    private HttpResponse      httpResponse   = null;

    public HttpRequester(Context context)
    {
        this.context = context;
    }

    /**
     * Returns the body stream only for status 200 or 302; any other code becomes an IOException.
     * On any IOException, including one thrown by getResponseCode, the stream field is closed and
     * cleared before the exception is rethrown.
     */
    private InputStream readResponse(HttpURLConnection httpURLConnection) throws IOException
    {
        int responseCode = 200;
        try
        {
            responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_TEMP)
            {
                responseStream = httpURLConnection.getInputStream();
            }
            else
            {
                throw new IOException("connecting to the server error occurs,response code = " + responseCode);
            }
        }
        catch (IOException e)
        {
            try
            {
                if (null != responseStream)
                {
                    responseStream.close();
                }
                responseStream = null;
            }
            catch (Exception e2)
            {
            }
            throw e;
        }
        return responseStream;
    }

    /**
     * Joins all lines without line separators, so "a\nb" comes back as "ab". A null stream or any
     * read error yields null. InputStreamReader is built without a charset, so the platform
     * default charset applies.
     */
    private static String readText(InputStream responseStream)
    {
        try
        {
            StringBuffer result = new StringBuffer();
            String line = "";
            if (null != responseStream)
            {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseStream));
                line = bufferedReader.readLine();
                while (null != line)
                {
                    result.append(line);
                    line = bufferedReader.readLine();
                }
                return result.toString();
            }
            else
            {
                return null;
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Posts the content as text/json in UTF-8 through a new DefaultHttpClient with 20-second
     * connect and read timeouts. The response is kept in httpResponse so that request can read its
     * Body-Sign header. Returns the body for status 200 and null for any other status. Any
     * exception is rethrown wrapped in a RuntimeException.
     */
    @SuppressWarnings(
        { "unchecked", "rawtypes" })
    private String postJson(String url, String content, Hashtable headers)
    {
        httpPost = new HttpPost(url);
        HttpParams params = new BasicHttpParams();
        params.setParameter("charset", "UTF-8");
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        httpClient = new DefaultHttpClient(params);

        try
        {
            String responseStr = "";
            httpPost.addHeader("Content-Type", "text/json");
            httpPost.addHeader("charset", "UTF-8");
            httpPost.setEntity(new StringEntity(content.toString(), "UTF-8"));

            if (headers != null)
            {
                // Values go out under the Body-Sign header and keys are not sent. setHeader
                // replaces any earlier value, so the last entry enumerated is the one sent.
                for (Enumeration enumKey = headers.keys(); enumKey.hasMoreElements();)
                {
                    String key = (String)enumKey.nextElement();
                    String sign = (String)headers.get(key);
                    httpPost.setHeader("Body-Sign", sign);
                }
            }

            httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200)
            {
                // EntityUtils.toString uses the entity's declared charset and falls back to
                // ISO-8859-1 when none is given.
                responseStr = EntityUtils.toString(httpResponse.getEntity());
            }
            else
            {
                responseStr = null;
            }
            return responseStr;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens a POST connection and writes the body, then returns the connection unread so
     * readResponse can fetch the status and the stream. The first extra URL, if one is given,
     * replaces url. When isUsingProxy says so, the connection goes through an HTTP proxy at the
     * system default host and port.
     */
    private HttpURLConnection openConnection2(String url, Hashtable headers, byte[] content, String... urls)
    {
        OutputStream outputStream = null;
        String httpUrl = url + "";

        if (null != urls && urls.length > 0)
        {
            httpUrl = urls[0];
        }

        HttpURLConnection httpURLConnection = null;
        try
        {
            if (isUsingProxy())
            {
                String host = android.net.Proxy.getDefaultHost();
                int port = android.net.Proxy.getDefaultPort();
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
                httpURLConnection = (HttpURLConnection)new URL(httpUrl).openConnection(proxy);
            }
            else
            {
                httpURLConnection = (HttpURLConnection)new URL(httpUrl).openConnection();
            }
            // setDoOutput has to be set before getOutputStream is called. The 20-second timeouts
            // match those in postJson.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", "text/json");
            httpURLConnection.setConnectTimeout(20000);
            httpURLConnection.setReadTimeout(20000);

            if (headers != null)
            {
                for (Enumeration enumKey = headers.keys(); enumKey.hasMoreElements();)
                {
                    String key = (String)enumKey.nextElement();
                    httpURLConnection.setRequestProperty("Body-Sign", (String)headers.get(key));
                }
            }

            // Content-Length is the byte count, not the character count. request passes UTF-8
            // bytes, so each two-byte character counts as 2.
            if (null != content)
            {
                httpURLConnection.setRequestProperty("Content-Length", Integer.toString(content.length));
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(content, 0, content.length);
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (null != outputStream)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return httpURLConnection;
    }

    // A proxy is used only when not on Wi-Fi and a default proxy host is configured
    private boolean isUsingProxy()
    {
        String proxyHost;
        // A null active network, as when the device is offline, is handled like mobile data and
        // falls through to the proxy check.
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (null == ni || ni.getType() != ConnectivityManager.TYPE_WIFI)
        {
            proxyHost = android.net.Proxy.getDefaultHost();
        }
        else
        {
            return false;
        }

        if (null == proxyHost)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Validates the URL, sends the content and returns a ResponseData. For most command types the
     * result carries the Body-Sign header so that checkSign can verify it. Throws
     * IllegalArgumentException for a URL that lacks "://" or does not start with "http". Other
     * failures are caught, any open connection is disconnected, and the result field is returned.
     */
    public final ResponseData request(String url, String content, Hashtable headers, int cmdType)
    {
        // A null url becomes the text "null" here and is rejected by the checks below.
        url = url + "";
        if (url.indexOf("://") == -1)
        {
            throw new IllegalArgumentException(url + " is not an right http url,no '://'");
        }
        if (!url.startsWith("http"))
        {
            throw new IllegalArgumentException(url + " is not an right http url,no \"http\"");
        }

        try
        {
            // Both branches build the result in the same way; they differ only in the transport
            // and in where the Body-Sign header is read from.
            boolean needProxy = isUsingProxy();
            String responseStr = "";
            if (needProxy)
            {
                responseStr = postJson(url + "", content, headers);
                // Responses to command types 1025 and 1026 carry no signature
                if (1025 == cmdType || 1026 == cmdType)
                {
                    result = new ResponseData(responseStr);
                }
                else
                {
                    PayResponse baseResp = new PayResponse();
                    baseResp.parse(responseStr);
                    // When the parsed result code is 0x8000, the reply is returned without a sign
                    // and flagged with that code.
                    if (baseResp.resultCode == 0x8000)
                    {
                        // This local variable shadows the field, so the result field is left
                        // unchanged on this path.
                        ResponseData result = new ResponseData(responseStr);
                        result.setFlag(0x8000);
                        return result;
                    }
                    else
                    {
                        // The header comes from the HttpResponse that postJson stored.
                        // ResponseData appends a trailing space to it if one is missing.
                        String signString = httpResponse.getHeaders("Body-Sign")[0].getValue();
                        result = new ResponseData(signString, responseStr);
                        return result;
                    }
                }
            }
            else
            {
                connection = openConnection2(url, headers, content.getBytes("UTF-8"));
                // readResponse throws for any status other than 200 or 302, and that exception
                // lands in the catch below.
                InputStream is = readResponse(connection);
                responseStr = "";
                if (connection == null)
                {
                    return null;
                }
                responseStr = readText(is);
                // Responses to command types 1025 and 1026 carry no signature
                if (1025 == cmdType || 1026 == cmdType)
                {
                    result = new ResponseData(responseStr);
                }
                else
                {
                    PayResponse baseResp = new PayResponse();
                    baseResp.parse(responseStr);
                    if (baseResp.resultCode == 0x8000)
                    {
                        ResponseData result = new ResponseData(responseStr);
                        result.setFlag(0x8000);
                        return result;
                    }
                    else
                    {
                        String signString = connection.getHeaderField("Body-Sign");
                        result = new ResponseData(signString, responseStr);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Disconnects the connection and clears the field, so the next request opens a fresh
            // one.
            try
            {
                if (null != connection)
                {
                    connection.disconnect();
                }
            }
            catch (Exception e2)
            {
            }
            finally
            {
                if (null != connection)
                {
                    connection.disconnect();
                }
                connection = null;
            }
        }
        return result;
    }
}
