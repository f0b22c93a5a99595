// Stand-in for socialview (not served): only what the app calls.
package com.hendraanggrian.appcompat.socialview;

/** An item of a hashtag suggestion list. */
public interface Hashtagable {

    CharSequence getId();

    int getCount();
}
