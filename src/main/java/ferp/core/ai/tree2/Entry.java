package ferp.core.ai.tree2;

/**
 * A cell of a pooled LinkedList: data is the next link, type is the previous one.
 */
public abstract class Entry {

    public Entry data,
                 type;
}
