package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.MapStringifier;
import com.github.ralmelia.spider.merge.PayloadFactory;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The spider of a site that takes forms from a user with a random nickname.
 */
public class AppTT {
    /**
     * Made once per instance, so every form this AppTT posts carries the same nickname.
     */
    private final String nickname = getRandomNickname(8);

    /**
     * A nickname of length random lower-case letters.
     */
    public static String getRandomNickname(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // nextInt(26) gives 0..25, so each char is 'a'..'z'; a length of 0 or less gives an
            // empty name.
            name.append((char) ('a' + random.nextInt(26)));
        }
        return name.toString();
    }

    /**
     * Posts the form of this user's nickname to url and gives the answer.
     */
    public String formUpload(String url) {
        return formUploadDetail(url, null);
    }

    /**
     * Posts the form of this user's nickname and the id (left out when null) to url and gives the
     * answer.
     */
    public String formUploadDetail(String url, String id) {
        // LinkedHashMap keeps nickname before id in the form text.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("nickname", nickname);
        if (id != null) {
            form.put("id", id);
        }
        return PayloadFactory.create(url, MapStringifier.stringify(form), null).text();
    }
}
