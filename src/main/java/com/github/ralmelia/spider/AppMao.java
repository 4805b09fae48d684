package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.MapStringifier;
import com.github.ralmelia.spider.merge.PayloadFactory;

import java.util.Map;

/**
 * The spider of a site that takes forms.
 */
public class AppMao {
    /**
     * Posts params to url as a form and gives the answer.
     */
    public String formUpload(String url, Map params) {
        // Params go out as the text MapStringifier makes of them; text() gives the answer body.
        return PayloadFactory.create(url, MapStringifier.stringify(params), null).text();
    }
}
