// Part of the server stand-in (see StandInServer): the video catalogue's answers (category pages, ICC categories,
// search), computed from the catalogue of the start data, and each user's favourites and videos being watched.
package rw.afrikastream.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static rw.afrikastream.standin.AppRoutes.byId;
import static rw.afrikastream.standin.StandInServer.array;

final class CatalogueRoutes {
    private CatalogueRoutes() {
    }

    /** The list a category of each type draws its items from (and names them by in a category page). */
    private static final Map<String, String> LISTS = new HashMap<>();

    static {
        LISTS.put("Video", "videos");
        LISTS.put("LiveStream", "live_streams");
        LISTS.put("Season", "seasons");
        LISTS.put("CurrentlyWatching", "currently_watchings");
    }

    static void register(StandInServer s) {
        JsonObject catalogue = s.data.getAsJsonObject("catalogue");
        AtomicInteger favoriteIds = new AtomicInteger();

        s.route("GET", "v2/content/more/([^/]+)", true, r -> {
            JsonObject category = byCode(catalogue, r.param(0));
            if (category == null) throw new StandInServer.Failure(404, "No such category " + r.param(0));
            int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
            JsonObject answer = new JsonObject();
            answer.add("category", category);
            answer.add(LISTS.get(category.get("category_type").getAsString()), page(catalogue, items(catalogue, category, r.user), page));
            return answer;
        });

        s.route("GET", "v1/content/icc_categories", true, r -> {
            JsonArray categories = new JsonArray();
            for (JsonElement code : array(catalogue, "icc_categories")) {
                categories.add(category(s.data, byCode(catalogue, code.getAsString()), r.user, true));
            }
            JsonObject answer = new JsonObject();
            answer.add("categories", categories);
            return answer;
        });

        s.route("GET", "v1/content/search", false, r -> {
            String query = r.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
            JsonArray results = new JsonArray();
            for (String type : Arrays.asList("Video", "Season", "LiveStream")) {
                for (JsonElement content : array(catalogue, LISTS.get(type))) {
                    String name = content.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
                    boolean all = !query.isEmpty();
                    for (String word : query.split("\\s+")) all &= name.contains(word);
                    if (!all) continue;
                    JsonObject result = new JsonObject();
                    result.addProperty("type", type);
                    result.add("content", content);
                    results.add(result);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            return answer;
        });

        s.route("GET", "v1/favorites", true, r -> {
            JsonArray favorites = new JsonArray();
            for (JsonElement item : array(r.user, "favorites")) {
                JsonObject favorite = item.getAsJsonObject().deepCopy();
                favorite.add("media_data", content(catalogue, favorite.get("media_type").getAsString(), favorite.get("media_id").getAsInt()));
                favorites.add(favorite);
            }
            JsonObject answer = new JsonObject();
            answer.add("favorites", favorites);
            return answer;
        });

        s.route("POST", "v1/favorites", true, r -> {
            String type = r.field("media_type");
            int id = Integer.parseInt(r.field("media_id"));
            if (content(catalogue, type, id) == null) throw new StandInServer.Failure(404, "No such " + type);
            JsonObject favorite = favorite(r.user, type, id);
            if (favorite == null) {
                favorite = new JsonObject();
                favorite.addProperty("id", favoriteIds.incrementAndGet());
                favorite.addProperty("media_type", type);
                favorite.addProperty("media_id", id);
                if (!r.user.has("favorites")) r.user.add("favorites", new JsonArray());
                r.user.getAsJsonArray("favorites").add(favorite);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("favorite_id", favorite.get("id"));
            return answer;
        });

        s.route("DELETE", "v1/favorites/(\\d+)", true, r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", array(r.user, "favorites").remove(byId(array(r.user, "favorites"), Integer.parseInt(r.param(0)))));
            return answer;
        });

        s.route("POST", "v1/currently_watching/create", true, r -> {
            long videoId = Long.parseLong(r.field("video_id"));
            if (content(catalogue, "Video", (int) videoId) == null) throw new StandInServer.Failure(404, "No such video");
            JsonArray watched = array(r.user, "currently_watching");
            for (JsonElement item : watched.deepCopy()) {
                if (item.getAsJsonObject().get("video_id").getAsLong() == videoId) watched.remove(item);
            }
            JsonArray now = new JsonArray();
            now.add(r.json.deepCopy());
            now.addAll(watched);
            r.user.add("currently_watching", now);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return answer;
        });

        s.route("GET", "v2/content/currently_watching", true, r -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("position", 1);
            entry.add("content_category", category(s.data, byCode(catalogue, "currently_watching"), r.user, true));
            JsonObject row = new JsonObject();
            row.addProperty("type", "multiple");
            row.add("name", entry.getAsJsonObject("content_category").get("name"));
            row.add("categories", new JsonArray());
            row.getAsJsonArray("categories").add(entry);
            JsonObject answer = new JsonObject();
            answer.add("row", row);
            return answer;
        });
    }

    /** A category as a layout row or the ICC list gives it: with the first page of its items when it shows them. */
    static JsonObject category(JsonObject data, JsonObject category, JsonObject user, boolean withItems) {
        JsonObject catalogue = data.getAsJsonObject("catalogue");
        JsonObject copy = category.deepCopy();
        if (withItems) copy.add("items", page(catalogue, items(catalogue, category, user), 1));
        return copy;
    }

    /** A category's items: the user's videos being watched, or the catalogue's contents of its type filed under it. */
    private static JsonArray items(JsonObject catalogue, JsonObject category, JsonObject user) {
        JsonArray items = new JsonArray();
        if (category.get("category_type").getAsString().equals("CurrentlyWatching")) {
            for (JsonElement item : user == null ? new JsonArray() : array(user, "currently_watching")) {
                JsonObject watched = item.getAsJsonObject().deepCopy();
                watched.add("video", content(catalogue, "Video", watched.get("video_id").getAsInt()));
                int season = watched.has("season_id") ? watched.get("season_id").getAsInt() : 0;
                if (season > 0) watched.add("season", content(catalogue, "Season", season));
                items.add(watched);
            }
            return items;
        }
        for (JsonElement content : array(catalogue, LISTS.get(category.get("category_type").getAsString()))) {
            if (category.get("code").equals(content.getAsJsonObject().get("category_code"))) items.add(content);
        }
        return items;
    }

    private static JsonArray page(JsonObject catalogue, JsonArray items, int page) {
        int size = catalogue.get("per_page").getAsInt();
        JsonArray part = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(items.size(), page * size); i++) part.add(items.get(i));
        return part;
    }

    /** A content by its type and id; a video may also be an episode of a season. */
    static JsonObject content(JsonObject catalogue, String type, int id) {
        String list = LISTS.get(type);
        JsonObject content = list == null ? null : byId(array(catalogue, list), id);
        if (content == null && type.equals("Video")) {
            for (JsonElement season : array(catalogue, "seasons")) {
                content = byId(array(season.getAsJsonObject(), "episodes"), id);
                if (content != null) break;
            }
        }
        return content;
    }

    static JsonObject favorite(JsonObject user, String type, int id) {
        for (JsonElement item : array(user, "favorites")) {
            JsonObject favorite = item.getAsJsonObject();
            if (favorite.get("media_type").getAsString().equals(type) && favorite.get("media_id").getAsInt() == id) return favorite;
        }
        return null;
    }

    private static JsonObject byCode(JsonObject catalogue, String code) {
        for (JsonElement category : array(catalogue, "categories")) {
            if (category.getAsJsonObject().get("code").getAsString().equals(code)) return category.getAsJsonObject();
        }
        return null;
    }
}
