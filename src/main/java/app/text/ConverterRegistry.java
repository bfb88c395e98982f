/*
 * Caches one TextConverter per locale key, loading it on first request from a word file chosen by
 * that key.
 */
package app.text;

import java.util.HashMap;

public final class ConverterRegistry {

    public ConverterRegistry() {
        cache = new HashMap<String, TextConverter>(8, 1.0f);
    }

    public static ConverterRegistry instance = null;
    public final HashMap<String, TextConverter> cache;

    public final synchronized TextConverter forLocale(String locale) {
        // The whole lookup holds the lock, so the plain HashMap is read and written by one thread
        // at a time.
        TextConverter result = cache.get(locale);
        if (result != null) return result;
        synchronized (this) {
            result = cache.get(locale);
            if (result != null) return result;
            String word = null;
            // Only "zh_cn" (xmword.txt) and "zh_tw" (xmword1.txt) are accepted. Any other key
            // throws IllegalArgumentException and nothing is cached. A null key passes the cache
            // lookup but makes the switch throw NullPointerException.
            switch (locale) {
                default:
                    throw new IllegalArgumentException("not s" + locale);
                case "zh_cn":
                    word = "xmword.txt";
                    break;
                case "zh_tw":
                    word = "xmword1.txt";
                    break;
            }
            result = ConverterLoader.load(word);
        }
        cache.put(locale, result);
        return result;
    }
}
