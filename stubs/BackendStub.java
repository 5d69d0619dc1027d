/*
 * Stand-in for the app's backend (CustomUrlManager.sendPhoneData, its regid.html), which can't be had
 * here. It serves POST /regid.html with the form fields that GetPhoneInformation sends, keeps one
 * record per regId (the device fields of getPhoneCode, the mid that updateCusId links) and answers
 * each POST with that record as it now stands, form-encoded. It uses only the JDK.
 *
 * Run: java stubs/BackendStub.java PORT   (0 takes a free port; the first line printed is the URL)
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class BackendStub {

    public static void main(String[] args) throws IOException {
        Map<String, Map<String, String>> records = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/regid.html", exchange -> {
            int status = 200;
            String answer;
            Map<String, String> form = new TreeMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                answer = "POST only";
            } else if (form.get("regId") == null || form.get("regId").isEmpty()) {
                status = 400;
                answer = "regId is required";
            } else {
                Map<String, String> record = records.computeIfAbsent(form.get("regId"), k -> new TreeMap<>());
                StringJoiner fields = new StringJoiner("&");
                synchronized (record) {
                    record.putAll(form);
                    record.forEach((k, v) -> fields.add(k + "=" + URLEncoder.encode(v, StandardCharsets.UTF_8)));
                }
                answer = fields.toString();
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/regid.html");
    }
}
