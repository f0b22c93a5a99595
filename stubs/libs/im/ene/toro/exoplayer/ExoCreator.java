// Stand-in for toro-ext-exoplayer (not served): only what the app calls.
package im.ene.toro.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/** Makes the ExoPlayer instances and media sources for a {@link Config}. */
public class ExoCreator {

    private final Config config;

    public ExoCreator(Config config) {
        this.config = config;
    }

    SimpleExoPlayer createPlayer() {
        return new SimpleExoPlayer.Builder(config.context).build();
    }

    MediaSource createMediaSource(Uri uri, String fileExt) {
        DataSource.Factory factory = new DefaultDataSourceFactory(config.context,
                Util.getUserAgent(config.context, config.context.getPackageName()));
        return config.mediaSourceBuilder.buildMediaSource(config.context, uri, fileExt, null, factory, factory, null);
    }
}
