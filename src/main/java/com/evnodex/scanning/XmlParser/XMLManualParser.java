package com.evnodex.scanning.XmlParser;

import java.util.ArrayList;

/**
 * Reads the flat XML that the survey web service sends, by plain text search for
 * &lt;tag&gt;…&lt;/tag&gt; pairs.
 */
public class XMLManualParser {

    /**
     * The text of the first &lt;tag&gt;…&lt;/tag&gt;, or null when the tag is absent.
     */
    public static String getTagValue(String tag, String xml) {
        String open = "<" + tag + ">";
        int start = xml.indexOf(open);
        if (start < 0) {
            return null;
        }
        start += open.length();
        int end = xml.indexOf("</" + tag + ">", start);
        return end < 0 ? null : xml.substring(start, end);
    }

    /**
     * The inner text of each &lt;tag&gt;…&lt;/tag&gt; in order; an empty list when there is none.
     */
    public static ArrayList<String> getMultipleTagList(String tag, String xml) {
        ArrayList<String> list = new ArrayList<>();
        String open = "<" + tag + ">";
        String close = "</" + tag + ">";
        int start = xml.indexOf(open);
        while (start >= 0) {
            start += open.length();
            int end = xml.indexOf(close, start);
            if (end < 0) {
                break;
            }
            list.add(xml.substring(start, end));
            start = xml.indexOf(open, end + close.length());
        }
        return list;
    }
}
