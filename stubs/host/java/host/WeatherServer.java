// Stand-in for the weather service at www.tianqiapi.com: answers /api/?version=v6&cityid=... over HTTPS on this machine from weather.json.
package host;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javax.net.ssl.SSLContext;

/**
 * The pom's argLine points www.tianqiapi.com at 127.0.0.1 (jdk.net.hosts.file) and names the
 * certificate's key store as both the JVM's key store and trust store, so the default SSL context
 * serves it here and the app's HttpsURLConnection trusts it.
 */
public final class WeatherServer {

    private static HttpsServer server;

    private WeatherServer() {
    }

    /**
     * Starts the server once per JVM; another Robolectric sandbox may already have bound the port.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        InputStream in = WeatherServer.class.getResourceAsStream("/weather.json");
        final JSONObject cities = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/api/", exchange -> {
            String cityId = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : (query == null ? "" : query).split("&")) {
                if (pair.startsWith("cityid=")) {
                    cityId = pair.substring("cityid=".length());
                }
            }
            JSONObject answer = cities.optJSONObject(cityId);
            int status = 200;
            try {
                if (answer == null || !query.contains("version=v6")) {
                    status = 404;
                    answer = new JSONObject().put("errcode", 100).put("errmsg", "unknown cityid: " + cityId);
                } else {
                    answer = new JSONObject(answer.toString()).put("cityid", cityId);
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}
