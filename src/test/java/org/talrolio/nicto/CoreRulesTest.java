/*
 * Unit tests on shared singletons and helpers, run under Robolectric. CurrentUser and ServerConfig
 * are process-wide objects, so each test sets the values it relies on before asserting. Values
 * from one test may still be present in the next.
 */
package org.talrolio.nicto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.talrolio.nicto.common.time.DateTimeConverter;
import org.talrolio.nicto.model.ChatState;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.service.tcp.message.Message;
import org.talrolio.nicto.util.AesHelper;
import org.talrolio.nicto.util.FileCache;
import org.talrolio.nicto.util.ProtocolKeys;

/** The rules of the shared model and utility classes that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void genderItemNeedsThePointsItCosts() {
        // With a cost of 50 and 50 points the item is valid, so equal is enough, and favSex 1
        // becomes the gender item in use. At 49 points the item is invalid and the getter gives -1
        // instead.
        ServerConfig.INSTANCE.setPointSex(50);
        CurrentUser.INSTANCE.setPoint(50);
        CurrentUser.INSTANCE.setFavSex(1);
        assertTrue(CurrentUser.INSTANCE.isGenderItemValid());
        assertEquals(1, CurrentUser.INSTANCE.getUsingGenderItem());

        CurrentUser.INSTANCE.setPoint(49);
        assertFalse(CurrentUser.INSTANCE.isGenderItemValid());
        assertEquals(-1, CurrentUser.INSTANCE.getUsingGenderItem());
    }

    @Test
    public void savedUserAndServerConfigAreReadBack() {
        ServerConfig.INSTANCE.setPointSex(30);
        ServerConfig.INSTANCE.setPointMsg(7);
        ServerConfig.INSTANCE.save(context);
        CurrentUser.INSTANCE.setUid(42);
        CurrentUser.INSTANCE.setNickname("tester");
        CurrentUser.INSTANCE.setPoint(100);
        CurrentUser.INSTANCE.setFavSex(0);
        CurrentUser.INSTANCE.save(context);

        // uid, nickname, favSex and both point costs are changed before loading, so matching
        // values for these can only have come back from preferences.
        ServerConfig.INSTANCE.setPointSex(0);
        ServerConfig.INSTANCE.setPointMsg(0);
        CurrentUser.INSTANCE.setUid(-1);
        CurrentUser.INSTANCE.setNickname("");
        CurrentUser.INSTANCE.setFavSex(-1);
        ServerConfig.INSTANCE.loadFromPreference(context);
        CurrentUser.INSTANCE.loadFromPreference(context);

        assertEquals(30, ServerConfig.INSTANCE.getPointSex());
        assertEquals(7, ServerConfig.INSTANCE.getPointMsg());
        assertEquals(42, CurrentUser.INSTANCE.getUid());
        assertEquals("tester", CurrentUser.INSTANCE.getNickname());
        assertEquals(100, CurrentUser.INSTANCE.getPoint());
        assertEquals(0, CurrentUser.INSTANCE.getFavSex());
    }

    @Test
    public void chatKeyIsTakenFromHostAndPortByPattern() {
        ServerConfig.INSTANCE.setChatServerHost("abcdef");
        // Traced through the first pattern: abc is the start of the host, 18 comes from the port
        // 9081 read in reverse (1809), and ace is the host's letters at even indices, giving
        // abc18ace.
        ServerConfig.INSTANCE.setChatServerPort(9081);
        // host forward 3, port reversed 2, host even indices 3, unknown type ignored
        assertEquals("abc18ace", ProtocolKeys.getTcpKey("ho0103po0202ho0303zz0104"));
        // capped at 16 characters
        ServerConfig.INSTANCE.setChatServerHost("abcdefghijklmnopqrst");
        // The 20-character host would give more than 16 characters, so the key stops at the cap:
        // its first 16 letters.
        assertEquals("abcdefghijklmnop", ProtocolKeys.getTcpKey("ho0120"));
    }

    @Test
    public void aesRoundTripAndBadKey() {
        byte[] plain = "{\"text\":\"hi\"}".getBytes(StandardCharsets.UTF_8);
        // Encrypting and decrypting with the same key returns the original bytes.
        byte[] enc = AesHelper.getEncData(plain, "0123456789abcdef");
        assertArrayEquals(plain, AesHelper.getDecData(enc, "0123456789abcdef"));
        // A key of the wrong length gives null rather than throwing, and so does decrypting with a
        // different key of the right length.
        assertNull(AesHelper.getEncData(plain, "short"));
        assertNull(AesHelper.getDecData(enc, "fedcba9876543210"));
    }

    @Test
    public void dateTimeConverterRoundTripAndOutOfRangeField() {
        DateTimeConverter converter = new DateTimeConverter();
        DateTime time = converter.deserialize("2024-02-29 13:45:10");
        // Serialising gives back exactly the text that was parsed, seconds and 24-hour hour
        // included.
        assertEquals("2024-02-29 13:45:10", converter.serialize(time));
        long before = System.currentTimeMillis();
        // A month of 13 does not throw. The test expects a time no earlier than just before the
        // call, which is what a fallback to the current time gives.
        assertTrue(converter.deserialize("2024-13-01 00:00:00").getMillis() >= before);
    }

    @Test
    public void chatListLabelsByMessageType() {
        // The second argument of each message below matches this id, so the audio and photo rows
        // get the you prefix, while the wait row is the waiting text alone.
        ChatState.INSTANCE.setMySocketUserId("me");
        String you = context.getString(R.string.chat_list_txt_you);
        assertEquals(context.getString(R.string.chat_list_txt_msg_wait),
                FileCache.message2String(new Message("wait", "me", 1, 0L), context));
        assertEquals(you + ": [" + context.getString(R.string.chat_list_msg_type_audio) + "]",
                FileCache.message2String(new Message("audio", "me", 1, 0L), context));
        assertEquals(you + ": [" + context.getString(R.string.chat_list_msg_type_photo) + "]",
                FileCache.message2String(new Message("image", "me", 1, 0L), context));
    }
}
