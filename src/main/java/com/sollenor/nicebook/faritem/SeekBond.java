/*
 * Java-serializable wrapper around a plain list of strings held in data.
 */
package com.sollenor.nicebook.faritem;

import java.io.Serializable;
import java.util.List;

public class SeekBond implements Serializable{
    public List<String> data;

}
