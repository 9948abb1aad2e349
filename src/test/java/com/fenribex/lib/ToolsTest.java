/*
 * Checks Tools directly on Items keyed by their index, so reply can put each returned value back
 * at its position. Parts that were left out keep "-". The cases cover joining, marker forms,
 * re-casing, a blank part and lost brackets. Logs are cleared first because the last test searches
 * them.
 */
package com.fenribex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rules the translation rests on: how texts are joined for the translator, and how a reply is
 * split back onto them, re-cased after its source, or refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void clearLogs() {
        Logs.clear();
    }

    private static Tools tools(String... sources) {
        List<Item> items = new ArrayList<>();
        for (String source : sources)
            items.add(new Item(String.valueOf(items.size()), source));
        return new Tools(items);
    }

    /** The reply's parts as checked and re-cased, "-" where a part was left out. */
    private static List<String> reply(Tools tools, String translation) throws Exception {
        // The list has one slot per part of the reply, split on blank lines, so a dropped part
        // shows as "-" at its own index.
        List<String> values = new ArrayList<>(Collections.nCopies(translation.split("\n\n").length, "-"));
        for (Item item : tools.getTranslatedItems(translation))
            values.set(Integer.parseInt(item.getKey()), item.getValue());
        return values;
    }

    @Test
    public void textsAreJoinedByBlankLinesWithLineBreaksAsMarkers() {
        // "One\nTwo" gets the marker and "HELLO WORLD" is lowered to "Hello world". A source that
        // already holds the full-width marker keeps its own "\n" unchanged.
        assertEquals("Ok\n\nOne (ᴎ) Two\n\nHello world\n\na（ᴎ）\nb",
            tools("Ok", "One\nTwo", "HELLO WORLD", "a（ᴎ）\nb").getNormalizedString());
    }

    @Test
    public void everyFormOfTheMarkerBecomesALineBreak() throws Exception {
        Tools tools = tools("one\ntwo", "one\ntwo", "one\ntwo");
        assertEquals(List.of("un\ndeux", "un\ndeux", "un\ndeux"),
            reply(tools, "un (ᴎ) deux\n\nun（ᴎ）deux\n\nun ( ᴎ ) deux"));
    }

    @Test
    public void theReplyIsRecasedAfterItsSource() throws Exception {
        Tools tools = tools("SAVE ALL", "Big Red Dog", "Good morning", "hello", "Line one\nLine two");
        assertEquals(List.of("TOUT ENREGISTRER", "Gros Chien Rouge", "Bonjour à tous", "salut",
                "Ligne un\nLigne deux"),
            reply(tools, " tout enregistrer \n\ngros chien rouge\n\nbonjour À TOUS\n\nSalut"
                + "\n\nligne un (ᴎ) ligne deux"));
    }

    @Test
    public void anEmptyPartIsRefusedAndAPartMissingBracketsIsLeftOutAndLogged() throws Exception {
        // A blank part throws for the whole reply, unlike a part with lost brackets, which is only
        // skipped.
        Exception empty = assertThrows(Exception.class, () -> tools("One", "Two").getTranslatedItems("Un\n\n  "));
        assertEquals("Empty text is not allowed!", empty.getMessage());
        // The source's brackets [ ] and < > are gone from "Nom (1) b", so index 0 stays "-". The
        // kept parentheses do not count as missing.
        assertEquals(List.of("-", "Gardé"), reply(tools("[Name] (1) <b>", "Kept"), "Nom (1) b\n\nGardé"));
        assertTrue(Logs.getCurrent().containsValue("java.lang.Exception: Missing elements:   [   ]   <   > - at: 0"));
    }
}
