// Part of the Realm Java stand-in: the in-memory tables of one configuration, with write transactions that commit or roll back.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final ThreadLocal<int[]> openOnThread = ThreadLocal.withInitial(() -> new int[1]);
    private long schemaVersion;
    private Map<Class<?>, List<RealmObject>> savedTables;
    private Map<RealmObject, Object[]> savedValues;

    private RealmStore(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    static RealmStore open(RealmConfiguration configuration) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new RealmStore(configuration.getSchemaVersion());
                STORES.put(configuration.getRealmFileName(), store);
                return store;
            }
        }
        long newVersion = configuration.getSchemaVersion();
        store.writeLock.lock();
        try {
            if (newVersion < store.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + newVersion
                        + " is less than last set version " + store.schemaVersion + ".");
            }
            if (newVersion > store.schemaVersion) {
                if (configuration.getMigration() != null) {
                    configuration.getMigration().migrate(new DynamicRealm(store), store.schemaVersion, newVersion);
                }
                store.schemaVersion = newVersion;
            }
        } finally {
            store.writeLock.unlock();
        }
        return store;
    }

    void opened() {
        openOnThread.get()[0]++;
    }

    /** True when this was the thread's last open instance. */
    boolean closed() {
        return --openOnThread.get()[0] == 0;
    }

    // transactions

    void begin() {
        writeLock.lock();
        if (writeLock.getHoldCount() > 1) {
            writeLock.unlock();
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        synchronized (this) {
            savedTables = new LinkedHashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObject object : table.getValue()) savedValues.put(object, values(object));
            }
        }
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void commit() {
        checkWrite();
        synchronized (this) {
            savedTables = null;
            savedValues = null;
        }
        writeLock.unlock();
    }

    void cancel() {
        checkWrite();
        synchronized (this) {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    if (!savedValues.containsKey(object)) object.deleted = true;
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmObject, Object[]> saved : savedValues.entrySet()) {
                RealmObject object = saved.getKey();
                object.deleted = false;
                List<Field> fields = fields(object.getClass());
                for (int i = 0; i < fields.size(); i++) set(fields.get(i), object, saved.getValue()[i]);
            }
            savedTables = null;
            savedValues = null;
        }
        writeLock.unlock();
    }

    void checkWrite() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // tables

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> all(Class<E> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) (List<?>) table);
    }

    synchronized Class<?> classNamed(String simpleName) {
        for (Class<?> clazz : tables.keySet()) {
            if (clazz.getSimpleName().equals(simpleName)) return clazz;
        }
        return null;
    }

    synchronized <E extends RealmObject> E add(E object, boolean update) {
        return add(object, update, new IdentityHashMap<>());
    }

    /** Copies the object, and the objects it links to, into this store; a taken primary key is updated or refused. */
    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E add(E object, boolean update, Map<RealmObject, RealmObject> copied) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (object.store == this && !object.deleted) return object;
        RealmObject done = copied.get(object);
        if (done != null) return (E) done;
        Class<?> clazz = object.getClass();
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        Field key = primaryKey(clazz);
        if (key != null) {
            Object keyValue = get(key, object);
            for (RealmObject existing : table) {
                if (Objects.equals(get(key, existing), keyValue)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + keyValue + " .");
                    }
                    copyValues(object, existing);
                    copied.put(object, existing);
                    addLinks(existing, update, copied);
                    return (E) existing;
                }
            }
        }
        E managed = copyOf(object);
        managed.store = this;
        managed.deleted = false;
        table.add(managed);
        copied.put(object, managed);
        addLinks(managed, update, copied);
        return managed;
    }

    private void addLinks(RealmObject owner, boolean update, Map<RealmObject, RealmObject> copied) {
        for (Field field : fields(owner.getClass())) {
            Object value = get(field, owner);
            if (value instanceof RealmObject) set(field, owner, add((RealmObject) value, update, copied));
        }
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }
        object.deleted = true;
        clearLinksToDeleted();
    }

    /** Links to a deleted object read as null. */
    private void clearLinksToDeleted() {
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value instanceof RealmObject && ((RealmObject) value).deleted) set(field, row, null);
                }
            }
        }
    }

    synchronized void deleteAll(Class<?> clazz) {
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            if (clazz != null && table.getKey() != clazz) continue;
            for (RealmObject object : table.getValue()) object.deleted = true;
            table.getValue().clear();
        }
        clearLinksToDeleted();
    }

    // reflection on the model classes

    static <E extends RealmObject> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm model " + clazz.getName() + " needs a constructor without arguments", e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E copyOf(E object) {
        E copy = newInstance((Class<E>) object.getClass());
        copyValues(object, copy);
        return copy;
    }

    /** An unmanaged copy of the object and of the objects it links to. */
    static <E extends RealmObject> E detachedCopy(E object) {
        return detachedCopy(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E detachedCopy(E object, Map<RealmObject, RealmObject> copied) {
        RealmObject done = copied.get(object);
        if (done != null) return (E) done;
        E copy = newInstance((Class<E>) object.getClass());
        copied.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            set(field, copy, value instanceof RealmObject ? detachedCopy((RealmObject) value, copied) : value);
        }
        return copy;
    }

    static void setPrimaryKey(RealmObject object, Object value) {
        Field key = primaryKey(object.getClass());
        if (key == null) throw new IllegalStateException(object.getClass().getSimpleName() + " does not have a primary key");
        set(key, object, value);
    }

    static Object fieldValue(Object object, String path) {
        Object value = object;
        for (String name : path.split("\\.")) {
            if (value == null) return null;
            Field field = field(value.getClass(), name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                        + value.getClass().getSimpleName() + "'.");
            }
            value = get(field, value);
        }
        return value;
    }

    private static void copyValues(RealmObject from, RealmObject to) {
        for (Field field : fields(from.getClass())) set(field, to, get(field, from));
    }

    private static Object[] values(RealmObject object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) values[i] = get(fields.get(i), object);
        return values;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        return null;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> cached = FIELDS.get(clazz);
        if (cached != null) return cached;
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        FIELDS.put(clazz, fields);
        return fields;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
