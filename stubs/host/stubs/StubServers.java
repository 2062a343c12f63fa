// Stand-in for the servers the app names and that can't be had here: the ad-config host, the app
// backend and the media host, one HTTPS server on this machine's port 443. The JVM's hosts file
// (stubs/hosts) points their names here. GET serves the files under each root of the "stubs.www"
// property, by host and path; POST, PUT and DELETE take a bearer token and answer what they got.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves TLS with the key pair from the trust store that the javax.net.ssl.trustStore properties
 * name, so one file both presents and trusts the certificate. start sets up once per class loader,
 * and a port that is already bound counts as the server running. A request other than GET needs a
 * non-empty bearer token; GET answers .png as an image, .php as JSON and other files as HTML.
 */
public class StubServers {

    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        try {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", StubServers::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        } catch (BindException alreadyRunning) {
            // Started by another of Robolectric's class loaders in this JVM.
        }
        started = true;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        byte[] body;
        int status = 200;
        String type = "application/json";
        if (!method.equals("GET")) {
            String received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
                status = 401;
                body = "{\"error\":\"missing bearer token\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                body = ("{\"method\":\"" + method + "\",\"path\":\"" + exchange.getRequestURI().getPath()
                        + "\",\"received\":" + (received.isEmpty() ? "null" : received) + "}").getBytes(StandardCharsets.UTF_8);
            }
        } else {
            Path file = find(exchange.getRequestHeaders().getFirst("Host").split(":")[0] + exchange.getRequestURI().getPath());
            if (file == null) {
                status = 404;
                body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                body = Files.readAllBytes(file);
                String name = file.toString();
                type = name.endsWith(".png") ? "image/png" : name.endsWith(".php") ? type : "text/html; charset=utf-8";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Path find(String hostAndPath) {
        for (String root : System.getProperty("stubs.www", "stubs/www").split(":")) {
            Path file = Paths.get(root, hostAndPath).normalize();
            if (file.startsWith(Paths.get(root)) && Files.isRegularFile(file)) {
                return file;
            }
        }
        return null;
    }
}
