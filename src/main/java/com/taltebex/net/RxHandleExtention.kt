package com.taltebex.net

import bd.d_2
import com.taltebex.application.TaltebexApplication
import com.taltebex.net.response.APIError
import storage.AppVersionProvider
import okhttp3.ResponseBody
import okio.Okio
import retrofit2.Response
import vc.j_2
import vc.q_2
import yc.a_2
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Converts the throwable to an APIError before handing it on; cancelled requests are dropped
 */
fun createOnError(onError: d_2<Throwable>): d_2<Throwable> {
    return d_2 { e ->
        vh.a_2.c(e.message)
        val apiError = APIError.create(TaltebexApplication.getContext(), e)

        // A cancelled request reaches no callback at all. For AUTH_ERROR the callback runs before
        // refresh(), so it sees the error first. Maintenance mode is handled like any other code.
        when (apiError.errorCode()) {
            APIError.ErrorCode.REQUEST_CANCEL -> {
            }
            APIError.ErrorCode.AUTH_ERROR -> {
                onError.a(apiError)
                AppVersionProvider(TaltebexApplication.getContext()).refresh()
            }
            APIError.ErrorCode.MAINTAINANCE_MODE -> {
                onError.a(apiError)
            }
            else -> {
                onError.a(apiError)
            }
        }
    }
}

fun <T> q_2<T>.onSuccess(onSuccess: (value: T) -> Unit) {
    // Errors still go through createOnError, so AUTH_ERROR still triggers refresh(), but the
    // caller gets no callback.
    g({ value ->
        onSuccess(value)
    }, createOnError { })
}

fun <T> q_2<T>.onError(onError: (e: Throwable) -> Unit) {
    // Success values are dropped; only the converted APIError reaches onError.
    g({ }, createOnError { e ->
        onError(e)
    })
}

fun <T> q_2<T>.on(onSuccess: (value: T) -> Unit, onError: (e: Throwable) -> Unit) {
    g({ value ->
        onSuccess(value)
    }, createOnError({ e ->
        onError(e)
    }))
}

fun <T> q_2<T>.on(): q_2<T> {
    // The subscriber gets an APIError, not the raw throwable. On a cancel, neither onSuccess nor
    // onError is called on it.
    return q_2.d<T> { subscriber ->
        g({ value ->
            subscriber.onSuccess(value)
        }, createOnError { e ->
            subscriber.onError(e)
        })
    }
}

/**
 * Resubscribes after [delay] milliseconds until [maxRetries] failures have occurred
 */
fun <T> j_2<T>.retryAfterTimeoutWithDelay(maxRetries: Int, delay: Long): j_2<T> {
    // There is one counter per call of this function, captured by the closure, so it is not reset
    // if the result is subscribed again. With maxRetries = 3, failures 1 and 2 take the delay
    // branch and failure 3 passes the throwable on. With maxRetries <= 1, the first failure is
    // passed on.
    var retryCount = 0
    return F { attempts ->
        attempts.t { throwable: Throwable ->
            if (++retryCount < maxRetries) {
                j_2.R(delay, TimeUnit.MILLISECONDS)
            } else {
                j_2.p<Long>(throwable)
            }
        }
    }
}

/**
 * Emit File Object
 * @param file destination file object
 * @return Observable emit saved file object
 */
fun q_2<Response<ResponseBody>>.saveTo(file: File): q_2<File> {
    return e { response ->
        q_2.d<File> { s ->
            if (response.isSuccessful) {
                val source = response.body()!!.source()
                val sink = Okio.buffer(Okio.f(file))
                sink.writeAll(source)
                sink.close()
                s.onSuccess(file)
            } else {
                // The error body text is appended to the message with no separator, and a null
                // error body throws.
                s.onError(IOException("fail save file" + response.errorBody()!!.string()))
            }
        }
    }
}

/**
 * put observable on background thread to return main thread
 *
 * @return Observable
 */
fun <T> q_2<T>.with(): q_2<T> {
    return this.i(sd.a_2.b())
            .f(a_2.c())
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param activity transmit activity instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> q_2<T>.with(activity: com.trello.rxlifecycle2.components.support.a_2): q_2<T> {
    // The activity overloads bind to the event from sc.a_2 and the fragment overloads to sc.b_2.
    // bindUntilEvent needs the event type of the component passed in.
    return this.i(sd.a_2.b())
            .f(a_2.c())
            .c(activity.bindUntilEvent(sc.a_2.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> q_2<T>.with(fragment: com.trello.rxlifecycle2.components.support.c_2): q_2<T> {
    return this.i(sd.a_2.b())
            .f(a_2.c())
            .c(fragment.bindUntilEvent(sc.b_2.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> q_2<T>.with(fragment: com.trello.rxlifecycle2.components.support.b_2): q_2<T> {
    return this.i(sd.a_2.b())
            .f(a_2.c())
            .c(fragment.bindUntilEvent(sc.b_2.DESTROY))
}

/**
 * put observable on background thread to return main thread
 *
 * @return Observable
 */
fun <T> j_2<T>.with(): j_2<T> {
    return this.O(sd.a_2.b())
            .B(a_2.c())
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param activity transmit activity instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> j_2<T>.with(activity: com.trello.rxlifecycle2.components.support.a_2): j_2<T> {
    return this.O(sd.a_2.b())
            .B(a_2.c())
            .l(activity.bindUntilEvent(sc.a_2.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> j_2<T>.with(fragment: com.trello.rxlifecycle2.components.support.c_2): j_2<T> {
    return this.O(sd.a_2.b())
            .B(a_2.c())
            .l(fragment.bindUntilEvent(sc.b_2.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> j_2<T>.with(fragment: com.trello.rxlifecycle2.components.support.b_2): j_2<T> {
    return this.O(sd.a_2.b())
            .B(a_2.c())
            .l(fragment.bindUntilEvent(sc.b_2.DESTROY))
}

/**
 * put observable on background thread to return main thread
 *
 * @return Observable
 */
fun <T> vc.d_2<T>.with(): vc.d_2<T> {
    return this.p(sd.a_2.b())
            .h(a_2.c())
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param activity transmit activity instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> vc.d_2<T>.with(activity: com.trello.rxlifecycle2.components.support.a_2): vc.d_2<T> {
    return this.p(sd.a_2.b())
            .h(a_2.c())
            .d(activity.bindUntilEvent(sc.a_2.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> vc.d_2<T>.with(fragment: com.trello.rxlifecycle2.components.support.c_2): vc.d_2<T> {
    return this.p(sd.a_2.b())
            .h(a_2.c())
            .d(fragment.bindUntilEvent(sc.b_2.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> vc.d_2<T>.with(fragment: com.trello.rxlifecycle2.components.support.b_2): vc.d_2<T> {
    return this.p(sd.a_2.b())
            .h(a_2.c())
            .d(fragment.bindUntilEvent(sc.b_2.DESTROY))
}
