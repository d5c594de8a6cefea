/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.belrivo.qingmozhai;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.belrivo.qingmozhai.permission.JPUSH_MESSAGE";
  }
}
