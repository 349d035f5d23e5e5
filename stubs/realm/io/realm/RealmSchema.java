// Stand-in for Realm Java's io.realm.RealmSchema: the classes a store holds, by simple class name.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        Class<?> clazz = store.classNamed(className);
        return clazz == null ? null : new RealmObjectSchema(clazz);
    }
}
