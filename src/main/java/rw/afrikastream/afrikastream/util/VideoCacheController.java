package rw.afrikastream.afrikastream.util;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import rw.afrikastream.afrikastream.R;

/**
 * Keeps played video on disk ("video_cache" in the app's cache folder), so replaying or seeking
 * back reads it from there instead of the network.
 */
public class VideoCacheController {

    private static SimpleCache cache;

    /** One cache per folder is allowed, so every factory shares the first one made. */
    private static synchronized SimpleCache getCache(Context context, long maxCacheSize) {
        if (cache == null) {
            cache = new SimpleCache(new File(context.getCacheDir(), "video_cache"),
                    new LeastRecentlyUsedCacheEvictor(maxCacheSize), new ExoDatabaseProvider(context));
        }
        return cache;
    }

    /**
     * Data sources that read through the cache: at most maxCacheSize bytes are kept (least recently
     * used go first), in files of at most maxFileSize bytes.
     */
    public static class CacheDataSourceFactory implements DataSource.Factory {
        private final Context context;
        private final DefaultDataSourceFactory upstreamFactory;
        private final long maxCacheSize, maxFileSize;

        public CacheDataSourceFactory(Context context, int maxCacheSize, long maxFileSize) {
            this.context = context.getApplicationContext();
            this.maxCacheSize = maxCacheSize;
            this.maxFileSize = maxFileSize;
            upstreamFactory = new DefaultDataSourceFactory(this.context,
                    com.google.android.exoplayer2.util.Util.getUserAgent(this.context, this.context.getString(R.string.app_name)));
        }

        @Override
        public DataSource createDataSource() {
            SimpleCache simpleCache = getCache(context, maxCacheSize);
            return new CacheDataSource(simpleCache, upstreamFactory.createDataSource(), new FileDataSource(),
                    new CacheDataSink(simpleCache, maxFileSize),
                    CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
        }
    }
}
