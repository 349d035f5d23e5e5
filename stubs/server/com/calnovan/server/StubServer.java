// Stand-in for the app's HTTP servers (api, chat, im, files, images, portal .example): one in-memory server on this machine, ports 80 and 443.
package com.calnovan.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The frame: start and stop, routing by host and path, the hosts file and the certificate. The endpoints are in one
 * class per API interface of the app; each registers its routes in {@link #ENDPOINTS}' order.
 */
public final class StubServer {

    /** Not the app's: the phone's inbox, GET http://sms.example/{mobile} answers the SMS code last sent to it. */
    public static final String SMS_HOST = "sms.example";

    /** Every host the app's code names; the hosts file points them all at this server. */
    public static final String[] HOSTS = {"api.example", "chat.example", "im.example", "files.example",
            "images.example", "portal.example", "app.example", SMS_HOST};

    /** What a part adds its endpoints with: one line here naming its class's register method. */
    private static final List<Registrar> ENDPOINTS = Arrays.asList(
            UserApiEndpoints::register,
            WorkApiEndpoints::register,
            ScheduleApiEndpoints::register,
            SportApiEndpoints::register,
            CompanyInteractionApiEndpoints::register,
            DownloadApiEndpoints::register,
            ImApiEndpoints::register,
            OrganizationApiEndpoints::register,
            FriendApiEndpoints::register,
            PersonalDiskApiEndpoints::register,
            CompanyDiskApiEndpoints::register,
            FileRetrofitEndpoints::register,
            DownloadRetrofitEndpoints::register,
            FileUploadApiEndpoints::register);

    /** One API interface's endpoints, registered on the server. */
    public interface Registrar {
        void register(StubServer server);
    }

    /** Answers one request; returns the reply, or an object that goes out as JSON with HTTP 200. */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    private static StubServer running;

    private final State state = new State();
    private final ImSocketServer im = new ImSocketServer(state);
    private final Map<String, List<Route>> routes = new LinkedHashMap<>();
    private final File dir;
    private InetAddress address;
    private HttpServer http;
    private HttpsServer https;

    private StubServer(File dir) {
        this.dir = dir;
        for (Registrar registrar : ENDPOINTS) registrar.register(this);
        // tests under Robolectric load their own copy of these classes, so they read the inbox over HTTP
        route(SMS_HOST, "GET", "/{mobile}", call -> Json.object("mobile", call.vars.get("mobile"), "code", state.smsCode(call.vars.get("mobile"))));
    }

    /**
     * Starts the server once per JVM, in the folder named by the system property {@code stub.server.dir}
     * (target/stub-server): it binds ports 80 and 443 on a free loopback address, writes that address for every
     * host of {@link #HOSTS} into {@code hosts} there (the file {@code -Djdk.net.hosts.file} names) and makes
     * {@code keystore.jks} there, the certificate that {@code -Djavax.net.ssl.trustStore} trusts.
     */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            File dir = new File(System.getProperty("stub.server.dir", "target/stub-server"));
            StubServer server = new StubServer(dir);
            server.bind();
            running = server;
        }
        return running;
    }

    /** The running server, or null. */
    public static synchronized StubServer get() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.https.stop(0);
            running.im.stop();
            running = null;
        }
    }

    public State state() {
        return state;
    }

    /** The IM socket server, on the address of the hosts file and the port the IM config answer names. */
    public ImSocketServer im() {
        return im;
    }

    /** Routes a method and a path on the hosts named (comma-separated); {name} in the path matches one segment. */
    public void route(String hosts, String method, String path, Endpoint endpoint) {
        for (String host : hosts.split(",")) {
            routes.computeIfAbsent(host.trim(), h -> new ArrayList<>()).add(new Route(method, path, endpoint));
        }
    }

    public void post(String hosts, String path, Endpoint endpoint) {
        route(hosts, "POST", path, endpoint);
    }

    private void bind() throws Exception {
        dir.mkdirs();
        SSLContext ssl = sslContext();
        Random random = new Random();
        BindException last = null;
        for (int attempt = 0; attempt < 32 && http == null; attempt++) {
            // a loopback address of its own, so that other test runs on the machine keep their ports 80 and 443
            InetAddress candidate = InetAddress.getByAddress(
                    new byte[] {127, (byte) (1 + random.nextInt(250)), (byte) random.nextInt(256), (byte) (1 + random.nextInt(250))});
            HttpServer plain = null;
            HttpsServer secure = null;
            try {
                plain = HttpServer.create(new InetSocketAddress(candidate, 80), 64);
                secure = HttpsServer.create(new InetSocketAddress(candidate, 443), 64);
                secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
                im.bind(candidate, ImApiEndpoints.SOCKET_PORT);
                http = plain;
                https = secure;
                address = candidate;
            } catch (BindException e) {
                if (plain != null) plain.stop(0);
                if (secure != null) secure.stop(0);
                last = e;
            }
        }
        if (http == null) throw new IOException("no loopback address with ports 80, 443 and the IM port free", last);
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", this::dispatch);
            server.setExecutor(Executors.newCachedThreadPool(daemon()));
            server.start();
        }
        writeHosts();
        warmUp();
        System.out.println("stub server: " + String.join(", ", HOSTS) + " -> " + address.getHostAddress() + ":80/443, IM socket :"
                + ImApiEndpoints.SOCKET_PORT);
    }

    private void writeHosts() throws IOException {
        StringBuilder lines = new StringBuilder("127.0.0.1 localhost\n");
        for (String host : HOSTS) lines.append(address.getHostAddress()).append(' ').append(host).append('\n');
        // InetAddress.getLocalHost() looks the machine's own name up in this file too
        File hostname = new File("/proc/sys/kernel/hostname");
        if (hostname.exists()) {
            lines.append("127.0.0.1 ").append(new String(Files.readAllBytes(hostname.toPath()), StandardCharsets.UTF_8).trim()).append('\n');
        }
        Files.write(Paths.get(dir.getPath(), "hosts"), lines.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One TLS handshake with itself at the start, so that the JDK's TLS classes are set up while the JDK's own
     * security providers are in charge: Robolectric puts Conscrypt first later, and the JDK's TLS classes cannot
     * set themselves up with it.
     */
    private void warmUp() throws IOException {
        try (SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket(address, 443)) {
            socket.startHandshake();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** The self-signed certificate for every host, made with the JDK's keytool on the first start. */
    private SSLContext sslContext() throws Exception {
        File store = new File(dir, "keystore.jks");
        if (!store.exists()) {
            StringBuilder names = new StringBuilder();
            for (String host : HOSTS) names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub-server", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=api.example", "-ext", names.toString(),
                    "-storetype", "JKS", "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                    .redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);
        }
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            reply = null;
            for (Route route : routes.getOrDefault(host, new ArrayList<>())) {
                Map<String, String> vars = route.match(exchange.getRequestMethod(), path);
                if (vars != null) {
                    Call call = new Call(exchange, host, path, vars, exchange.getRequestBody().readAllBytes());
                    try {
                        Object answer = route.endpoint.handle(call);
                        reply = answer instanceof Reply ? (Reply) answer : Reply.json(200, answer);
                    } catch (Reply.Abort abort) {
                        reply = abort.reply;
                    }
                    break;
                }
            }
            if (reply == null) {
                System.err.println("stub server: no endpoint for " + exchange.getRequestMethod() + " " + host + path);
                reply = Reply.json(404, Json.object("status", 404, "message", "no stand-in endpoint for " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Json.object("status", 500, "message", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static java.util.concurrent.ThreadFactory daemon() {
        return runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        };
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Endpoint endpoint;

        Route(String method, String path, Endpoint endpoint) {
            this.method = method;
            this.segments = path.replaceAll("^/+", "").split("/");
            this.endpoint = endpoint;
        }

        /** The path's {names} and their values, or null when the request is not this route's. */
        Map<String, String> match(String requestMethod, String path) {
            if (!method.equals(requestMethod)) return null;
            String[] parts = path.replaceAll("^/+", "").split("/");
            if (parts.length != segments.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    vars.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return null;
                }
            }
            return vars;
        }
    }
}
