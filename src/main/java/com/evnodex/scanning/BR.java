/*
 * Holds the binding-resource ids; _all, at 0, is the only one.
 */
package com.evnodex.scanning;

public class BR {
  public static final int _all = 0;
}
