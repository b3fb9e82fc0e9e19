package unnamed;

/** Walks an EntryList from a start index to its end. */
public final class IndexIterator {

    private int index;
    private final EntryList list;

    public IndexIterator(int index, EntryList list) {
        this.index = index;
        this.list = list;
    }

    public boolean hasNext() {
        return index < list.entries.length;
    }

    public Object next() {
        return list.entries[index++];
    }
}
