/*
 * Lists a match's groups as strings: size is groupCount plus one, get maps a null group to an
 * empty string, and the lookups accept only strings.
 */
package app.text;

import F3.i;

import app.collections.e_2;

public final class MatchGroupList extends e_2 {

    public final i matchResult;

    public MatchGroupList(i matchResult) {
        super(0);
        this.matchResult = matchResult;
    }

    @Override
    public final int b() {
        return this.matchResult.a.groupCount() + 1;
    }

    /**
     * contains, indexOf and lastIndexOf search only for strings; any other argument gives false or
     * -1 without a search.
     */
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof String) {
            return super.contains((String) obj);
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        String group = this.matchResult.a.group(i);
        // A null group becomes "", so with two groups where the second did not take part, get(2)
        // returns "".
        return group == null ? "" : group;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof String) {
            return super.indexOf((String) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof String) {
            return super.lastIndexOf((String) obj);
        }
        return -1;
    }
}
