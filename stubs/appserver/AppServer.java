/*
 * Stand-in for the app's server, which is not available: answers net.Api's three calls from the
 * values posted, on the JDK's HTTP server. Membership stays empty (unpaid) unless a test's own
 * call adds a member. Start: java -cp target/classes appserver.AppServer [port, default 8089]
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Reads each request body as a URL-encoded form and replies with JSON whose "data" holds a string:
 * /vip/all gives back the blueId only when addMember added it, else an empty string, while
 * /pay/zfb and /pay/wx log the order in orders and name it by kind and list size, such as "wx-3",
 * with /pay/wx sending its WeChat fields as JSON text nested inside that string.
 */
public final class AppServer {
    public static final int PORT = 8089;
    /** Every order taken, as "kind blueId money body". */
    public static final List<String> orders = new CopyOnWriteArrayList<>();
    private static final Set<String> members = ConcurrentHashMap.newKeySet();
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("app server stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server once; later calls find it running. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/vip/all", exchange -> answer(exchange,
                form -> members.contains(form.get("blueId")) ? form.get("blueId") : ""));
        server.createContext("/pay/zfb", exchange -> answer(exchange,
                form -> "out_trade_no=" + order("zfb", form) + "&total_amount=" + form.get("money") + "&subject=" + form.get("body")));
        server.createContext("/pay/wx", exchange -> answer(exchange, form -> {
            String prepayId = order("wx", form);
            String nonce = Long.toHexString(System.nanoTime());
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            return "{\"appid\":\"YOUR_WX_APP_ID\",\"partnerid\":\"YOUR_WX_PARTNER_ID\",\"prepayid\":" + quote(prepayId)
                    + ",\"noncestr\":" + quote(nonce) + ",\"timestamp\":" + quote(timestamp)
                    + ",\"sign\":" + quote(Integer.toHexString((prepayId + nonce + timestamp).hashCode())) + "}";
        }));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** For tests: the device with this id has paid. */
    public static void addMember(String blueId) {
        members.add(blueId);
    }

    private static String order(String kind, Map<String, String> form) {
        orders.add(kind + " " + form.get("blueId") + " " + form.get("money") + " " + form.get("body"));
        return kind + "-" + orders.size();
    }

    private static void answer(HttpExchange exchange, Function<Map<String, String>, String> data) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        byte[] body = ("{\"data\":" + quote(data.apply(form)) + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
