@file:JvmName("k")

package kotlinx.coroutines.a

// 0, -1 and Int.MAX_VALUE select dedicated channel implementations; any other value is passed to g as its capacity.
public fun <E> Channel(capacity: Int = 0): h<E> =
    when (capacity) {
        // The default capacity is 0, so Channel() with no argument yields u.
        0 -> u()
        -1 -> o()
        Int.MAX_VALUE -> q()
        else -> g(capacity)
    }
