/*
 * Makes one blocking call to the ad server per request. The ten values are URL-encoded under the
 * field names chosen by method and posted as a form. For GetAds, each non-blank answer line is
 * parsed into an AdItem. Transport failures and non-200 statuses become IOExceptions before any
 * listener is called. An empty GetAds answer calls onNoAds; otherwise, for kind 0, the first ad's
 * ids go through AdUtils and its URLs into preferences before onStart runs.
 */
package api;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.AdUtils;

/**
 * Talks to the ad server at the address in the system property "ads.server". A call is an HTTP
 * POST to {address}/{method} (GetAds or SetAds) with the ten values as a form; GetAds answers one
 * ad a line, each line a form (ad, detail, type, video, url, click, more); no lines means no ads.
 * SetAds answers "ok". A failed connection throws "NETWORK_ERROR", a bad status "RESPONSE_ERROR".
 */
public class AdApiClient {
    /** No address is known until the "ads.server" setting gives one; until then calls fail and are logged. */
    public static final String DEFAULT_SERVER = "";
    /** Form names of the ten values; GetAds format is 1 for a banner (kind 0), 2 for a page ad (kind 1). */
    static final String[] GET_FIELDS = {"test", "start", "count", "format", "app", "locale", "device_type", "model", "os", "device"};
    /**
     * Chosen only when method is "SetAds"; every other method name falls back to GET_FIELDS.
     */
    static final String[] SET_FIELDS = {"test", "event", "detail", "ad", "device", "version", "app", "package", "click", "extra"};

    /**
     * The context is not kept; request takes its own.
     */
    public AdApiClient(Context context) {
    }

    public ArrayList<AdItem> request(Context context, String method, int kind, String v0, String v1, String v2,
                                     String v3, String v4, String v5, String v6, String v7, String v8, String v9,
                                     AdResponseListener listener) throws IOException {
        String[] values = {v0, v1, v2, v3, v4, v5, v6, v7, v8, v9};
        String[] fields = method.equals("SetAds") ? SET_FIELDS : GET_FIELDS;
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // For values "1", "0", "5" and so on this builds "test=1&start=0&count=5&...", with no
            // "&" before the first pair; URLEncoder turns spaces into "+".
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(values[i], "UTF-8"));
        }
        ArrayList<AdItem> ads = new ArrayList<>();
        int status;
        try {
            // The address is read from the system property on every call, so a change applies to
            // the next request.
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("ads.server", DEFAULT_SERVER) + "/" + method).openConnection();
            // With output enabled and no method set, HttpURLConnection sends the request as a POST
            // carrying the form as its body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // try-with-resources closes the body stream before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Sends the request if it has not gone yet and blocks until the status line arrives.
            status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        // SetAds lines such as "ok" are read but not parsed, and blank GetAds
                        // lines are skipped.
                        if (method.equals("GetAds") && line.trim().length() > 0) {
                            ads.add(parse(line));
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Every IOException in the try, including a malformed server address, surfaces with
            // the message "NETWORK_ERROR" and the original cause attached.
            throw new IOException("NETWORK_ERROR", e);
        }
        // Checked outside the try so this message is not rewrapped as "NETWORK_ERROR".
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("RESPONSE_ERROR");
        }
        // onNoAds applies only to GetAds; a SetAds call goes on to onStart.
        if (method.equals("GetAds") && ads.isEmpty()) {
            Log.i("MeldaDor", "No ads found.");
            listener.onNoAds();
            return ads;
        }
        if (kind == 0) {
            // The banner's ad for the host activity, read back by AdTask and AdGestureListener.
            AdItem ad = ads.get(0);
            // The keys get the host's fully qualified class name appended, so each activity keeps
            // its own pair of banner URLs.
            String name = context.getClass().getName();
            AdUtils.setAdSerial(context, String.valueOf(ad.adId));
            AdUtils.setDetailSerial(context, String.valueOf(ad.detailId));
            context.getSharedPreferences("com.mobilerek.ads.Settings", 0).edit()
                    .putString("set_banner_url".concat(name), ad.url)
                    .putString("set_banner_url_click".concat(name), ad.clickUrl).apply();
        }
        // Called after the preferences edit, so a listener that reads the banner URLs sees the new
        // ones.
        listener.onStart();
        return ads;
    }

    /**
     * Splits a line such as "ad=7&detail=3&url=..." on "&", takes the text before the first "=" as
     * the key and URL-decodes the rest as the value. A missing key gives "0" for numbers and ""
     * for text.
     */
    static AdItem parse(String line) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : line.trim().split("&")) {
            int eq = pair.indexOf('=');
            map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        AdItem ad = new AdItem();
        // A non-numeric value throws NumberFormatException, which is not an IOException and so
        // leaves request unwrapped.
        ad.adId = Long.parseLong(map.getOrDefault("ad", "0"));
        ad.detailId = Long.parseLong(map.getOrDefault("detail", "0"));
        ad.type = Integer.parseInt(map.getOrDefault("type", "0"));
        // Byte.parseByte accepts only -128 to 127; the field is AdItem's video flag.
        ad.video = Byte.parseByte(map.getOrDefault("video", "0"));
        ad.url = map.getOrDefault("url", "");
        ad.clickUrl = map.getOrDefault("click", "");
        ad.moreTitle = map.getOrDefault("more", "");
        return ad;
    }
}
