// Stand-in for showcaseview (not served): only what the app calls.
package smartdevelop.ir.eram.showcaseviewlib.config;

/** What dismisses the guide: a tap on its message. */
public enum DismissType {
    insideMessageView
}
