package com.ixdavo.samkoonyun.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Tools {
  private Tools() {
  }

  /**
   * A literal backslash, u and four hex digits.
   */
  private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }

  /**
   * Replaces each \\uXXXX escape with its character and keeps the other text, e.g. "A\\u4e2d1"
   * gives "A中1".
   */
  public static String decodeUnicode(String s) {
    Matcher matcher = UNICODE_ESCAPE.matcher(s);
    StringBuffer buffer = new StringBuffer(s.length());
    while (matcher.find()) {
      char c = (char) Integer.parseInt(matcher.group(1), 16);
      matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(c)));
    }
    matcher.appendTail(buffer);
    return buffer.toString();
  }
}
