// Stand-in for the ad SDK's ad server, which cannot be reached here: a small HTTP server
// on 127.0.0.1 that answers GetAds with the ads it was given, records every SetAds report and
// serves the ad pages and click targets themselves. Wire format (shared with api.AdApiClient):
// POST /{GetAds|SetAds} with a form body (see api.AdApiClient); GetAds answers the ads of the asked
// format (1 banner, 2 page), "count" of them from "start", one ad a line, each line a form (ad,
// detail, type, video, url, click, more), no lines for no ads; SetAds answers "ok".
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdServer {
    /** The file of ads it ships: one ad a line, a form with format (1 banner, 2 page) and the ad's fields. */
    public static final Path ADS_FILE = Path.of("stubs/adserver/ads.txt");

    public final HttpServer server;
    /** Ad lines as given: format=1|2 plus the fields answered; url/click may be paths on this server. */
    public final List<Map<String, String>> ads = Collections.synchronizedList(new ArrayList<>());
    /** Every SetAds form received, in order. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    private AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/GetAds", this::getAds);
        server.createContext("/SetAds", this::setAds);
        server.createContext("/page/", e -> reply(e, "text/html", "<html><body style=\"margin:0\">"
                + "<div onclick=\"if (window.ok) ok.performClick('1')\">Reklam " + e.getRequestURI().getPath().substring(6)
                + "</div></body></html>"));
        server.createContext("/click/", e -> reply(e, "text/html", "<html><body>"
                + e.getRequestURI().getPath().substring(7) + "</body></html>"));
    }

    /** Starts an empty server on a free loopback port; see add and load. */
    public static AdServer start() throws IOException {
        AdServer adServer = new AdServer();
        adServer.server.start();
        return adServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds one ad, e.g. "format=1&ad=7&detail=31&url=page/banner7&click=click/7". */
    public void add(String line) {
        ads.add(form(line));
    }

    public void load(Path file) throws IOException {
        for (String line : Files.readAllLines(file)) {
            if (line.trim().length() > 0 && !line.startsWith("#")) {
                add(line.trim());
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void getAds(HttpExchange exchange) throws IOException {
        Map<String, String> request = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        int start = Integer.parseInt(request.getOrDefault("start", "0"));
        int count = Integer.parseInt(request.getOrDefault("count", "1"));
        List<Map<String, String>> matching = new ArrayList<>();
        synchronized (ads) {
            for (Map<String, String> ad : ads) {
                if (ad.get("format").equals(request.get("format"))) {
                    matching.add(ad);
                }
            }
        }
        StringBuilder answer = new StringBuilder();
        for (Map<String, String> ad : matching.subList(Math.min(start, matching.size()), Math.min(start + count, matching.size()))) {
            StringBuilder line = new StringBuilder();
            for (Map.Entry<String, String> field : ad.entrySet()) {
                if (field.getKey().equals("format")) {
                    continue;
                }
                String value = field.getValue();
                if ((field.getKey().equals("url") || field.getKey().equals("click")) && !value.contains("://")) {
                    value = url() + "/" + value;
                }
                line.append(line.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                        .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
            }
            answer.append(line).append('\n');
        }
        reply(exchange, "text/plain", answer.toString());
    }

    private void setAds(HttpExchange exchange) throws IOException {
        reports.add(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        reply(exchange, "text/plain", "ok");
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
