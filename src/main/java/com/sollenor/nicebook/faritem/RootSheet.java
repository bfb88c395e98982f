/*
 * Java-serializable wrapper that holds a list of XmSheet records in books.
 */
package com.sollenor.nicebook.faritem;

import java.io.Serializable;
import java.util.List;

public class RootSheet implements Serializable{
    public List<XmSheet> books;
}
