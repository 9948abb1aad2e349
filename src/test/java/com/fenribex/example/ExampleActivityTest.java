package com.fenribex.example;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.TextView;

import com.fenribex.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    @Test
    public void theButtonOpensTheLanguageDialog() {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        activity.language.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Application language", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Translate", ((TextView) dialog.findViewById(R.id.bt_translate)).getText().toString());
    }
}
