/*
 * Stand-in for the outside servers the app calls: the login server (WLGNService.NEW_BASE_URL, here
 * das/), the user server (WLGNService.BASE_URL, here rest/tech/) and the push server's send
 * endpoint (here fcm/send), all on one port of this machine, with the JDK alone:
 *     java stubs/RestStandIn.java [port, 8080] [users file, stubs/users.txt]
 * Each line of the users file reads "dasId password email name".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RestStandIn {
    private static final Map<String, String[]> users = new HashMap<>();
    /** The dasId of each token given out. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final AtomicLong messageIds = new AtomicLong();
    private static final String REFUSED = "{\"error\":\"unauthorized\"}";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        for (String line : Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/users.txt"))) {
            String[] user = line.trim().split("\\s+", 4);
            if (user.length == 4) {
                users.put(user[0], user);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/das/authenticate", RestStandIn::authenticate);
        server.createContext("/rest/tech/user/", RestStandIn::user);
        server.createContext("/fcm/send", RestStandIn::send);
        server.start();
        System.out.println("Serving " + users.size() + " users on http://localhost:" + port + "/");
    }

    private static void authenticate(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] user = users.get(field(body, "dasId"));
        if (user == null || !user[1].equals(field(body, "dasPassword"))) {
            answer(exchange, 401, REFUSED);
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user[0]);
        answer(exchange, 200, "\"" + token + "\"");
    }

    /** user/{dasId} wants a token given for that dasId in its Authorization header; user/search/{dasId} does not. */
    private static void user(HttpExchange exchange) throws IOException {
        String dasId = exchange.getRequestURI().getPath().substring("/rest/tech/user/".length());
        boolean search = dasId.startsWith("search/");
        dasId = search ? dasId.substring("search/".length()) : dasId;
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String[] user = users.get(dasId);
        if (!search && !dasId.equals(tokens.get(authorization.replaceFirst("^Bearer ", "")))) {
            answer(exchange, 401, REFUSED);
        } else if (user == null) {
            answer(exchange, 404, "{\"error\":\"unknown dasId\"}");
        } else {
            answer(exchange, 200, "{\"dasId\":\"" + user[0] + "\",\"name\":\"" + user[3] + "\",\"email\":\"" + user[2] + "\"}");
        }
    }

    /**
     * This stub accepts any Authorization that starts with "key=" and only prints the message. The
     * real push service also checks that the key is valid and delivers the message to the topic's
     * subscribers.
     */
    private static void send(HttpExchange exchange) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!authorization.startsWith("key=")) {
            answer(exchange, 401, REFUSED);
            return;
        }
        System.out.println("Push message: " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        answer(exchange, 200, "{\"message_id\":" + messageIds.incrementAndGet() + "}");
    }

    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
