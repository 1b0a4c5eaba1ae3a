// Stand-in for the app's config server (/api/config.php and /app/config.php): a small JDK HTTP
// server on a loopback port. It reads the posted form field "packagename", looks the package up
// in a data file of settings rows (a JSON object keyed by package name, read at each request) and
// answers {"success":1,"data":[row]} for a known package, {"success":0} for another, and an HTML
// error page with status 500 when the data file can't be read.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigServer {
    /** The shipped data file, with one row for com.media.mirrorscreen. */
    public static final Path DATA = Path.of("stubs/server/config.json");

    private final HttpServer server;
    private final Path dataFile;
    /** Each request as "path packagename", in the order they arrived. */
    public final List<String> requests = new ArrayList<>();

    public ConfigServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/config.php", this::answer);
        server.createContext("/app/config.php", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String packageName = "";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].equals("packagename")) {
                packageName = URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        synchronized (requests) {
            requests.add(exchange.getRequestURI().getPath() + " " + packageName);
        }
        int status = 200;
        String type = "application/json";
        String answer;
        try {
            JSONObject rows = new JSONObject(Files.readString(dataFile));
            JSONObject row = rows.optJSONObject(packageName);
            answer = row == null ? new JSONObject().put("success", 0).toString()
                    : new JSONObject().put("success", 1).put("data", new JSONArray().put(row)).toString();
        } catch (Exception e) {
            status = 500;
            type = "text/html";
            answer = "<html><body><h1>500 Internal Server Error</h1><p>" + e.getMessage() + "</p></body></html>";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
