package kd.bos.lang;

import java.util.Locale;

/** Stand-in for the platform's user languages. */
public enum Lang {
    zh_CN;

    public Locale getLocale() {
        return Locale.forLanguageTag(name().replace('_', '-'));
    }
}
