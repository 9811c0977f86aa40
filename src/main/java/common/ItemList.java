package common;

import java.util.ArrayList;
import java.util.List;

/**
 * A growing list of items; getAll returns them in the order they were added.
 */
public final class ItemList<T> {
    private final List<T> items = new ArrayList<>();

    public final void add(T item) {
        items.add(item);
    }

    public final List<T> getAll() {
        return items;
    }
}
