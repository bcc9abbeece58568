/*
 * Defines two beginner misere lessons on a shared base that adds four misere intro pages after the
 * common how-to. Each lesson fixes a deal, scripts the bids, a drop with its explanation and ten
 * tricks, then a scoring text. Lesson1 opens with a misere bid and two passes, then adds a misere
 * contract note. Lesson2 has a six-spades bid followed by misere and two passes, and scripts no
 * contract call.
 */
package ferp.android.activities.tutorial.scenarios.beginner;

import ferp.android.R;
import ferp.android.activities.tutorial.scenarios.Common;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.tutorial.Scenario;

public class Misere extends Common
{
	/**
	 * The name id passes up to Common, and these pages follow the shared ones, so each lesson
	 * starts with eight intro pages and adds none of its own.
	 */
	public Misere(int name) {
		super(name);
		introduction.add(R.string.tutorial_beginner_misere_l1_intro_0);
		introduction.add(R.string.tutorial_beginner_misere_l1_intro_1);
		introduction.add(R.string.tutorial_beginner_misere_l1_intro_2);
		introduction.add(R.string.tutorial_beginner_misere_l1_intro_3);
	}

	public static class Lesson1 extends Misere
	{
		public Lesson1()
		{
			super(R.string.tutorial_beginner_misere_l1);

			// The deal literals are fixed; the last two, 128 and 64, are repeated as the drop
			// arguments below.
			deal(0, 386728705, -1605195756, 1218466858, 128, 64);

			bid(0, 0, Bid.misere(), Scenario.Note.top(R.string.tutorial_beginner_misere_l1_bid_0_0));
			bid(0, 1, Bid.pass(), Scenario.Note.center(R.string.tutorial_beginner_misere_l1_bid_0_1));
			bid(0, 2, Bid.pass(), Scenario.Note.center(R.string.tutorial_beginner_misere_l1_bid_0_2));
			setOver.bidding(R.string.tutorial_beginner_misere_l1_bidding_over);

			drop(128, 64, R.string.tutorial_beginner_misere_l1_drop);
			// Lesson1 scripts a contract call for misere, which Lesson2 does not.
			contract(0, Bid.misere(), Scenario.Note.top(R.string.tutorial_beginner_misere_l1_contract_0_0));

			trick(0, -1069120507,
					R.string.tutorial_beginner_misere_l1_play_0_0,
					R.string.tutorial_beginner_misere_l1_play_0_1,
					0);
			// Tricks without notes pass only the index and the fixed int.
			trick(1, -1068988669);
			trick(2, -1068855284);
			trick(3, -1064432819);
			trick(4, -1063841194);
			trick(5, -1063972520);
			trick(6, -1068199143,
					R.string.tutorial_beginner_misere_l1_play_6_0,
					0, 0);
			trick(7, -1067737591);
			trick(8, -1063517603);
			trick(9, -1063648945,
					R.string.tutorial_beginner_misere_l1_play_9_0, 0, 0);
			scoring(R.string.tutorial_beginner_misere_l1_score);
		}
	}

	public static class Lesson2 extends Misere
	{
		public Lesson2()
		{
			super(R.string.tutorial_beginner_misere_l2);

			// The first argument here is 2, against 0 in Lesson1; the last two, 16384 and 32,
			// reappear in the drop below.
			deal(2, 1724000384, 420283139, -2144299940, 16384, 32);

			bid(0, 0, Bid.play(Card.Suit.SPADES, 6), Scenario.Note.top(R.string.tutorial_beginner_misere_l2_bid_0_0));
			// Passing null gives this bid no note.
			bid(0, 1, Bid.misere(), null);
			bid(0, 2, Bid.pass(), Scenario.Note.center(R.string.tutorial_beginner_misere_l2_bid_0_2));
			// For this fourth bid, the first index steps to 1 and the second goes back to 0.
			bid(1, 0, Bid.pass(), Scenario.Note.top(R.string.tutorial_beginner_misere_l2_bid_1_0));
			setOver.bidding(R.string.tutorial_beginner_misere_l2_bidding_over);

			drop(16384, 32, R.string.tutorial_beginner_misere_l2_drop);
			trick(0, -1073265272,
					R.string.tutorial_beginner_misere_l2_play_0_0,
					0,
					R.string.tutorial_beginner_misere_l2_play_0_2);
			trick(1, -1063971246,
					R.string.tutorial_beginner_misere_l2_play_1_0,
					0,
					R.string.tutorial_beginner_misere_l2_play_1_2);
			trick(2, -1073593202,
					R.string.tutorial_beginner_misere_l2_play_2_0,
					R.string.tutorial_beginner_misere_l2_play_2_1,
					R.string.tutorial_beginner_misere_l2_play_2_2);
			trick(3, -1069481075,
					R.string.tutorial_beginner_misere_l2_play_3_0,
					0,
					R.string.tutorial_beginner_misere_l2_play_3_2);
			trick(4, -1071621473);
			trick(5, -1072410216);
			trick(6, -1064106420);
			trick(7, -1063579559);
			trick(8, -1063514293);
			// Only the final trick carries a note after trick 3, before the scoring text closes
			// the lesson.
			trick(9, -1063450039,
					R.string.tutorial_beginner_misere_l2_play_9_0, 0, 0);
			scoring(R.string.tutorial_beginner_misere_l2_score);
		}
	}
}
