/*
 * Packs a whole trick into one int and reads it back with static helpers, so callers pass plain
 * ints around. Cards are appended with add in play order and removed with pop or reset. card,
 * owner, get, size and talon decode single fields. highest and winner decide the trick using
 * either the trump suit or, when a talon card is present, the talon's suit. dump renders a trick
 * as text.
 */
package ferp.core.game;

import ferp.core.card.Card;
import ferp.core.player.Hand;
import ferp.core.player.Player;

/** Trick as a compressed integer:
 * <ul>
 *   <li>bits 30-31: number of played cards</li>
 *   <li>bits 24-29: talon card</li>
 *   <li>bits 16-23, 8-15 and 0-7: lead and the two following cards,
 *   each a 6-bit card with the 2-bit owner above it</li>
 * </ul> */
public class Trick {
  private static final int CARD = 0x003f;
  private static final int PLAYER = 0x0030;

  /**
   * Bit offset of each slot: indexes 0 to 2 for played cards in order, 3 for the talon.
   */
  private static final int shifts[] = {16, 8, 0, 24};

  public static int add(int accumulator, byte card) {
    // Sets the talon card in bits 24-29 without changing the card count.
    return accumulator | (card << 24);
  }

  public static int add(int accumulator, int playerId, byte card) {
    // The current count picks the next free slot: the first card goes to bit 16, the second to 8,
    // the third to 0, so at most three cards may be added.
    int shift = shifts[size(accumulator)];

    // Adding 1 << 30 raises the count held in the top two bits.
    return (accumulator + (1 << 30)) | (card << shift) | (playerId << (shift + 6));
  }

  /**
   * Scans the played slots for the card owned by this player; null if that player has not played.
   */
  public static Card card(int accumulator, Player player) {
    int size = size(accumulator);
    for (int i = 0; i < size; i++) {
      if (owner(accumulator, i) == player.id()) {
        return card(accumulator, i);
      }
    }
    return null;
  }

  public static Card card(int accumulator, int position) {
    return Card.card((byte) ((accumulator >>> shifts[position]) & CARD));
  }

  public static int size(int accumulator) {
    return (accumulator >>> 30);
  }

  public static Card talon(int accumulator) {
    return card(accumulator, 3);
  }

  public static byte owner(int accumulator, int position) {
    // The slot byte holds the owner above the 6-bit card, so shifting right by 6 and keeping two
    // bits gives the owner.
    return (byte) (((byte) (accumulator >>> shifts[position])& 0xff) >>> 6 & 0x03);
  }

  /**
   * With a talon card, its suit stands in for trump, and with one or two played cards the result
   * is null unless one of them has that suit; without a talon, played cards are folded left to
   * right, and a lone lead is returned as it is.
   */
  public static Card highest(int accumulator, Card.Suit trump) {
    Card talon = talon(accumulator);
    Card lead = card(accumulator, 0);
    Card play1 = card(accumulator, 1);
    Card play2 = card(accumulator, 2);
    if (talon != null) {
      Card.Suit trash = talon.suit;
      if (play2 != null) {
        Card highest = highest(lead, play1, trash);

        return highest(highest, play2, trash);
      } else if (play1 != null) {
        if (lead.suit != trash && play1.suit != trash) {
          return null;
        }

        return highest(lead, play1, trash);
      } else if (lead != null && lead.suit == trash) {
        return lead;
      } else {
        return null;
      }
    }
    if (play2 != null) {
      Card highest = highest(lead, play1, trump);

      return highest(highest, play2, trump);
    }
    if (play1 != null) {
      return highest(lead, play1, trump);
    }
    return lead;
  }

  /**
   * Same suit: the higher rank ordinal wins, with two winning ties; different suits: two wins only
   * if it is trump, otherwise the earlier card keeps the trick, e.g. a hearts lead against a spade
   * with spades as trump gives the spade.
   */
  public static Card highest(Card one, Card two, Card.Suit trump) {
    Card card;
    if (one.suit == two.suit) {
      card = one.rank.ordinal() <= two.rank.ordinal() ? two : one;
    } else {
      card = two.suit == trump ? two : one;
    }
    return card;
  }

  /**
   * Suit that governs the trick: the talon's suit if present, else the lead's suit, null for an
   * empty trick.
   */
  public static Card.Suit suit(int accumulator) {
    Card card = talon(accumulator);
    if (card != null) {
      return card.suit;
    }
    card = card(accumulator, 0);
    return card ==  null ? null : card.suit;
  }

  public static String dump(Game game, int trick) {
    Card.Suit trump = game.trump();
    return dump(trick, trump);
  }

  public static String dump(int trick, Card.Suit trump) {
    StringBuilder sb = new StringBuilder(128);
    Card talon = Trick.talon(trick);

    byte lead = Trick.get(trick, 0);
    byte play1 = Trick.get(trick, 1);
    byte play2 = Trick.get(trick, 2);
    if (talon != null) {
      sb.append("(");
      sb.append(talon);
      sb.append(") ");
    }
    Trick.dump(sb, lead);
    Trick.dump(sb, play1);
    Trick.dump(sb, play2);
    // The winner is appended only once all three slots are filled.
    if (lead != 0 && play1 != 0 && play2 != 0) {
      sb.append("w=");
      sb.append(Trick.winner(trick, trump));
    }
    return sb.toString();
  }

  public static void dump(StringBuilder sb, byte card) {
    if (card != 0) {
      // The byte keeps the owner in its top two bits and the card in its low six.
      sb.append((card >>> 6) & 0x03);
      sb.append(':');
      sb.append(Card.card((byte) (card & 0x3f)));
      sb.append(' ');
    } else {
      sb.append("- ");
    }
  }

  /** Clears the played cards and the size, keeping only the talon card. */
  public static int reset(int accumulator) {
    return accumulator & 0x3f000000;
  }

  /**
   * Raw slot byte with owner and card together; dump treats 0 as an empty slot.
   */
  public static byte get(int accumulator, int position) {
    return (byte) ((accumulator >>> shifts[position]) & 0xff);
  }

  /**
   * Removes the most recently added card and lowers the count; the trick must hold at least one
   * card, because a count of 0 would index shifts at -1.
   */
  public static int pop(int accumulator) {
    int size = size(accumulator);
    int mask = 0xff << shifts[size - 1];

    return (accumulator & ~mask) - (1 << 30);
  }

  /**
   * Folds the talon and the played cards, through Hand.add, into the int value passed as player.
   */
  public static int trash(int trick, int player) {
    Card talon = talon(trick);
    Card lead = card(trick, 0);
    Card play1 = card(trick, 1);
    Card play2 = card(trick, 2);

    int trash = player;
    if (talon != null) {
      trash = Hand.add(trash, talon);
    }
    trash = Hand.add(trash, lead);
    trash = Hand.add(trash, play1);
    return Hand.add(trash, play2);
  }

  /**
   * Compares the highest card with each slot by reference and returns that slot's owner, or -1
   * when no slot matches.
   */
  public static byte winner(int accumulator, Card.Suit trump) {
    Card card = highest(accumulator, trump);
    if (card == Trick.card(accumulator, 0)) {
      return owner(accumulator, 0);
    } else if (card == Trick.card(accumulator, 1)) {
      return owner(accumulator, 1);
    } else if (card == Trick.card(accumulator, 2)) {
      return owner(accumulator, 2);
    } else {
      return -1;
    }
  }
}
