// Stand-in for the upload service named in agconnect-services.json: a small HTTPS server for this machine only.
package com.huawei.agconnect.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Two endpoints, both POST:
 * /agc/apigw/oauth2/v1/token takes a JSON body {grant_type, client_id, client_secret} (app_id comes
 * as a header and is not checked) and issues a random token valid for an hour;
 * /analytics/crash/management/upload_mapping/v2 takes a multipart form with the part "file" and the
 * text parts appid, clientid, type, token, version. The client sends the token as the form field
 * "token" with the value "Bearer <token>"; an "Authorization: Bearer <token>" header is accepted too.
 * The file goes to storeDir/appid/version/type/filename.
 *
 * Clients trust the server with -Djavax.net.ssl.trustStore=<keystore file>
 * -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12: the JDK's
 * trust manager takes the certificate of a key entry as trusted, so the keystore serves as is.
 */
public class UploadServiceStub {
    static final String TOKEN_PATH = "/agc/apigw/oauth2/v1/token";
    static final String UPLOAD_PATH = "/analytics/crash/management/upload_mapping/v2";
    static final long TOKEN_SECONDS = 3600;
    static final int MAX_BODY = 64 * 1024 * 1024;

    private final String clientId;
    private final String clientSecret;
    private final File storeDir;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private HttpsServer server;
    private ExecutorService executor;

    private UploadServiceStub(String clientId, String clientSecret, File storeDir) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.storeDir = storeDir;
    }

    public static UploadServiceStub start(int port, String clientId, String clientSecret, File storeDir,
            File keyStore, String storePassword) throws Exception {
        if (!keyStore.exists()) {
            createKeyStore(keyStore, storePassword);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, storePassword.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, storePassword.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        UploadServiceStub stub = new UploadServiceStub(clientId, clientSecret, storeDir);
        stub.server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        stub.server.createContext("/", stub::handle);
        stub.executor = Executors.newFixedThreadPool(4);
        stub.server.setExecutor(stub.executor);
        stub.server.start();
        return stub;
    }

    private static void createKeyStore(File keyStore, String password) throws IOException, InterruptedException {
        File parent = keyStore.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", password, "-keypass", password)
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.equals(TOKEN_PATH) && !path.equals(UPLOAD_PATH)) {
                reply(ex, 404, "error", "not found: " + path);
            } else if (!"POST".equals(ex.getRequestMethod())) {
                reply(ex, 405, "error", "method not allowed");
            } else {
                byte[] body = ex.getRequestBody().readNBytes(MAX_BODY + 1);
                if (body.length > MAX_BODY) {
                    reply(ex, 413, "error", "request too large");
                } else if (path.equals(TOKEN_PATH)) {
                    token(ex, body);
                } else {
                    upload(ex, body);
                }
            }
        } catch (RuntimeException e) {
            reply(ex, 400, "error", "bad request: " + e);
        } finally {
            ex.close();
        }
    }

    private void token(HttpExchange ex, byte[] body) throws IOException {
        JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!"client_credentials".equals(text(req, "grant_type"))) {
            reply(ex, 400, "error", "unsupported_grant_type");
        } else if (!clientId.equals(text(req, "client_id")) || !clientSecret.equals(text(req, "client_secret"))) {
            reply(ex, 401, "error", "invalid_client");
        } else {
            String token = UUID.randomUUID().toString();
            tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
            Map<String, Object> answer = new HashMap<>();
            answer.put("access_token", token);
            answer.put("expires_in", TOKEN_SECONDS);
            send(ex, 200, new Gson().toJson(answer));
        }
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (!m.find()) {
            reply(ex, 400, "error", "not multipart/form-data");
            return;
        }
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] fileData = null;
        byte[] delim = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // Prefixing CRLF lets the first boundary be found like the others.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, delim, start);
            if (headEnd < 0 || next < 0 || headEnd > next) {
                reply(ex, 400, "error", "malformed multipart body");
                return;
            }
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(data, headEnd + 4, next);
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (file.find() && name.find() && "file".equals(name.group(1))) {
                fileName = new File(file.group(1).replace('\\', '/')).getName();
                fileData = content;
            } else if (name.find(0)) {
                fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) {
            auth = fields.get("token");
        }
        Long expiry = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (expiry == null || expiry < System.currentTimeMillis()) {
            reply(ex, 401, "error", auth == null ? "missing token" : "unknown or expired token");
            return;
        }
        if (fields.get("clientid") != null && !clientId.equals(fields.get("clientid"))) {
            reply(ex, 403, "error", "token was not issued to clientid " + fields.get("clientid"));
            return;
        }
        String appid = fields.containsKey("appid") ? fields.get("appid") : ex.getRequestHeaders().getFirst("app_id");
        String[] dirs = {appid, fields.get("version"), fields.get("type")};
        for (String d : dirs) {
            if (d == null || d.isEmpty() || d.equals(".") || d.equals("..") || d.contains("/") || d.contains("\\")) {
                reply(ex, 400, "error", "appid, version and type are required and must be plain names");
                return;
            }
        }
        if (fileData == null || fileName == null || fileName.isEmpty() || fileName.equals("..")) {
            reply(ex, 400, "error", "missing file part");
            return;
        }
        File dir = new File(storeDir, dirs[0] + File.separator + dirs[1] + File.separator + dirs[2]);
        Files.createDirectories(dir.toPath());
        Files.write(new File(dir, fileName).toPath(), fileData);
        reply(ex, 200, "result_code", "0");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void reply(HttpExchange ex, int status, String key, String value) throws IOException {
        Map<String, String> answer = new HashMap<>();
        answer.put(key, value);
        send(ex, status, new Gson().toJson(answer));
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: port clientId clientSecret storeDir keystorePath; the keystore password is "changeit". */
    public static void main(String[] args) throws Exception {
        if (args.length != 5) {
            System.err.println("usage: UploadServiceStub port clientId clientSecret storeDir keystorePath");
            System.exit(2);
        }
        UploadServiceStub stub = start(Integer.parseInt(args[0]), args[1], args[2], new File(args[3]),
                new File(args[4]), "changeit");
        System.out.println(stub.getPort());
        Thread.currentThread().join();
    }
}
