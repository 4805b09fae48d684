package com.github.ralmelia.spider.merge;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of a cloud drive's share API. It signs in with a refresh token, then gives the download
 * and preview urls of the files of a share, and plays, copies and proxies them.
 */
public class DriveClient {
    /**
     * Tells whether the access token is still valid: it holds the token's expiry time.
     */
    public Evaluator evaluator = new Evaluator();
    private final String address;
    private final String refreshToken;
    /**
     * Empty until setShareId; every file request sends it as share_id.
     */
    private String shareId = "";
    private String accessToken;
    private SharedPreferences preferences;

    /**
     * address is the drive's API, such as "http://host:port".
     */
    public DriveClient(String address, String refreshToken) {
        this.address = address;
        this.refreshToken = refreshToken;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * Keeps the access token in this context's preferences, and takes up the one kept there.
     */
    public void setContext(Context context) {
        // Without setContext, preferences stay null and the token lives only in memory.
        preferences = context.getSharedPreferences("drive", Context.MODE_PRIVATE);
        accessToken = preferences.getString("access_token", null);
        // Nothing kept gives 0, an expiry long past.
        evaluator.setValue(String.valueOf(preferences.getLong("expires_at", 0)));
    }

    /**
     * Signs in with the refresh token when there is no access token or it has expired. A refused
     * sign-in throws.
     */
    public void checkAccessToken() {
        // Both checks are needed: a kept expiry can be there without a kept token.
        if (accessToken != null && evaluator.evaluate()) {
            return;
        }
        // The refresh token goes as a form with no header.
        JSONObject token = call("/token", Collections.singletonMap("refresh_token", refreshToken), null);
        // optString gives "" when the answer has no access_token, so that still counts as a token
        // until its expiry.
        accessToken = token.optString("access_token");
        // expires_in is in seconds: 7200 gives now + 7,200,000 ms. A missing expires_in gives 0,
        // an expiry of now.
        long expiresAt = System.currentTimeMillis() + token.optLong("expires_in") * 1000;
        evaluator.setValue(String.valueOf(expiresAt));
        // Kept only when setContext has run.
        if (preferences != null) {
            preferences.edit().putString("access_token", accessToken).putLong("expires_at", expiresAt).apply();
        }
    }

    /**
     * The authorization header of the access token, signing in first where needed.
     */
    public HashMap getHeader() {
        checkAccessToken();
        // For token "abc" this holds Authorization: "Bearer abc".
        return ParamBuilder.build("Authorization", "Bearer " + accessToken);
    }

    public String getDownloadUrl(String fileId) {
        return call("/download?" + MapStringifier.stringify(file(fileId)), null, getHeader()).optString("url");
    }

    public JSONObject getVideoPreviewPlayInfo(String fileId) {
        return call("/preview?" + MapStringifier.stringify(file(fileId)), null, getHeader());
    }

    /**
     * The envelope a player reads for the file ids[0]: its preview url when flag is "preview",
     * else its download url, with the header to fetch it.
     */
    public String playerContent(String[] ids, String flag) {
        // Only exactly "preview" gives the preview url; null or anything else gives the download
        // url. Only ids[0] is read.
        String url = "preview".equals(flag) ? getVideoPreviewPlayInfo(ids[0]).optString("url") : getDownloadUrl(ids[0]);
        return new ListProcessor().setUrl(url).setHeaders(getHeader()).toString();
    }

    /**
     * Copies a file of the share into the user's own drive and gives the id of the copy. A folder
     * is copied with its contents down to depth levels when recursive, else alone.
     */
    public String copy(String id, boolean recursive, int depth) {
        HashMap form = file(id);
        // Both go as text: "true" or "false", and depth in decimal.
        form.put("recursive", String.valueOf(recursive));
        form.put("depth", String.valueOf(depth));
        return call("/copy", form, getHeader()).optString("file_id");
    }

    /**
     * {status, content type, stream} of the file whose id params holds under "id", fetched with
     * these headers.
     */
    public Object[] getProxyMetadata(Map params, HashMap headers) {
        try {
            // The download url is fetched with the authorization header; the file itself only with
            // the headers given.
            HttpURLConnection connection = PayloadFactory.create(getDownloadUrl((String) params.get("id")), null, headers).open();
            int status = connection.getResponseCode();
            // From 400 up the body is in the error stream. The caller owns the stream and must
            // close it.
            return new Object[]{status, connection.getContentType(),
                    status < 400 ? connection.getInputStream() : connection.getErrorStream()};
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The same as getProxyMetadata, fetched with the authorization header.
     */
    public Object[] proxyPush(Map params) {
        return getProxyMetadata(params, getHeader());
    }

    private HashMap file(String fileId) {
        // Takes shareId as it stands now, so setShareId must run before.
        return ParamsHelper.build("share_id", shareId, "file_id", fileId);
    }

    private JSONObject call(String path, Map form, Map headers) {
        String body = form == null ? null : MapStringifier.stringify(form);
        try {
            return new JSONObject(PayloadFactory.create(address + path, body, headers).text());
        } catch (JSONException e) {
            // A non-JSON answer, such as an HTML error page, ends here unchecked.
            throw new IllegalStateException(e);
        }
    }
}
