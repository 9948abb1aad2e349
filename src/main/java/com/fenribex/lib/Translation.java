/*
 * Applies stored translations to Android views and imports new ones, keeping all of its state in
 * static fields. getNormalizedString, called directly or through openTranslator, builds the Tools
 * instance that getTranslatedItems later needs. So text must be exported before a translation of
 * it is imported, and with the same strings in the same order. saveData stores the parsed pairs in
 * the database. getFromString reads them through a lazily loaded table and a lookup cache, and
 * into() walks a view tree applying them to text and hints.
 */
package com.fenribex.lib;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Translation {

  /**
   * When not empty, only view texts that exactly match an entry are translated.
   */
  private static final List<String> arrayFilter = new ArrayList<>();
  /**
   * Texts shorter than this go to the website when the translator app is not installed.
   */
  private static int webPageCharLimit = 5000;
  private static Tools tools;
  /**
   * mapData holds the whole stored table, loaded on first lookup; hashMap caches each looked-up
   * string, with misses mapped to themselves.
   */
  private static HashMap<String, String> mapData, hashMap;
  private static boolean isActiveClipData;

  /**
   * A content description holding "_!translate_hint", in any case, skips only the hint, while one
   * holding just "_!translate" skips the view and, for a group, all of its children.
   */
  public static void into(View view) {
    if (isDefinedAsDontTranslate(view))
      return;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        into(((ViewGroup) view).getChildAt(i));
    } else if (view instanceof TextView) {
      setTranslation((TextView) view, false);
      if (!isDefinedAsDontTranslateHint(view))
        setTranslation((TextView) view, true);
    }
  }

  public static void setMapData(HashMap<String, String> mapData) {
    Translation.mapData = mapData;
  }

  public static void setWebPageCharLimit(int webPageCharLimit) {
    Translation.webPageCharLimit = webPageCharLimit;
  }

  public static void setArrayFilter(String[] stringArray) {
    arrayFilter.clear();
    Collections.addAll(arrayFilter, stringArray);
  }

  public static void setActiveClipData(Context context, boolean isActiveClipData) {
    setActiveClipData(context, isActiveClipData, true);
  }

  public static void setActiveClipData(Context context, boolean isActiveClipData, boolean clearClipText) {
    Translation.isActiveClipData = isActiveClipData;
    if (clearClipText && !TextUtils.isEmpty(Utils.getClipboardText(context)))
      Utils.setClipboardText(context, "");
  }

  public static boolean isEmpty(Context context) {
    return Databases.Translation.getAll(context).isEmpty();
  }

  /**
   * Reads and resets the flag, so it returns true at most once per setActiveClipData(true), and
   * only when the clipboard holds text.
   */
  public static boolean isActiveClipData(Context context) {
    if (isActiveClipData) {
      isActiveClipData = false;
      return !TextUtils.isEmpty(Utils.getClipboardText(context));
    }
    return false;
  }

  public static String getFromString(Context context, int resId) {
    return getFromString(context, context.getString(resId));
  }

  /**
   * Looks in the cache, then in the stored table under its toKey form; a miss is cached as the
   * string itself, and the whole cache is emptied once it passes 5000 entries.
   */
  public static String getFromString(Context context, String string) {
    if (mapData == null)
      mapData = Databases.Translation.getAll(context);
    if (hashMap == null)
      hashMap = new HashMap<>();
    String translation = hashMap.get(string);
    if (translation == null) {
      translation = mapData.get(Databases.Translation.toKey(string));
      hashMap.put(string, (translation == null ? string : translation));
      if (hashMap.size() > 5_000)
        hashMap.clear();
    }
    return (translation == null ? string : translation);
  }

  public static int saveClipData(Context context, boolean clearDatabase) throws Exception {
    return saveData(context, Utils.getClipboardText(context), clearDatabase);
  }

  public static int saveData(Context context, String translation, boolean clearDatabase) throws Exception {
    // The database is cleared before parsing, so when clearDatabase is true and parsing throws,
    // the table stays empty; both caches are dropped so later lookups reload it.
    if (clearDatabase)
      clearData(context);
    hashMap = null;
    mapData = null;
    HashMap<String, String> hashMap = getTranslatedItems(translation);
    Databases.Translation.saveAll(context, hashMap);
    // Counts distinct keys, since repeated source strings collapse into one entry.
    return hashMap.size();
  }

  public static void clearData(Context context) {
    Databases.Translation.clear(context);
    hashMap = null;
    mapData = null;
  }

  public static HashMap<String, String> getTranslatedItems(String translation) throws Exception {
    HashMap<String, String> hashMap = new HashMap<>();
    for (Item e : tools.getTranslatedItems(translation))
      hashMap.put(e.getKey(), e.getValue());
    return hashMap;
  }

  public static String getNormalizedString(String[] stringArray) {
    // Logs are cleared here because Tools adds an entry for each item it drops.
    Logs.clear();
    tools = getTools(stringArray);
    return tools.getNormalizedString();
  }

  public static void openTranslator(Context context, String[] stringArray) {
    openTranslator(context, stringArray, "com.google.android.apps.translate");
  }

  public static void openTranslator(Context context, String[] stringArray, String packageName) {
    // Arms the one-shot flag read by isActiveClipData; then the installed app is used, else the
    // website for text under the limit, else the store page.
    setActiveClipData(context, true);
    String string = getNormalizedString(stringArray);
    if (Utils.getPackageInfo(context, packageName) != null)
      Intents.shareTo(context, string, packageName);
    else if (string.length() < webPageCharLimit)
      Intents.sendToGoogleTranslateWebSite(context, string);
    else {
      Intents.showAppInGooglePlay(context, packageName, "Translator");
      Toast.makeText(context, "Download Translator", Toast.LENGTH_SHORT).show();
    }
  }

  private static void setTranslation(TextView textView, boolean isHint) {
    String text = isHint ? Utils.getHint(textView) : Utils.getText(textView);
    if (!arrayFilter.isEmpty() && !arrayFilter.contains(text))
      return;
    String translation = getFromString(textView.getContext(), text);
    // The view is left as it is unless a non-empty translation that differs from the text exists.
    if (!TextUtils.isEmpty(translation) && !text.equals(translation)) {
      if (isHint)
        Utils.setHint(textView, translation);
      else
        Utils.setText(textView, translation);
    }
  }

  private static Tools getTools(String[] strings) {
    List<Item> items = new ArrayList<>();
    // Keys use the same toKey form that getFromString looks up.
    for (String s : strings)
      items.add(new Item(Databases.Translation.toKey(s), s));
    return new Tools(items);
  }

  private static boolean isDefinedAsDontTranslate(View view) {
    return !isDefinedAsDontTranslateHint(view)
      && Utils.getContentDescription(view, true).contains("_!translate");
  }

  private static boolean isDefinedAsDontTranslateHint(View view) {
    return Utils.getContentDescription(view, true).contains("_!translate_hint");
  }

}
