/*
 * Opens a connection to the URL, reads the whole response body into memory in 4 KB chunks, and
 * decodes it as UTF-8, whatever charset the server names.
 */
package com.garravio.weather;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a web service's answer with an HTTP GET and returns its body as UTF-8 text.
 */
public class WeatherHttpUtils
{
    public static String readJsonFromUrl(String url) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try
        {
            in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
                body.write(buffer, 0, n);
            return body.toString("UTF-8");
        } finally
        {
            // Runs on success and on failure: the stream is closed if it was opened, then the
            // connection is released.
            if (in != null)
                in.close();
            connection.disconnect();
        }
    }
}
