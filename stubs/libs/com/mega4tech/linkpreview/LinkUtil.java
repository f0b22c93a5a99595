// Stand-in for linkpreview (not served): only what the app calls.
package com.mega4tech.linkpreview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Fetches a page in the background and reads its title (og:title, else title) and og:image. */
public class LinkUtil {

    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern CONTENT = Pattern.compile("content\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
    private static LinkUtil instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized LinkUtil getInstance() {
        if (instance == null) instance = new LinkUtil();
        return instance;
    }

    public void getLinkPreview(Context context, String url, GetLinkPreviewListener listener) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            listener.onFailed(new IllegalArgumentException("Not a web address: " + url));
            return;
        }
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response page = response) {
                    if (!page.isSuccessful()) throw new IOException("HTTP " + page.code() + " for " + url);
                    String html = page.body().string();
                    String title = meta(html, "og:title");
                    Matcher titleTag = TITLE.matcher(html);
                    if (title == null && titleTag.find()) title = Html.fromHtml(titleTag.group(1), Html.FROM_HTML_MODE_LEGACY).toString().trim();
                    String image = meta(html, "og:image");
                    HttpUrl imageUrl = image == null ? null : page.request().url().resolve(image);
                    if (title == null && imageUrl == null) throw new IOException("No preview in " + url);
                    LinkPreview preview = new LinkPreview(title, imageUrl == null ? null : imageUrl.toString());
                    mainHandler.post(() -> listener.onSuccess(preview));
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onFailed(e));
                }
            }
        });
    }

    /** The content of the first meta tag whose property (or name) is the given one. */
    private static String meta(String html, String property) {
        Pattern named = Pattern.compile("(property|name)\\s*=\\s*[\"']" + Pattern.quote(property) + "[\"']", Pattern.CASE_INSENSITIVE);
        Matcher tags = META.matcher(html);
        while (tags.find()) {
            Matcher content = CONTENT.matcher(tags.group());
            if (named.matcher(tags.group()).find() && content.find()) {
                return Html.fromHtml(content.group(1), Html.FROM_HTML_MODE_LEGACY).toString();
            }
        }
        return null;
    }
}
