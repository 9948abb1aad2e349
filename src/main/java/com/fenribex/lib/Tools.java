/*
 * Packs a list of keyed strings into one text for a translator, then unpacks the returned
 * translation back into keyed items. getNormalizedString joins the values with a blank line
 * between them and turns line breaks into a "(ᴎ)" marker. getTranslatedItems splits the
 * translation on blank lines and pairs each piece, by position, with the list given to the
 * constructor. Each piece then gets its spacing, letter case and line breaks restored from its
 * source, and is checked for lost brackets and line breaks. The nested Replace and Util classes
 * hold the substitutions and count comparisons these steps share.
 */
package com.fenribex.lib;

import java.util.ArrayList;
import java.util.List;

class Tools {

  /**
   * Used both as the join text and as the split regex; it has no regex metacharacters, so both
   * mean the same two line breaks.
   */
  private final String splitRegex = "\n\n";
  private final String lnTarget = "\n";
  private final List<Item> itemsSource;

  Tools(List<Item> itemsSource) {
    this.itemsSource = itemsSource;
  }

  String getNormalizedString() {
    return getNormalizedString(itemsSource);
  }

  String getNormalizedString(List<Item> items) {
    StringBuilder sb = new StringBuilder();
    for (Item e : items) {
      sb.append(normalize(e.getValue())).append(splitRegex);
    }
    // Strips only the trailing separator; an empty list yields an empty string.
    return Utils.replaceLast(sb.toString(), splitRegex, "", true);
  }

  List<Item> getTranslatedItems(String translation) throws Exception {
    // String.split drops trailing empty pieces, so blank lines at the very end of the translation
    // are not counted.
    String[] strings = translation.split(splitRegex);
    // Pieces are matched to items only by position, so the counts must agree; e.g. 3 items whose
    // translation came back as 2 pieces fails with "3 -> 2".
    if (strings.length != itemsSource.size())
      throw new Exception("Invalid translation format!   " + itemsSource.size() + " -> " + strings.length);
    List<Item> items = new ArrayList<>();
    int position = 0;
    for (Item e : itemsSource) {
      String value = strings[position++];
      // An empty source or piece aborts the whole call, while a failed check below drops only that
      // one item.
      if (Utils.isEmptyText(e.getValue()) || Utils.isEmptyText(value))
        throw new Exception("Empty text is not allowed!");
      try {
        items.add(new Item(e.getKey(), assertString(e.getValue(), value)));
      } catch (Exception ex) {
        Logs.add(Logs.TAG, ex + " - at: " + e.getKey());
      }
    }
    return items;
  }

  /**
   * Turns the marker back into a line break even when spaces or full-width parentheses were added
   * around it, e.g. "Hello ( ᴎ ) world" becomes "Hello (ᴎ) world", then "Hello(ᴎ)world", then
   * "Hello\nworld".
   */
  private String removeTargetNormalizer(String string) {
    String target = "ᴎ", targetEnclosedInParentheses = "(" + target + ")";
    if (!string.contains(target))
      return string;
    string = Utils.removeSpacingFromLR(string, target);
    string = string.replace("（" + target + "）", targetEnclosedInParentheses);
    string = Utils.removeSpacingFromLR(string, targetEnclosedInParentheses);
    string = string.replace(targetEnclosedInParentheses, lnTarget);
    return string;
  }

  // Line breaks are sent to the translator as a "(ᴎ)" marker
  private String normalize(String string) {
    string = normalizeToLowerCase(string);
    // Text that already holds the marker, in any spacing or full-width form, keeps its line breaks
    // as they are.
    if (Replace.removeFullWidth(Utils.removeSpacingFromLR(string, "ᴎ")).contains("(ᴎ)"))
      return string;
    // E.g. "A\nB" is sent as "A (ᴎ) B".
    return string.replace(lnTarget, " (ᴎ) ");
  }

  private String normalizeToLowerCase(String string) {
    // All-caps text is sent in sentence case, e.g. "SAVE FILE" as "Save file"; assertString raises
    // the result back to capitals because it checks the unchanged source.
    if (Utils.isUpperCase(string) && Utils.isFirstCharUpperCase(string))
      string = Utils.setFirstCharToUpperCase(string.toLowerCase());
    return string;
  }

  /**
   * Case rules run in order and later ones override earlier ones; e.g. source "Hello world" with
   * "hola Mundo" becomes "Hola Mundo" by the first-char rule, then "Hola mundo" by the
   * only-first-char rule.
   */
  private String assertString(String source, String translation) throws Exception {
    if (!source.startsWith(" "))
      translation = Utils.removeStartsChar(translation, " ");
    if (!source.endsWith(" "))
      translation = Utils.removeEndsChar(translation, " ");
    if (Utils.isUpperCase(source))
      translation = translation.toUpperCase();
    if (Utils.isLowerCase(source))
      translation = translation.toLowerCase();
    // Title case is copied only when the source has at least two spaces, so "Save File" falls to
    // the rules below.
    if (Utils.getTargetCount(source, " ") > 1 && Utils.isCaptalized(source))
      translation = Utils.capitalize(translation);
    if (Utils.isFirstCharUpperCase(source))
      translation = Utils.setFirstCharToUpperCase(translation);
    if (Utils.isOnlyFirstCharUpperCase(source))
      translation = Utils.setFirstCharToUpperCase(translation.toLowerCase());
    // Restoring the marker must come before the next step, which splits on real line breaks.
    translation = removeTargetNormalizer(removeSpacings(Replace.format(translation)));
    translation = assertFirstCharOfLineToUpperCase(source, translation);
    compareElements(source, translation);
    return translation;
  }

  /**
   * For each source line that starts with a capital, raises the first letter of the translated
   * line at the same index, and changes nothing when the line counts differ. Only lines preceded
   * by a line break are matched, and every identical occurrence is replaced.
   */
  private String assertFirstCharOfLineToUpperCase(String source, String translation) {
    if (!translation.contains(lnTarget))
      return translation;
    String[] arraySource = source.split(lnTarget), arrayTranslation = translation.split(lnTarget);
    if (arraySource.length != arrayTranslation.length)
      return translation;
    for (int i = 0; i < arraySource.length; i++) {
      if (Utils.isEmptyText(arraySource[i]) || !Utils.isFirstCharUpperCase(arraySource[i]))
        continue;
      String target = lnTarget + arrayTranslation[i];
      String replacement = lnTarget + Utils.setFirstCharToUpperCase(arrayTranslation[i]);
      translation = translation.replace(target, replacement);
    }
    return translation;
  }

  private String removeSpacings(String string) {
    string = Utils.removeSpacingFromRight(string, "\\");
    string = Utils.removeSpacingFromLeft(string, "...");
    string = Utils.removeSpacingFromLeft(string, "…");
    return string;
  }

  /**
   * Only shortages fail: extra marks in the translation pass, and full-width forms count as their
   * ASCII ones. E.g. source "(a) [b]" with translation "(a) b]" throws "Missing elements:   [".
   */
  private void compareElements(String source, String translation) throws Exception {
    String string = "";
    source = Replace.removeFullWidth(source);
    translation = Replace.removeFullWidth(translation);
    if (Util.compareTo(source, translation, lnTarget) > 0)
      string += Util.applySeparator("Enter key");
    if (Util.compareTo(source, translation, "[") > 0)
      string += Util.applySeparator("[");
    if (Util.compareTo(source, translation, "]") > 0)
      string += Util.applySeparator("]");
    if (Util.compareTo(source, translation, "(") > 0)
      string += Util.applySeparator("(");
    if (Util.compareTo(source, translation, ")") > 0)
      string += Util.applySeparator(")");
    if (Util.compareTo(source, translation, "<") > 0)
      string += Util.applySeparator("<");
    if (Util.compareTo(source, translation, ">") > 0)
      string += Util.applySeparator(">");
    if (string.isEmpty())
      return;
    throw new Exception("Missing elements:" + string);
  }

  private static class Replace {

    private static String format(String string) {
      string = string.replace("...", "…");
      string = string.replace("<>", "< >");
      string = string.replace(".  ", ". ");
      string = string.replace("!  ", "! ");
      string = string.replace("?  ", "? ");
      return string;
    }

    private static String removeFullWidth(String string) {
      string = string.replace("＇", "'");
      string = string.replace("＂", "\"");
      string = string.replace("｛", "{");
      string = string.replace("｝", "}");
      string = string.replace("［", "[");
      string = string.replace("］", "]");
      string = string.replace("（", "(");
      string = string.replace("）", ")");
      string = string.replace("＜", "<");
      string = string.replace("＞", ">");
      string = string.replace("！", "!");
      string = string.replace("：", ":");
      return string;
    }
  }

  private static class Util {

    /**
     * Positive when s1 holds more non-overlapping copies of target than s2.
     */
    private static int compareTo(String s1, String s2, String target) {
      return Utils.getTargetCount(s1, target) - Utils.getTargetCount(s2, target);
    }

    private static String applySeparator(String string) {
      return "   " + string;
    }
  }

}
