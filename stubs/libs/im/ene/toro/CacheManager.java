// Stand-in for toro (not served): only what the app calls.
package im.ene.toro;

/** Gives a {@link im.ene.toro.widget.Container} a stable key per item, under which it keeps the playback position. */
public interface CacheManager {

    Object getKeyForOrder(int order);

    /** The current order of the item with this key; null or negative when it is gone. */
    Integer getOrderForKey(Object key);
}
