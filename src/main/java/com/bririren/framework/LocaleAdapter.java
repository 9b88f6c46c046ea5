package com.bririren.framework;

import java.util.Locale;

/**
 * Maps a locale to the character set code the server keeps translated texts under: "zhs" for
 * simplified Chinese, "zht" for traditional Chinese, "eng" otherwise.
 */
public final class LocaleAdapter {

    public static final String CHARSET_ENGLISH = "eng";
    public static final String CHARSET_SIMPLIFIED_CHINESE = "zhs";
    public static final String CHARSET_TRADITIONAL_CHINESE = "zht";

    public static String toCharset(Locale locale) {
        // Only the language is compared, so "zh", "zh_CN" and "zh_TW" all go on. A null locale
        // answers "eng".
        if (locale == null || !Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            return CHARSET_ENGLISH;
        }
        String country = locale.getCountry();
        String script = locale.getScript();
        // A "Hant" script or a TW, HK or MO country means traditional. Bare "zh" or "zh_SG" falls
        // through to simplified.
        if ("Hant".equals(script) || "TW".equals(country) || "HK".equals(country)
                || "MO".equals(country)) {
            return CHARSET_TRADITIONAL_CHINESE;
        }
        return CHARSET_SIMPLIFIED_CHINESE;
    }

    private LocaleAdapter() {
    }
}
