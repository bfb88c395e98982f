package app.trie;

import app.text.TrieNode;

/**
 * Phrase trie of a TextConverter: each key's last node is terminal and holds the replacement and
 * the key length.
 */
public final class Trie {
    /**
     * The root is a placeholder ('\0'). It becomes terminal only if an empty key is added.
     */
    public final TrieNode<String> root = new TrieNode<>('\0');

    @SuppressWarnings("unchecked")
    public void add(String key, String value) {
        TrieNode<String> node = root;
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            TrieNode<String> child = (TrieNode<String>) node.children.get(c);
            if (child == null) {
                child = new TrieNode<>(c);
                node.children.put(c, child);
            }
            node = child;
        }
        // Adding a key again overwrites its value. Keys with a common prefix share nodes.
        node.terminal = true;
        node.value = value;
        node.length = key.length();
    }
}
