/*
 * Checks the app's string-based XML helpers against one fixed reply with two users elements.
 */
package com.evnodex.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnodex.scanning.XmlParser.XMLManualParser;

import java.util.Arrays;

import org.junit.Test;

public class XMLManualParserTest {
    /**
     * The first element holds village_name before village, so an exact-tag lookup must not stop at
     * the longer name.
     */
    private static final String REPLY = "<response><code>1</code><users><village_name>Akala</village_name><village>2</village></users>"
            + "<users><village>3</village></users></response>";

    @Test
    public void tagValueIsTheFirstExactTagOrNull() {
        // The first village element wins: the answer is "2", never "3", and the value "Akala" is
        // never taken for it.
        assertEquals("2", XMLManualParser.getTagValue("village", REPLY));
        assertEquals("Akala", XMLManualParser.getTagValue("village_name", REPLY));
        assertNull(XMLManualParser.getTagValue("message", REPLY));
    }

    @Test
    public void tagListHoldsEachElementInOrderOrNothing() {
        assertEquals(Arrays.asList("<village_name>Akala</village_name><village>2</village>", "<village>3</village>"),
                XMLManualParser.getMultipleTagList("users", REPLY));
        // A reply without the tag gives an empty list, not null.
        assertTrue(XMLManualParser.getMultipleTagList("users", "<response><code>1</code></response>").isEmpty());
    }
}
