/*
 * Builds the Intents that pass text to other apps: the translator app by package, the translator
 * web page, or the app store page. All three go through start, which adds FLAG_ACTIVITY_NEW_TASK
 * before starting.
 */
package com.fenribex.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Hands the text on to other programs: the translator app, the translator web page or the app
 * store. Each intent starts a new task, so any Context can start it.
 */
class Intents {

  /**
   * The Intent is bound to one package, so only that app can receive it. If that app is not
   * installed, startActivity throws ActivityNotFoundException.
   */
  static void shareTo(Context context, String text, String packageName) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    intent.setPackage(packageName);
    start(context, intent);
  }

  /**
   * Translates from any language into the device's language.
   */
  static void sendToGoogleTranslateWebSite(Context context, String text) {
    // appendQueryParameter encodes the text. With sl set to auto, the page detects the source
    // language, and tl takes the bare language code, such as "en".
    Uri uri = Uri.parse("https://translate.google.com/").buildUpon()
      .appendQueryParameter("sl", "auto")
      .appendQueryParameter("tl", Locale.getDefault().getLanguage())
      .appendQueryParameter("text", text)
      .appendQueryParameter("op", "translate")
      .build();
    start(context, new Intent(Intent.ACTION_VIEW, uri));
  }

  static void showAppInGooglePlay(Context context, String packageName, String name) {
    // The chooser titled with name wraps the store Intent, so the receiver gets it in
    // EXTRA_INTENT.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    start(context, Intent.createChooser(intent, name));
  }

  private static void start(Context context, Intent intent) {
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

}
