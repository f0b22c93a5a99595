package rw.afrikastream.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;

/**
 * The chat server: GraphQL operations over POST graphql (answered by operation name with whole objects, of which
 * the app reads the fields it asked for), graphql-ws subscriptions on a websocket that GET subscriptions redirects
 * to, and the attachment upload. Rooms, members, messages, read marks, blacklists and attachments are kept here.
 */
final class ChatRoutes {
    private final StandInServer server;
    private final Map<Integer, JsonObject> rooms = new ConcurrentHashMap<>();
    private final Map<Integer, List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** Last message id each user has read, per room: "room:user" to id. */
    private final Map<String, Integer> readMarks = new ConcurrentHashMap<>();
    private final Map<Integer, Set<Integer>> blacklists = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> attachments = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, BiFunction<JsonObject, JsonObject, JsonElement>> operations = new LinkedHashMap<>();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Sockets sockets = new Sockets();
    private int nextId = 1;

    private static final class Subscription {
        final WebSocket socket;
        final String id;
        final String operation;

        Subscription(WebSocket socket, String id, String operation) {
            this.socket = socket;
            this.id = id;
            this.operation = operation;
        }
    }

    private ChatRoutes(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        ChatRoutes chat = new ChatRoutes(s);
        chat.sockets.setReuseAddr(true);
        chat.sockets.start();
        s.onStop.add(() -> {
            try {
                chat.sockets.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        chat.operations();
        s.route("POST", "graphql", true, chat::graphql);
        s.route("GET", "subscriptions", false, r -> {
            throw new StandInServer.Failure(307, "http://127.0.0.1:" + chat.sockets.getPort() + "/subscriptions");
        });
        s.route("GET", "chat/subscriptions", true, r -> {
            JsonArray operations = new JsonArray();
            for (Subscription subscription : chat.subscriptions) {
                Integer user = subscription.socket.getAttachment();
                if (user != null && user == id(r.user)) operations.add(subscription.operation);
            }
            return operations;
        });
        s.route("POST", "chat/upload", true, chat::upload);
        s.route("GET", "chat/files/(\\d+)", false, r -> {
            byte[] bytes = chat.files.get(Integer.parseInt(r.param(0)));
            if (bytes == null) throw new StandInServer.Failure(404, "Not found");
            return bytes;
        });
    }

    private synchronized int newId() {
        return nextId++;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- GraphQL over HTTP ------------------------------------------------------------------------------------

    private Object graphql(StandInServer.Request r) {
        String name = r.field("operationName");
        JsonObject variables = r.json.has("variables") && r.json.get("variables").isJsonObject()
                ? r.json.getAsJsonObject("variables") : new JsonObject();
        BiFunction<JsonObject, JsonObject, JsonElement> operation = operations.get(name);
        JsonObject answer = new JsonObject();
        try {
            if (operation == null) throw new GraphQlError("Unknown operation " + name);
            JsonObject data = new JsonObject();
            data.add(field(name), operation.apply(r.user, variables));
            answer.add("data", data);
        } catch (GraphQlError e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(error);
            answer.add("errors", errors);
            answer.add("data", com.google.gson.JsonNull.INSTANCE);
        }
        return answer;
    }

    /** The root field an operation selects: its name with a lower-case first letter. */
    private static String field(String operation) {
        return Character.toLowerCase(operation.charAt(0)) + operation.substring(1);
    }

    private static final class GraphQlError extends RuntimeException {
        GraphQlError(String message) {
            super(message);
        }
    }

    private void operations() {
        operations.put("GetRooms", (user, v) -> {
            JsonArray results = new JsonArray();
            for (JsonObject room : rooms.values()) {
                if (members(room).contains(id(user))) results.add(room(room, id(user)));
            }
            JsonObject list = new JsonObject();
            list.addProperty("__typename", "ChatRoomList");
            list.addProperty("total", results.size());
            list.add("results", results);
            return list;
        });
        operations.put("GetRoomMessages", (user, v) -> {
            JsonObject room = memberRoom(user, v.get("room").getAsInt());
            int cursor = v.get("cursor").getAsInt();
            int limit = v.get("limit").getAsInt();
            List<JsonObject> all = messages.get(room.get("id").getAsInt());
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject message : all) {
                int id = message.get("id").getAsInt();
                if (cursor == 0 || (limit < 0 ? id < cursor : id > cursor)) page.add(message);
            }
            int count = Math.min(Math.abs(limit), page.size());
            page = cursor == 0 || limit < 0 ? page.subList(page.size() - count, page.size()) : page.subList(0, count);
            JsonArray results = new JsonArray();
            for (JsonObject message : page) results.add(message(message));
            if (!all.isEmpty()) {
                readMarks.put(room.get("id").getAsInt() + ":" + id(user), all.get(all.size() - 1).get("id").getAsInt());
            }
            JsonObject list = new JsonObject();
            list.addProperty("__typename", "MessageList");
            list.add("results", results);
            return list;
        });
        operations.put("CreateRoom", (user, v) -> {
            Set<Integer> members = new LinkedHashSet<>();
            members.add(id(user));
            for (JsonElement id : v.getAsJsonArray("users")) members.add(id.getAsInt());
            for (int id : members) {
                if (!server.users.containsKey(id)) throw new GraphQlError("NotFoundError");
            }
            if (members.size() < 2) throw new GraphQlError("Forbidden");
            if (members.size() == 2) {
                for (JsonObject room : rooms.values()) {
                    if (!room.get("is_group").getAsBoolean() && new HashSet<>(members(room)).equals(members)) {
                        return room(room, id(user));
                    }
                }
            }
            JsonObject room = new JsonObject();
            int id = newId();
            room.addProperty("id", id);
            room.addProperty("title", v.get("title").getAsString());
            room.addProperty("createdAt", now());
            room.addProperty("is_group", members.size() > 2);
            room.addProperty("owner", id(user));
            room.add("members", StandInServer.GSON.toJsonTree(members));
            messages.put(id, new CopyOnWriteArrayList<>());
            rooms.put(id, room);
            publishRoom(room, "CREATED");
            return room(room, id(user));
        });
        operations.put("ChangeRoomAvatar", (user, v) -> {
            JsonObject room = memberRoom(user, v.get("roomId").getAsInt());
            int avatar = v.get("avatarId").getAsInt();
            if (!attachments.containsKey(avatar)) throw new GraphQlError("NotFoundError");
            room.addProperty("avatar", avatar);
            publishRoom(room, "UPDATED");
            return room(room, id(user));
        });
        operations.put("CreateMessage", (user, v) -> {
            JsonObject room = memberRoom(user, v.get("roomId").getAsInt());
            if (blocked(room)) throw new GraphQlError("Forbidden");
            JsonObject message = new JsonObject();
            message.addProperty("id", newId());
            message.addProperty("room", room.get("id").getAsInt());
            message.addProperty("user", id(user));
            message.addProperty("msg", v.get("msg").getAsString());
            message.addProperty("type", v.get("type").getAsString());
            message.addProperty("createdAt", now());
            JsonArray ids = new JsonArray();
            for (JsonElement id : v.getAsJsonArray("attachments")) {
                if (!id.isJsonNull() && !attachments.containsKey(id.getAsInt())) throw new GraphQlError("NotFoundError");
                if (!id.isJsonNull()) ids.add(id);
            }
            message.add("attachments", ids);
            messages.get(room.get("id").getAsInt()).add(message);
            readMarks.put(room.get("id").getAsInt() + ":" + id(user), message.get("id").getAsInt());
            for (int member : members(room)) {
                if (member == id(user)) continue;
                JsonObject event = new JsonObject();
                event.addProperty("__typename", "SubMessageEvent");
                event.addProperty("type", "CREATED");
                event.add("message", message(message));
                event.add("room", room(room, member));
                publish("Messages", "messages", event, java.util.Collections.singleton(member));
            }
            return message(message);
        });
        operations.put("ManageBlacklist", (user, v) -> {
            Set<Integer> list = blacklists.computeIfAbsent(id(user), k -> ConcurrentHashMap.newKeySet());
            for (JsonElement id : v.getAsJsonArray("add")) {
                if (!server.users.containsKey(id.getAsInt())) throw new GraphQlError("NotFoundError");
                list.add(id.getAsInt());
            }
            for (JsonElement id : v.getAsJsonArray("remove")) list.remove(id.getAsInt());
            return new com.google.gson.JsonPrimitive(true);
        });
        operations.put("RemoveRoom", (user, v) -> {
            JsonObject room = memberRoom(user, v.get("roomId").getAsInt());
            rooms.remove(room.get("id").getAsInt());
            messages.remove(room.get("id").getAsInt());
            publishRoom(room, "DELETED");
            return new com.google.gson.JsonPrimitive(true);
        });
        operations.put("PingOnline", (user, v) -> {
            JsonObject ping = new JsonObject();
            ping.addProperty("__typename", "SubPingOnline");
            ping.addProperty("user_id", id(user));
            ping.addProperty("valid_until_utc", now() + 20);
            Set<Integer> contacts = new HashSet<>();
            for (JsonObject room : rooms.values()) {
                if (members(room).contains(id(user))) contacts.addAll(members(room));
            }
            contacts.remove(id(user));
            publish("PingOnlineSubscription", "pingOnline", ping, contacts);
            return new com.google.gson.JsonPrimitive(true);
        });
        operations.put("PingTyping", (user, v) -> {
            JsonObject room = memberRoom(user, v.get("roomId").getAsInt());
            JsonObject ping = new JsonObject();
            ping.addProperty("__typename", "SubPingTyping");
            ping.add("user", tnnUser(id(user)));
            ping.addProperty("room_id", room.get("id").getAsInt());
            ping.addProperty("valid_until_utc", now() + 2);
            Set<Integer> others = new HashSet<>(members(room));
            others.remove(id(user));
            publish("PingTypingSubscription", "pingTyping", ping, others);
            return new com.google.gson.JsonPrimitive(true);
        });
    }

    private static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static List<Integer> members(JsonObject room) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : room.getAsJsonArray("members")) ids.add(id.getAsInt());
        return ids;
    }

    private JsonObject memberRoom(JsonObject user, int roomId) {
        JsonObject room = rooms.get(roomId);
        if (room == null) throw new GraphQlError("NotFoundError");
        if (!members(room).contains(id(user))) throw new GraphQlError("Forbidden");
        return room;
    }

    /** A direct chat is blocked when either side has the other on their blacklist. */
    private boolean blocked(JsonObject room) {
        if (room.get("is_group").getAsBoolean()) return false;
        List<Integer> members = members(room);
        return blacklists.getOrDefault(members.get(0), java.util.Collections.<Integer>emptySet()).contains(members.get(1))
                || blacklists.getOrDefault(members.get(1), java.util.Collections.<Integer>emptySet()).contains(members.get(0));
    }

    // ---- the objects as the app's fragments read them ---------------------------------------------------------

    private JsonObject tnnUser(int id) {
        JsonObject user = server.users.get(id);
        JsonObject tnn = new JsonObject();
        tnn.addProperty("__typename", "TnnUser");
        tnn.addProperty("id", id);
        for (String field : new String[]{"full_name", "photo", "photo_thumb"}) {
            tnn.add(field, StandInServer.orNull(user == null ? null : user.get(field)));
        }
        return tnn;
    }

    private JsonObject attachment(int id) {
        JsonObject stored = attachments.get(id);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("__typename", "MessageAttachment");
        for (String field : new String[]{"id", "mime", "size", "url"}) attachment.add(field, stored.get(field));
        JsonObject storedMeta = stored.getAsJsonObject("meta");
        JsonObject meta = new JsonObject();
        meta.addProperty("__typename", "MessageAttachmentMeta");
        meta.addProperty("width", storedMeta.get("width").getAsString());
        meta.addProperty("height", storedMeta.get("height").getAsString());
        meta.add("duration", storedMeta.get("duration"));
        meta.add("screnshots", storedMeta.get("screenshots"));
        for (String field : new String[]{"audio_codec", "video_codec", "picture_size"}) meta.add(field, storedMeta.get(field));
        attachment.add("meta", meta);
        return attachment;
    }

    private JsonObject message(JsonObject stored) {
        JsonObject message = new JsonObject();
        message.addProperty("__typename", "Message");
        message.add("id", stored.get("id"));
        message.add("user", tnnUser(stored.get("user").getAsInt()));
        for (String field : new String[]{"msg", "type", "createdAt"}) message.add(field, stored.get(field));
        JsonArray list = new JsonArray();
        for (JsonElement id : stored.getAsJsonArray("attachments")) list.add(attachment(id.getAsInt()));
        message.add("attachments", list);
        return message;
    }

    private int unread(int roomId, int user) {
        int read = readMarks.getOrDefault(roomId + ":" + user, 0);
        int count = 0;
        for (JsonObject message : messages.getOrDefault(roomId, java.util.Collections.<JsonObject>emptyList())) {
            if (message.get("id").getAsInt() > read && message.get("user").getAsInt() != user) count++;
        }
        return count;
    }

    /** The room as the viewer sees it: their unread count, their block, the other member of a direct chat. */
    private JsonObject room(JsonObject stored, int viewer) {
        int id = stored.get("id").getAsInt();
        JsonObject room = new JsonObject();
        room.addProperty("__typename", "ChatRoom");
        for (String field : new String[]{"id", "title", "createdAt", "is_group"}) room.add(field, stored.get(field));
        JsonArray members = new JsonArray();
        JsonObject opponent = null;
        for (int member : members(stored)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("__typename", "ChatRoomMember");
            entry.addProperty("userId", member);
            entry.addProperty("cntNewMessages", unread(id, member));
            entry.addProperty("isStaff", member == stored.get("owner").getAsInt());
            entry.add("tnnUser", tnnUser(member));
            members.add(entry);
            if (member != viewer && !stored.get("is_group").getAsBoolean()) opponent = tnnUser(member);
        }
        room.addProperty("is_blocked", opponent != null
                && blacklists.getOrDefault(viewer, java.util.Collections.<Integer>emptySet()).contains(opponent.get("id").getAsInt()));
        room.addProperty("cntNewMessages", unread(id, viewer));
        List<JsonObject> list = messages.getOrDefault(id, java.util.Collections.<JsonObject>emptyList());
        room.add("lastMessage", list.isEmpty() ? com.google.gson.JsonNull.INSTANCE : message(list.get(list.size() - 1)));
        room.add("members", members);
        room.add("avatar", stored.has("avatar") ? attachment(stored.get("avatar").getAsInt()) : com.google.gson.JsonNull.INSTANCE);
        room.add("opponent", StandInServer.orNull(opponent));
        return room;
    }

    // ---- upload -----------------------------------------------------------------------------------------------

    private Object upload(StandInServer.Request r) {
        byte[] bytes = r.files.get("file");
        if (bytes == null) throw new StandInServer.Failure(422, "The file field is required.");
        String mime;
        BufferedImage image;
        try {
            mime = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            throw new StandInServer.Failure(422, "Unreadable file");
        }
        int id = newId();
        files.put(id, bytes);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", id);
        attachment.addProperty("user_id", id(r.user));
        attachment.addProperty("file_path", "chat/" + id);
        attachment.addProperty("mime", mime != null ? mime : image != null ? "image/png" : "video/mp4");
        attachment.addProperty("size", bytes.length);
        attachment.addProperty("url", server.url() + "chat/files/" + id);
        JsonObject meta = new JsonObject();
        meta.addProperty("name", "file" + id);
        meta.addProperty("width", image == null ? 0 : image.getWidth());
        meta.addProperty("height", image == null ? 0 : image.getHeight());
        meta.addProperty("duration", 0.0);
        meta.addProperty("rotation", 0);
        meta.add("screenshots", new JsonArray());
        meta.addProperty("audio_codec", "");
        meta.addProperty("video_codec", "");
        meta.addProperty("picture_size", image == null ? "" : image.getWidth() + "x" + image.getHeight());
        attachment.add("meta", meta);
        attachments.put(id, attachment);
        return attachment;
    }

    // ---- subscriptions (graphql-ws) ----------------------------------------------------------------------------

    private void publish(String operation, String field, JsonObject value, Set<Integer> users) {
        for (Subscription subscription : subscriptions) {
            Integer user = subscription.socket.getAttachment();
            if (!subscription.operation.equals(operation) || !users.contains(user) || !subscription.socket.isOpen()) continue;
            JsonObject data = new JsonObject();
            data.add(field, value);
            JsonObject payload = new JsonObject();
            payload.add("data", data);
            JsonObject frame = new JsonObject();
            frame.addProperty("id", subscription.id);
            frame.addProperty("type", "data");
            frame.add("payload", payload);
            subscription.socket.send(frame.toString());
        }
    }

    private void publishRoom(JsonObject stored, String type) {
        JsonObject room = new JsonObject();
        room.addProperty("__typename", "SubRoom");
        for (String field : new String[]{"id", "title", "createdAt", "is_group"}) room.add(field, stored.get(field));
        JsonObject event = new JsonObject();
        event.addProperty("__typename", "SubRoomEvent");
        event.addProperty("type", type);
        event.add("room", room);
        publish("Rooms", "rooms", event, new HashSet<>(members(stored)));
    }

    private final class Sockets extends WebSocketServer {
        Sockets() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        }

        @Override
        public void onOpen(WebSocket socket, ClientHandshake handshake) {
            String token = handshake.getFieldValue("x-api-token").replaceFirst("^Bearer ", "").trim();
            Integer user = server.tokens.get(token);
            if (user == null) socket.close(4401, "Unauthenticated.");
            else socket.setAttachment(user);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            String type = frame.get("type").getAsString();
            String id = frame.has("id") ? frame.get("id").getAsString() : null;
            if (type.equals("connection_init")) {
                socket.send("{\"type\":\"connection_ack\"}");
            } else if (type.equals("start")) {
                String operation = frame.getAsJsonObject("payload").get("operationName").getAsString();
                subscriptions.add(new Subscription(socket, id, operation));
            } else if (type.equals("stop")) {
                subscriptions.removeIf(s -> s.socket == socket && s.id.equals(id));
                socket.send("{\"id\":\"" + id + "\",\"type\":\"complete\"}");
            } else if (type.equals("connection_terminate")) {
                socket.close();
            }
        }

        @Override
        public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            subscriptions.removeIf(s -> s.socket == socket);
        }

        @Override
        public void onError(WebSocket socket, Exception e) {
        }

        @Override
        public void onStart() {
        }
    }
}
