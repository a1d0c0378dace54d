// Stand-in for the app's video API server, which can't be had here: a small working replacement
// that runs on this machine and serves the videos of one folder. A video is the file ID.mp4, with
// an optional thumbnail ID.jpg and title ID.txt beside it, where ID is the last path segment of
// the video's link.
//   POST /video          {"url": link}  -> {"url", "src", "thumbnail", "title", "user_name"}
//   POST /video/process  {"src": id or video URL}  -> {"url"}
//   GET  /files/NAME     the file NAME of the folder
// Both POSTs need an Authorization header (equal to the key, when one is given).
// Start: java server.VideoApiServer PORT FOLDER [KEY]
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class VideoApiServer {

    public static HttpServer start(int port, File folder, String key) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/video", exchange -> {
            try {
                answerVideo(exchange, folder, key);
            } catch (RuntimeException e) {
                send(exchange, 400, error("bad request"));
            }
        });
        server.createContext("/files/", exchange -> serveFile(exchange, folder));
        server.start();
        return server;
    }

    private static void answerVideo(HttpExchange exchange, File folder, String key) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (!"POST".equals(exchange.getRequestMethod())
                || !(path.equals("/video") || path.equals("/video/process"))) {
            send(exchange, 404, error("not found"));
            return;
        }
        if (auth == null || auth.isEmpty() || (key != null && !key.equals(auth))) {
            send(exchange, 401, error("unauthorized"));
            return;
        }
        JsonObject body = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        boolean process = path.equals("/video/process");
        String link = body.has(process ? "src" : "url") ? body.get(process ? "src" : "url").getAsString() : "";
        String id = lastSegment(link).replaceFirst("\\.mp4$", "");
        if (id.isEmpty() || !new File(folder, id + ".mp4").isFile()) {
            send(exchange, 404, error("unknown video"));
            return;
        }
        String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        JsonObject answer = new JsonObject();
        answer.addProperty("url", files + id + ".mp4");
        if (!process) {
            answer.addProperty("src", id);
            if (new File(folder, id + ".jpg").isFile()) {
                answer.addProperty("thumbnail", files + id + ".jpg");
            }
            File title = new File(folder, id + ".txt");
            if (title.isFile()) {
                answer.addProperty("title", new String(Files.readAllBytes(title.toPath()), StandardCharsets.UTF_8).trim());
            }
            for (String segment : URI.create(link).getPath().split("/")) {
                if (segment.startsWith("@")) {
                    answer.addProperty("user_name", segment.substring(1));
                }
            }
        }
        send(exchange, 200, answer);
    }

    private static String lastSegment(String link) {
        String path = URI.create(link).getPath();
        if (path == null) {
            return "";
        }
        path = path.replaceAll("/+$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static void serveFile(HttpExchange exchange, File folder) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
        if (!file.isFile() || !folder.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
            send(exchange, 404, error("not found"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".jpg") ? "image/jpeg" : "video/mp4");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args[1]);
        start(Integer.parseInt(args[0]), folder, args.length > 2 ? args[2] : null);
        System.out.println("Video API server on http://127.0.0.1:" + args[0] + "/ serving " + folder.getAbsolutePath());
    }
}
