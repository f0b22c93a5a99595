// Part of the server stand-in (see StandInServer): the video SMS answers (categories, paged items, live streams,
// likes and comments kept per user, short links) and the mention/hashtag suggestions their comments use.
package rw.afrikastream.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static rw.afrikastream.standin.StandInServer.array;

final class VideoSmsRoutes {
    private VideoSmsRoutes() {
    }

    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

    static void register(StandInServer s) {
        JsonObject videoSms = s.data.getAsJsonObject("video_sms");
        Map<Integer, Set<Integer>> likers = new ConcurrentHashMap<>();
        List<JsonObject> comments = new CopyOnWriteArrayList<>();
        AtomicInteger lastCommentId = new AtomicInteger();

        s.route("GET", "v1/video_sms/categories", true, r -> {
            JsonArray categories = new JsonArray();
            for (JsonElement item : array(videoSms, "categories")) {
                JsonObject category = item.getAsJsonObject().deepCopy();
                category.add("live_streams", liveStreams(s, String.valueOf(category.get("id"))));
                category.remove("live_stream_ids");
                categories.add(category);
            }
            JsonObject answer = new JsonObject();
            answer.add("categories", categories);
            return answer;
        });

        s.route("GET", "v1/video_sms/content/category/([\\d,]+)", true,
                r -> page(s, r, r.param(0), likers, comments));
        s.route("GET", "v1/video_sms/content/categories", true,
                r -> page(s, r, String.valueOf(r.query.get("ids")), likers, comments));

        s.route("GET", "v1/video_sms/categories/live_streams", true, r -> {
            JsonObject answer = new JsonObject();
            answer.add("live_streams", liveStreams(s, String.valueOf(r.query.get("ids"))));
            return answer;
        });

        s.route("GET", "v1/video_sms/live_streams", true, r -> {
            StringBuilder ids = new StringBuilder();
            for (JsonElement category : array(videoSms, "categories")) ids.append(category.getAsJsonObject().get("id")).append(',');
            JsonObject answer = new JsonObject();
            answer.add("live_streams", liveStreams(s, ids.toString()));
            return answer;
        });

        s.route("POST", "v1/likes/sms_message/(\\d+)", true, r -> {
            int id = content(s, r.param(0)).get("id").getAsInt();
            Set<Integer> users = likers.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
            int user = r.user.get("id").getAsInt();
            boolean liked = !users.remove(user);
            if (liked) users.add(user);
            JsonObject answer = new JsonObject();
            answer.addProperty("like", liked ? 1 : 0);
            answer.addProperty("likes_count", users.size());
            answer.addProperty("msg", liked ? "Liked" : "Unliked");
            answer.addProperty("media_id", id);
            answer.addProperty("media_type", "sms_message");
            return answer;
        });

        s.route("POST", "v1/app/shorten_link", true, r -> {
            String link = r.field("long_link");
            if (link == null || link.isEmpty()) throw new StandInServer.Failure(422, "long_link is required");
            String code = Integer.toString(link.hashCode() & 0x7fffffff, 36);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("short_link", s.url() + "l/" + code);
            return answer;
        });

        s.route("GET", "v1/comments/sms_message/(\\d+)", true, r -> {
            int id = content(s, r.param(0)).get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (comments.get(i).get("content_id").getAsInt() == id) list.add(shown(s, comments.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.add("comments", list);
            return answer;
        });

        s.route("POST", "v1/comments/sms_message/(\\d+)", true, r -> {
            int id = content(s, r.param(0)).get("id").getAsInt();
            String body = r.field("body");
            if (body == null || body.trim().isEmpty()) throw new StandInServer.Failure(422, "body is required");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", lastCommentId.incrementAndGet());
            comment.addProperty("content_id", id);
            comment.addProperty("user_id", r.user.get("id").getAsInt());
            comment.addProperty("body", body);
            comment.addProperty("posted_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            comments.add(comment);
            JsonObject answer = new JsonObject();
            answer.add("comment", shown(s, comment));
            answer.addProperty("comments_count", count(comments, id));
            return answer;
        });

        s.route("DELETE", "v1/comments/(\\d+)", true, r -> {
            for (JsonObject comment : comments) {
                if (comment.get("id").getAsInt() != Integer.parseInt(r.param(0))) continue;
                if (comment.get("user_id").getAsInt() != r.user.get("id").getAsInt()) {
                    throw new StandInServer.Failure(403, "Only its author may delete a comment");
                }
                comments.remove(comment);
                JsonObject answer = new JsonObject();
                answer.addProperty("success", true);
                answer.addProperty("comments_count", count(comments, comment.get("content_id").getAsInt()));
                return answer;
            }
            throw new StandInServer.Failure(404, "No such comment " + r.param(0));
        });

        s.route("GET", "api/users", true, r -> {
            String term = String.valueOf(r.query.get("term")).toLowerCase();
            JsonArray results = new JsonArray();
            for (JsonObject user : s.users.values()) {
                String nick = user.has("nick_name") ? user.get("nick_name").getAsString() : "";
                if (!nick.isEmpty() && nick.toLowerCase().contains(term)) results.add(AccountRoutes.profile(user));
            }
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            return answer;
        });

        s.route("GET", "api/tags", true, r -> {
            String term = String.valueOf(r.query.get("term")).toLowerCase();
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<String> texts = new ArrayList<>();
            for (JsonElement item : array(videoSms, "content")) texts.add(String.valueOf(item.getAsJsonObject().get("text")));
            for (JsonObject comment : comments) texts.add(comment.get("body").getAsString());
            for (String text : texts) {
                Matcher tag = HASHTAG.matcher(text);
                while (tag.find()) {
                    if (tag.group(1).toLowerCase().startsWith(term)) counts.merge(tag.group(1), 1, Integer::sum);
                }
            }
            JsonArray results = new JsonArray();
            for (Map.Entry<String, Integer> tag : counts.entrySet()) {
                JsonObject hashTag = new JsonObject();
                hashTag.addProperty("id", results.size() + 1);
                hashTag.addProperty("title", tag.getKey());
                hashTag.addProperty("cnt_videos", tag.getValue());
                results.add(hashTag);
            }
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            return answer;
        });
    }

    /** One page of the items of the categories named ("3" or "1,3"), as the user sees them. */
    private static JsonObject page(StandInServer s, StandInServer.Request r, String ids,
                                   Map<Integer, Set<Integer>> likers, List<JsonObject> comments) {
        List<String> wanted = Arrays.asList(ids.split(","));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement item : array(s.data.getAsJsonObject("video_sms"), "content")) {
            if (wanted.contains(String.valueOf(item.getAsJsonObject().get("category_id")))) matching.add(item.getAsJsonObject());
        }
        int perPage = Integer.parseInt(r.query.getOrDefault("per_page", "20"));
        int from = (Integer.parseInt(r.query.getOrDefault("page", "1")) - 1) * perPage;
        JsonArray content = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(matching.size(), from + perPage); i++) {
            JsonObject item = matching.get(i).deepCopy();
            Set<Integer> users = likers.getOrDefault(item.get("id").getAsInt(), Collections.<Integer>emptySet());
            item.addProperty("likes_count", users.size());
            item.addProperty("is_liked", users.contains(r.user.get("id").getAsInt()) ? 1 : 0);
            item.addProperty("comments_count", count(comments, item.get("id").getAsInt()));
            content.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        answer.addProperty("total_count", matching.size());
        return answer;
    }

    /** The catalogue's live streams that the categories named ("3" or "1,3") show, each once. */
    private static JsonArray liveStreams(StandInServer s, String ids) {
        List<String> wanted = Arrays.asList(ids.split(","));
        JsonArray streams = new JsonArray();
        for (JsonElement category : array(s.data.getAsJsonObject("video_sms"), "categories")) {
            if (!wanted.contains(String.valueOf(category.getAsJsonObject().get("id")))) continue;
            for (JsonElement id : array(category.getAsJsonObject(), "live_stream_ids")) {
                JsonObject stream = AppRoutes.byId(array(s.data.getAsJsonObject("catalogue"), "live_streams"), id.getAsInt());
                if (stream != null && !streams.contains(stream)) streams.add(stream);
            }
        }
        return streams;
    }

    private static JsonObject content(StandInServer s, String id) {
        JsonObject content = AppRoutes.byId(array(s.data.getAsJsonObject("video_sms"), "content"), Integer.parseInt(id));
        if (content == null) throw new StandInServer.Failure(404, "No such content " + id);
        return content;
    }

    private static int count(List<JsonObject> comments, int contentId) {
        int count = 0;
        for (JsonObject comment : comments) {
            if (comment.get("content_id").getAsInt() == contentId) count++;
        }
        return count;
    }

    /** A comment with its author as the app shows it. */
    private static JsonObject shown(StandInServer s, JsonObject comment) {
        JsonObject author = s.users.get(comment.get("user_id").getAsInt());
        JsonObject user = new JsonObject();
        for (String field : new String[]{"id", "nick_name", "full_name", "photo_thumb"}) {
            if (author.has(field)) user.add(field, author.get(field));
        }
        JsonObject shown = comment.deepCopy();
        shown.remove("content_id");
        shown.add("user", user);
        return shown;
    }
}
