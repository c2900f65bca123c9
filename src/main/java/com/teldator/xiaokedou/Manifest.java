/*
 * Holds the custom permission name JPUSH_MESSAGE as a compile-time String constant nested under
 * permission.
 */
package com.teldator.xiaokedou;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.teldator.xiaokedou.permission.JPUSH_MESSAGE";
  }
}
