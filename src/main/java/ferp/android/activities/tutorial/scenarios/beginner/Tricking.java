/*
 * Defines two beginner contract lessons on a base that adds seven intro pages after the common
 * how-to. Lesson1 scripts a six-spades bid and two passes, a drop, then contract calls of six
 * clubs, whist and pass, with a contracting-over text. Lesson2 bids six spades and six clubs
 * before passes. Its contract calls are whist, seven diamonds and pass, followed by a game-type
 * text before the tricks. Both lessons set stand to false after the contract calls and end with
 * playing-over and scoring texts.
 */
package ferp.android.activities.tutorial.scenarios.beginner;

import ferp.android.R;
import ferp.android.activities.tutorial.scenarios.Common;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.tutorial.Scenario;

public class Tricking extends Common
{
	/**
	 * Together with the four shared pages, each lesson inherits eleven intro pages.
	 */
	public Tricking(int name) {
		super(name);
		introduction.add(R.string.tutorial_beginner_contract_l1_intro_0);
		introduction.add(R.string.tutorial_beginner_contract_l1_intro_1);
		introduction.add(R.string.tutorial_beginner_contract_l1_intro_2);
		introduction.add(R.string.tutorial_beginner_contract_l1_intro_3);
		introduction.add(R.string.tutorial_beginner_contract_l1_intro_4);
		introduction.add(R.string.tutorial_beginner_contract_l1_intro_5);
		introduction.add(R.string.tutorial_beginner_contract_l1_intro_6);
	}

	public static class Lesson1 extends Tricking
	{
		public Lesson1()
		{
			super(R.string.tutorial_beginner_contract_l1);

			// The deal literals are fixed, so every run of Lesson1 starts from the same input.
			deal(0, -1930427760, 285829194, 1644597540, 1024, 1);

			bid(0, 0, Bid.play(Card.Suit.SPADES, 6), Scenario.Note.top(R.string.tutorial_beginner_contract_l1_bid_0_0));
			bid(0, 1, Bid.pass(), Scenario.Note.center(R.string.tutorial_beginner_contract_l1_bid_0_1));
			bid(0, 2, Bid.pass(), Scenario.Note.center(R.string.tutorial_beginner_contract_l1_bid_0_2));
			setOver.bidding(R.string.tutorial_beginner_contract_l1_bidding_over);

			drop(1024, 512, R.string.tutorial_beginner_contract_l1_drop);
			// Each contract call takes a first index, a Bid and an optional Note; Bid.whist gets 2
			// here and 0 in Lesson2.
			contract(0, Bid.play(Card.Suit.CLUBS, 6), Scenario.Note.top(R.string.tutorial_beginner_contract_l1_contract_0_0));
			contract(1, Bid.whist(2), Scenario.Note.center(R.string.tutorial_beginner_contract_l1_contract_0_1));
			contract(2, Bid.pass(), Scenario.Note.center(R.string.tutorial_beginner_contract_l1_contract_0_2));
			// Registers the text for the end of contracting; Lesson2 makes no such call.
			setOver.contracting(R.string.tutorial_beginner_contract_l1_contracting_over);
			// stand is set to false once the contract calls are scripted, and Lesson2 does the
			// same.
			stand = false;

			// The first trick supplies four note ids, and later tricks shrink to fewer or none.
			trick(0, -1068003059,
					R.string.tutorial_beginner_contract_l1_play_0_0,
					R.string.tutorial_beginner_contract_l1_play_0_1,
					R.string.tutorial_beginner_contract_l1_play_0_2,
					R.string.tutorial_beginner_contract_l1_play_0_3);
			trick(1, -1072674422,
					R.string.tutorial_beginner_contract_l1_play_1_0,
					R.string.tutorial_beginner_contract_l1_play_1_1,
					0,
					R.string.tutorial_beginner_contract_l1_play_1_3);
			// Zeros fill note slots without a string id, since 0 is never a valid Android resource
			// id.
			trick(2, -1072739189,
					R.string.tutorial_beginner_contract_l1_play_2_0,
					0,0,
					R.string.tutorial_beginner_contract_l1_play_2_3);
			trick(3, -1072802667,
					R.string.tutorial_beginner_contract_l1_play_3_0,
					R.string.tutorial_beginner_contract_l1_play_3_1,
					R.string.tutorial_beginner_contract_l1_play_3_2);
			trick(4, -1071621477,
					R.string.tutorial_beginner_contract_l1_play_4_0,
					0,0);
			trick(5, -1073200766,
					R.string.tutorial_beginner_contract_l1_play_5_0,
					0,0);
			trick(6, -1072079714,
					R.string.tutorial_beginner_contract_l1_play_6_0,
					0,0);
			// The last three tricks carry only the index and the fixed int, with no notes.
			trick(7, -1063779498);
			trick(8, -1064893371);
			trick(9, -1064952481);
			setOver.moving(R.string.tutorial_beginner_contract_l1_playing_over);
			scoring(R.string.tutorial_beginner_contract_l1_score);
		}
	}

	public static class Lesson2 extends Tricking
	{
		public Lesson2()
		{
			super(R.string.tutorial_beginner_contract_l2);

			// As in Misere's Lesson2, the first deal argument is 2 rather than 0.
			deal(2, 1049690272, -1054543616, 4853337, 4, 2);

			bid(0, 0, Bid.play(Card.Suit.SPADES, 6), Scenario.Note.top(R.string.tutorial_beginner_contract_l2_bid_0_0));
			// null leaves the six-clubs bid without a note.
			bid(0, 1, Bid.play(Card.Suit.CLUBS, 6), null);
			bid(0, 2, Bid.pass(), Scenario.Note.center(R.string.tutorial_beginner_contract_l2_bid_0_2));
			bid(1, 0, Bid.pass(), Scenario.Note.top(R.string.tutorial_beginner_contract_l2_bid_1_0));
			setOver.bidding(R.string.tutorial_beginner_contract_l2_bidding_over);

			drop(4, 2, R.string.tutorial_beginner_contract_l2_drop);
			contract(0, Bid.whist(0), Scenario.Note.top(R.string.tutorial_beginner_contract_l2_contract_0_0));
			// The seven-diamonds contract call carries no note.
			contract(1, Bid.play(Card.Suit.DIAMONDS, 7), null);
			contract(2, Bid.pass(), Scenario.Note.center(R.string.tutorial_beginner_contract_l2_contract_0_2));
			stand = false;

			// The game-type text is scripted after the contract calls and before the first trick.
			gameType(R.string.tutorial_beginner_contract_l2_game_type);
			// These notes use bottom as well as top placement, and null in the second slot gives
			// that slot no Note.
			trick(0, -1073593966,
					Scenario.Note.top(R.string.tutorial_beginner_contract_l2_play_0_0), null,
					Scenario.Note.bottom(R.string.tutorial_beginner_contract_l2_play_0_2),
					Scenario.Note.top(R.string.tutorial_beginner_contract_l2_play_0_3));
			trick(1, -1064693685,
					Scenario.Note.top(R.string.tutorial_beginner_contract_l2_play_1_0), null,
					Scenario.Note.bottom(R.string.tutorial_beginner_contract_l2_play_1_2),
					Scenario.Note.top(R.string.tutorial_beginner_contract_l2_play_1_3));
			trick(2, -1073526893,
					Scenario.Note.top(R.string.tutorial_beginner_contract_l2_play_2_0), null,
					Scenario.Note.bottom(R.string.tutorial_beginner_contract_l2_play_2_2),
					Scenario.Note.top(R.string.tutorial_beginner_contract_l2_play_2_3));
			trick(3, -1064367794,
					R.string.tutorial_beginner_contract_l2_play_3_0, 0,
					R.string.tutorial_beginner_contract_l2_play_3_2,
					R.string.tutorial_beginner_contract_l2_play_3_3);
			// Trick 4 passes only three ids, with zeros in the first two slots; the tricks after
			// it pass none.
			trick(4, -1064563375, 0, 0,
					R.string.tutorial_beginner_contract_l2_play_4_2);
			trick(5, -1068133346);
			trick(6, -1068066528);
			trick(7, -1068000252);
			trick(8, -1067934459);
			trick(9, -1068982522);
			// Play closes with the playing-over string, then the scoring text.
			setOver.moving(R.string.tutorial_beginner_contract_l2_playing_over);
			scoring(R.string.tutorial_beginner_contract_l2_score);
		}
	}
}
