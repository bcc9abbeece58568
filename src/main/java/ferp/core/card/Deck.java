/*
 * Builds a fixed deck of cards by walking every suit in Card.Suit.rising and every rank, keeps it
 * as one shared instance, and shuffles card lists with the random generator shared through Game.
 * Cards are then read back by position.
 */
package ferp.core.card;

import ferp.core.game.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Deck
{
    /**
     * Created when the class loads, so instance() always returns the same deck; the public
     * constructor can still make separate decks.
     */
    private final static Deck instance = new Deck();

    public final static int SIZE = 32;

    private final ArrayList<Card> cards;

    /* ---- singleton ---- */

    public Deck()
    {
        cards = new ArrayList<>(SIZE);

        // Suits form the outer loop, so all ranks of one suit sit next to each other in
        // rising-suit order before any shuffle.
        for(Card.Suit suit : Card.Suit.rising)
            for (Card.Rank rank : Card.Rank.values())
                cards.add(Card.card(suit, rank));
    }

    public static Deck instance()
    {
        return instance;
    }

    /* ---- public ---- */

    public static void shuffle(List<Card> cards, int rounds)
    {
        // Reseeds the shared Game.random from the clock, which also changes every later draw from
        // it, including dealer choice. Each round is a Fisher-Yates pass from the end: position j
        // swaps with a random index in 0..j.
        Game.random.setSeed(System.currentTimeMillis());

        for(int i=0; i<rounds; i++)
        {
            for (int j = cards.size() - 1; j > 0; j--)
                Collections.swap(cards, j, Game.random.nextInt(j+1));
        }
    }

    public Card card(int n)
    {
        return cards.get(n);
    }

    public int getRandomDealer()
    {
        // Gives 0, 1 or 2, one index for each of three seats.
        return Game.random.nextInt(3);
    }

    public void shuffle()
    {
        shuffle(cards, 7);
    }
}
