/*
 * Builds its views in code, then ties DialogST to the root and the texts before Translation.into
 * runs. Then onResume hands each return to the dialog, so a reply copied while the screen was away
 * is applied.
 */
package com.fenribex.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenribex.lib.DialogST;
import com.fenribex.lib.Translation;

/**
 * A screen as a calling app writes it: its texts, a button that opens the language dialog, the
 * stored translation applied on creation and the translator's reply taken from the clipboard on
 * return.
 */
public class ExampleActivity extends Activity {

    /**
     * The order here is the order of the parts sent to the translator and expected back. Changing
     * it changes the joined text the tests compare against.
     */
    static final String[] TEXTS = {"Good morning", "Your name", "SAVE", "Changes are kept.\nSee you soon."};

    DialogST dialogST;

    TextView greeting, appName, save, note;

    EditText name;

    Button language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);

        root.setOrientation(LinearLayout.VERTICAL);

        greeting = addText(root, TEXTS[0]);

        name = new EditText(this);

        name.setHint(TEXTS[1]);

        root.addView(name);

        save = addText(root, TEXTS[2]);

        note = addText(root, TEXTS[3]);

        // The app's own name stays as it is.
        appName = addText(root, "Kitchen Notes");

        // Translation.into leaves views with this content description unchanged, so this title
        // keeps its text even when a translation exists.
        appName.setContentDescription("_!translate");

        language = new Button(this);

        language.setText("Language");

        root.addView(language);

        setContentView(root);

        // Built after setContentView and after every view is added to root, because the dialog
        // later translates that root.
        dialogST = new DialogST(this, root, TEXTS, true);

        dialogST.setActionView(language);

        // Only views already in root are translated. Views added after this call keep their source
        // text until the next call.
        Translation.into(root);

    }

    @Override
    protected void onResume() {

        super.onResume();

        // Resuming is how a reply is picked up: the tests copy a reply to the clipboard, pause and
        // resume, and then find the views translated.
        dialogST.onResume(true);

    }

    private TextView addText(LinearLayout root, String text) {

        TextView textView = new TextView(this);

        textView.setText(text);

        root.addView(textView);

        return textView;

    }

}
