/*
 * Runs the example screen under Robolectric and follows one round trip. It opens the dialog, taps
 * its button, and reads the started Intent from the shadow activity's queue. It then puts a reply
 * on the clipboard and pauses and resumes so the screen takes it up. Before each test the store is
 * emptied and the web page limit is reset, because both are static.
 */
package com.fenribex.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import com.fenribex.lib.Logs;
import com.fenribex.lib.R;
import com.fenribex.lib.Translation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs as the example app's user runs them: a tap on the screen's button, the started Intent
 * read as the translator's side, the translation copied to the clipboard, and the screen resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    /**
     * The four TEXTS joined by blank lines. "SAVE" is sent as "Save", and the note's line break
     * becomes the " (ᴎ) " marker.
     */
    private static final String SENT =
        "Good morning\n\nYour name\n\nSave\n\nChanges are kept. (ᴎ) See you soon.";

    private ActivityController<ExampleActivity> controller;

    private ExampleActivity activity;

    @Before
    public void startScreen() {
        // Translation's store and settings outlive a single test. Without this, a reply saved by
        // an earlier test would already be applied when the screen is created.
        Translation.clearData(RuntimeEnvironment.getApplication());
        // Set high enough that the four texts go to the web page unless a test lowers it.
        Translation.setWebPageCharLimit(5000);
        // setup() runs through create and resume, so Translation.into and dialogST.onResume have
        // already run once.
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        activity = controller.get();
    }

    private AlertDialog openDialog() {
        activity.language.performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps Translate and returns the Intent handed to the other program. */
    private Intent translate(AlertDialog dialog) {
        dialog.findViewById(R.id.bt_translate).performClick();
        // The started Intent is removed from the queue, so each call gets the next one, or null if
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The user copies the translator's reply and comes back to the screen. */
    private void copyAndReturn(String reply) {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The clip must be in place before resume, because the reply is read on resume.
        clipboard.setPrimaryClip(ClipData.newPlainText("translation", reply));
        controller.pause().resume();
    }

    @Test
    public void theButtonOpensTheLanguageDialog() {
        AlertDialog dialog = openDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Application language", text(dialog, R.id.tv_title));
        assertEquals("Translate", text(dialog, R.id.bt_translate));
    }

    @Test
    public void translateSendsTheJoinedTextsToTheInstalledTranslatorApp() {
        PackageInfo translator = new PackageInfo();
        translator.packageName = "com.google.android.apps.translate";
        // With this package installed, the app path is taken instead of the web page.
        shadowOf(activity.getPackageManager()).installPackage(translator);
        Intent intent = translate(openDialog());
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.google.android.apps.translate", intent.getPackage());
        assertEquals(SENT, intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Copy the translation", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheAppTheTextGoesToTheWebPageIntoTheDeviceLanguage() {
        // No translator package is installed here, so the text goes to the web page. The expected
        // tl is "en" because that is the default locale of the test runtime.
        Intent intent = translate(openDialog());
        Uri uri = intent.getData();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("translate.google.com", uri.getHost());
        assertEquals("en", uri.getQueryParameter("tl"));
        assertEquals(SENT, uri.getQueryParameter("text"));
    }

    @Test
    public void overTheWebPageLimitTheStorePageOpens() {
        // The limit is set to exactly the text's length. The store page still opens, so a text
        // whose length equals the limit already counts as over it.
        Translation.setWebPageCharLimit(SENT.length());
        Intent chooser = translate(openDialog());
        // The started Intent is the chooser, and the store Intent sits inside it as EXTRA_INTENT.
        Intent store = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("market://details?id=com.google.android.apps.translate", store.getDataString());
        assertTrue(ShadowToast.showedToast("Download Translator"));
        // Both toasts appear, with "Copy the translation" shown last.
        assertEquals("Copy the translation", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCopiedTranslationIsCheckedStoredAndApplied() {
        AlertDialog dialog = openDialog();
        translate(dialog);
        // The reply has four parts in the order of TEXTS. Its marker turns back into the note's
        // line break.
        copyAndReturn("Bonjour\n\nVotre nom\n\nEnregistrer\n\nLes modifications sont conservées. (ᴎ) à bientôt.");
        assertFalse(dialog.isShowing());
        assertEquals("Bonjour", activity.greeting.getText().toString());
        assertEquals("Votre nom", activity.name.getHint().toString());
        // "Enregistrer" comes back as "ENREGISTRER" because its source "SAVE" is all upper case.
        assertEquals("ENREGISTRER", activity.save.getText().toString());
        // "à bientôt" after the restored line break comes back as "À bientôt", following the
        // capital of "See" in the source.
        assertEquals("Les modifications sont conservées.\nÀ bientôt.", activity.note.getText().toString());
        assertEquals("Kitchen Notes", activity.appName.getText().toString());
        assertEquals("Translated", ShadowToast.getTextOfLatestToast());
        // One stored item per part that passed the checks.
        assertTrue(ShadowLog.getLogsForTag("Translation").stream().anyMatch(log -> log.msg.equals("4 Saved items")));
    }

    @Test
    public void aReplyWithTheWrongNumberOfPartsIsRefused() {
        translate(openDialog());
        // Three parts for four texts refuse the whole reply: nothing is stored, and the screen
        // keeps its source text.
        copyAndReturn("Bonjour\n\nVotre nom\n\nEnregistrer");
        assertTrue(Translation.isEmpty(activity));
        assertEquals("Good morning", activity.greeting.getText().toString());
        assertTrue(Logs.getCurrent().values().stream().anyMatch(log -> log.contains("Invalid translation format!   4 -> 3")));
    }

    @Test
    public void aPartMissingItsLineBreakIsLeftOutAndLogged() {
        translate(openDialog());
        // The last part lacks the marker that stands for its source's line break. Only that part
        // is dropped, while the other three are saved and applied.
        copyAndReturn("Bonjour\n\nVotre nom\n\nEnregistrer\n\nLes modifications sont conservées.");
        assertEquals("Bonjour", activity.greeting.getText().toString());
        assertEquals("Changes are kept.\nSee you soon.", activity.note.getText().toString());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR
            && log.msg.startsWith("java.lang.Exception: Missing elements:   Enter key - at: ")));
        assertTrue(ShadowLog.getLogsForTag("Translation").stream().anyMatch(log -> log.msg.equals("3 Saved items")));
    }

    @Test
    public void restoreEmptiesTheStoredTranslations() {
        translate(openDialog());
        copyAndReturn("Bonjour\n\nVotre nom\n\nEnregistrer\n\nLes modifications sont conservées. (ᴎ) à bientôt.");
        AlertDialog dialog = openDialog();
        // With translations stored, the same button offers Restore. Clicking it empties the store
        // and switches back to Translate, but it leaves the views as they are.
        assertEquals("Restore", text(dialog, R.id.bt_translate));
        dialog.findViewById(R.id.bt_translate).performClick();
        assertTrue(Translation.isEmpty(activity));
        assertEquals("Translate", text(dialog, R.id.bt_translate));
        assertEquals("Restart the application for effect", ShadowToast.getTextOfLatestToast());
    }
}
