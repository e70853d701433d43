package com.foundao.library.view;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ArrayList whose {@link #add(Object)} and {@link #addAll(Collection)} skip elements it already holds
 * (by equals).
 */
public class DuplicateList<E> extends ArrayList<E> {

    @Override
    public boolean add(E e) {
        return !contains(e) && super.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean changed = false;
        for (E e : c) {
            changed |= add(e);
        }
        return changed;
    }
}
