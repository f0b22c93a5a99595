// Stand-in for toro-ext-exoplayer (not served): only what the app calls.
package im.ene.toro.exoplayer;

import android.content.Context;

/** How an {@link ExoCreator} builds the media sources. */
public final class Config {

    final Context context;
    final MediaSourceBuilder mediaSourceBuilder;

    private Config(Context context, MediaSourceBuilder mediaSourceBuilder) {
        this.context = context;
        this.mediaSourceBuilder = mediaSourceBuilder;
    }

    /**
     * Only the media source builder can be set in this stub, while toro's Config.Builder also
     * takes settings such as a cache, load control and DRM.
     */
    public static final class Builder {

        private final Context context;
        private MediaSourceBuilder mediaSourceBuilder = MediaSourceBuilder.DEFAULT;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setMediaSourceBuilder(MediaSourceBuilder mediaSourceBuilder) {
            this.mediaSourceBuilder = mediaSourceBuilder;
            return this;
        }

        public Config build() {
            return new Config(context, mediaSourceBuilder);
        }
    }
}
