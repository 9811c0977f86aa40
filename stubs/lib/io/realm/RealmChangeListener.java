// Stand-in for Realm's change listener (used by the toFlow stand-in).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
