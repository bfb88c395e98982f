/*
 * Converts text by greedy longest-prefix replacement. At each position it reads up to bufferSize
 * characters, walks the trie along them, writes the value of the deepest terminal node reached,
 * and pushes the unused characters back. When the trie gives no match it falls back to charMap for
 * a single character, and convert wraps all of this for strings.
 */
package app.text;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PushbackReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import app.trie.Trie;

/**
 * 文字转换器。
 */
public final class TextConverter {

    /**
     * 单个字符的转换
     */
    public Map<Character, Character> charMap = null;
    /**
     * 多字符的转换
     */
    public Trie trie = null;
    /**
     * Caps both the lookahead and the pushback buffer, so a trie entry longer than this can never
     * match.
     */
    public int bufferSize = 2;

    public final void convertStream(StringReader srcReader, StringWriter destWriter) throws IOException {
        if (trie == null) return;

        PushbackReader pbReader = new PushbackReader(new BufferedReader(srcReader), bufferSize);
        char[] buffer = new char[bufferSize];
        int charRead;

        while ((charRead = pbReader.read(buffer)) != -1) {
            // A node in a Trie structure
            TrieNode node = trie.root;
            TrieNode lastMatchNode = null;

            // Example with bufferSize 2, a trie holding "ab" and "a", and input "ac": "a" is
            // terminal and "c" has no child, so the value for "a" is written and "c" is pushed
            // back.
            for (int i = 0; i < charRead; i++) {
                char c = buffer[i];
                node = (TrieNode) node.children.get(c);
                if (node == null) break;
                if (node.terminal) lastMatchNode = node;
            }

            if (lastMatchNode != null) {
                int matchLength = lastMatchNode.length;
                String matchValue = (String) lastMatchNode.value;

                destWriter.write(matchValue);

                // Push back remaining characters that were read but not processed
                pbReader.unread(buffer, matchLength, charRead - matchLength);
            } else {
                // Push back all characters that were read but not processed
                pbReader.unread(buffer, 0, charRead);

                // Reads back only the first pushed character, so each unmatched step advances by
                // one character.
                char charToConvert = (char) pbReader.read();
                char convertedChar = (charMap.get(charToConvert) != null) ? charMap.get(charToConvert) : charToConvert;

                destWriter.write(convertedChar);
            }
        }
    }


    public TextConverter(HashMap<Character, Character> charMap, Trie trie, int bufferSize) {
        this.charMap = charMap;
        this.trie = trie;
        this.bufferSize = bufferSize;
    }


    public final String convert(String str) {
        if (TextUtils.isEmpty(str)) return str;
        StringWriter destWriter = new StringWriter();
        try {
            convertStream(new StringReader(str), destWriter);
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
        return destWriter.toString();
    }

}
