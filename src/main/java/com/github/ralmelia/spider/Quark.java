package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.spider.merge.Cleaner;
import com.github.ralmelia.spider.merge.ListProcessor;
import com.github.ralmelia.spider.merge.PayloadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The spider of Quark drive shares, read through the drive's share API.
 */
public class Quark {
    /**
     * A Quark share link; group 1 is the share id.
     */
    public static Pattern pattern = Pattern.compile("(?:https?://)?pan\\.quark\\.cn/s/(\\w+)");
    private String address;

    /**
     * ext is the address of the share API.
     */
    public void init(Context context, String ext) {
        // detail builds every request on this, so init must run first, or the url starts with
        // "null".
        address = ext;
    }

    /**
     * The envelope of the share that the link ids[0] names.
     */
    public String detailContent(List ids) {
        // Only the first id is read; an empty list throws.
        return ListProcessor.ofSingleItem(detail(pattern, (String) ids.get(0)));
    }

    /**
     * The item of the share at link, which share matches: the share's title as name, this
     * spider's name as play source, and one "name$fileId" a file, joined by '#', as play url.
     */
    Cleaner detail(Pattern share, String link) {
        Matcher matcher = share.matcher(link);
        // find, not matches: the link may sit inside longer text, and the first share link in it
        // is used.
        if (!matcher.find()) {
            throw new IllegalArgumentException("Not a share link: " + link);
        }
        try {
            JSONObject json = new JSONObject(PayloadFactory.create(address + "/share/" + matcher.group(1), null, null).text());
            JSONArray files = json.getJSONArray("files");
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                // A file without name or file_id throws, and the whole detail fails with it.
                urls.add(file.getString("name") + "$" + file.getString("file_id"));
            }
            Cleaner cleaner = new Cleaner();
            cleaner.setVodId(link);
            cleaner.setVodName(json.getString("title"));
            // The runtime class's name, so a Uc reports "Uc", not "Quark".
            cleaner.setVodPlayFrom(getClass().getSimpleName());
            // A share with no files gives an empty play url.
            cleaner.setVodPlayUrl(String.join("#", urls));
            return cleaner;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
