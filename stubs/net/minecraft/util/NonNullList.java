// Stand-in for Minecraft's NonNullList: a list whose set refuses null.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Here add grows the list and accepts null; Minecraft's withSize list refuses both.
 */
public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        NonNullList<E> list = new NonNullList<>();
        list.addAll(Collections.nCopies(size, Objects.requireNonNull(fill)));
        return list;
    }

    @Override
    public E set(int index, E element) {
        return super.set(index, Objects.requireNonNull(element));
    }
}
