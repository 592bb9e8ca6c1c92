// Stand-in for the media host media-host.example, which can't be had here: a small HTTP server on
// loopback that serves the files under stubs/media-host/files by the request's path, and 404 for
// what isn't there. The app reaches it through the JVM's http.proxyHost/http.proxyPort settings,
// which start() sets, so the URLs in the app's code stay as they are.
package example.mediahost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class MediaHost {
    private static HttpServer server;

    private MediaHost() {
    }

    /** Starts the server once, then points the JVM's HTTP proxy at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            final Path root = Paths.get("stubs/media-host/files").toAbsolutePath().normalize();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                Path file = root.resolve("." + exchange.getRequestURI().getPath()).normalize();
                boolean found = file.startsWith(root) && Files.isRegularFile(file);
                byte[] body = found ? Files.readAllBytes(file) : new byte[0];
                exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }
}
