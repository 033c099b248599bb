package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A stand-in for the app's backend, which cannot be had: one HTTP server on 127.0.0.1 that answers the directory
 * method "qserver" and the app service (both POST /appservice, a JSON object dispatched on "m", see
 * {@link AppService}), the update check (/appupdate/appver.php) and the file downloads (/files/name, from the
 * folder "files" beside the data file). What only a watch produces comes from the data file ({@link WatchData}).
 * Start it with {@link #main} (arguments or system properties server.port, server.data) or, in a test,
 * with {@link #start} and {@link #stop}.
 */
public final class StandInServer {

    static final String HOST = "127.0.0.1";

    private final HttpServer http;
    private final Path dataFile;
    private final AppService service;

    private StandInServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        service = new AppService(this);
        http.createContext("/appservice", this::appService);
        http.createContext("/appupdate/appver.php", this::versionCheck);
        http.createContext("/files/", this::download);
    }

    /** Starts a server on 127.0.0.1 (port 0 takes a free one, see {@link #getPort}) reading the given data file. */
    public static StandInServer start(int port, File dataFile) throws IOException {
        StandInServer server = new StandInServer(port, dataFile.toPath());
        server.http.start();
        log("listening on " + server.address() + ", data file " + dataFile);
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    String address() {
        return HOST + ":" + getPort();
    }

    WatchData data() {
        return WatchData.read(dataFile);
    }

    static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    private void appService(HttpExchange exchange) throws IOException {
        JsonObject request;
        try {
            request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        JsonObject answer = service.answer(request);
        String text = answer.toString();
        log(AppService.str(request, "m") + " -> " + (text.length() > 400 ? text.substring(0, 400) + "…" : text));
        reply(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The update check: "<versionCode>;<apk url>", the version and the apk's file name from the data file. */
    private void versionCheck(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        JsonObject update = data().object("update");
        String text = (update.has("version") ? update.get("version").getAsInt() : 0) + ";http://" + address()
                + "/files/" + AppService.str(update, "apk");
        log("appver -> " + text);
        reply(exchange, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        Path name = Paths.get(exchange.getRequestURI().getPath()).getFileName();
        Path file = dataFile.toAbsolutePath().resolveSibling("files").resolve(name.toString());
        boolean found = Files.isRegularFile(file);
        log("download " + name + (found ? "" : " (no such file)"));
        reply(exchange, found ? 200 : 404, "application/octet-stream", found ? Files.readAllBytes(file) : new byte[0]);
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: [port [data file]]; otherwise the system properties server.port and server.data. */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8080"));
        String data = args.length > 1 ? args[1] : System.getProperty("server.data", "stubs/server/watches.json");
        start(port, new File(data));
        Thread.currentThread().join();
    }
}
