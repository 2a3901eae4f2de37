/*
 * Reads the WebView cookies stored for VideoConfig.domainUrl and picks the value of one named
 * cookie out of them. Both methods give an empty string rather than null.
 */
package com.jalnorio.wtyvideoplayerkit.utils;

import android.webkit.CookieManager;

import com.jalnorio.wtyvideoplayerkit.quantity.VideoConfig;

/**
 * Description : WebView 中用户的 Cookie
 */
public class CookieUtil {
    private static final String UC_COOKIE = "UC00OOIIll11";

    public static String getAllCookie() {
        String cookie = CookieManager.getInstance().getCookie(VideoConfig.domainUrl);
        // CookieManager gives null when nothing is stored for the URL.
        return cookie == null ? "" : cookie;
    }

    public static String getUCCookie() {
        for (String pair : getAllCookie().split(";")) {
            // Limit 2 keeps any "=" inside the value: "name=a=b" yields "a=b".
            String[] nameValue = pair.trim().split("=", 2);
            if (nameValue.length == 2 && UC_COOKIE.equals(nameValue[0])) {
                return nameValue[1];
            }
        }
        // No cookies, or no pair with that exact name, give an empty string.
        return "";
    }
}
