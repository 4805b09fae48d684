package com.github.ralmelia.spider.merge;

import java.util.Map;

/**
 * Makes the HTTP requests of the spiders and the drive client.
 */
public class PayloadFactory {
    /**
     * A request to url with these headers (may be null): a POST of body, or a GET when body is
     * null.
     */
    public static Payload create(String url, String body, Map headers) {
        // Nothing is sent until text() or open() is called on the result.
        return new Payload(url, body, headers);
    }
}
