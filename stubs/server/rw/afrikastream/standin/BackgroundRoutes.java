// Part of the server stand-in (see StandInServer): the self-update's version check and its APK files (the data's
// app_versions), and the reminders' pictures.
package rw.afrikastream.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class BackgroundRoutes {
    private BackgroundRoutes() {
    }

    static void register(StandInServer s) {
        // The newest version of the flavour above the caller's, if there is one.
        s.route("GET", "app_versions/check", false, r -> {
            int current = Integer.parseInt(r.query.getOrDefault("current_version", "0"));
            JsonObject newest = null;
            for (JsonElement item : StandInServer.array(s.data, "app_versions")) {
                JsonObject version = item.getAsJsonObject();
                if (version.get("flavor").getAsString().equals(r.query.get("flavor")) && version.get("version").getAsInt() > current
                        && (newest == null || version.get("version").getAsInt() > newest.get("version").getAsInt())) {
                    newest = version;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", newest != null);
            if (newest == null) answer.addProperty("msg", "Version " + current + " is the latest");
            else answer.add("new_version", newest);
            return answer;
        });

        // An APK the data names, counted on its version: an archive holding its version's name only, signed by no
        // one, as the stand-in has no signing key of the app.
        s.route("GET", "media/(.+\\.apk)", false, r -> {
            for (JsonElement item : StandInServer.array(s.data, "app_versions")) {
                JsonObject version = item.getAsJsonObject();
                if (version.get("apk").getAsString().equals(PlaybackRoutes.MEDIA_HOST + r.param(0))) {
                    version.addProperty("downloads", version.has("downloads") ? version.get("downloads").getAsInt() + 1 : 1);
                    return archive(version.get("name").getAsString());
                }
            }
            throw new StandInServer.Failure(404, "No such file " + r.param(0));
        });

        // The pictures of the reminders the data names: each one a one-pixel image.
        s.route("GET", "media/(notifications/.+\\.png)", false, r -> {
            if (!s.data.toString().contains("\"" + PlaybackRoutes.MEDIA_HOST + r.param(0) + "\"")) {
                throw new StandInServer.Failure(404, "No such file " + r.param(0));
            }
            return PIXEL;
        });
    }

    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private static byte[] archive(String name) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
