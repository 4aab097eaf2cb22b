package ad.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the ad server, not the real one. POST /ad/info reads adsense_id and source and
 * answers {"source": s}: the first source listed for that unit that differs from the one sent (the
 * one that just failed), else the first. A unit it does not list gets an empty answer.
 * Run: java stubs/ad/stub/PocketAdServer.java PORT UNIT=SOURCES... (e.g. splash-1=3,1)
 */
public class PocketAdServer {

    public static HttpServer start(String... args) throws IOException {
        final Map<String, String[]> units = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] unit = args[i].split("=");
            units.put(unit[0], unit[1].split(","));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/ad/info", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String[] sources = units.get(field(body, "adsense_id"));
                byte[] answer = new byte[0];
                if (sources != null) {
                    String source = sources[0], failed = field(body, "source");
                    for (String s : sources) {
                        if (!s.equals(failed)) {
                            source = s;
                            break;
                        }
                    }
                    answer = ("{\"source\":" + source + "}").getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /**
     * A field's value in the flat JSON object that the SDK sends, without quotes.
     */
    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return matcher.find() ? matcher.group(1).trim() : null;
    }

    public static void main(String[] args) throws IOException {
        start(args);
        System.out.println("Stand-in ad server on http://127.0.0.1:" + args[0] + "/");
    }
}
