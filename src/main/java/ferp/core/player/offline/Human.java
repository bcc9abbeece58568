/*
 * Seat played by a person: bid, contract, drop and setGameType copy the matching fields of Input
 * into the Game. The input-option setters describe what the user may choose by setting bits on
 * Input.Options and return 0. In misere, passing and tricking, the move candidates are published
 * first and then the listener is asked for a best score. Claim offers are added only once that
 * score is complete. setOffers turns a range of trick counts into consecutive option bits, and
 * setTrickingOffers and the misere path use it.
 */
package ferp.core.player.offline;

import ferp.core.ai.tree2.Score;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.mode.Dealing;
import ferp.core.player.Hand;
import ferp.core.player.Player;

/**
 * Player that relies on separate game inputs for all operations, one at a time.
 */
public class Human extends Player {
	public Human(int id, String name) {
		super(id, name);
	}

	@Override
	public void bid(Game.Listener listener, Game game, Settings settings, Input input) {
		game.setCurrentBid(id(), new Bid(input.bid));
		// The per-seat count is incremented on every human bid, and the listener hears only when
		// the incremented count equals 1, which is the first bid.
		if (++game.getBid(id()).count == 1) {
			listener.onFirstHumanBid(game, this);
		}
		Game.log(game, listener, getClass().getSimpleName().toLowerCase() + " bid, input=" + input.bid);
	}
	
	@Override
	public boolean check10() {	return true;  }

	@Override
	public Bid contract(Game game, Settings settings, Input input) {
		Game.log(game, getClass().getSimpleName().toLowerCase() + " contract, input=" + input.bid);
		// In the 10-trick confirm step the boolean input.check10 decides between a zero whist and
		// a pass; otherwise the bid comes from input.bid.
		return game.options.isSet(Input.Options.TRICKING_10_CONFIRM) ?
				(input.check10 ? Bid.whist(0) : Bid.pass()) :
				new Bid(input.bid);
	}
	
	@Override
	public int deal(Game.Listener listener, Game game) {
		return Dealing.offline(game);
	}
	
	@Override
	public void drop(Game game, Input input)
	{
		// Exactly two dropped cards are copied, so input.drop must hold at least two entries.
		for(int i=0; i < 2; i++) {
			game.setDrop(i, input.drop[i]);
		}
	}
	
	@Override
	public void reset(Game game) {
		reset(game, true);
	}
	
	@Override
	public int setBiddingInputOptions(Game game, Input.Options options) {
		// Leave setting bid up to user input
		return 0;
	}

	@Override
	public int setContractingInputOptions(Game game, Input.Options options) {
		// Leave tricks selection to user
		return 0;
	}

	@Override
	public int setContractingInputOptionsCheck10(Input.Options options) {
		options.set(Input.Options.TRICKING_10_CONFIRM);
		// Leave tricks selection to user
		return 0;
	}

	@Override
	public int setDroppingInputOptions(Game game, Settings settings, Input input, Input.Options options) {
		// Set next stage to drop with player hand
		options.set(Input.Options.DROP);
		// Uses the same conditions as AI without the strategy check: without-three is offered only
		// for a non-misere declarer bid with the setting on.
		if (!game.getDeclarerBid().current.isMisere() && settings.without3) {
			options.set(Input.Options.WITHOUT3);
		}
		// The current hand goes into the options so the drop choices can be made from it.
		options.hand = game.getHand(id()).current;
		return 0;
	}

	@Override
	public void setGameType(Game game, Input input) {
		// Open vs. standing for user to choose
		game.type = input.stand ? Game.Type.STANDING : Game.Type.OPEN;
	}

	@Override
	public int setMisereConfirmInputOptions(Game game) {
		// Only the declarer is asked to confirm the misere; every other seat defers to Player.
		if (this == game.declarer()) {
			game.options.set(Input.Options.MISERE_CONFIRM);
			return 0;
		}
		return super.setMisereConfirmInputOptions(game);
	}

	@Override
	public void setMisereInputOptions(Game.Listener listener, Game game) throws Game.Error {
		// Order matters: base options, then move candidates, then the score request, and claim
		// offers are set only if the score came back complete.
		super.setMisereInputOptions(listener, game);
		setMovingInputOptions(game);
		listener.onBestScoreRequested(game);
		if (Score.isComplete(game.options.score)) {
			int declarerTricks = game.getDeclarerTricks();
			int nextTricks = game.getTricks(Game.next(game.player.declarer));
			// The upper bound is the previous seat's tricks plus the tricks the next seat has not
			// yet taken, for example previous 2 and next 3 giving 2 + 10 - 3 = 9.
			int ourMax = game.getTricks(Game.previous(game.player.declarer)) + 10 - nextTricks;
			Input.Options options = game.options;
			// A declarer still at zero tricks gets the MISERE_0 claim; otherwise the declarer or
			// the whisters are offered a claim that no more tricks go to them.
			if (declarerTricks == 0) {
				options.set(Input.Options.MISERE_0);
			}
			else {
				options.set(game.declarer() == this ? Input.Options.NO_MORE_TRICKS : Input.Options.NO_MORE_OUR_TRICKS);
			}
			if (game.declarer() == this) {
				if (ourMax > 3) {
					game.options.set(Input.Options.REST_TRICKS_ARE_MINE);
				}
			}
			else if (!game.options.isSet(Input.Options.MISERE_0)) {
				game.options.set(Input.Options.REST_TRICKS_ARE_OURS);
			}
			// Offers values 1 to 3 lying between the declarer's tricks and ourMax; with 2 tricks
			// and ourMax 9 the bits for 2 and 3 are set, and the bit for 1 is not.
			setOffers(game, declarerTricks, ourMax, 1, 3, Input.Options.MISERE_1);
		}
	}

    @Override
	public boolean supportsSkipGameOnPass() { return true; }

	@Override
	public void setPassingInputOptions(Game.Listener listener, Game game) throws Game.Error {
		super.setPassingInputOptions(listener, game);
		setMovingInputOptions(game);
		listener.onBestScoreRequested(game);
		if (Score.isComplete(game.options.score)) {
			// external score result has arrived
			game.options.set(Input.Options.NO_MORE_TRICKS);
			game.options.set(Input.Options.REST_TRICKS_ARE_MINE);
		}
	}

    @Override
	public int setStandInputOptions(Input.Options options) {
		options.set(Input.Options.STAND);
		return 0;
	}
	
	@Override
	public void setTrickingInputOptions(Game.Listener listener, Game game) throws Game.Error {
		super.setTrickingInputOptions(listener, game);
		setMovingInputOptions(game);
		listener.onBestScoreRequested(game);
		if (Score.isComplete(game.options.score)) {
			// external score result has arrived
			setTrickingOffers(game);
		}
	}

	public static void setMovingInputOptions(Game game) {
		// Candidates come from the hand of the player currently to move, not from this player's
		// hand.
		game.options.hand = Hand.getMoveCandidates(game, game.getCurrentPlayerHand().current);
	}

	// Sets one option bit per value in [from, to] that lies within [min, max]
	public static void setOffers(Game game, int min, int max, int from, int to, long option) {
		// The bit shifts left once per value whether or not it is set, so the option bits for
		// from..to must sit next to each other in ascending order. For example, min 2, max 4, from
		// 1, to 3 sets option<<1 and option<<2. If from is greater than to, nothing is set.
		while (from <= to) {
			if (min <= from && from <= max) {
				game.options.set(option);
			}
			from++;
			option <<= 1;
		}
	}

	public final void setTrickingOffers(Game game) {
		// Trick claims are offered only in open games.
		if (game.isOpen()) {
			int contract = game.contract();
			int nextTricks = game.getTricks(Game.next(game.player.declarer));
			int ourTricks = game.getTricks(Game.previous(game.player.declarer)) + nextTricks;
			int declarerTricks = game.getTricks(game.player.declarer);
			int declarerMax = 10 - ourTricks;
			// When the whisters' tricks still leave the contract reachable, for example contract 6
			// with 3 whister tricks, 5 declarer tricks and declarerMax 7, the over-contract pass
			// sets only the +1 bit for 7 and the exact bit for 6.
			if (ourTricks <= 10 - contract) {
				setOffers(game, declarerTricks, declarerMax, contract + 1, contract + 3, Input.Options.TRICKS_BY_CONTRACT_PLUS_1);
				setOffers(game, declarerTricks, declarerMax, contract, contract, Input.Options.TRICKS_BY_CONTRACT);
			}
			else if (game.declarer() == this) {
				game.options.set(Input.Options.NO_MORE_TRICKS);
				game.options.set(Input.Options.REST_TRICKS_ARE_MINE);
			}
			// Under-contract offers are made in both branches; in the example above only value 5
			// fits, setting TRICKS_BY_CONTRACT_MINUS_3<<2.
			setOffers(game, declarerTricks, declarerMax, contract - 3, contract - 1, Input.Options.TRICKS_BY_CONTRACT_MINUS_3);
		}
	}
}
