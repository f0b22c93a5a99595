/*
 * Runs AccessControlUtility.checkRequirements under Robolectric against balances written straight
 * into StreamingInfo. Before each test a token is stored, so the user counts as signed in. Each
 * test saves one balance, then asserts which sections and videos pass. The three cases are: a
 * balance without streaming, a balance with streaming allowed, and a balance where the stored
 * token has been removed.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rw.afrikastream.afrikastream.models.StreamingInfo;
import rw.afrikastream.afrikastream.models.Video;
import rw.afrikastream.afrikastream.util.AccessControlUtility;
import rw.afrikastream.afrikastream.util.AccessControlUtility.Section;

/** The access rules the Home tabs and links rest on (util/AccessControlUtility.kt). */
@RunWith(RobolectricTestRunner.class)
public class AccessControlTest {
    /**
     * Only is_free is given; Gson leaves every other field of Video at its default.
     */
    private static final Video FREE = new Gson().fromJson("{\"is_free\":true}", Video.class);
    private static final Video PAID = new Gson().fromJson("{\"is_free\":false}", Video.class);

    @Before
    public void signedIn() {
        // commit writes synchronously, so the token is in place before the test body runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("token", "t").commit();
    }

    /** What the balance said; only a test sets a paid one. */
    private static void balance(boolean paid, String home, String news) {
        // The balance JSON is built by concatenation. home and news become the access_config
        // values, and video_sharing is fixed to "paid". time_left is 3600 for a paid balance and 0
        // otherwise, and expiry_time is one hour from now in milliseconds. save() stores the
        // result where checkRequirements reads it.
        StreamingInfo.parse("{\"allow_streaming\":" + paid + ",\"time_left\":" + (paid ? 3600 : 0)
                + ",\"expiry_time\":" + (System.currentTimeMillis() + 3_600_000) + ",\"access_config\":{\"home\":\""
                + home + "\",\"news\":\"" + news + "\",\"video_sharing\":\"paid\"}}").save();
    }

    @Test
    public void aPaidSectionWithoutStreamingIsRefusedAndAFreeOneIsNot() {
        balance(false, "paid", "Free");

        assertFalse(AccessControlUtility.INSTANCE.checkRequirements(Section.HOME, PAID));
        assertTrue(AccessControlUtility.INSTANCE.checkRequirements(Section.HOME, FREE));
        // Sections are checked without a video here, so only the balance and the section decide.
        assertTrue(AccessControlUtility.INSTANCE.checkRequirements(Section.VIDEO_SMS, null));
        assertFalse(AccessControlUtility.INSTANCE.checkRequirements(Section.BISO, null));
    }

    @Test
    public void streamingAllowedOpensEverySectionButMessages() {
        balance(true, "paid", "paid");

        assertTrue(AccessControlUtility.INSTANCE.checkRequirements(Section.HOME, PAID));
        assertTrue(AccessControlUtility.INSTANCE.checkRequirements(Section.BISO, null));
        // MESSAGES is refused even with streaming allowed, so it follows a rule other than the
        // balance.
        assertFalse(AccessControlUtility.INSTANCE.checkRequirements(Section.MESSAGES, null));
    }

    @Test
    public void withoutATokenNothingOpensNotEvenFreeContent() {
        balance(true, "free", "free");
        // The token is removed after the balance is saved, so the balance alone would allow
        // everything and the refusals come from the missing token.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("token").commit();

        assertFalse(AccessControlUtility.INSTANCE.checkRequirements(Section.HOME, FREE));
        assertFalse(AccessControlUtility.INSTANCE.checkRequirements(Section.VIDEO_SMS, null));
    }
}
