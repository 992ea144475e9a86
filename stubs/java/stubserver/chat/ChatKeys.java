// Stand-in for the chat keys the backend hands out at sign-in (chat_key_s1..s3), and the AES key the chat server derives from them.
package stubserver.chat;

import java.security.SecureRandom;

/**
 * chat_key_s1 is a key spec read in 6-character groups: type (ho = chat host, po = chat port,
 * s1..s3 = a chat key), pattern (01 forward, 02 reversed, 03/04 even indices forward/mirrored,
 * 05/06 odd indices forward/mirrored) and length. The AES key is the extracts joined, cut to 16.
 * chat_key_s2 and s3 are random secrets. The keys come from stub.chat.key1..3; unset, they are
 * made once and set there, so the REST stand-in and the chat server of one JVM share them.
 */
public final class ChatKeys {
    private static final SecureRandom RANDOM = new SecureRandom();

    private ChatKeys() {}

    /** chat_key_s1..s3 as sign-in hands them out. */
    public static synchronized String[] shared() {
        if (System.getProperty("stub.chat.key1") == null) {
            System.setProperty("stub.chat.key2", secret());
            System.setProperty("stub.chat.key3", secret());
            // The port gives up to 4 characters, then 8 from each secret: always 16 or more.
            System.setProperty("stub.chat.key1", "po" + pattern() + "04" + "s2" + pattern() + "08" + "s3" + pattern() + "08");
        }
        return new String[] {System.getProperty("stub.chat.key1"), System.getProperty("stub.chat.key2", ""),
                System.getProperty("stub.chat.key3", "")};
    }

    /** The AES key of the bodies, from the spec in keys[0]. */
    public static String derive(String host, int port, String[] keys) {
        StringBuilder key = new StringBuilder();
        String spec = keys[0];
        for (int i = 6; i <= spec.length(); i += 6) {
            String type = spec.substring(i - 6, i - 4);
            String source;
            switch (type) {
                case "ho": source = host; break;
                case "po": source = String.valueOf(port); break;
                case "s1": source = keys[0]; break;
                case "s2": source = keys[1]; break;
                case "s3": source = keys[2]; break;
                default: source = ""; break;
            }
            if (source == null || source.isEmpty()) continue;
            key.append(extract(source, Integer.parseInt(spec.substring(i - 4, i - 2)), Integer.parseInt(spec.substring(i - 2, i))));
        }
        return key.length() > 16 ? key.substring(0, 16) : key.toString();
    }

    private static String extract(String s, int pattern, int length) {
        StringBuilder out = new StringBuilder();
        int n = s.length();
        for (int i = 0; i < n; i++) {
            if (pattern == 1) out.append(s.charAt(i));
            else if (pattern == 2) out.append(s.charAt(n - 1 - i));
            else if ((pattern == 3 || pattern == 4) && i % 2 == 0) out.append(pattern == 3 ? s.charAt(i) : s.charAt(n - 1 - i));
            else if ((pattern == 5 || pattern == 6) && i % 2 == 1) out.append(pattern == 5 ? s.charAt(i) : s.charAt(n - 1 - i));
        }
        return out.substring(0, Math.min(length, out.length()));
    }

    private static String pattern() { return "0" + (1 + RANDOM.nextInt(6)); }

    private static String secret() {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return sb.toString();
    }
}
