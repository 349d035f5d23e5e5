// Stand-in for Realm Java's io.realm.RealmObject: a model is managed once the in-memory store holds it.
package io.realm;

public abstract class RealmObject {
    transient RealmStore store;
    transient boolean deleted;

    public final boolean isManaged() {
        return store != null;
    }

    public final boolean isValid() {
        return store == null || !deleted;
    }

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        if (deleted) throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        store.checkWrite();
        store.remove(this);
    }
}
