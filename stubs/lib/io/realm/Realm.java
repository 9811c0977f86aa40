// Stand-in for the Realm database (its native library can't run here): in-memory, one store per configuration file, just the members the app calls.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm implements Closeable {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    /** The stored objects of one configuration, by model class, and the results that listen to it. */
    static final class Store {
        final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        final List<RealmResults<?>> watchers = new CopyOnWriteArrayList<>();
    }

    final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Unlike Realm, whose init also sets a ready default configuration, this stub leaves it unset
     * until setDefaultConfiguration is called.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    static synchronized Context applicationContext() {
        if (applicationContext == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` and `Realm.setDefaultConfiguration()` first");
        Store store = STORES.get(defaultConfiguration.path);
        if (store == null) {
            store = new Store();
            STORES.put(defaultConfiguration.path, store);
        }
        return new Realm(store);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Closes this instance only; the store stays for the others. */
    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    /**
     * Runs the transaction at once on the calling thread (so what it writes is there when this returns),
     * all or nothing: a throw restores the tables as they were. Listening results are told afterwards.
     */
    public void executeTransactionAsync(Transaction transaction) {
        checkOpen();
        synchronized (store) {
            Map<Class<?>, List<RealmObject>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : store.tables.entrySet()) before.put(e.getKey(), new ArrayList<>(e.getValue()));
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                store.tables.clear();
                store.tables.putAll(before);
                throw e;
            }
        }
        for (RealmResults<?> results : store.watchers) results.notifyChanged();
    }

    /** A detached copy of a stored object: the same field values, no Realm behind it. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        // Realm rejects unmanaged objects and deep-copies linked objects; here any object is
        // copied and its field values are shared with the original.
        checkOpen();
        try {
            @SuppressWarnings("unchecked")
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : fields(object.getClass())) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                field.set(copy, field.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copyFromRealm(object));
        return copies;
    }

    /** Stores the object; one with the same @PrimaryKey value is replaced. */
    public void insert(RealmObject object) {
        // Unlike Realm, which throws on a duplicate primary key or outside a transaction and
        // leaves the given object unmanaged, no check is made here and the object is bound to this
        // Realm.
        synchronized (store) {
            List<RealmObject> table = table(object.getClass());
            object.realm = this;
            for (Field field : fields(object.getClass())) {
                if (!field.isAnnotationPresent(PrimaryKey.class)) continue;
                Object key = valueOf(object, field.getName());
                for (int i = 0; i < table.size(); i++) {
                    if (Objects.equals(valueOf(table.get(i), field.getName()), key)) {
                        table.set(i, object);
                        return;
                    }
                }
            }
            table.add(object);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) insert(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (store) {
            // No transaction is required here, unlike Realm.
            table(clazz).clear();
        }
    }

    void remove(RealmObject object) {
        synchronized (store) {
            table(object.getClass()).removeIf(stored -> stored == object);
        }
    }

    boolean contains(RealmObject object) {
        synchronized (store) {
            for (RealmObject stored : table(object.getClass())) if (stored == object) return true;
            return false;
        }
    }

    /** The stored objects of this class (in insertion order) for which every condition holds. */
    <E extends RealmObject> List<E> find(Class<E> clazz, Map<String, Object> conditions) {
        List<E> found = new ArrayList<>();
        synchronized (store) {
            for (RealmObject object : table(clazz)) {
                boolean matches = true;
                for (Map.Entry<String, Object> c : conditions.entrySet()) {
                    matches &= Objects.equals(valueOf(object, c.getKey()), c.getValue());
                }
                if (matches) found.add(clazz.cast(object));
            }
        }
        return found;
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = store.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.tables.put(clazz, table);
        }
        return table;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) fields.add(f);
        }
        return fields;
    }

    private static Object valueOf(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (!field.getName().equals(fieldName)) continue;
            try {
                field.setAccessible(true);
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }
}
