// Stand-in for the maker's web portal (http://portal.example/): serves the files of stubs/portal/site by
// their path, on 127.0.0.1. The program reaches it through its proxy setting (http.proxyHost/http.proxyPort).
// Start: java stubs/portal/Portal.java <port> [site folder]
package portal;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class Portal {
    public static HttpServer start(int port, Path site) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = site.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(site) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "Not found".getBytes();
            exchange.getResponseHeaders().set("Content-Type", file.startsWith(site.resolve("html")) ? "text/html" : "text/plain");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path site = Path.of(args.length > 1 ? args[1] : "stubs/portal/site").toAbsolutePath().normalize();
        start(Integer.parseInt(args[0]), site);
        System.out.println("Portal stand-in on 127.0.0.1:" + args[0] + ", serving " + site);
    }
}
