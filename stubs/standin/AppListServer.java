package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app-list server: answers /api/getApplication with {"data":[...]} from a plain
 * apps file (a line an app: name, tab, store link), or 500 when it can't be read. It takes the
 * absolute-URI requests sent through http.proxyHost/http.proxyPort.
 * Usage: java standin.AppListServer PORT APPS_FILE
 */
public class AppListServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }

    /** Listens on the loopback address; port 0 picks a free one. */
    public static HttpServer start(int port, final Path apps) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/getApplication", exchange -> {
            StringBuilder data = new StringBuilder();
            int status = 200;
            try {
                for (String line : Files.readAllLines(apps, StandardCharsets.UTF_8)) {
                    String[] app = line.split("\t");
                    if (app.length == 2) {
                        data.append(data.length() == 0 ? "" : ",").append("{\"name\":").append(quote(app[0]))
                                .append(",\"link\":").append(quote(app[1])).append('}');
                    }
                }
            } catch (IOException e) {
                status = 500;
            }
            byte[] body = ("{\"data\":[" + data + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return "\"" + text.trim().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
