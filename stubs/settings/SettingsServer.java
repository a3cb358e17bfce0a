// Stand-in for the maker's ad settings server, which can't be had here. It answers every GET on
// this machine's loopback with the file stubs/settings/settings.json, which a person edits, or
// with HTTP 500 when that file can't be read. Port 8686 by default, where Constant.APP points.
package settings;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SettingsServer {

    public static HttpServer start(int port, Path file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            byte[] body;
            try {
                body = Files.readAllBytes(file);
            } catch (IOException e) {
                status = 500;
                body = e.toString().getBytes();
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8686, Paths.get("stubs/settings/settings.json"));
    }
}
