/*
 * Decides how a trick game is played; move returns null. type returns STANDING only for suit
 * contracts below 8 where Hand.only on the opponent's hand with the trump is non-zero, the
 * opponent does not lead, and the opponent's hand lacks a suit or has a non-trump singleton. Every
 * other case gives OPEN.
 */
package ferp.core.ai.strategy.simple;

import ferp.core.ai.strategy.Tricking;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.player.Hand;
import ferp.core.player.offline.AI;

public class SimpleTricking extends Tricking {
  public Card move(AI ai) {
    return null;
  }

  public Game.Type type(Game game) {
    if (game.contract() < 8 && game.bid.trump != Card.Suit.NONE && Hand.only(game.getOpponentHand().current, game.bid.trump) != 0) {
      if (game.player.starting == game.player.opponent) return Game.Type.OPEN;
      if (Hand.suits(game.getOpponentHand().current) < 4) return Game.Type.STANDING;
      for (Card.Suit suit : Card.Suit.rising) {
        if (suit != game.bid.trump && Card.Set.size(Card.Set.get(game.getOpponentHand().current, suit)) == 1) {
          return Game.Type.STANDING;
        }
      }
    }
    return Game.Type.OPEN;
  }
}
