package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's content server (can't be had): answers every ApiService endpoint from a
 * folder on this machine. /NAME is the file NAME.json (with ${host} replaced by this server's
 * address, so the data can name the pictures, video and PDF it also serves from the folder), else
 * the file NAME itself; a missing endpoint answers an empty body, a missing file 404.
 * Run: java -cp target/classes server.ContentServer FOLDER PORT
 */
public class ContentServer {
    private final HttpServer http;

    public ContentServer(File dir, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String host = "http://127.0.0.1:" + port;
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            File json = new File(dir, path + ".json");
            File file = new File(dir, path);
            byte[] body = new byte[0];
            int status = 200;
            if (json.isFile()) {
                body = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)
                        .replace("${host}", host).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else if (path.contains(".")) {
                status = 404;
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new ContentServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Content server on http://127.0.0.1:" + args[1] + "/ from " + args[0]);
    }
}
