/*
 * Stand-in for the question-update server, on this machine's loopback. GET /update?version=N answers
 * {"available_update":200, "questions":[...], "answers":[...]} from updates/N.json when that file
 * exists, else {"available_update":404}. Start: java stubs/server/updateserver/UpdateServer.java [port]
 */
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpdateServer {

    /** Serves the updates in dir on the port (0 for any free one); stop() ends it. */
    public static HttpServer start(int port, Path dir) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/update", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String version = query == null ? "" : query.replaceAll("(^|.*&)version=([0-9]+).*", "$2");
            Path update = dir.resolve(version + ".json");
            String body = "{\"available_update\":404}";
            if (version.matches("[0-9]+") && Files.exists(update)) {
                String content = new String(Files.readAllBytes(update), StandardCharsets.UTF_8);
                body = "{\"available_update\":200," + content.substring(content.indexOf('{') + 1);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        start(port, Paths.get("stubs/server/updates"));
        System.out.println("Update server stand-in on http://localhost:" + port + "/update?version=");
    }
}
