/*
 * Integer ids for the bindable property names used in data-binding expressions, numbered 0 to 7,
 * with 0 reserved for _all.
 */
package com.ralmerio.avnc;

public class BR {
  public static final int _all = 0;

  public static final int canRemember = 1;

  public static final int h = 2;

  public static final int isPrivateKeyEncrypted = 3;

  public static final int profile = 4;

  public static final int showAll = 5;

  public static final int usernameRequired = 6;

  public static final int viewModel = 7;
}
