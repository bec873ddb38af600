/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.evnodex.scanning;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.evnodex.scanning.permission.C2D_MESSAGE"; //$NON-NLS-1$
  }
}
