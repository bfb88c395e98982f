/*
 * A trie node for one character. Children maps each next character to its node, and a terminal
 * node holds the replacement value and the match length TextConverter consumes.
 */
package app.text;

import java.util.HashMap;

public final class TrieNode<T> {

    public T value;
    public boolean terminal;
    public final char key;
    public final HashMap children;
    public int length = 0;

    public TrieNode(char key) {
        this.key = key;
        children = new HashMap<Character, TrieNode>();
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(key));
        if (value != null) {
            sb.append(":");
            sb.append(value);
        }
        return sb.toString();
    }
}
