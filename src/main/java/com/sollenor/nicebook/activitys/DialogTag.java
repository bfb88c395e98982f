package com.sollenor.nicebook.activitys;

/**
 * Marks the dialog a close listener belongs to; it carries no data.
 */
public final class DialogTag {
}
