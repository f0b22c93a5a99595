// Part of the server stand-in (see StandInServer): the player's answers (episodes, likes, favourite status, views,
// usage alerts), the streaming API's time left and data usage, the app's analytics, the stream files the
// catalogue names (one small placeholder clip, clip.mp4 beside data.json) and the plain web pages of WebViewFragment.
package rw.afrikastream.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import static rw.afrikastream.standin.StandInServer.array;

final class PlaybackRoutes {
    private PlaybackRoutes() {
    }

    /** Where the data file's media live; StandInServer hands them out under "<server>media/". */
    static final String MEDIA_HOST = "https://media.tvstream.example/";

    static void register(StandInServer s) {
        JsonObject catalogue = s.data.getAsJsonObject("catalogue");
        JsonArray analytics = new JsonArray();
        s.data.add("analytics", analytics);

        s.route("GET", "v1/seasons/(\\d+)/episodes", true, r -> {
            JsonObject season = CatalogueRoutes.content(catalogue, "Season", Integer.parseInt(r.param(0)));
            if (season == null) throw new StandInServer.Failure(404, "No such season " + r.param(0));
            JsonObject answer = new JsonObject();
            answer.add("episodes", array(season, "episodes"));
            return answer;
        });

        s.route("GET", "v1/content/user_feedback/(\\w+)/(\\d+)", true, r -> {
            JsonObject favorite = CatalogueRoutes.favorite(r.user, r.param(0), Integer.parseInt(r.param(1)));
            JsonObject answer = new JsonObject();
            answer.addProperty("is_favorite", favorite == null ? 0 : 1);
            answer.addProperty("is_liked", liked(r.user, r.param(0), r.param(1)) ? 1 : 0);
            answer.addProperty("favorite_id", favorite == null ? -1 : favorite.get("id").getAsInt());
            return answer;
        });

        s.route("GET", "v1/likes/status/(\\w+)/(\\d+)", true, r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("is_liked", liked(r.user, r.param(0), r.param(1)) ? 1 : 0);
            answer.addProperty("total", likes(s, r.param(0), r.param(1)));
            return answer;
        });

        // A like toggles: a second one takes the first back.
        s.route("POST", "v1/likes/(\\w+)/(\\d+)", true, r -> {
            if (likeable(s, r.param(0), Integer.parseInt(r.param(1))) == null) {
                throw new StandInServer.Failure(404, "No such " + r.param(0));
            }
            JsonPrimitive key = new JsonPrimitive(r.param(0) + "/" + r.param(1));
            if (!r.user.has("likes")) r.user.add("likes", new JsonArray());
            boolean like = !r.user.getAsJsonArray("likes").remove(key);
            if (like) r.user.getAsJsonArray("likes").add(key);
            JsonObject answer = new JsonObject();
            answer.addProperty("like", like ? 1 : 0);
            answer.addProperty("likes_count", likes(s, r.param(0), r.param(1)));
            answer.addProperty("msg", like ? "Liked" : "Like removed");
            answer.addProperty("media_id", Integer.parseInt(r.param(1)));
            answer.addProperty("media_type", r.param(0));
            return answer;
        });

        // The form names a video or live stream by id only; each view adds one to its count.
        s.route("POST", "v1/content/increase_views_count", true, r -> {
            int id = Integer.parseInt(r.field("id"));
            JsonObject content = CatalogueRoutes.content(catalogue, "Video", id);
            if (content == null) content = CatalogueRoutes.content(catalogue, "LiveStream", id);
            if (content == null) throw new StandInServer.Failure(404, "No such content " + id);
            int views = content.has("views_count") ? Integer.parseInt(content.get("views_count").getAsString()) : 0;
            content.addProperty("views_count", String.valueOf(views + 1));
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("views_count", content.get("views_count"));
            return answer;
        });

        // The alert the player shows when a share of the time is spent also reaches the user by SMS.
        s.route("POST", "v1/billing/usage_notification", true, r -> {
            s.sendSms(r.user.get("mobile_number").getAsString(), "You have used " + r.field("percentage_consumed")
                    + " of your bundle (" + r.field("time_consumed") + "), " + r.field("time_left") + " left.");
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return answer;
        });

        // The time the player counted down; time is only ever taken off, never added.
        s.route("PUT", "v1/billing/time_left", true, r -> {
            JsonObject streaming = r.user.getAsJsonObject("streaming");
            long timeLeft = Math.max(0, Math.min(streaming.get("time_left").getAsLong(), Long.parseLong(r.field("time_left"))));
            streaming.addProperty("time_left", timeLeft);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("time_left", timeLeft);
            return answer;
        });

        s.route("POST", "data_usage_trackers", true, r -> {
            if (!r.user.has("data_usage")) r.user.add("data_usage", new JsonArray());
            r.user.getAsJsonArray("data_usage").add(r.json.deepCopy());
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return answer;
        });

        // Sent for every event, signed in or not.
        s.route("POST", "v1/analytics/app_data_analytics", false, r -> {
            JsonObject event = r.json.deepCopy();
            if (r.user != null) event.add("user_id", r.user.get("id"));
            analytics.add(event);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return answer;
        });

        // The stream files the data names (every one is the placeholder clip); other media are not here.
        byte[] clip = read("stubs/server/clip.mp4");
        s.route("GET", "media/(.+\\.mp4)", false, r -> {
            if (!s.data.toString().contains("\"" + MEDIA_HOST + r.param(0) + "\"")) {
                throw new StandInServer.Failure(404, "No such file " + r.param(0));
            }
            return clip;
        });

        // WebViewFragment's pages (FAQ, terms, portal sign-in), from the data's pages.
        s.route("GET", "(faqs|terms-and-conditions|login)", false, r -> {
            JsonObject page = s.data.getAsJsonObject("pages").getAsJsonObject(r.param(0).replace('-', '_')).getAsJsonObject("en");
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString()
                    + "</title></head><body><h1>" + page.get("title").getAsString() + "</h1><p>"
                    + page.get("body").getAsString() + "</p></body></html>";
        });
    }

    private static boolean liked(JsonObject user, String type, String id) {
        return array(user, "likes").contains(new JsonPrimitive(type + "/" + id));
    }

    /** The likes a content came with, and those of the users since. */
    private static int likes(StandInServer s, String type, String id) {
        JsonObject content = likeable(s, type, Integer.parseInt(id));
        int total = content == null || !content.has("likes") ? 0 : content.get("likes").getAsInt();
        for (JsonObject user : s.users.values()) {
            if (liked(user, type, id)) total++;
        }
        return total;
    }

    private static JsonObject likeable(StandInServer s, String type, int id) {
        return CatalogueRoutes.content(s.data.getAsJsonObject("catalogue"), type, id);
    }

    private static byte[] read(String file) {
        try {
            return Files.readAllBytes(Paths.get(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
