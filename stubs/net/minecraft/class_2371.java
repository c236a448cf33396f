// Stand-in for Minecraft 1.20.2's DefaultedList (class_2371): a list whose clear() puts the default back.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E defaultValue;

    protected class_2371(List<E> delegate, E defaultValue) {
        this.delegate = delegate;
        this.defaultValue = defaultValue;
    }

    // A list of fixed size
    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        // A null default is accepted here, while the game's version rejects it with a null check.
        Object[] values = new Object[size];
        Arrays.fill(values, defaultValue);
        return new class_2371<>(Arrays.asList((E[]) values), defaultValue);
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    @Override
    public E set(int index, E element) {
        // A null element is stored here, while the game's list rejects it.
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        delegate.add(index, element);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public void clear() {
        if (defaultValue == null) {
            delegate.clear();
        } else {
            Collections.fill(delegate, defaultValue);
        }
    }
}
