/*
 * Wraps a list of ChowkSheet records in one public, Java-serializable data field.
 */
package com.sollenor.nicebook.faritem;

import java.io.Serializable;
import java.util.List;

public class BaseSheet implements Serializable {
    public List<ChowkSheet> data;
}
