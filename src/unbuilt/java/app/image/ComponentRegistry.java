/*
 * Holds an ordered list of registered entries and answers type lookups over it. add and addAll
 * append in order, and the two synchronized finders scan from the front. find returns the second
 * part of the first entry whose first part accepts the input type, so registration order decides
 * ties, and it returns null if none matches. findAll collects the distinct output types an input
 * type can reach. find casts entries to J0.d_2 and findAll casts them to G0.d_2, so a list used
 * with either must hold only that type.
 */
package app.image;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import s0.k_2;

public final class ComponentRegistry {
    public final ArrayList entries;

    public ComponentRegistry(int capacity) {
        this.entries = new ArrayList(capacity);
    }

    /**
     * Every kind yields an empty list with default capacity; neither parameter has any other
     * effect.
     */
    public ComponentRegistry(int kind, boolean unused) {
        switch (kind) {
            case 1:
                this.entries = new ArrayList();
                break;
            case 2:
                this.entries = new ArrayList();
                break;
            case 3:
                this.entries = new ArrayList();
                break;
            default:
                this.entries = new ArrayList();
                break;
        }
    }

    public void add(Object value) {
        this.entries.add(value);
    }

    public void addAll(Object input) {
        if (input == null) return;

        // An array grows the list's capacity once and is then appended; an empty array adds
        // nothing.
        if (input instanceof Object[]) {
            Object[] array = (Object[]) input;
            if (array.length > 0) {
                ArrayList entries = this.entries;
                entries.ensureCapacity(entries.size() + array.length);
                Collections.addAll(entries, array);
            }
            return;
        }

        if (input instanceof Collection) {
            this.entries.addAll((Collection) input);
        } else if (input instanceof Iterable) {
            for (Object element : (Iterable) input) {
                this.entries.add(element);
            }
        } else if (input instanceof Iterator) {
            Iterator iterator = (Iterator) input;
            while (iterator.hasNext()) {
                this.entries.add(iterator.next());
            }
        } else {
            // Any other type fails here; null was already ignored at the top.
            throw new UnsupportedOperationException("Don't know how to spread " + input.getClass());
        }
    }

    public synchronized k_2 find(Class inputType) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            J0.d_2 entry = (J0.d_2) this.entries.get(i);
            if (entry.a.isAssignableFrom(inputType)) {
                return entry.b;
            }
        }
        return null;
    }

    public synchronized ArrayList findAll(Class inputType, Class outputType) {
        ArrayList result = new ArrayList();
        // If the input already fits the output type, the list is not scanned: String to
        // CharSequence returns just [CharSequence].
        if (outputType.isAssignableFrom(inputType)) {
            result.add(outputType);
            return result;
        }
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            G0.d_2 entry = (G0.d_2) this.entries.get(i);
            // contains keeps each output type once, in first-seen order, even when several entries
            // share it.
            if (entry.a.isAssignableFrom(inputType) && outputType.isAssignableFrom(entry.b) && !result.contains(entry.b)) {
                result.add(entry.b);
            }
        }
        return result;
    }
}
