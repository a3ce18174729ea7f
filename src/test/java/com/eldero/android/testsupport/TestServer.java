package com.eldero.android.testsupport;

import com.eldero.android.complat.config.Backend;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Starts the backend stand-in (stubs/server/server.py) once per JVM on a free port and points the
 * Backend setting (system property backend.url) at it; it stops when the JVM exits. The server's
 * output goes to target/stub-server.log.
 */
public final class TestServer {

    /** The user and password data.json names. */
    public static final String USER = "zhangsan";
    public static final String PASSWORD = "Zs123456";

    private static final String RUNNING = "testserver.url";
    private static String url;

    private TestServer() {
    }

    /** Starts the server if it is not running yet and returns its base URL. */
    public static synchronized String start() {
        // Robolectric loads this class once per sandbox, so the JVM-wide mark is a system property.
        if (url == null) {
            url = System.getProperty(RUNNING);
        }
        if (url != null) {
            return url;
        }
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            File script = new File(System.getProperty("user.dir"), "stubs/server/server.py");
            // its output (and any fault it reports) goes to target/stub-server.log
            final Process process = new ProcessBuilder("python3", script.getPath(), "--port", String.valueOf(port))
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(System.getProperty("user.dir"), "target/stub-server.log")))
                    .start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String base = "http://127.0.0.1:" + port;
            long deadline = System.currentTimeMillis() + 15000;
            while (true) {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(base + "/img/ping.png").openConnection();
                    c.setConnectTimeout(500);
                    if (c.getResponseCode() == 200) {
                        break;
                    }
                } catch (IOException notYet) {
                    if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                        throw new IllegalStateException("stubs/server did not start", notYet);
                    }
                    process.waitFor(100, TimeUnit.MILLISECONDS);
                }
            }
            System.setProperty(Backend.PROPERTY, base);
            System.setProperty(RUNNING, base);
            url = base;
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stubs/server did not start", e);
        }
    }

    /** POSTs form fields to an address the code names (mapped by Backend) and returns the body. */
    public static String post(String namedUrl, String... fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.url(namedUrl)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Signs in as the data file's user at the JIS stand-in and returns the user JSON (token, uuid...). */
    public static JSONObject signIn() throws Exception {
        start();
        JSONObject answer = new JSONObject(post("http://portal.example/JIS/interfaces/login.do",
                "loginname", USER, "password", PASSWORD));
        return answer.getJSONObject("data");
    }
}
