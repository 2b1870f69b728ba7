/*
 * An ArrayList whose lookups use the subclass's matches test instead of equals.
 */
package com.alnevex.nutil.base;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list whose items are looked up by a key; subclasses say when an item matches a key.
 */
public abstract class FilterList<T, K> extends ArrayList<T> {
    private static final long serialVersionUID = 1L;

    protected abstract boolean matches(T item, K key);

    /** The first item matching key, or null. */
    public T find(K key) {
        // A linear scan in list order, so the earliest matching item wins.
        for (T item : this) {
            if (matches(item, key)) {
                return item;
            }
        }
        return null;
    }

    public boolean containsKey(K key) {
        return find(key) != null;
    }

    /** Removes every item matching key. */
    public void removeMatching(K key) {
        // Removal goes through the iterator because removing from the list inside a for-each loop
        // throws ConcurrentModificationException.
        Iterator<T> items = iterator();
        while (items.hasNext()) {
            if (matches(items.next(), key)) {
                items.remove();
            }
        }
    }
}
