// Part of the server stand-in (see StandInServer): the bisonabiso videos (feed, upload with the file kept, edit,
// delete, likes, views, shares, reposts, hidden and reported videos, report reasons) and their authors. The videos
// live in the server's data ("biso_videos", with the other authors in "biso_users"), so each server starts afresh.
package rw.afrikastream.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static rw.afrikastream.standin.StandInServer.array;

final class BisoRoutes {
    private BisoRoutes() {
    }

    /** The largest file the upload takes, as the app checks it (50 MB). */
    static final long MAX_UPLOAD = 52428800L;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    static void register(StandInServer s) {
        if (!s.data.has("biso_videos")) s.data.add("biso_videos", new JsonArray());

        s.route("POST", "api/video", true, r -> {
            byte[] file = r.files.get("file");
            String title = r.field("title");
            if (file == null || file.length == 0) throw new StandInServer.Failure(422, "The video file is required");
            if (file.length > MAX_UPLOAD) throw new StandInServer.Failure(413, "The video may not be larger than 50 MB");
            if (title == null || title.trim().isEmpty()) throw new StandInServer.Failure(422, "The title is required");
            JsonObject video = newVideo(s, r.user);
            video.addProperty("title", title);
            video.addProperty("description", r.field("description"));
            video.addProperty("visibility", "public".equals(r.field("visibility")) ? 1 : 0);
            video.addProperty("size", file.length);
            video.addProperty("mime", "video/mp4");
            try {
                Path stored = Files.createTempFile("biso-video-" + video.get("id") + "-", ".mp4");
                stored.toFile().deleteOnExit();
                Files.write(stored, file);
                video.addProperty("file", stored.toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            video.addProperty("url", s.url() + "api/videos/" + video.get("id") + "/file");
            videos(s).add(video);
            return userVideo(s, r.user, video);
        });

        s.route("GET", "api/videos/(\\d+)/file", false, r -> {
            JsonObject video = found(s, r.param(0));
            if (!video.has("file")) throw new StandInServer.Failure(404, "No uploaded file for video " + r.param(0));
            try {
                return Files.readAllBytes(Paths.get(video.get("file").getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });

        s.route("GET", "api/videos", true, r -> {
            String term = r.query.get("term");
            String userId = r.query.get("user_id");
            List<JsonObject> shown = new ArrayList<>();
            for (JsonElement item : videos(s)) {
                JsonObject video = item.getAsJsonObject();
                if (has(video, "hidden_by", r.user) || reportedBy(video, r.user)) continue;
                if (userId != null && !userId.equals(video.get("user_id").getAsString())) continue;
                if (term != null && !matches(video, term)) continue;
                shown.add(0, video);
            }
            return page(s, r, shown);
        });

        s.route("GET", "api/users/(\\d+)/videos", true, r -> {
            List<JsonObject> shown = new ArrayList<>();
            for (JsonElement item : videos(s)) {
                if (item.getAsJsonObject().get("user_id").getAsString().equals(r.param(0))) shown.add(0, item.getAsJsonObject());
            }
            return page(s, r, shown);
        });

        s.route("GET", "api/users/top", true, r -> {
            List<JsonObject> authors = new ArrayList<>();
            for (JsonObject user : users(s)) {
                if (user != r.user && likesOf(s, user.get("id").getAsInt()) + videosOf(s, user.get("id").getAsInt()) > 0) authors.add(user);
            }
            authors.sort((a, b) -> likesOf(s, b.get("id").getAsInt()) - likesOf(s, a.get("id").getAsInt()));
            JsonArray results = new JsonArray();
            for (JsonObject user : authors) results.add(shownUser(s, r.user, user));
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            return answer;
        });

        s.route("GET", "api/videos/report_statuses", true, r -> {
            JsonObject answer = new JsonObject();
            answer.add("results", array(s.data, "biso_report_statuses"));
            return answer;
        });

        s.route("GET", "api/videos/(\\d+)", true, r -> userVideo(s, r.user, found(s, r.param(0))));

        s.route("PUT", "api/videos/(\\d+)", true, r -> {
            JsonObject video = own(s, r);
            String title = r.field("title");
            if (title == null || title.trim().isEmpty()) throw new StandInServer.Failure(422, "The title is required");
            video.addProperty("title", title);
            if (r.field("visibility") != null) video.addProperty("visibility", "public".equals(r.field("visibility")) ? 1 : 0);
            video.addProperty("unix_updated_at", Instant.now().getEpochSecond());
            return userVideo(s, r.user, video);
        });

        s.route("DELETE", "api/videos/(\\d+)", true, r -> {
            JsonObject video = own(s, r);
            videos(s).remove(video);
            return status("deleted");
        });

        s.route("POST", "api/videos/(\\d+)/view", true, r -> {
            mark(found(s, r.param(0)), "viewed_by", r.user, true);
            return status("ok");
        });

        s.route("POST", "api/videos/(\\d+)/like", true, r -> {
            JsonObject video = found(s, r.param(0));
            boolean like = !has(video, "liked_by", r.user);
            mark(video, "liked_by", r.user, like);
            if (like) {
                JsonObject owner = user(s, video.get("user_id").getAsInt());
                if (owner != null) BisoSocialRoutes.notify(s, owner, "like", r.user, video.get("id").getAsInt(), null);
            }
            return status(like ? "liked" : "unliked");
        });

        s.route("POST", "api/videos/(\\d+)/share", true, r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("link", s.url() + "api/share/video/" + found(s, r.param(0)).get("id"));
            return answer;
        });

        s.route("POST", "api/videos/(\\d+)/repost", true, r -> {
            JsonObject original = found(s, r.param(0));
            JsonObject repost = newVideo(s, r.user);
            repost.addProperty("title", "");
            repost.addProperty("description", r.field("description"));
            repost.add("repost_of", original.has("repost_of") ? original.get("repost_of") : original.get("id"));
            videos(s).add(repost);
            return status("ok");
        });

        s.route("POST", "api/videos/(\\d+)/hide", true, r -> {
            mark(found(s, r.param(0)), "hidden_by", r.user, true);
            return status("hidden");
        });

        s.route("POST", "api/videos/(\\d+)/report", true, r -> {
            JsonObject video = found(s, r.param(0));
            String type = r.field("type");
            boolean known = false;
            for (JsonElement reason : array(s.data, "biso_report_statuses")) {
                known |= reason.getAsJsonObject().get("type").getAsString().equals(type);
            }
            if (!known) throw new StandInServer.Failure(422, "Unknown report reason " + type);
            if (video.get("user_id").equals(r.user.get("id"))) throw new StandInServer.Failure(403, "You cannot report your own video");
            if (reportedBy(video, r.user)) throw new StandInServer.Failure(409, "You already reported this video");
            JsonObject report = new JsonObject();
            report.add("user_id", r.user.get("id"));
            report.addProperty("type", type);
            report.addProperty("description", r.field("description"));
            if (!video.has("reports")) video.add("reports", new JsonArray());
            video.getAsJsonArray("reports").add(report);
            return status("reported");
        });

        s.route("GET", "api/videos/(\\d+)/(likes|views)", true, r -> {
            JsonObject video = found(s, r.param(0));
            List<JsonObject> people = new ArrayList<>();
            for (JsonElement id : array(video, r.param(1).equals("likes") ? "liked_by" : "viewed_by")) {
                JsonObject user = user(s, id.getAsInt());
                if (user != null) people.add(0, shownUser(s, r.user, user));
            }
            return pageOf(r, people);
        });
    }

    // ---- lookups other routes classes call ------------------------------------------------------------------

    /** Every stored video, oldest first. */
    static JsonArray videos(StandInServer s) {
        return s.data.getAsJsonArray("biso_videos");
    }

    /** The stored video of that id, or null. */
    static JsonObject video(StandInServer s, int id) {
        return AppRoutes.byId(videos(s), id);
    }

    /** The stored user of that id: one who signed in, else one of the data's other authors; or null. */
    static JsonObject user(StandInServer s, int id) {
        JsonObject user = s.users.get(id);
        return user != null ? user : AppRoutes.byId(array(s.data, "biso_users"), id);
    }

    static List<JsonObject> users(StandInServer s) {
        List<JsonObject> all = new ArrayList<>(s.users.values());
        for (JsonElement user : array(s.data, "biso_users")) all.add(user.getAsJsonObject());
        return all;
    }

    /** Adds the counts of the user's videos to the user's JSON. */
    static JsonObject addCounts(StandInServer s, JsonObject shown, int userId) {
        int views = 0;
        for (JsonElement item : videos(s)) {
            if (item.getAsJsonObject().get("user_id").getAsInt() == userId) views += array(item.getAsJsonObject(), "viewed_by").size();
        }
        shown.addProperty("videosCnt", String.valueOf(videosOf(s, userId)));
        shown.addProperty("likes_cnt", likesOf(s, userId));
        shown.addProperty("views_cnt", views);
        return shown;
    }

    /** The video as me sees it (UserVideo). */
    static JsonObject userVideo(StandInServer s, JsonObject me, JsonObject video) {
        JsonObject shown = new JsonObject();
        for (String field : new String[]{"id", "user_id", "title", "description", "url", "visibility", "size", "mime",
                "duration", "picture_size", "unix_created_at", "unix_updated_at"}) {
            if (video.has(field)) shown.add(field, video.get(field));
        }
        shown.add("thumbnails", array(video, "thumbnails"));
        shown.addProperty("status", 1);
        shown.addProperty("created_at", DATE.format(Instant.ofEpochSecond(video.get("unix_created_at").getAsLong())));
        shown.addProperty("updated_at", DATE.format(Instant.ofEpochSecond(video.get("unix_updated_at").getAsLong())));
        JsonObject owner = user(s, video.get("user_id").getAsInt());
        shown.add("user", owner == null ? null : shownUser(s, me, owner));
        shown.addProperty("views_cnt", array(video, "viewed_by").size());
        shown.addProperty("likes_cnt", array(video, "liked_by").size());
        shown.addProperty("is_liked", has(video, "liked_by", me));
        shown.addProperty("is_view", has(video, "viewed_by", me));
        shown.addProperty("is_followed", array(me, "following").contains(video.get("user_id")));
        List<JsonObject> comments = BisoSocialRoutes.comments(video.get("id").getAsInt());
        shown.addProperty("comments_cnt", comments.size());
        JsonArray firstTwo = new JsonArray();
        for (int i = 0; i < Math.min(2, comments.size()); i++) firstTwo.add(BisoSocialRoutes.comment(s, me, comments.get(i), false));
        shown.add("comments", firstTwo);
        JsonObject original = video.has("repost_of") ? video(s, video.get("repost_of").getAsInt()) : null;
        if (original != null) {
            shown.add("repost_video", userVideo(s, me, original));
            for (String field : new String[]{"url", "thumbnails", "duration", "picture_size", "mime", "size"}) {
                if (original.has(field)) shown.add(field, original.get(field));
            }
        }
        return shown;
    }

    // ---- helpers ----------------------------------------------------------------------------------------------

    private static JsonObject shownUser(StandInServer s, JsonObject me, JsonObject user) {
        return BisoSocialRoutes.user(s, me, user);
    }

    /** A new video of the author's, with the next id; the caller stores it once filled in. */
    private static synchronized JsonObject newVideo(StandInServer s, JsonObject author) {
        int id = 1;
        for (JsonElement item : videos(s)) id = Math.max(id, item.getAsJsonObject().get("id").getAsInt() + 1);
        long now = Instant.now().getEpochSecond();
        JsonObject video = new JsonObject();
        video.addProperty("id", id);
        video.add("user_id", author.get("id"));
        video.addProperty("unix_created_at", now);
        video.addProperty("unix_updated_at", now);
        return video;
    }

    private static JsonObject found(StandInServer s, String id) {
        JsonObject video = video(s, Integer.parseInt(id));
        if (video == null) throw new StandInServer.Failure(404, "No such video " + id);
        return video;
    }

    private static JsonObject own(StandInServer s, StandInServer.Request r) {
        JsonObject video = found(s, r.param(0));
        if (!video.get("user_id").equals(r.user.get("id"))) throw new StandInServer.Failure(403, "This is not your video");
        return video;
    }

    private static boolean has(JsonObject video, String list, JsonObject user) {
        return array(video, list).contains(user.get("id"));
    }

    private static void mark(JsonObject video, String list, JsonObject user, boolean on) {
        if (!video.has(list)) video.add(list, new JsonArray());
        JsonArray ids = video.getAsJsonArray(list);
        ids.remove(user.get("id"));
        if (on) ids.add(user.get("id"));
    }

    private static boolean reportedBy(JsonObject video, JsonObject user) {
        for (JsonElement report : array(video, "reports")) {
            if (report.getAsJsonObject().get("user_id").equals(user.get("id"))) return true;
        }
        return false;
    }

    /** A text or a #tag found in the title or description. */
    private static boolean matches(JsonObject video, String term) {
        String text = (video.has("title") && !video.get("title").isJsonNull() ? video.get("title").getAsString() : "") + " "
                + (video.has("description") && !video.get("description").isJsonNull() ? video.get("description").getAsString() : "");
        return text.toLowerCase().contains(term.toLowerCase());
    }

    private static int videosOf(StandInServer s, int userId) {
        int count = 0;
        for (JsonElement item : videos(s)) {
            if (item.getAsJsonObject().get("user_id").getAsInt() == userId) count++;
        }
        return count;
    }

    private static int likesOf(StandInServer s, int userId) {
        int likes = 0;
        for (JsonElement item : videos(s)) {
            if (item.getAsJsonObject().get("user_id").getAsInt() == userId) likes += array(item.getAsJsonObject(), "liked_by").size();
        }
        return likes;
    }

    private static JsonObject page(StandInServer s, StandInServer.Request r, List<JsonObject> videos) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject video : videos) shown.add(userVideo(s, r.user, video));
        return pageOf(r, shown);
    }

    private static JsonObject pageOf(StandInServer.Request r, List<JsonObject> items) {
        int perPage = Integer.parseInt(r.query.getOrDefault("per_page", "20"));
        int from = (Integer.parseInt(r.query.getOrDefault("page", "1")) - 1) * perPage;
        JsonArray results = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(items.size(), from + perPage); i++) results.add(items.get(i));
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("total", items.size());
        return answer;
    }

    static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }
}
