// Stand-in for socialview (not served): only what the app calls.
package com.hendraanggrian.appcompat.socialview

/** An item of a mention suggestion list. */
interface Mentionable {
    val username: CharSequence
    val displayname: CharSequence?
    val avatar: Any?
}
