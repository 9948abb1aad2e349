/*
 * Static helpers for letter case and spacing, text views, the clipboard and installed packages.
 * The case checks find a string's first letter by skipping spaces, line breaks and the symbols in
 * isSpecialChar, and they treat text with no cased letters as neither upper nor lower case.
 * Replacement helpers act on the first or last occurrence, or loop until a pattern is gone.
 * Clipboard reads return an empty string instead of null.
 */
package com.fenribex.lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

class Utils {

  /**
   * Only spaces and line breaks are ignored, so a tab counts as text.
   */
  public static boolean isEmptyText(String string) {
    if (TextUtils.isEmpty(string))
      return true;
    return string.replace("\n", "").replace(" ", "").length() == 0;
  }

  /**
   * Text with no cased letters, such as "123", is false; otherwise it is true when every
   * space-separated word starts with a capital, as in "Save File".
   */
  public static boolean isCaptalized(String string) {
    if (string.toUpperCase().equals(string.toLowerCase()))
      return false;
    return string.equals(capitalize(string));
  }

  /**
   * Words are split on single spaces, so runs of spaces survive but trailing spaces are lost; e.g.
   * "save  file " gives " Save  File", then "Save  File".
   */
  public static String capitalize(String string) {
    StringBuilder sb = new StringBuilder();
    for (String s : string.split(" "))
      sb.append(" ").append(setFirstCharToUpperCase(s));
    return replaceFirst(sb.toString(), " ", "", true);
  }

  public static String replaceFirst(String string, String target, String replacement, boolean onlyStartsWith) {
    // With onlyStartsWith set, the target must begin the string, so only a leading copy is
    // replaced.
    if (onlyStartsWith && !string.startsWith(target))
      return string;
    int index = string.indexOf(target);
    if (index >= 0) {
      String begin = string.substring(0, index);
      String end = string.substring(index + target.length());
      return begin + replacement + end;
    }
    return string;
  }

  public static String replaceLast(String string, String target, String replacement, boolean onlyEndsWith) {
    // Mirrors replaceFirst for the last copy; with onlyEndsWith set, only a trailing copy is
    // stripped.
    if (onlyEndsWith && !string.endsWith(target))
      return string;
    int index = string.lastIndexOf(target);
    if (index >= 0) {
      String begin = string.substring(0, index);
      String end = string.substring(index + target.length());
      return begin + replacement + end;
    }
    return string;
  }

  static void setText(TextView view, String string) {
    view.setText(string);
  }

  static String getText(TextView view) {
    return view.getText().toString();
  }

  static void setHint(TextView view, String string) {
    view.setHint(string);
  }

  static String getHint(TextView view) {
    return (view.getHint() == null ? "" : view.getHint().toString());
  }

  static String toMd5(String string) {
    try {
      InputStream inputStream = new ByteArrayInputStream(string.getBytes());
      MessageDigest hasher = MessageDigest.getInstance("MD5");
      byte[] buf = new byte[1024];
      for (; ; ) {
        int n = inputStream.read(buf);
        if (n < 0)
          break;
        hasher.update(buf, 0, n);
      }
      inputStream.close();
      StringBuilder sb = new StringBuilder();
      for (byte md5Byte : hasher.digest())
        sb.append(Integer.toString((md5Byte & 0xff) + 0x100, 16).substring(1));
      return sb.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  static String getContentDescription(View view, boolean toLowerCase) {
    if (view.getContentDescription() == null)
      return "";
    if (toLowerCase)
      return (view.getContentDescription() + "").toLowerCase();
    return (view.getContentDescription() + "");
  }

  static PackageInfo getPackageInfo(Context context, String packageName) {
    // Any lookup failure, including a package that is not installed, yields null.
    try {
      return context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (Exception e) {
      return null;
    }
  }

  static String removeStartsChar(String string, String target) {
    // Loops until no leading copy remains, e.g. "   a" becomes "a".
    while (string.startsWith(target))
      string = replaceFirst(string, target, "", true);
    return string;
  }

  static String removeEndsChar(String string, String target) {
    while (string.endsWith(target))
      string = replaceLast(string, target, "", true);
    return string;
  }

  static boolean isUpperCase(String string) {
    // Strings without cased letters are false, so "OK!" is true but "123" is false.
    if (string.toUpperCase().equals(string.toLowerCase()))
      return false;
    return string.equals(string.toUpperCase());
  }

  static boolean isLowerCase(String string) {
    if (string.toUpperCase().equals(string.toLowerCase()))
      return false;
    return string.equals(string.toLowerCase());
  }

  static boolean isFirstCharUpperCase(String string) {
    if (string.isEmpty())
      return false;
    // The first character that is not a space, a line break or a listed symbol decides; digits
    // pass as uppercase, so "¿Qué?" and "1abc" are both true.
    for (String s : string.split(""))
      if (!s.isEmpty()
        && !equals(s, " ", "\n")
        && !isSpecialChar(s)
      )
        return s.equals(s.toUpperCase());
    return false;
  }

  static String setFirstCharToUpperCase(String string) {
    // The character found is also that character's first occurrence, so replaceFirst raises
    // exactly it, e.g. "(hello" becomes "(Hello".
    for (String s : string.split(""))
      if (!s.isEmpty()
        && !equals(s, " ", "\n")
        && !isSpecialChar(s)
      )
        return replaceFirst(string, s, s.toUpperCase(), false);
    return string;
  }

  static boolean isSpecialChar(String s) {
    return equals(s, "¿", "?", "=", "!", "¡", "+", "-", "*", ">", "<", "[", "]", "{", "}", "(", ")", "#", "@", "$", "%", "&", "\"", "°", "ª");
  }

  static boolean equals(String string, String... values) {
    for (String s : values) {
      if (string.equals(s))
        return true;
    }
    return false;
  }

  static boolean isOnlyFirstCharUpperCase(String string) {
    // True for sentence case such as "Hello world", false for "Hello World" or "hello".
    return string.equals(setFirstCharToUpperCase(string.toLowerCase()));
  }

  static int getTargetCount(String string, String target) {
    if (string.isEmpty() || target.isEmpty())
      return 0;
    int count = 0, n = target.length();
    // Counts non-overlapping copies, e.g. "aa" occurs 2 times in "aaaa"; empty input gives 0.
    for (int index = string.indexOf(target); index >= 0; index = string.indexOf(target, index + n))
      count++;
    return count;
  }

  static String removeSpacingFromLR(String string, String target) {
    return removeSpacingFromRight(removeSpacingFromLeft(string, target), target);
  }

  static String removeSpacingFromLeft(String string, String target) {
    // Repeats because one pass removes only one space from each run, e.g. "a   …" takes three
    // passes to become "a…".
    while (string.contains(" " + target))
      string = string.replace(" " + target, target);
    return string;
  }

  static String removeSpacingFromRight(String string, String target) {
    while (string.contains(target + " "))
      string = string.replace(target + " ", target);
    return string;
  }

  static void setClipboardText(Context context, String string) {
    ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // Clears the clip on API 28 and newer; older versions get an empty plain-text clip instead.
    if (TextUtils.isEmpty(string) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
      clip.clearPrimaryClip();
    else
      clip.setPrimaryClip(ClipData.newPlainText(null, string));
  }

  static String getClipboardText(Context context) {
    ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    if (clip == null || clip.getPrimaryClip() == null || !clip.hasPrimaryClip())
      return "";
    // Only the first item of the clip is read.
    ClipData.Item item = clip.getPrimaryClip().getItemAt(0);
    if (item == null || item.getText() == null)
      return "";
    return item.getText().toString();
  }

}
