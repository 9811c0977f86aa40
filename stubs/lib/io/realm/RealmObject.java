// Stand-in for Realm's model base class: an object remembers the in-memory Realm that stores it.
package io.realm;

public abstract class RealmObject {
    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) throw new IllegalStateException("This object is not stored in a Realm");
        realm.remove(this);
    }

    /** False once the stored object was deleted or replaced; an object never stored is valid. */
    public final boolean isValid() {
        return realm == null || realm.contains(this);
    }
}
