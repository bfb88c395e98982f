/*
 * Wraps a single MinChowkData payload in one public field and, unlike MinChowkBase, carries no ok
 * flag.
 */
package com.sollenor.nicebook.faritem;

public class MinChowkRank {
    public MinChowkData data;
}
