// A stand-in for the IoT platform the app talks to (device registration, MQTT credentials, MQTT broker).
package standin.platform;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in for the IoT platform: an HTTPS server that registers simulator devices and hands out their MQTT
 * credentials, and an MQTT broker over TLS (Moquette) that lets in only those credentials. Each signed-in user
 * (the token of the Authorization header) may own one simulator device; the licence allows
 * {@code platform.device.limit} devices in all. Devices live in memory for the life of the program.
 */
public final class Platform {
    static final String JSON = "application/json;charset=utf-8";
    private static final Pattern CREDENTIALS = Pattern.compile("/iot/v1/devices/([^/]+)/actions/connect_credentials");

    static final class Device {
        String id;
        String name;
        String product;
        String manufacturer;
        String geolocation;
        String owner;
        String userName;
        String token;
        String createdTime;
    }

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, BlockingQueue<String>> telemetry = new ConcurrentHashMap<>();
    private final Map<String, BlockingQueue<String>> acks = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final int deviceLimit;
    private HttpsServer https;
    private Server broker;

    private Platform(int deviceLimit) {
        this.deviceLimit = deviceLimit;
    }

    /** Starts both servers on localhost (port 0 picks a free port); tlsDir holds the certificate (see Tls). */
    public static Platform start(File tlsDir, int httpsPort, int mqttsPort, int deviceLimit) throws Exception {
        Platform platform = new Platform(deviceLimit);
        KeyManagerFactory keys = Tls.keyManagers(tlsDir);
        platform.startBroker(keys, mqttsPort);
        platform.startHttps(keys, httpsPort);
        return platform;
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    public int mqttsPort() {
        return broker.getSslPort();
    }

    public void stop() {
        https.stop(0);
        broker.stopServer();
    }

    // ---- HTTPS ----

    private void startHttps(KeyManagerFactory keys, int port) throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(Executors.newCachedThreadPool());
        https.createContext("/", this::handle);
        https.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String owner = owner(exchange.getRequestHeaders().getFirst("Authorization"));
            Matcher credentials = CREDENTIALS.matcher(path);
            if (owner == null) {
                send(exchange, 401, error("INVALID_OAUTHTOKEN", "Invalid OAuth token"));
            } else if (method.equals("POST") && path.equals("/iot/v1/mobile/simulator/devices")) {
                createDevice(exchange, owner);
            } else if (method.equals("GET") && credentials.matches()) {
                connectCredentials(exchange, owner, credentials.group(1));
            } else {
                send(exchange, 404, error("INVALID_URL_PATTERN", "Please check if the URL trying to access is a correct one"));
            }
        }
    }

    /** The token of "Scheme token"; null when missing (a client that got no token sends the word null). */
    private static String owner(String authorization) {
        if (authorization == null) {
            return null;
        }
        String[] parts = authorization.trim().split("\\s+");
        String token = parts[parts.length - 1];
        return parts.length < 2 || token.equals("null") ? null : token;
    }

    private void createDevice(HttpExchange exchange, String owner) throws IOException {
        JsonObject request;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            request = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("devices");
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null || text(request, "name").isEmpty()) {
            send(exchange, 400, error("INVALID_DATA", "The devices object with a name is required"));
            return;
        }
        Device device;
        synchronized (devices) {
            Device existing = devices.values().stream().filter(d -> d.owner.equals(owner)).findFirst().orElse(null);
            if (existing != null) {
                send(exchange, 400, error("MOBILE_SIMULATOR_USER_EXISTS",
                        "A mobile simulator device (" + existing.name + ") already exists for this user."));
                return;
            }
            if (devices.size() >= deviceLimit) {
                JsonObject body = error("LICENSE_LIMIT_ERROR", "Device limit reached");
                JsonObject popup = new JsonObject();
                popup.addProperty("title", "Device limit reached");
                JsonObject warnings = new JsonObject();
                warnings.add("secondary", gson.toJsonTree(List.of(
                        "Your licence allows " + deviceLimit + " devices and all of them are in use.",
                        "Delete a device or upgrade your licence to add this one.")));
                popup.add("warnings", warnings);
                JsonObject info = new JsonObject();
                info.add("popup_info", popup);
                body.add("error_info", info);
                send(exchange, 400, body);
                return;
            }
            device = new Device();
            device.id = Long.toString(nextId.incrementAndGet());
            device.name = text(request, "name");
            device.product = text(request, "product");
            device.manufacturer = text(request, "manufacturer");
            device.geolocation = text(request, "geolocation");
            device.owner = owner;
            device.userName = "device-" + device.id;
            byte[] token = new byte[16];
            random.nextBytes(token);
            device.token = HexFormat.of().formatHex(token);
            device.createdTime = Instant.now().toString();
            devices.put(device.id, device);
        }
        System.out.println("created device " + device.id + " (" + device.name + ", " + device.manufacturer + " "
                + device.product + ")");
        JsonObject registration = registration(exchange, device);
        JsonObject created = new JsonObject();
        created.addProperty("code", "SUCCESS");
        created.addProperty("status", "success");
        created.addProperty("message", "Device created");
        created.addProperty("id", device.id);
        created.addProperty("name", device.name);
        created.addProperty("Created_Time", device.createdTime);
        created.addProperty("Modified_Time", device.createdTime);
        created.add("registration_details", registration);
        JsonObject body = new JsonObject();
        body.add("devices", gson.toJsonTree(List.of(created)));
        send(exchange, 200, body);
    }

    private void connectCredentials(HttpExchange exchange, String owner, String id) throws IOException {
        Device device = devices.get(id);
        if (device == null || !device.owner.equals(owner)) {
            send(exchange, 404, error("RESOURCE_NOT_FOUND", "No device with the id " + id));
            return;
        }
        JsonObject data = registration(exchange, device);
        data.addProperty("authentication_security", "TLS");
        JsonObject topics = new JsonObject();
        topics.add("publish_topic", gson.toJsonTree(List.of(
                Map.of("topic_name", "/devices/" + id + "/telemetry", "description", "telemetry"),
                Map.of("topic_name", "/devices/" + id + "/commands/ack", "description", "command acknowledgements"))));
        topics.add("subscribe_topic", gson.toJsonTree(List.of(
                Map.of("topic_name", "/devices/" + id + "/commands", "description", "commands"))));
        data.add("mqtt_topics", topics);
        JsonObject body = new JsonObject();
        body.add("data", data);
        send(exchange, 200, body);
    }

    /** The broker is reached on the host the client used for this server. */
    private JsonObject registration(HttpExchange exchange, Device device) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host.startsWith("[") ? host.substring(0, host.indexOf(']') + 1) : host.split(":")[0];
        JsonObject r = new JsonObject();
        r.addProperty("device_id", device.id);
        r.addProperty("device_token", device.token);
        r.addProperty("user_name", device.userName);
        r.addProperty("server_url", host);
        r.addProperty("port", Integer.toString(mqttsPort()));
        r.addProperty("mqtt_verstion", "3.1.1");
        return r;
    }

    private static JsonObject error(String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", JSON);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    // ---- MQTT ----

    private void startBroker(KeyManagerFactory keys, int port) throws IOException {
        Properties props = new Properties();
        props.setProperty("host", "localhost");
        props.setProperty("port", "disabled");
        props.setProperty("websocket_port", "disabled");
        props.setProperty("ssl_port", Integer.toString(port));
        props.setProperty("allow_anonymous", "false");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("netty.epoll", "false");
        IAuthenticator authenticator = (clientId, userName, password) -> {
            Device d = clientId == null ? null : devices.get(clientId);
            return d != null && d.userName.equals(userName) && password != null
                    && d.token.equals(new String(password, StandardCharsets.UTF_8));
        };
        IAuthorizatorPolicy policy = new IAuthorizatorPolicy() {
            @Override
            public boolean canWrite(Topic topic, String user, String client) {
                String t = topic.toString();
                return owns(client, user) && (t.equals("/devices/" + client + "/telemetry")
                        || t.equals("/devices/" + client + "/commands/ack"));
            }

            @Override
            public boolean canRead(Topic topic, String user, String client) {
                return owns(client, user) && topic.toString().equals("/devices/" + client + "/commands");
            }
        };
        broker = new Server();
        broker.startServer(new MemoryConfig(props), List.of(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "platform";
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                String topic = msg.getTopicName();
                String payload = msg.getPayload().toString(StandardCharsets.UTF_8);
                String client = msg.getClientID();
                if (topic.equals("/devices/" + client + "/telemetry")) {
                    System.out.println("telemetry " + client + ": " + payload);
                    keep(queue(telemetry, client), payload);
                } else if (topic.equals("/devices/" + client + "/commands/ack")) {
                    System.out.println("ack " + client + ": " + payload);
                    keep(queue(acks, client), payload);
                }
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }
        }), () -> {
            try {
                return SslContextBuilder.forServer(keys).sslProvider(SslProvider.JDK).build();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }, authenticator, policy);
    }

    private boolean owns(String client, String user) {
        Device d = client == null ? null : devices.get(client);
        return d != null && d.userName.equals(user);
    }

    /** Keeps the last 1000 messages of a device for the readers below. */
    private static void keep(BlockingQueue<String> q, String payload) {
        while (!q.offer(payload)) {
            q.poll();
        }
    }

    private static BlockingQueue<String> queue(Map<String, BlockingQueue<String>> map, String id) {
        return map.computeIfAbsent(id, k -> new LinkedBlockingQueue<>(1000));
    }

    /** The next telemetry payload the device published, or null after the timeout. */
    public String nextTelemetry(String deviceId, long timeoutMillis) throws InterruptedException {
        return queue(telemetry, deviceId).poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Publishes a command to /devices/{id}/commands in the shape the device reads
     * ([{"correlation_id":..,"payload":[{"edge_command_key":..,"value":..}]}]) and returns the device's ack
     * for that correlation id, or null if none came within the timeout.
     */
    public String sendCommand(String deviceId, String commandKey, String value, long timeoutMillis)
            throws InterruptedException {
        String correlationId = UUID.randomUUID().toString();
        String command = gson.toJson(List.of(Map.of("correlation_id", correlationId,
                "payload", List.of(Map.of("edge_command_key", commandKey, "value", value)))));
        System.out.println("command " + deviceId + ": " + command);
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName("/devices/" + deviceId + "/commands")
                .qos(MqttQoS.AT_LEAST_ONCE)
                .retained(false)
                .payload(Unpooled.copiedBuffer(command, StandardCharsets.UTF_8))
                .build(), "platform");
        long end = System.currentTimeMillis() + timeoutMillis;
        BlockingQueue<String> q = queue(acks, deviceId);
        for (long left = timeoutMillis; left > 0; left = end - System.currentTimeMillis()) {
            String ack = q.poll(left, TimeUnit.MILLISECONDS);
            if (ack != null && JsonParser.parseString(ack).getAsJsonObject().has(correlationId)) {
                return ack;
            }
        }
        return null;
    }

    /**
     * Starts the platform and reads commands from standard input: "DEVICE_ID COMMAND_KEY [VALUE]", e.g.
     * "1734567890123 vibrate 500"; "devices" lists the devices.
     */
    public static void main(String[] args) throws Exception {
        Platform platform = start(new File(System.getProperty("platform.tls.dir", "target/tls")),
                Integer.getInteger("platform.https.port", 8443), Integer.getInteger("platform.mqtts.port", 8883),
                Integer.getInteger("platform.device.limit", 10));
        System.out.println("platform: https://localhost:" + platform.httpsPort() + "  mqtt ssl://localhost:"
                + platform.mqttsPort() + "  trust store "
                + new File(System.getProperty("platform.tls.dir", "target/tls"), "truststore.p12").getAbsolutePath());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("devices")) {
                platform.devices.values().forEach(d -> System.out.println(d.id + " " + d.name + " " + d.userName));
            } else if (words.length >= 2) {
                String ack = platform.sendCommand(words[0], words[1], words.length > 2 ? words[2] : "", 10000);
                System.out.println(ack == null ? "no ack within 10 s" : "acknowledged: " + ack);
            }
        }
        Thread.currentThread().join();
    }
}
