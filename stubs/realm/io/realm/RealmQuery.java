// Stand-in for Realm Java's io.realm.RealmQuery: conditions, groups, sorts and distinct, evaluated over the in-memory table.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object object);
    }

    /** ANDed conditions, split into ORed alternatives by or(). */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        @Override
        public boolean matches(Object object) {
            for (List<Condition> all : alternatives) {
                boolean ok = true;
                for (Condition condition : all) {
                    if (!condition.matches(object)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) return true;
            }
            return false;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean negateNext;
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private final List<String> distinctFields = new ArrayList<>();
    private long limit = -1;
    private final List<E> source;

    RealmQuery(Realm realm, Class<E> clazz) {
        this(realm, clazz, null);
    }

    /** A query over the given objects only (RealmResults.where()), or over the whole class when source is null. */
    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group(false));
    }

    private RealmQuery<E> add(Condition condition) {
        final boolean negate = negateNext;
        negateNext = false;
        groups.peek().alternatives.get(groups.peek().alternatives.size() - 1)
                .add(negate ? o -> !condition.matches(o) : condition);
        return this;
    }

    private RealmQuery<E> field(String fieldName, FieldTest test) {
        return add(o -> test.matches(RealmStore.fieldValue(o, fieldName)));
    }

    private interface FieldTest {
        boolean matches(Object value);
    }

    // grouping

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("Subquery has not been started: no beginGroup() called.");
        Group group = groups.pop();
        return add(group.negated ? o -> !group.matches(o) : group);
    }

    public RealmQuery<E> or() {
        Group group = groups.peek();
        group.alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    // conditions

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return field(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return field(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> in(String fieldName, Object[] values) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        return field(fieldName, v -> {
            for (Object value : values) if (same(v, value)) return true;
            return false;
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return field(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return field(fieldName, v -> v != null);
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        return field(fieldName, v -> v instanceof CharSequence && ((CharSequence) v).length() == 0);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return field(fieldName, v -> !(v instanceof CharSequence && ((CharSequence) v).length() == 0));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return field(fieldName, v -> v instanceof String && value != null && ((String) v).contains(value));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return field(fieldName, v -> v instanceof String && value != null && ((String) v).startsWith(value));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return field(fieldName, v -> v instanceof String && value != null && ((String) v).endsWith(value));
    }

    public RealmQuery<E> greaterThan(String fieldName, Object value) {
        return field(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Object value) {
        return field(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Object value) {
        return field(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Object value) {
        return field(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> between(String fieldName, Object from, Object to) {
        return field(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    // ordering

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Collections.addAll(sortFields, fieldNames);
        Collections.addAll(this.sortOrders, sortOrders);
        return this;
    }

    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        distinctFields.add(fieldName);
        Collections.addAll(distinctFields, remainingFieldNames);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        this.limit = limit;
        return this;
    }

    // finders

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, run());
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }

    private List<E> run() {
        if (realm.isClosed()) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        if (groups.size() != 1) throw new UnsupportedOperationException("Missing right parenthesis, 'endGroup()' is missing.");
        List<E> found = new ArrayList<>();
        for (E object : source != null ? source : realm.store.all(clazz)) {
            if (groups.peek().matches(object)) found.add(object);
        }
        sort(found, sortFields, sortOrders);
        if (!distinctFields.isEmpty()) {
            Set<List<Object>> seen = new HashSet<>();
            List<E> distinct = new ArrayList<>();
            for (E object : found) {
                List<Object> key = new ArrayList<>();
                for (String fieldName : distinctFields) key.add(normalized(RealmStore.fieldValue(object, fieldName)));
                if (seen.add(key)) distinct.add(object);
            }
            found = distinct;
        }
        if (limit > 0 && found.size() > limit) found = new ArrayList<>(found.subList(0, (int) limit));
        return found;
    }

    static <E> void sort(List<E> list, List<String> fieldNames, List<Sort> orders) {
        if (fieldNames.isEmpty()) return;
        Comparator<E> comparator = (a, b) -> {
            for (int i = 0; i < fieldNames.size(); i++) {
                Object va = RealmStore.fieldValue(a, fieldNames.get(i));
                Object vb = RealmStore.fieldValue(b, fieldNames.get(i));
                int c = va == null ? (vb == null ? 0 : -1) : (vb == null ? 1 : compare(va, vb));
                if (c != 0) return orders.get(i) == Sort.DESCENDING ? -c : c;
            }
            return 0;
        };
        list.sort(comparator);
    }

    // values

    private static Object normalized(Object value) {
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        return value;
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number na = (Number) a;
            Number nb = (Number) b;
            if (na instanceof Double || na instanceof Float || nb instanceof Double || nb instanceof Float) {
                return Double.compare(na.doubleValue(), nb.doubleValue());
            }
            return Long.compare(na.longValue(), nb.longValue());
        }
        if (a instanceof Date && b instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        throw new IllegalArgumentException("Values of " + a.getClass().getSimpleName() + " and "
                + (b == null ? "null" : b.getClass().getSimpleName()) + " cannot be compared.");
    }
}
