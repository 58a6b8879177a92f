// Stands for the elevation web service (an opentopodata-style API, which these machines cannot
// reach): a small HTTP server on 127.0.0.1 that answers GET .../v1/eudem25m?locations=lat,lon with
// {"results":[{"elevation":..,"location":{"lat":..,"lng":..}}],"status":"OK"}, the elevation
// interpolated (inverse squared distance) from the table of places below; a bad query gets 400.
package elevation;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class ElevationServer {

    /**
     * Places with their elevation in metres: latitude, longitude, elevation.
     */
    static final double[][] PLACES = {
            {41.0054, 28.9768, 39},    // Istanbul, Sultanahmet
            {41.0370, 28.9850, 80},    // Istanbul, Taksim
            {41.0275, 29.0689, 268},   // Istanbul, Camlica hill
            {40.8000, 28.6000, 0},     // Sea of Marmara
            {39.9208, 32.8541, 938},   // Ankara, Kizilay
            {38.4192, 27.1287, 5},     // Izmir, Konak
            {40.0700, 29.2200, 2543},  // Uludag
            {36.8969, 30.7133, 40},    // Antalya
            {37.8746, 32.4932, 1016},  // Konya
            {38.5317, 35.4467, 3917},  // Erciyes
            {41.0027, 39.7168, 30},    // Trabzon
            {39.9043, 41.2679, 1900},  // Erzurum
            {39.7019, 44.2983, 5137},  // Mount Ararat
    };

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/eudem25m", exchange -> {
            String body;
            int status = 200;
            try {
                String query = exchange.getRequestURI().getQuery();
                // A list of several locations, such as locations=41,29|40,28, splits into "41",
                // "29|40", "28"; "29|40" fails to parse, so the request gets 400, while Open Topo
                // Data answers each location in the list.
                String[] point = query.substring(query.indexOf("locations=") + 10).split("[,&]");
                double lat = Double.parseDouble(point[0]);
                double lon = Double.parseDouble(point[1]);
                body = String.format(Locale.ROOT, "{\"results\":[{\"elevation\":%.1f,\"location\":{\"lat\":%s,\"lng\":%s}}],\"status\":\"OK\"}",
                        elevation(lat, lon), lat, lon);
            } catch (RuntimeException e) {
                body = "{\"error\":\"Invalid locations\",\"status\":\"INVALID_REQUEST\"}";
                status = 400;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /**
     * The service address to put in the "elevation.url" setting.
     */
    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/eudem25m";
    }

    /**
     * Every point gets an interpolated value, even far outside the table, whereas Open Topo Data
     * gives a null elevation for points outside the dataset's coverage.
     */
    public static double elevation(double lat, double lon) {
        double sum = 0;
        double weights = 0;
        for (double[] place : PLACES) {
            double dLat = lat - place[0];
            double dLon = (lon - place[1]) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance == 0) {
                return place[2];
            }
            sum += place[2] / distance;
            weights += 1 / distance;
        }
        return sum / weights;
    }
}
