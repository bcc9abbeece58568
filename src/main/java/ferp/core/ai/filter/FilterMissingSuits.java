/*
 * Keeps only the cards of suits that at least one of the other two players still holds. Each suit
 * takes one byte of the 32-bit hand mask. If no held suit qualifies, it falls back to
 * Hand.first(hand).
 */
package ferp.core.ai.filter;

import ferp.core.game.Game;
import ferp.core.player.Hand;

public class FilterMissingSuits
{
    public static int apply(final int hand, final int[] hands,
                            final int player, final int declarer)
    {
        final int next = hands[Game.next(player)];
        final int prev = hands[Game.previous(player)];
        // In the union, a suit's byte is nonzero if either opponent has any card of that suit.
        final int both = next | prev;

        int move = 0;

        ///
        /// Keep only the suits that the other players still hold.
        ///
        if ((both & 0xff) != 0)
            move  = hand & 0xff;
        if ((both & 0xff00) != 0)
            move |= hand & 0xff00;
        if ((both & 0xff0000) != 0)
            move |= hand & 0xff0000;
        // ~0xffffff selects the top byte, bits 24 to 31.
        if ((both & ~0xffffff) != 0)
            move |= hand & ~0xffffff;

        return (move == 0) ? Hand.first(hand) : move;
    }
}
