package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * An HTTP request ready to send: a GET, or a POST of its body when it has one.
 */
public class Payload {
    private final String url;
    private final String body;
    private final Map headers;

    Payload(String url, String body, Map headers) {
        this.url = url;
        this.body = body;
        this.headers = headers;
    }

    /**
     * Sends the request and gives the body of the answer; an error status throws.
     */
    public String text() {
        // Opening the input stream sends the request. On a 4xx or 5xx status it throws
        // IOException.
        try (InputStream in = open().getInputStream()) {
            return BytesCodec.toText(in.readAllBytes());
        } catch (IOException e) {
            // Rethrown unchecked, since text() declares no IOException.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Opens the connection with the headers set and the body, if any, sent.
     */
    HttpURLConnection open() throws IOException {
        // Only makes the connection object; nothing goes out until a stream is asked for.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) {
            for (Object name : headers.keySet()) {
                // Every header name and value must be a String, or the casts throw
                // ClassCastException.
                connection.setRequestProperty((String) name, (String) headers.get(name));
            }
        }
        if (body != null) {
            // With output enabled, HttpURLConnection turns the default GET into a POST.
            connection.setDoOutput(true);
            // Closing the stream finishes the body before the answer is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }
}
