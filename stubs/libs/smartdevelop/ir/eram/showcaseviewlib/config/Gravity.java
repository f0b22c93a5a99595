// Stand-in for showcaseview (not served): only what the app calls.
package smartdevelop.ir.eram.showcaseviewlib.config;

/** Where the message goes: centred on the target (auto) or on the screen (center); above or below the target. */
public enum Gravity {
    auto, center
}
