// Part of the server stand-in (see StandInServer): the account's answers (auto-renewal, deactivation, number change,
// wallet availability, reviews, the bisonabiso profile and notification settings), kept on each user.
package rw.afrikastream.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AccountRoutes {
    private AccountRoutes() {
    }

    private static final String[] NOTIFICATION_KINDS = {"all", "like", "post", "follow", "comment", "mentionVideo", "mentionComment"};
    private static final String[] PROFILE_FIELDS = {"id", "auto_renewal", "mobile_number", "full_name", "nick_name", "photo",
            "photo_thumb", "bio", "birth_date", "gender", "info", "views", "likes", "home_town"};

    static void register(StandInServer s) {
        // User id -> {the new number, the code sent to it}, until that code is verified.
        Map<Integer, String[]> numberChanges = new ConcurrentHashMap<>();

        s.route("POST", "v1/billing/auto_renewal/(true|false)", true, r -> {
            r.user.addProperty("auto_renewal", Boolean.parseBoolean(r.param(0)));
            return billingAnswer(r.user, "Auto renewal is " + (r.param(0).equals("true") ? "on" : "off"));
        });

        // Deactivation ends the bundle: the user is unpaid from now on and nothing renews.
        s.route("POST", "v1/billing/deactivate", true, r -> {
            r.user.add("streaming", AppRoutes.unpaid());
            r.user.addProperty("auto_renewal", false);
            return billingAnswer(r.user, "Your service is deactivated");
        });

        // What the menu reads of the wallet: whether it is offered, and its texts.
        s.route("GET", "v1/wallet/availability", true, r -> {
            JsonObject wallet = s.data.getAsJsonObject("wallet"), answer = new JsonObject();
            answer.add("available", wallet.get("available"));
            answer.add("app_messages", wallet.get("app_messages"));
            return answer;
        });

        s.route("POST", "v1/users/change_number", true, r -> {
            String number = r.field("mobile_number");
            if (number == null || number.isEmpty()) throw new StandInServer.Failure(422, "mobile_number is required");
            if (s.userByNumber(number) != null) {
                throw new StandInServer.Failure(422, "The number " + number + " is already registered");
            }
            String code = s.newCode();
            numberChanges.put(r.user.get("id").getAsInt(), new String[]{number, code});
            s.sendSms(number, "Your verification code is " + code);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "sent");
            answer.addProperty("msg", "A verification code was sent to " + number);
            answer.addProperty("success", true);
            return answer;
        });

        // The verified number replaces the old one, and a new token replaces every token of the user.
        s.route("POST", "v1/users/verify_new_number", true, r -> {
            int id = r.user.get("id").getAsInt();
            String[] change = numberChanges.get(id);
            JsonObject answer = new JsonObject();
            if (change == null || !change[0].equals(r.field("mobile_number")) || !change[1].equals(r.field("verification_code"))) {
                answer.addProperty("success", false);
                answer.addProperty("msg", "The verification code is not correct");
                return answer;
            }
            numberChanges.remove(id);
            r.user.addProperty("mobile_number", change[0]);
            s.tokens.values().removeIf(owner -> owner == id);
            String token = s.newToken();
            s.tokens.put(token, id);
            answer.addProperty("success", true);
            answer.addProperty("action", "replace_token");
            answer.addProperty("token", token);
            answer.addProperty("msg", "Your number is now " + change[0]);
            return answer;
        });

        s.route("POST", "reviews", true, r -> {
            JsonObject review = new JsonObject();
            for (String field : new String[]{"app_version", "ratings", "body"}) review.addProperty(field, r.field(field));
            if (!r.user.has("reviews")) r.user.add("reviews", new JsonArray());
            r.user.getAsJsonArray("reviews").add(review);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return answer;
        });

        s.route("GET", "api/profile", true, r -> {
            String id = r.query.get("user_id");
            JsonObject user = id == null || id.equals("-1") ? r.user : BisoRoutes.user(s, Integer.parseInt(id));
            if (user == null) throw new StandInServer.Failure(404, "No such user " + id);
            return BisoSocialRoutes.user(s, r.user, user);
        });

        s.route("GET", "api/notifications/settings", true, r -> notificationSettings(r.user));

        s.route("PUT", "api/notifications/settings", true, r -> {
            JsonObject settings = notificationSettings(r.user);
            for (String kind : NOTIFICATION_KINDS) {
                if (r.json.has(kind)) settings.addProperty(kind, r.json.get(kind).getAsBoolean());
            }
            r.user.add("notification_settings", settings);
            JsonObject answer = new JsonObject();
            answer.addProperty("ok", true);
            return answer;
        });
    }

    /** A user as the bisonabiso API shows it: the account's own fields under tnn_profile. */
    static JsonObject profile(JsonObject user) {
        JsonObject tnn = new JsonObject();
        for (String field : PROFILE_FIELDS) {
            if (user.has(field)) tnn.add(field, user.get(field));
        }
        JsonObject answer = new JsonObject();
        answer.add("user_id", user.get("id"));
        answer.add("nick_name", StandInServer.orNull(user.get("nick_name")));
        answer.add("tnn_profile", tnn);
        return answer;
    }

    /** Every kind of notification is on until the user turns it off. */
    private static JsonObject notificationSettings(JsonObject user) {
        if (user.has("notification_settings")) return user.getAsJsonObject("notification_settings").deepCopy();
        JsonObject settings = new JsonObject();
        for (String kind : NOTIFICATION_KINDS) settings.addProperty(kind, true);
        return settings;
    }

    private static JsonObject billingAnswer(JsonObject user, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("msg", message);
        answer.add("auto_renewal", user.get("auto_renewal"));
        return answer;
    }
}
