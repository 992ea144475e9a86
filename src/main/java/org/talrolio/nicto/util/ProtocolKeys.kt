/*
 * Builds a key string of at most 16 characters from server config values, following a spec string
 * made of 6-character groups. getTcpKey has getKeyMap split the spec into groups, picks the config
 * value each group names, has getSecret extract and trim characters from it, then joins the pieces
 * and cuts the result to 16. getDefKey and getSafeNumberKey pass chatKey1 or chatKey2 as the spec,
 * and each group may also read those same values as a source.
 */
package org.talrolio.nicto.util

import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig

class ProtocolKeys {
    companion object {
        @JvmStatic
        fun getDefKey(): String {
            return getTcpKey(ServerConfig.chatKey1)
        }

        @JvmStatic
        fun getSafeNumberKey(): String {
            return getTcpKey(ServerConfig.chatKey2)
        }

        @JvmStatic
        fun getTcpKey(s: String): String {
            val newKey = StringBuilder()
            val keyMaps = getKeyMap(s)
            for (keyMap in keyMaps) {
                var targetString = ""
                // A type code other than ho, po, s1, s2 or s3 leaves targetString empty, so that
                // group is skipped, as is a group whose source value is itself empty.
                if (keyMap["type"] == "ho") {
                    targetString = ServerConfig.chatServerHost
                }
                if (keyMap["type"] == "po") {
                    targetString = ServerConfig.chatServerPort.toString()
                }
                if (keyMap["type"] == "s1") {
                    targetString = ServerConfig.chatKey1
                }
                if (keyMap["type"] == "s2") {
                    targetString = ServerConfig.chatKey2
                }
                if (keyMap["type"] == "s3") {
                    targetString = ServerConfig.chatKey3
                }
                if (targetString.isEmpty()) {
                    continue
                }
                // The !! cannot fail because getKeyMap sets both entries for every group, but
                // toInt throws NumberFormatException if those two characters are not an integer.
                val extractKey = getSecret(
                    targetString,
                    keyMap["pattern"]!!.toInt(),
                    keyMap["length"]!!.toInt()
                )
                newKey.append(extractKey)
            }
            // Truncates the joined pieces, so pieces of 8, 8 and 4 characters give the first 16 of
            // 20.
            val keySize = if (newKey.toString().length > 16) 16 else newKey.toString().length
            return newKey.toString().substring(0, keySize)
        }

        // Pattern: 1 forward, 2 reversed, 3/4 even indices (forward/mirrored), 5/6 odd indices (forward/mirrored)
        private fun getSecret(string: String, pattern: Int, length: Int): String {
            val extracted = StringBuilder()
            for (i in string.indices) {
                // With source "abcdef", pattern 3 yields "ace", 4 yields "fdb", 5 yields "bdf" and
                // 6 yields "eca"; any other pattern yields an empty string.
                when (pattern) {
                    1 -> {
                        extracted.append(string[i])
                    }

                    2 -> {
                        extracted.append(string[string.length - 1 - i])
                    }

                    3, 4 -> {
                        if (i % 2 != 0) {
                            continue
                        }
                        if (pattern == 3) {
                            extracted.append(string[i])
                        }
                        if (pattern == 4) {
                            extracted.append(string[string.length - 1 - i])
                        }
                    }

                    5, 6 -> {
                        if (i == 0 || i % 2 == 0) {
                            continue
                        }
                        if (pattern == 5) {
                            extracted.append(string[i])
                        }
                        if (pattern == 6) {
                            extracted.append(string[string.length - 1 - i])
                        }
                    }
                }
            }
            // Clamps to what was extracted, so length 10 on "ace" returns "ace".
            val suffixLength = if (length > extracted.length) extracted.length else length
            return extracted.toString().substring(0, suffixLength)
        }

        // Each 6-character group holds type (2), pattern (2) and length (2)
        private fun getKeyMap(key: String): ArrayList<HashMap<String, String>> {
            val keyMaps = ArrayList<HashMap<String, String>>()
            // A group is cut at each multiple of 6, so a spec of length 14 gives groups at 0..5
            // and 6..11 and ignores the last two characters.
            for (i in 1..key.length + 1 - 1) {
                if (i % 6 == 0) {
                    val entryMap = HashMap<String, String>()
                    entryMap["type"] = key.substring(i - 6..i - 6 + 2 - 1)
                    entryMap["pattern"] = key.substring(i - 6 + 2..i - 6 + 2 + 2 - 1)
                    entryMap["length"] = key.substring(i - 2..i - 1)
                    keyMaps.add(entryMap)
                }
            }
            return keyMaps
        }
    }
}
