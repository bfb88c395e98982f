/*
 * Wraps one public mutable int, currentSize, which the constructor sets and callers may change
 * directly.
 */
package com.sollenor.nicebook.bookparts;

public class ReadPaceSize {

    public ReadPaceSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public int currentSize;
}
