/*
 * Works on the static Translation store and its map, filter and lookups against the application
 * context. The store is emptied before each test and the filter is reset after, so neither leaks
 * into the next test. Expected maps are keyed the same way the store keys them, by
 * Databases.Translation.toKey of the source. The last two tests set the device language through
 * Robolectric qualifiers.
 */
package com.fenribex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Locale;

/**
 * Stored translations: how they are kept, looked up, applied to views, and the dialog's own texts.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void emptyTheStore() {
        Translation.clearData(context);
    }

    @After
    public void dropTheFilter() {
        // The filter is static, so it is reset after each test, including a test that fails before
        // it resets the filter itself.
        Translation.setArrayFilter(new String[0]);
    }

    private static HashMap<String, String> map(String... sourcesAndTranslations) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < sourcesAndTranslations.length; i += 2)
            map.put(Databases.Translation.toKey(sourcesAndTranslations[i]), sourcesAndTranslations[i + 1]);
        return map;
    }

    @Test
    public void storedTranslationsAreKeyedByTheMd5OfTheirSource() {
        // toKey yields the 32-digit lowercase hex form of the MD5 digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Databases.Translation.toKey("abc"));
        Databases.Translation.saveAll(context, map("Yes", "Oui"));
        assertEquals(map("Yes", "Oui"), Databases.Translation.getAll(context));
        Databases.Translation.clear(context);
        assertTrue(Databases.Translation.getAll(context).isEmpty());
    }

    @Test
    public void oneTextIsTranslatedFromTheHandedInMap() {
        // setMapData supplies translations without the store. A lookup by resource id first
        // resolves the string, here "OK", and a text with no entry comes back unchanged.
        Translation.setMapData(map("Yes", "Oui", "OK", "D'accord"));
        assertEquals("Oui", Translation.getFromString(context, "Yes"));
        assertEquals("D'accord", Translation.getFromString(context, android.R.string.ok));
        assertEquals("No", Translation.getFromString(context, "No"));
    }

    @Test
    public void lookupsFollowTheStoreAfterSaveDataAndClearData() throws Exception {
        assertEquals("Yes", Translation.getFromString(context, "Yes"));
        // getNormalizedString records the sources that saveData's reply is matched against. It
        // returns 1 here for the single part saved.
        Translation.getNormalizedString(new String[]{"Yes"});
        assertEquals(1, Translation.saveData(context, "Oui", false));
        assertEquals("Oui", Translation.getFromString(context, "Yes"));
        Translation.clearData(context);
        assertEquals("Yes", Translation.getFromString(context, "Yes"));
    }

    @Test
    public void viewsMarkedNotToTranslateAndTextsOutsideTheFilterKeepTheirText() {
        Translation.setMapData(map("Title", "Titre", "Name", "Nom", "Hint", "Indice", "Brand", "Marque"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout root = new LinearLayout(activity), skipped = new LinearLayout(activity);
        TextView title = new TextView(activity), brand = new TextView(activity), name = new TextView(activity);
        EditText hinted = new EditText(activity);
        title.setText("Title");
        name.setText("Name");
        brand.setText("Brand");
        hinted.setText("Name");
        hinted.setHint("Hint");
        hinted.setContentDescription("_!TRANSLATE_HINT");
        skipped.setContentDescription("_!translate");
        skipped.addView(brand);
        root.addView(title);
        root.addView(name);
        root.addView(hinted);
        root.addView(skipped);
        // With a filter set, only listed texts are translated. "Name" is not listed, the hint's
        // marker keeps "Hint", and the marker on the parent group keeps "Brand" even though both
        // are listed.
        Translation.setArrayFilter(new String[]{"Title", "Hint", "Brand"});
        Translation.into(root);
        assertEquals("Titre", title.getText().toString());
        assertEquals("Name", name.getText().toString());
        assertEquals("Hint", hinted.getHint().toString());
        assertEquals("Brand", brand.getText().toString());
        // An empty filter lets every text through. The hinted field's own text "Name" is now
        // translated, while the marked hint and the skipped group still stay unchanged.
        Translation.setArrayFilter(new String[0]);
        Translation.into(root);
        assertEquals("Nom", name.getText().toString());
        assertEquals("Nom", hinted.getText().toString());
        assertEquals("Hint", hinted.getHint().toString());
        assertEquals("Brand", brand.getText().toString());
    }

    @Test
    @Config(qualifiers = "fr")
    public void theDialogSpeaksTheDeviceLanguage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The root is null here and the texts come from an array resource. Only the dialog's own
        // labels are checked.
        new DialogST(activity, null, android.R.array.emailAddressTypes, false).show();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Langue de l'application", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Traduire", ((TextView) dialog.findViewById(R.id.bt_translate)).getText().toString());
    }

    @Test
    @Config(qualifiers = "de")
    public void aLanguageWithoutEntriesGetsEnglish() {
        // The test's premise: the runtime locale really is German, so the English fallback is what
        // gets checked.
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("Restore", Langs.getLocaleText(Langs._restore));
    }
}
