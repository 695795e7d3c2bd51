package net.jalvovia;

import android.util.Log;

import app.transport.util.StringBuilderHelper;
import app.transport.util.StringFormat;

import response.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    public final Map<String, String> headers;
    public final String url;
    public final Map<String, String> params;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Performs a blocking HTTPS GET with 10 s connect and read timeouts and returns status code
     * and UTF-8 body. Must not run on the main thread.
     */
    public HttpResponse execute() throws IOException {
        HttpsURLConnection connection = null;
        InputStream is = null;
        String response = null;
        int responseStatusCode = -1;
        try {
            String fullUrl = buildUrl(url, params);
            String urlInfo = "GET Request URL: ";
            logDebug(urlInfo + fullUrl);
            // The cast requires an https URL; a plain http URL makes this throw
            // ClassCastException.
            connection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            // Headers are applied only if added to the map before this call.
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();
            // Status is read before the body, so it is kept even when the body read throws.
            responseStatusCode = connection.getResponseCode();
            is = connection.getInputStream();
            // The body stays null when no stream is returned.
            if (is != null) {
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                char[] buff = new char[8192];
                StringBuilder strBuffer = new StringBuilder();
                int readChars;
                while ((readChars = streamReader.read(buff)) != -1) {
                    strBuffer.append(buff, 0, readChars);
                }
                response = strBuffer.toString();
            }
        } catch (Throwable e) {
            if (is != null) {
                is.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw e;
        }
        if (is != null) {
            is.close();
        }
        connection.disconnect();
        return new HttpResponse(responseStatusCode, response);
    }

    /**
     * Appends params as key=value pairs joined by "&" without URL-encoding, so keys or values
     * holding "&", "=" or spaces corrupt the query. Null values become empty strings. Example: url
     * "a?x=1" with {y:2} gives "a?x=1&y=2"; no params returns url unchanged.
     */
    public final String buildUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (isFirst) {
                sb.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue() != null ? entry.getValue() : "");
                isFirst = false;
                continue;
            }
            sb.append("&").append(entry.getKey()).append("=")
                    .append(entry.getValue() != null ? entry.getValue() : "");
        }
        String query = sb.toString();
        if (query.isEmpty()) {
            return url;
        }
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                query = StringFormat.concat("&", query);
            }
            url = StringFormat.concat(url, query);
        } else {
            url = StringBuilderHelper.concat(url, "?", query);
        }
        return url;
    }

    /**
     * Logs the full URL, query included, only when verbose logging is enabled for this tag.
     */
    private void logDebug(String message) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }
}
