/*
 * Edge of the search tree: a pooled entry holding three compressed cards and the child node they
 * lead to. destroy lowers that child's parent count and returns the move to Move.pool.
 */
package ferp.core.ai.tree2;

import ferp.core.card.Card;

public final class Move extends Entry {

    public static final TreePool pool = new TreePool(0);

    public Node node;
    public byte c0,
                c1,
                c2;

    public Move() {
        super();
    }

    @Override
    public final String toString() {
        return Card.card(c0).toString()+" "+
               Card.card(c1)+" "+
               Card.card(c2);
    }

    public final void destroy() {
        node.parents--;
        pool.put(this);
    }
}
