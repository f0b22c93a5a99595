// Stand-in for toro-ext-exoplayer (not served): only what the app calls.
package im.ene.toro.exoplayer;

import android.net.Uri;

/** A media (URI and optional file extension) and the creator that plays it. */
public class ExoPlayable {

    final ExoCreator creator;
    final Uri uri;
    final String fileExt;

    public ExoPlayable(ExoCreator creator, Uri uri, String fileExt) {
        this.creator = creator;
        this.uri = uri;
        this.fileExt = fileExt;
    }
}
