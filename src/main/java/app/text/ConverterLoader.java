package app.text;

import com.sollenor.nicebook.XmAp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.trie.Trie;

/**
 * Builds a TextConverter from a dictionary in the assets: one "from=to" pair per line. One-char
 * keys go into the char map, longer keys into the trie; the window is the longest key.
 */
public final class ConverterLoader {

    public static TextConverter load(String asset) {
        HashMap<Character, Character> charMap = new HashMap<>();
        Trie trie = new Trie();
        // Starts at 2, so the window is never below two chars.
        int bufferSize = 2;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(XmAp.instance.getAssets().open(asset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf('=');
                // Skips lines with no '=', an empty key ("=x") or an empty value ("x="). Only the
                // first '=' splits, so "a=b=c" maps "a" to "b=c".
                if (split <= 0 || split == line.length() - 1) {
                    continue;
                }
                String key = line.substring(0, split);
                String value = line.substring(split + 1);
                if (key.length() == 1 && value.length() == 1) {
                    charMap.put(key.charAt(0), value.charAt(0));
                } else {
                    trie.add(key, value);
                    bufferSize = Math.max(bufferSize, key.length());
                }
            }
        } catch (IOException e) {
            // On a read error, the pairs read so far are kept.
            e.printStackTrace();
        }
        return new TextConverter(charMap, trie, bufferSize);
    }
}
