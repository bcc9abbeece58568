/*
 * Each subclass supplies two primitives: array rotates a per-seat array and shift maps one seat
 * position. restore applies them to every seat index, per-seat array and trick of a game, then
 * recalculates which hands are shown and hands the game to the profile. deal rotates only the
 * hands. Next and Previous rotate in opposite directions, each through a shared instance.
 */
package ferp.core.game;

import ferp.core.card.Card;
import ferp.core.player.Player;
import ferp.core.player.Profile;

import java.util.ArrayList;

/** Rotates the seat-dependent data of a {@link Game} (player positions, hands,
 * bids, scores, tricks) by one position. */
public abstract class Transformation {
  public abstract void array(Object[] sa);

  public abstract int shift(int position);

  public void restore(Profile profile, Game game) {
    game.player.dealer = player(game.player.dealer);
    game.player.starting = player(game.player.starting);
    game.player.declarer = player(game.player.declarer);
    game.player.opponent = player(game.player.opponent);
    game.player.passer = player(game.player.passer);
    game.player.half = player(game.player.half);
    game.player.current = player(game.player.current);

    // Seat arrays move in the same direction as the seat indexes above, so each entry stays with
    // its player.
    array(game.player.hands);
    array(game.player.bids);
    array(game.player.scores);
    array(game.player.gplus);

    {
      int[] tricks = game.player.tricks;
      // The int array is boxed into an Integer[] because array accepts only Object[], then copied
      // back in place after rotation.
      Integer copy[] = new Integer[tricks.length];
      for (int i = 0; i < tricks.length; i++) {
        copy[i] = tricks[i];
      }
      array(copy);
      for (int i = 0; i < tricks.length; i++) {
        tricks[i] = copy[i];
      }
    }

    {
      // Re-encoded tricks go to a separate list first, because the source list is being iterated.
      ArrayList<Integer> trickCollection = new ArrayList<Integer>(10);
      for (int trick : game.trick.list()) {
        trickCollection.add(trick(trick));
      }

      game.trick.list().clear();
      game.trick.list().addAll(trickCollection);
      game.trick.last = trick(game.trick.last);
      game.trick.current = trick(game.trick.current);
    }

    // Runs after the rotation because it reads hands by index and uses the already shifted
    // opponent and passer positions.
    adjustHandsVisibilityState(game);

    profile.replaceActualGame(game);
  }

  public void deal(Game game) {
    array(game.player.hands);
    adjustHandsVisibilityState(game);
  }

  public final int player(int player) {
    // -1 marks an unset seat and is passed through unshifted.
    return player == -1 ? player : shift(player);
  }

  /**
   * Rebuilds a trick with each card's owner shifted, adding cards in their original order so slots
   * keep their sequence; an empty trick (0) stays 0.
   */
  public final int trick(int trick) {
    int t = 0;
    if (trick != 0) {
      // The talon card has no owner, so it is kept as it is.
      Card talon = Trick.talon(trick);
      if (talon != null) {
        t = Trick.add(t, talon.compressed);
      }
      for (int i = 0; i < 3; i++) {
        Card card = Trick.card(trick, i);
        if (card != null) {
          t = Trick.add(t, player(Trick.owner(trick, i)), card.compressed);
        }
      }
    }
    return t;
  }

  public static void adjustHandsVisibilityState(Game game) {
    // Adjust open/closed state of fan hand displays based on what has happened so far.
    for (Game.HandData hand : game.player.hands) {
      hand.open = false;
    }

    // The hand at position 0 is always open.
    game.player.hands[0].open = true;

    // In an open game the other hands are shown as well.
    if (game.type == Game.Type.OPEN) {
      Player declarer = game.declarer();
      if (declarer != null) {
        // A human declarer sees both other hands; otherwise only the opponent's and passer's hands
        // are opened, and only when both are set.
        if (Player.isHuman(declarer)) {
          game.player.hands[1].open = true;
          game.player.hands[2].open = true;
        } else {
          if (game.player.opponent != -1 && game.player.passer != -1) {
            game.player.hands[game.player.opponent].open = true;
            game.player.hands[game.player.passer].open = true;
          }
        }
      }
    }
  }

  /** Rotates players forward by one position. */
  public final static class Next extends Transformation {
    public final static Next instance = new Next();

    @Override public final void array(Object[] sa) {
      // Rotates right: [a, b, c] becomes [c, a, b]; arraycopy handles the overlapping copy
      // correctly, and the array must not be empty.
      Object tmp = sa[sa.length -1];
      System.arraycopy(sa, 0, sa, 1, sa.length - 1);
      sa[0] = tmp;
    }

    @Override public final int shift(int position) {
      return Game.next(position);
    }
  }

  public final static class Previous extends Transformation {
    public final static Previous instance = new Previous();

    @Override public final void array(Object[] sa) {
      // Rotates left: [a, b, c] becomes [b, c, a], which undoes Next.array.
      Object tmp = sa[0];
      System.arraycopy(sa, 1, sa, 0, sa.length - 1);
      sa[sa.length - 1] = tmp;
    }

    @Override public final int shift(int position) {
      return Game.previous(position);
    }
  }
}
