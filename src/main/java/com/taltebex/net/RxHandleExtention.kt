package com.taltebex.net

import io.reactivex.functions.Consumer
import com.taltebex.application.TaltebexApplication
import com.taltebex.net.response.APIError
import prefs.AppVersionProvider
import okhttp3.ResponseBody
import okio.Okio
import retrofit2.Response
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Converts the throwable to an APIError before handing it on; cancelled requests are dropped
 */
fun createOnError(onError: Consumer<Throwable>): Consumer<Throwable> {
    return Consumer { e ->
        timber.log.Timber.e(e.message)
        val apiError = APIError.create(TaltebexApplication.context, e)

        // A cancelled request reaches no callback at all. For AUTH_ERROR the callback runs before
        // refresh(), so it sees the error first. Maintenance mode is handled like any other code.
        when (apiError.errorCode()) {
            APIError.ErrorCode.REQUEST_CANCEL -> {
            }
            APIError.ErrorCode.AUTH_ERROR -> {
                onError.accept(apiError)
                AppVersionProvider(TaltebexApplication.context).refresh()
            }
            APIError.ErrorCode.MAINTAINANCE_MODE -> {
                onError.accept(apiError)
            }
            else -> {
                onError.accept(apiError)
            }
        }
    }
}

fun <T> Single<T>.onSuccess(onSuccess: (value: T) -> Unit) {
    // Errors still go through createOnError, so AUTH_ERROR still triggers refresh(), but the
    // caller gets no callback.
    subscribe({ value ->
        onSuccess(value)
    }, createOnError { })
}

fun <T> Single<T>.onError(onError: (e: Throwable) -> Unit) {
    // Success values are dropped; only the converted APIError reaches onError.
    subscribe({ }, createOnError { e ->
        onError(e)
    })
}

fun <T> Single<T>.on(onSuccess: (value: T) -> Unit, onError: (e: Throwable) -> Unit) {
    subscribe({ value ->
        onSuccess(value)
    }, createOnError({ e ->
        onError(e)
    }))
}

fun <T : Any> Single<T>.on(): Single<T> {
    // The subscriber gets an APIError, not the raw throwable. On a cancel, neither onSuccess nor
    // onError is called on it.
    return Single.create<T> { subscriber ->
        subscriber.setDisposable(subscribe({ value ->
            subscriber.onSuccess(value)
        }, createOnError { e ->
            subscriber.onError(e)
        }))
    }
}

/**
 * Resubscribes after [delay] milliseconds until [maxRetries] failures have occurred
 */
fun <T> Observable<T>.retryAfterTimeoutWithDelay(maxRetries: Int, delay: Long): Observable<T> {
    // There is one counter per call of this function, captured by the closure, so it is not reset
    // if the result is subscribed again. With maxRetries = 3, failures 1 and 2 take the delay
    // branch and failure 3 passes the throwable on. With maxRetries <= 1, the first failure is
    // passed on.
    var retryCount = 0
    return retryWhen { attempts ->
        attempts.flatMap { throwable: Throwable ->
            if (++retryCount < maxRetries) {
                Observable.timer(delay, TimeUnit.MILLISECONDS)
            } else {
                Observable.error<Long>(throwable)
            }
        }
    }
}

/**
 * Emit File Object
 * @param file destination file object
 * @return Observable emit saved file object
 */
fun Single<Response<ResponseBody>>.saveTo(file: File): Single<File> {
    return flatMap { response ->
        Single.create<File> { s ->
            if (response.isSuccessful) {
                val source = response.body()!!.source()
                val sink = Okio.buffer(Okio.sink(file))
                source.use { sink.use { it.writeAll(source) } }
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
fun <T> Single<T>.with(): Single<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param activity transmit activity instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> Single<T>.with(activity: com.trello.rxlifecycle3.components.support.RxAppCompatActivity): Single<T> {
    // The activity overloads bind to the event from ActivityEvent and the fragment overloads to FragmentEvent.
    // bindUntilEvent needs the event type of the component passed in.
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> Single<T>.with(fragment: com.trello.rxlifecycle3.components.support.RxFragment): Single<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> Single<T>.with(fragment: com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment): Single<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
}

/**
 * put observable on background thread to return main thread
 *
 * @return Observable
 */
fun <T> Observable<T>.with(): Observable<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param activity transmit activity instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> Observable<T>.with(activity: com.trello.rxlifecycle3.components.support.RxAppCompatActivity): Observable<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> Observable<T>.with(fragment: com.trello.rxlifecycle3.components.support.RxFragment): Observable<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> Observable<T>.with(fragment: com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment): Observable<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
}

/**
 * put observable on background thread to return main thread
 *
 * @return Observable
 */
fun <T> io.reactivex.Flowable<T>.with(): io.reactivex.Flowable<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param activity transmit activity instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> io.reactivex.Flowable<T>.with(activity: com.trello.rxlifecycle3.components.support.RxAppCompatActivity): io.reactivex.Flowable<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> io.reactivex.Flowable<T>.with(fragment: com.trello.rxlifecycle3.components.support.RxFragment): io.reactivex.Flowable<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
}


/**
 * put observable on background thread to return main thread
 * And unsubscribe in specific lifecycle
 *
 * @param fragment transmit fragment instance to bind lifecycle event input with
 * @return Observable
 */
fun <T> io.reactivex.Flowable<T>.with(fragment: com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment): io.reactivex.Flowable<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
}
