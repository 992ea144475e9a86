/*
 * Builds an actor coroutine. It derives the context, creates a channel of the given capacity,
 * picks the coroutine type from the start mode, attaches the optional completion handler, then
 * starts the coroutine and returns it.
 */
@file:JvmName("e")

package kotlinx.coroutines.a

import kotlinx.coroutines.af
import kotlinx.coroutines.ag
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public fun <E> af.actor(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0, 
    start: ag = ag.DEFAULT, 
    onCompletion: ((Throwable?) -> Unit)? = null, 
    block: suspend f<E>.() -> Unit 
): w<E> {
    val newContext = newCoroutineContext(context)
    val channel = Channel<E>(capacity)
    // A lazy start passes block to p up front, while d gets true as its third argument.
    val coroutine = if (start.isLazy)
        p(newContext, channel, block) else
        d(newContext, channel, true)
    if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}
