/*
 * Declares the calls that pass on chat, player input, deals, and offer requests and responses.
 */
package ferp.core.game;

public interface Transport {
  void chat(String message);
  void input(Input input);
  void deal(Game game);
  void offerRequest(Game game, Input.Offer offer);
  void offerResponse(Game game, boolean response);
}
