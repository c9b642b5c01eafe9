/*
 * Declares one public integer constant, _all, whose value is zero.
 */
package cn.torrivex.photo_frame;

public class BR {
  public static final int _all = 0;
}
