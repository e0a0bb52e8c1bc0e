/*
 * Opens a connection to the request's URL and writes the request as a UTF-8 JSON body. A 200 reply
 * is read as JSON into the requested type. Every failure path ends in null, and the connection,
 * once opened, is disconnected on every path.
 */
package net.solvefen;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Sends a request synchronously: an HTTP POST of the request as JSON to its URL.
 */
public class RequestClient {
    private static final String logTag = RequestClient.class.getName();

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * @return the reply parsed into type, or null on any failure
     */
    public <T> T execute(Request request, Class<T> type) {
        HttpURLConnection connection = null;
        try {
            Gson gson = new Gson();
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod("POST");
            // Needed before getOutputStream so that the connection carries a request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(gson.toJson(request).getBytes(UTF_8));
            } finally {
                out.close();
            }
            // Any status other than 200, such as 404 or 500, gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            Reader in = new InputStreamReader(connection.getInputStream(), UTF_8);
            try {
                return gson.fromJson(in, type);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Covers bad URLs, network errors and JSON that does not fit the type; the exception
            // is logged and null is returned.
            LogUtil.error(logTag, "", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
