// Stand-in for Realm's Kotlin extensions: where<T>() and toFlow() over the in-memory store.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

inline fun <reified T : RealmObject> Realm.where(): RealmQuery<T> = this.where(T::class.java)

/** Emits these results, then the query's new results after every transaction, until the collector stops. */
fun <T : RealmObject> RealmResults<T>.toFlow(): Flow<RealmResults<T>> = callbackFlow {
    val listener = RealmChangeListener<RealmResults<T>> { trySend(it) }
    trySend(this@toFlow)
    addChangeListener(listener)
    awaitClose { removeChangeListener(listener) }
}
