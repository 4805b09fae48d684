package com.github.ralmelia.spider;

import java.util.regex.Pattern;

/**
 * The spider of Aliyun drive shares.
 */
public class Ali {
    /**
     * A share link of that drive; group 1 is the share id.
     */
    public static Pattern pattern = Pattern.compile("(?:https?://)?(?:www\\.)?(?:aliyundrive|alipan)\\.com/s/(\\w+)");
}
