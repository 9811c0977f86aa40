// Stand-in for Realm's query results: the matches at query time; change listeners get the query's new results after each transaction.
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    /**
     * Fixed at query time; Realm's results update in place.
     */
    private final List<E> items;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query, List<E> items) {
        this.realm = realm;
        this.query = query;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listeners.isEmpty()) realm.store.watchers.add(this);
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) realm.store.watchers.removeIf(watcher -> watcher == this);
    }

    void notifyChanged() {
        // Listeners get a new object, not Realm's same live instance.
        RealmResults<E> results = query.findAll();
        for (RealmChangeListener<RealmResults<E>> listener : listeners) listener.onChange(results);
    }
}
