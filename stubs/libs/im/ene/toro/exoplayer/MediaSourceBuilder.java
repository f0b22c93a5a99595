// Stand-in for toro-ext-exoplayer (not served): only what the app calls.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * The stub offers only DEFAULT, while toro's MediaSourceBuilder also has a LOOPING builder that
 * repeats the media.
 */
public interface MediaSourceBuilder {

    MediaSource buildMediaSource(Context context, Uri uri, String fileExt, Handler handler,
            DataSource.Factory manifestDataSourceFactory, DataSource.Factory mediaDataSourceFactory,
            MediaSourceEventListener listener);

    /** DASH, SmoothStreaming, HLS or progressive, as the URI (or the extension given) says. */
    MediaSourceBuilder DEFAULT = (context, uri, fileExt, handler, manifest, media, listener) -> {
        MediaItem item = MediaItem.fromUri(uri);
        MediaSource source;
        switch (Util.inferContentType(uri, fileExt)) {
            case C.TYPE_DASH:
                source = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(media), manifest).createMediaSource(item);
                break;
            case C.TYPE_SS:
                source = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(media), manifest).createMediaSource(item);
                break;
            case C.TYPE_HLS:
                source = new HlsMediaSource.Factory(media).createMediaSource(item);
                break;
            default:
                source = new ProgressiveMediaSource.Factory(media).createMediaSource(item);
        }
        if (handler != null && listener != null) source.addEventListener(handler, listener);
        return source;
    };
}
