package guide;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * STAND-IN for the building-guide download server (the real one cannot be had). It serves, over HTTP on this
 * machine, the zip files of one folder: GET /NAME.zip answers the file NAME.zip of that folder (a model's folder
 * name, such as budaoche.zip), anything else 404.
 *
 * Run: java stubs/guide/GuideServer.java FOLDER [port]; then set the app's preference download_url to
 * http://127.0.0.1:PORT
 */
public class GuideServer implements HttpHandler {
    private final File folder;
    private final HttpServer server;

    public GuideServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
    }

    public GuideServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(folder, name);
        boolean found = name.endsWith(".zip") && !name.contains("/") && file.isFile();
        System.out.println("guide server: GET /" + name + (found ? " 200" : " 404"));
        if (!found) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    public static void main(String[] args) throws IOException {
        GuideServer server = new GuideServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        server.start();
        System.out.println("guide server on http://127.0.0.1:" + server.getPort() + " serving " + args[0]);
    }
}
