// Part of the server stand-in (see StandInServer): the main API's answers, computed from the start data and the
// server's state.
package rw.afrikastream.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.LocalDate;

import static rw.afrikastream.standin.StandInServer.array;

final class AppRoutes {
    private AppRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject data = s.data;

        s.route("GET", "v1/app/setup", false, r -> {
            JsonObject setup = data.getAsJsonObject("setup").deepCopy();
            JsonElement countryId = data.getAsJsonObject("flavors").get(String.valueOf(r.query.get("flavor")));
            if (countryId == null) throw new StandInServer.Failure(422, "Unknown flavor " + r.query.get("flavor"));
            setup.add("country", byId(array(data, "countries"), countryId.getAsInt()));
            setup.add("countries", array(data, "countries"));
            setup.addProperty("status", "ok");
            return setup;
        });

        s.route("GET", "v1/billing/balance", true, r -> balance(s, r.user));

        s.route("POST", "v1/users", false, r -> {
            String number = r.field("mobile_number");
            if (number == null || number.isEmpty()) throw new StandInServer.Failure(422, "mobile_number is required");
            String code = s.newCode();
            s.pendingCodes.put(number, code);
            s.sendSms(number, "Your verification code is " + code);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "sent");
            answer.addProperty("msg", "A verification code was sent to " + number);
            answer.addProperty("success", true);
            return answer;
        });

        s.route("POST", "v1/users/verify_number", false, r -> {
            String number = r.field("mobile_number");
            String code = r.field("verification_code");
            JsonObject answer = new JsonObject();
            if (number == null || code == null || !code.equals(s.pendingCodes.get(number))) {
                answer.addProperty("success", false);
                answer.addProperty("msg", "The verification code is not correct");
                return answer;
            }
            s.pendingCodes.remove(number);
            JsonObject user = s.userByNumber(number);
            if (user == null) {
                user = new JsonObject();
                int id = s.users.size() + 1;
                user.addProperty("id", id);
                user.addProperty("mobile_number", number);
                user.addProperty("full_name", "");
                user.addProperty("nick_name", "");
                user.addProperty("auto_renewal", false);
                user.add("videos", new JsonArray());
                user.add("streaming", unpaid());
                s.users.put(id, user);
            }
            String token = s.newToken();
            s.tokens.put(token, user.get("id").getAsInt());
            answer.addProperty("success", true);
            answer.addProperty("token", token);
            answer.addProperty("user_id", user.get("id").getAsInt());
            answer.add("user", publicUser(user));
            answer.add("streaming_info", balance(s, user));
            return answer;
        });

        s.route("GET", "v1/users/info", true, r -> {
            JsonObject answer = new JsonObject();
            answer.add("user", publicUser(r.user));
            return answer;
        });

        s.route("GET", "v1/app/is_ip_allowed", false, r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("ip_allowed", inNetworks(r.client, array(data, "allowed_networks")));
            return answer;
        });

        s.route("GET", "v1/billing/promotion", true, r -> {
            JsonObject answer = new JsonObject();
            JsonObject promotion = data.getAsJsonObject("promotion");
            boolean offered = promotion != null && !balance(s, r.user).get("allow_streaming").getAsBoolean();
            answer.addProperty("success", offered);
            if (offered) {
                answer.add("plan", byId(array(data, "plans"), promotion.get("plan_id").getAsInt()));
                answer.add("popup_image", promotion.get("popup_image"));
            }
            return answer;
        });

        s.route("GET", "v1/content/link/(video|live_stream|season)/(\\d+)", false, r -> {
            String list = r.param(0).equals("video") ? "videos" : r.param(0) + "s";
            JsonObject content = byId(array(data.getAsJsonObject("catalogue"), list), Integer.parseInt(r.param(1)));
            if (content == null) throw new StandInServer.Failure(404, "No such " + r.param(0));
            return content;
        });

        s.route("GET", "v1/video_sms/content/shared/(\\d+)", false, r -> {
            JsonObject content = byId(array(data.getAsJsonObject("video_sms"), "content"), Integer.parseInt(r.param(0)));
            if (content == null) throw new StandInServer.Failure(404, "No such content");
            JsonObject answer = new JsonObject();
            answer.add("content", content);
            return answer;
        });

        s.route("GET", "v2/layouts/(home|kids)", true, r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement row : array(data.getAsJsonObject("layouts"), r.param(0))) {
                rows.add(layoutRow(data, row.getAsJsonObject()));
            }
            JsonObject answer = new JsonObject();
            answer.add("rows", rows);
            return answer;
        });

        s.route("POST", "devices", false, r -> {
            JsonObject device = new JsonObject();
            for (String key : r.form.keySet()) device.addProperty(key, r.field(key));
            s.devices.put(String.valueOf(r.field("guid")), device);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return answer;
        });

        s.route("GET", "api/notifications/unread_count", true, r -> {
            int unread = 0;
            for (JsonElement notification : array(r.user, "notifications")) {
                if (!notification.getAsJsonObject().get("read").getAsBoolean()) unread++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", unread);
            return answer;
        });

        s.route("GET", "v1/notifications/today", true, r -> {
            JsonArray today = new JsonArray();
            for (JsonElement item : array(data, "scheduled_notifications")) {
                JsonObject notification = item.getAsJsonObject().deepCopy();
                notification.addProperty("date", LocalDate.now().toString());
                today.add(notification);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("notifications", today);
            return answer;
        });
    }

    /** What a user's balance says: the subscription state kept on the user, and the sections' access rules. */
    static JsonObject balance(StandInServer s, JsonObject user) {
        JsonObject info = user.getAsJsonObject("streaming").deepCopy();
        info.addProperty("success", true);
        info.addProperty("msg", info.get("allow_streaming").getAsBoolean() ? "" : "You have no active bundle");
        info.add("access_config", s.data.getAsJsonObject("access_config"));
        return info;
    }

    static JsonObject unpaid() {
        JsonObject streaming = new JsonObject();
        streaming.addProperty("allow_streaming", false);
        streaming.addProperty("balance", "0");
        streaming.addProperty("time_left", 0);
        streaming.addProperty("active_time", 0);
        streaming.addProperty("expiry_time", 0);
        streaming.addProperty("expiry_date", "");
        streaming.addProperty("volume", 0);
        return streaming;
    }

    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("streaming");
        return copy;
    }

    static JsonObject byId(JsonArray items, int id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) return item.getAsJsonObject();
        }
        return null;
    }

    /**
     * A layout row of the data file names its contents as {type, id} and its categories by code: expand them (the
     * categories of the rows that list items with their first page of items).
     */
    static JsonObject layoutRow(JsonObject data, JsonObject row) {
        JsonObject catalogue = data.getAsJsonObject("catalogue");
        JsonObject expanded = row.deepCopy();
        JsonArray contents = new JsonArray();
        int position = 1;
        for (JsonElement ref : array(row, "contents")) {
            String type = ref.getAsJsonObject().get("content_type").getAsString();
            String list = type.equals("Video") ? "videos" : type.equals("LiveStream") ? "live_streams" : "seasons";
            JsonObject content = new JsonObject();
            content.addProperty("position", position++);
            content.addProperty("content_type", type);
            content.add("content", byId(array(catalogue, list), ref.getAsJsonObject().get("id").getAsInt()));
            contents.add(content);
        }
        expanded.add("contents", contents);
        JsonArray categories = new JsonArray();
        position = 1;
        for (JsonElement code : array(row, "categories")) {
            for (JsonElement category : array(catalogue, "categories")) {
                if (category.getAsJsonObject().get("code").getAsString().equals(code.getAsString())) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("position", position++);
                    entry.add("content_category", CatalogueRoutes.category(data, category.getAsJsonObject(), null,
                            row.get("type").getAsString().startsWith("multiple")));
                    categories.add(entry);
                }
            }
        }
        expanded.add("categories", categories);
        return expanded;
    }

    static boolean inNetworks(InetAddress client, JsonArray networks) {
        byte[] address = client.getAddress();
        for (JsonElement network : networks) {
            String[] parts = network.getAsString().split("/");
            try {
                byte[] base = InetAddress.getByName(parts[0]).getAddress();
                int bits = Integer.parseInt(parts[1]);
                if (base.length != address.length) continue;
                boolean match = true;
                for (int i = 0; i < bits && match; i++) {
                    int mask = 0x80 >> (i % 8);
                    match = (base[i / 8] & mask) == (address[i / 8] & mask);
                }
                if (match) return true;
            } catch (UnknownHostException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }
}
