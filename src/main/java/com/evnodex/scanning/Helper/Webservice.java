package com.evnodex.scanning.Helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an XML body to the survey web service. The screens create an instance first, call the
 * static XmlPostData, then read the reply through getResponse, so the reply is kept in a static
 * field that both see. The report tasks run one at a time on AsyncTask's serial executor.
 */
public class Webservice {
    private static StringBuilder response;

    /**
     * Posts xml to url and keeps the whole reply. Any failure, including a reply status other
     * than 200, throws, and the callers then leave their response null.
     */
    public static void XmlPostData(String url, String xml) throws IOException {
        response = null;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(xml.getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                reply.append(buffer, 0, read);
            }
            reader.close();
            response = reply;
        } finally {
            connection.disconnect();
        }
    }

    public StringBuilder getResponse() {
        return response;
    }
}
