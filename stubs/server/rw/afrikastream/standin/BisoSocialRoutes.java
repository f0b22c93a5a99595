// Part of the server stand-in (see StandInServer): the bisonabiso social answers (follows, comments, notifications,
// the phone book synced by each user), kept on the users ("following", "notifications", "contacts") and in a list
// of comments; the videos come from BisoRoutes.
package rw.afrikastream.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static rw.afrikastream.standin.StandInServer.array;

final class BisoSocialRoutes {
    private BisoSocialRoutes() {
    }

    private static final Pattern MENTION = Pattern.compile("@(\\w+(?:\\.\\w+)*)");
    private static final List<JsonObject> COMMENTS = new ArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<Integer, byte[]> PHOTOS = new ConcurrentHashMap<>();

    static void register(StandInServer s) {
        synchronized (COMMENTS) {
            COMMENTS.clear();
        }
        PHOTOS.clear();

        s.route("GET", "api/users/(\\d+)/photo", false, r -> {
            byte[] photo = PHOTOS.get(Integer.parseInt(r.param(0)));
            if (photo == null) throw new StandInServer.Failure(404, "No photo for user " + r.param(0));
            return photo;
        });

        s.route("POST", "api/users/(\\d+)/follow", true, r -> {
            JsonObject other = existing(s, r.param(0));
            if (other == r.user) throw new StandInServer.Failure(422, "You can't follow yourself");
            if (!ids(r.user, "following").contains(other.get("id").getAsInt())) {
                following(r.user).add(other.get("id").getAsInt());
                notify(s, other, "follow", r.user, null, null);
            }
            return BisoRoutes.status("followed");
        });

        s.route("DELETE", "api/users/(\\d+)/follow", true, r -> {
            JsonObject other = existing(s, r.param(0));
            following(r.user).remove(other.get("id"));
            return BisoRoutes.status("unfollowed");
        });

        s.route("POST", "api/users/(\\d+)/share", true, r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("link", s.url() + "api/share/user/" + existing(s, r.param(0)).get("id").getAsInt());
            return answer;
        });

        s.route("GET", "api/followers", true, r -> {
            JsonObject of = r.query.containsKey("user_id") ? existing(s, r.query.get("user_id")) : r.user;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject user : BisoRoutes.users(s)) {
                if (!ids(user, "following").contains(of.get("id").getAsInt()) || !matches(user, r.query.get("search"))) continue;
                JsonObject row = new JsonObject();
                row.add("user_id", user.get("id"));
                row.add("follower_id", of.get("id"));
                row.addProperty("is_followed", ids(r.user, "following").contains(user.get("id").getAsInt()));
                row.add("follower", user(s, r.user, user));
                found.add(row);
            }
            return page(found, r);
        });

        s.route("GET", "api/following", true, r -> {
            JsonObject of = r.query.containsKey("user_id") ? existing(s, r.query.get("user_id")) : r.user;
            List<JsonObject> found = new ArrayList<>();
            for (int id : ids(of, "following")) {
                JsonObject user = BisoRoutes.user(s, id);
                if (!matches(user, r.query.get("search"))) continue;
                JsonObject row = new JsonObject();
                row.add("user_id", of.get("id"));
                row.addProperty("follower_id", id);
                row.addProperty("is_followed", ids(r.user, "following").contains(id));
                row.add("following", user(s, r.user, user));
                found.add(row);
            }
            return page(found, r);
        });

        s.route("GET", "api/videos/(\\d+)/comments", true, r -> {
            video(s, r.param(0));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : comments(Integer.parseInt(r.param(0)))) found.add(comment(s, r.user, comment, false));
            return page(found, r);
        });

        // A comment tells the video's owner, and every other user it mentions by @nick name.
        s.route("POST", "api/videos/(\\d+)/comments", true, r -> {
            JsonObject video = video(s, r.param(0));
            String text = r.field("comment");
            if (text == null || text.trim().isEmpty()) throw new StandInServer.Failure(422, "The comment field is required.");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", IDS.incrementAndGet());
            comment.add("video_id", video.get("id"));
            comment.add("user_id", r.user.get("id"));
            comment.addProperty("comment", text);
            comment.addProperty("created_at", now());
            comment.addProperty("updated_at", now());
            synchronized (COMMENTS) {
                COMMENTS.add(comment);
            }
            JsonObject owner = BisoRoutes.user(s, video.get("user_id").getAsInt());
            if (owner != null) notify(s, owner, "comment", r.user, video.get("id").getAsInt(), comment.get("id").getAsInt());
            Set<String> mentioned = new HashSet<>();
            for (Matcher mention = MENTION.matcher(text); mention.find(); ) mentioned.add(mention.group(1).toLowerCase(Locale.ROOT));
            for (JsonObject user : BisoRoutes.users(s)) {
                if (user != owner && mentioned.contains(nick(user).toLowerCase(Locale.ROOT))) {
                    notify(s, user, "mentionComment", r.user, video.get("id").getAsInt(), comment.get("id").getAsInt());
                }
            }
            return comment(s, r.user, comment, false);
        });

        s.route("PUT", "api/videos/(\\d+)/comments/(\\d+)", true, r -> {
            JsonObject comment = ownComment(r);
            String text = r.field("comment");
            if (text == null || text.trim().isEmpty()) throw new StandInServer.Failure(422, "The comment field is required.");
            comment.addProperty("comment", text);
            comment.addProperty("updated_at", now());
            return comment(s, r.user, comment, false);
        });

        s.route("DELETE", "api/videos/(\\d+)/comments/(\\d+)", true, r -> {
            JsonObject comment = ownComment(r);
            synchronized (COMMENTS) {
                COMMENTS.remove(comment);
            }
            for (JsonObject user : BisoRoutes.users(s)) {
                for (JsonObject told; (told = byComment(user, comment.get("id").getAsInt())) != null; ) {
                    user.getAsJsonArray("notifications").remove(told);
                }
            }
            return BisoRoutes.status("deleted");
        });

        s.route("GET", "api/notifications", true, r -> {
            List<JsonObject> found = new ArrayList<>();
            JsonArray notifications = array(r.user, "notifications");
            for (int i = notifications.size() - 1; i >= 0; i--) {
                JsonObject stored = notifications.get(i).getAsJsonObject();
                if (!stored.has("type")) continue;
                JsonObject item = new JsonObject();
                item.add("id", stored.get("id"));
                item.add("type", stored.get("type"));
                item.add("is_read", stored.get("read"));
                item.add("created_at", stored.get("created_at"));
                item.add("updated_at", stored.get("created_at"));
                item.addProperty("unix_created_at", unix(stored.get("created_at").getAsString()));
                item.addProperty("unix_updated_at", unix(stored.get("created_at").getAsString()));
                item.add("user", user(s, r.user, BisoRoutes.user(s, stored.get("from").getAsInt())));
                if (stored.has("video_id")) {
                    JsonObject video = BisoRoutes.video(s, stored.get("video_id").getAsInt());
                    if (video != null) item.add("video", BisoRoutes.userVideo(s, r.user, video));
                }
                if (stored.has("comment_id")) {
                    JsonObject comment = commentById(stored.get("comment_id").getAsInt());
                    if (comment != null) item.add("comment", comment(s, r.user, comment, true));
                }
                found.add(item);
            }
            return page(found, r);
        });

        // Ids of -1 stand for all the user's notifications.
        s.route("POST", "api/notifications/read", true, r -> {
            for (JsonObject notification : chosen(r)) notification.addProperty("read", true);
            return BisoRoutes.status("read");
        });

        s.route("POST", "api/notifications/clear", true, r -> {
            for (JsonObject notification : chosen(r)) array(r.user, "notifications").remove(notification);
            return BisoRoutes.status("cleared");
        });

        // The phone book: each entry is matched to the user who has its number.
        s.route("POST", "api/contacts/sync", true, r -> {
            JsonArray contacts = new JsonArray();
            for (JsonElement entry : array(r.json, "contacts")) contacts.add(contact(entry.getAsJsonObject()));
            r.user.add("contacts", contacts);
            return BisoRoutes.status("synced");
        });

        s.route("POST", "api/contacts", true, r -> {
            if (!r.user.has("contacts")) r.user.add("contacts", new JsonArray());
            r.user.getAsJsonArray("contacts").add(contact(r.json));
            return BisoRoutes.status("added");
        });

        s.route("GET", "api/contacts", true, r -> {
            List<JsonObject> found = new ArrayList<>();
            int id = 0;
            for (JsonElement entry : array(r.user, "contacts")) {
                JsonObject stored = entry.getAsJsonObject();
                String search = r.query.get("search");
                if (search != null && !stored.get("fn").getAsString().toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                JsonObject contact = new JsonObject();
                contact.addProperty("id", ++id);
                contact.add("user_id", r.user.get("id"));
                contact.add("full_name", stored.get("fn"));
                contact.add("mobile_number", stored.get("mn"));
                contact.add("android_id", stored.get("id"));
                contact.addProperty("processed", true);
                contact.addProperty("is_invited", false);
                JsonObject user = byNumber(s, stored.get("mn").getAsString());
                if (user != null) {
                    contact.add("contact_user_id", user.get("id"));
                    contact.addProperty("is_followed", ids(r.user, "following").contains(user.get("id").getAsInt()));
                    JsonObject info = new JsonObject();
                    info.addProperty("nick_name", nick(user));
                    info.add("photo", StandInServer.orNull(user.get("photo")));
                    info.add("photo_thumb", StandInServer.orNull(user.get("photo_thumb")));
                    contact.add("contact_user_info", info);
                    contact.add("user", user(s, r.user, user));
                }
                found.add(contact);
            }
            return page(found, r);
        });

        // The people of my phone book who are on the platform, for a new chat.
        s.route("GET", "api/contacts/chat", true, r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement entry : array(r.user, "contacts")) {
                JsonObject user = byNumber(s, entry.getAsJsonObject().get("mn").getAsString());
                if (user == null || user == r.user || !matches(user, r.query.get("search"))) continue;
                JsonObject contact = new JsonObject();
                contact.add("full_name", entry.getAsJsonObject().get("fn"));
                contact.addProperty("nick_name", nick(user));
                contact.add("tnn_profile", AccountRoutes.profile(user).get("tnn_profile"));
                found.add(contact);
            }
            return page(found, r);
        });

        s.route("GET", "api/contacts/by_phone", true, r -> {
            JsonObject user = byNumber(s, String.valueOf(r.query.get("phone")));
            if (user == null) throw new StandInServer.Failure(404, "No user has that number");
            return user(s, r.user, user);
        });

        s.route("GET", "api/contacts/suggested", true, r -> {
            JsonArray results = new JsonArray();
            for (JsonObject user : BisoRoutes.users(s)) {
                if (user != r.user && !ids(r.user, "following").contains(user.get("id").getAsInt())
                        && !nick(user).isEmpty() && matches(user, r.query.get("search"))) {
                    results.add(user(s, r.user, user));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            return answer;
        });
    }

    /** A user as the bisonabiso API shows him to me: his profile, his follow counts, whether I follow him. */
    static JsonObject user(StandInServer s, JsonObject me, JsonObject user) {
        JsonObject answer = BisoRoutes.addCounts(s, AccountRoutes.profile(user), user.get("id").getAsInt());
        int followers = 0;
        for (JsonObject other : BisoRoutes.users(s)) {
            if (ids(other, "following").contains(user.get("id").getAsInt())) followers++;
        }
        answer.addProperty("followersCnt", followers);
        answer.addProperty("followingCnt", ids(user, "following").size());
        answer.addProperty("is_followed", ids(me, "following").contains(user.get("id").getAsInt()));
        return answer;
    }

    /** Keeps the photo a user sent (PUT v1/users, part "photo") and points his profile at it. */
    static void setPhoto(StandInServer s, JsonObject user, byte[] photo) {
        PHOTOS.put(user.get("id").getAsInt(), photo);
        String url = s.url() + "api/users/" + user.get("id").getAsInt() + "/photo";
        user.addProperty("photo", url);
        user.addProperty("photo_thumb", url);
    }

    /** Tells a user what another did, unless it is himself or he turned that kind of notification off. */
    static void notify(StandInServer s, JsonObject to, String type, JsonObject from, Integer videoId, Integer commentId) {
        JsonObject settings = to.has("notification_settings") ? to.getAsJsonObject("notification_settings") : new JsonObject();
        if (to == from || (settings.has("all") && !settings.get("all").getAsBoolean())
                || (settings.has(type) && !settings.get(type).getAsBoolean())) {
            return;
        }
        JsonObject notification = new JsonObject();
        notification.addProperty("id", IDS.incrementAndGet());
        notification.addProperty("type", type);
        notification.addProperty("read", false);
        notification.add("from", from.get("id"));
        if (videoId != null) notification.addProperty("video_id", videoId);
        if (commentId != null) notification.addProperty("comment_id", commentId);
        notification.addProperty("created_at", now());
        synchronized (to) {
            if (!to.has("notifications")) to.add("notifications", new JsonArray());
            to.getAsJsonArray("notifications").add(notification);
        }
    }

    /** The comments on a video, newest first. */
    static List<JsonObject> comments(int videoId) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (COMMENTS) {
            for (JsonObject comment : COMMENTS) {
                if (comment.get("video_id").getAsInt() == videoId) found.add(0, comment);
            }
        }
        return found;
    }

    static JsonObject comment(StandInServer s, JsonObject me, JsonObject comment, boolean withVideo) {
        JsonObject answer = comment.deepCopy();
        answer.add("user", user(s, me, BisoRoutes.user(s, comment.get("user_id").getAsInt())));
        answer.addProperty("unix_created_at", unix(comment.get("created_at").getAsString()));
        answer.addProperty("unix_updated_at", unix(comment.get("updated_at").getAsString()));
        JsonObject video = withVideo ? BisoRoutes.video(s, comment.get("video_id").getAsInt()) : null;
        if (video != null) answer.add("video", BisoRoutes.userVideo(s, me, video));
        return answer;
    }

    private static JsonObject video(StandInServer s, String id) {
        JsonObject video = BisoRoutes.video(s, Integer.parseInt(id));
        if (video == null) throw new StandInServer.Failure(404, "No such video " + id);
        return video;
    }

    private static JsonObject ownComment(StandInServer.Request r) {
        JsonObject comment = commentById(Integer.parseInt(r.param(1)));
        if (comment == null || comment.get("video_id").getAsInt() != Integer.parseInt(r.param(0))) {
            throw new StandInServer.Failure(404, "No such comment " + r.param(1));
        }
        if (!comment.get("user_id").equals(r.user.get("id"))) throw new StandInServer.Failure(403, "Not your comment");
        return comment;
    }

    private static JsonObject commentById(int id) {
        synchronized (COMMENTS) {
            for (JsonObject comment : COMMENTS) {
                if (comment.get("id").getAsInt() == id) return comment;
            }
        }
        return null;
    }

    private static JsonObject byComment(JsonObject user, int commentId) {
        for (JsonElement item : array(user, "notifications")) {
            JsonObject notification = item.getAsJsonObject();
            if (notification.has("comment_id") && notification.get("comment_id").getAsInt() == commentId) return notification;
        }
        return null;
    }

    private static List<JsonObject> chosen(StandInServer.Request r) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : array(r.json, "ids")) ids.add(id.getAsInt());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : array(r.user, "notifications")) {
            JsonObject notification = item.getAsJsonObject();
            if (ids.contains(-1) || (notification.has("id") && ids.contains(notification.get("id").getAsInt()))) found.add(notification);
        }
        return found;
    }

    private static JsonObject contact(JsonObject entry) {
        JsonObject contact = new JsonObject();
        for (String field : new String[]{"fn", "mn", "id"}) contact.addProperty(field, entry.has(field) ? entry.get(field).getAsString() : "");
        return contact;
    }

    /** The user whose number a phone-book number is (written with or without the country code), or null. */
    private static JsonObject byNumber(StandInServer s, String raw) {
        String digits = raw.replaceAll("[^\\d]", "");
        String number = "+" + (digits.startsWith("0") ? "250" + digits.substring(1) : digits);
        for (JsonObject user : BisoRoutes.users(s)) {
            if (number.equals(user.get("mobile_number").getAsString())) return user;
        }
        return null;
    }

    private static JsonObject existing(StandInServer s, String id) {
        JsonObject user = BisoRoutes.user(s, Integer.parseInt(id));
        if (user == null) throw new StandInServer.Failure(404, "No such user " + id);
        return user;
    }

    private static JsonArray following(JsonObject user) {
        if (!user.has("following")) user.add("following", new JsonArray());
        return user.getAsJsonArray("following");
    }

    private static List<Integer> ids(JsonObject user, String name) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : array(user, name)) ids.add(id.getAsInt());
        return ids;
    }

    private static String nick(JsonObject user) {
        return user.has("nick_name") && !user.get("nick_name").isJsonNull() ? user.get("nick_name").getAsString() : "";
    }

    private static boolean matches(JsonObject user, String search) {
        if (search == null || search.isEmpty()) return true;
        String term = search.toLowerCase(Locale.ROOT);
        String name = user.has("full_name") ? user.get("full_name").getAsString() : "";
        return nick(user).toLowerCase(Locale.ROOT).contains(term) || name.toLowerCase(Locale.ROOT).contains(term);
    }

    private static JsonObject page(List<JsonObject> items, StandInServer.Request r) {
        int perPage = r.query.containsKey("per_page") ? Integer.parseInt(r.query.get("per_page")) : 50;
        int first = (r.query.containsKey("page") ? Integer.parseInt(r.query.get("page")) - 1 : 0) * perPage;
        JsonArray results = new JsonArray();
        for (int i = first; i < Math.min(items.size(), first + perPage); i++) results.add(items.get(i));
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("total", items.size());
        return answer;
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static long unix(String time) {
        return LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toEpochSecond(ZoneOffset.UTC);
    }
}
