// Stand-in for the college's web server (college.example), which can't be had here. It serves the
// files under the folder it is given by the request's path, and 404 for any other. The app reaches
// it as an HTTP proxy (http.proxyHost/http.proxyPort), so the URLs in its code stay as they are.
// Run: java stubs/College.java PORT stubs/college
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class College {
    public static void main(String[] args) throws Exception {
        Path root = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }
}
