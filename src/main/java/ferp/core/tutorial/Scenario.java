/*
 * Holds one tutorial deal as data: dealer, hands and talon, the scripted bids, contracts, drop and
 * tricks, and the text notes shown at each step. Concrete scenarios fill it through the final
 * setters, and the tutorial flow reads it back through the getters, indexed by trick and bidding
 * position. Texts are int ids; in the int-based helpers a zero id means no note.
 */
package ferp.core.tutorial;

import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Trick;
import ferp.core.player.Player;

import java.util.ArrayList;

/**
 * Scenario base class.
 */
public abstract class Scenario {
	public static final int NO_ID = -1;

	/**
	 * Notes shown when the bidding, contracting or playing phase ends; each setter places its note
	 * at the center.
	 */
	public static final class SetOver {
		private Note bidding;
		private Note contracting;
		private Note moving;

		public void bidding(int text) {
			this.bidding = new Note(Note.Position.CENTER, text);
		}

		public void contracting(int text) {
			this.contracting = new Note(Note.Position.CENTER, text);
		}

		public void moving(int text) {
			this.moving = new Note(Note.Position.CENTER, text);
		}
	}

	/**
	 * Pairs the scripted bid with the note displayed while that bid is offered.
	 */
	public static final class BidData {
		public Bid bid;
		public Note note;

		public BidData(Bid bid, Note note) {
			this.bid = bid;
			this.note = note;
		}
	}

	/**
	 * Stores the text as an int id with a fixed screen position; the static factories are
	 * shorthands for the three positions.
	 */
	public static final class Note {
		private final Position position;
		private int text;

		public static Note bottom(int text) {
			return new Note(Position.BOTTOM, text);
		}

		public static Note center(int text) {
			return new Note(Position.CENTER, text);
		}

		public static Note top(int text) {
			return new Note(Position.TOP, text);
		}

		public Note(Position position, int text) {
			this.position = position;
			this.text = text;
		}

		public Position position() {
			return position;
		}

		public int text() {
			return text;
		}

		public enum Position {
			TOP,
			CENTER,
			BOTTOM;
		}
	}

	/**
	 * notes holds one optional note per player, indexed 0 to 2, and over is shown once the round
	 * ends; trick is the value later handed to Trick.card.
	 */
	public static final class TrickData {
		public Note[] notes;
		public Note over;
		public int trick;

		public TrickData(int trick, Note note0, Note note1, Note note2) {
			this(trick, note0, note1, note2, null);
		}

		public TrickData(int trick, Note note0, Note note1, Note note2, Note over) {
			this.notes = new Note[3];
			this.trick = trick;
			this.notes[0] = note0;
			this.notes[1] = note1;
			this.notes[2] = note2;
			this.over = over;
		}

		public TrickData(int trick, int text0, int text1, int text2) {
			this(trick, text0, text1, text2, 0);
		}

		/**
		 * A zero text becomes a null note and any other text becomes a top note. For example,
		 * texts (5, 0, 7, 0) give top notes for players 0 and 2 and none for player 1 or over.
		 */
		public TrickData(int trick, int text0, int text1, int text2, int over) {
			this(trick,
					text0 == 0 ? null : Note.top(text0),
					text1 == 0 ? null : Note.top(text1),
					text2 == 0 ? null : Note.top(text2),
					over == 0 ? null : Note.top(over));
		}
	}

	/**
	 * The two cards to discard and the optional note shown while discarding.
	 */
	public static final class DropData {
		public Note note;
		public int[] cards = new int[2];
	}

	protected int name;
	protected int dealer;
	protected int[] hands = new int[3];
	protected int[] talon = new int[2];
	protected boolean stand;
	protected ArrayList<Integer> introduction = new ArrayList<>();
	/**
	 * Indexed [trick][biddingPosition], nine rows of three positions.
	 */
	protected BidData[][] bids = new BidData[9][3];
	/**
	 * contract(int, Bid, Note) fills only row 0, though both getters take any row.
	 */
	protected BidData[][] contracts = new BidData[2][3];
	/**
	 * One slot per trick; lastTrickOver writes slot 9.
	 */
	protected TrickData[] tricks = new TrickData[10];
	protected int scoring;
	protected Note gameType;
	protected DropData drop = new DropData();
	protected SetOver setOver = new SetOver();

	public final void bid(int trick, int biddingPosition, Bid bid, Note note) {
		this.bids[trick][biddingPosition] = new BidData(bid, note);
	}

	/**
	 * Returns null past the last slot. Otherwise it asks Trick.card for the player's card using
	 * that slot's stored trick value, so the slot must already be set.
	 */
	public Card card(int trick, Player player) {
		return trick >= tricks.length ? null : Trick.card(tricks[trick].trick, player);
	}

	public final void contract(int biddingPosition, Bid contract, Note note) {
		this.contracts[0][biddingPosition] = new BidData(contract, note);
	}

	public final void deal(int dealer, int hand0, int hand1, int hand2, int talon0, int talon1) {
		this.dealer = dealer;
		this.hands[0] = hand0;
		this.hands[1] = hand1;
		this.hands[2] = hand2;
		this.talon[0] = talon0;
		this.talon[1] = talon1;
	}

	public int dealer() {
		return dealer;
	}

	public final void drop(int card0, int card1, int text) {
		this.drop.cards[0] = card0;
		this.drop.cards[1] = card1;
		// A zero text leaves drop.note as it was, so any earlier note stays.
		if (text != 0)
			this.drop.note = new Note(Note.Position.TOP, text);
	}

	public final void gameType(int text) {
		this.gameType = Note.top(text);
	}

	public Note getBiddingOptionsNote(int trick, int biddingPosition) {
		return bids[trick][biddingPosition].note;
	}

	public Note getBiddingSetOverNote() {
		return setOver.bidding;
	}

	public Note getContractingOptionsNote(int trick, int biddingPosition) {
		// An unset slot yields null instead of a note.
		return contracts[trick][biddingPosition] == null ? null : contracts[trick][biddingPosition].note;
	}

	public Note getContractingSetOverNote() {
		return setOver.contracting;
	}

	public Note getDroppingOptionsNote() {
		return drop.note;
	}

	public Note getGameTypeOptionsNote() {
		return gameType;
	}

	/**
	 * The player index selects one of the three per-player notes, which is null wherever an int
	 * helper got a zero text.
	 */
	public Note getMovingOptionsNote(int trick, int player) {
		return tricks[trick].notes[player];
	}

	public Note getMovingRoundOverNote(int trick) {
		return tricks[trick].over;
	}

	public Note getMovingSetOverNote() {
		return setOver.moving;
	}

	/**
	 * page counts from 0 up to pages() - 1.
	 */
	public int getPageText(int page) {
		return introduction.get(page);
	}

	public int getScoringText() {
		return scoring;
	}

	public int hand(int actor) {
		return hands[actor];
	}

	public int name() {
		return name;
	}

	public int pages() {
		return this.introduction.size();
	}

	public final void scoring(int text) {
		this.scoring = text;
	}

	public boolean stand() {
		return stand;
	}

	public int talon(int card) {
		return talon[card];
	}

	public final void trick(int biddingPosition, int trick, Note note0, Note note1, Note note2, Note over) {
		this.tricks[biddingPosition] = new TrickData(trick, note0, note1, note2, over);
	}

	/**
	 * Fills the final slot with no per-player notes, only the round-over note (null when text is
	 * 0).
	 */
	public final void lastTrickOver(int trick, int text) {
		this.tricks[9] = new TrickData(trick, 0, 0, 0, text);
	}

	public Bid bid(int trick, int biddingPosition) {
		return this.bids[trick][biddingPosition].bid;
	}

	public Bid contract(int trick, int biddingPosition) {
		return this.contracts[trick][biddingPosition].bid;
	}

	public final void trick(Note note0, Note note1, Note note2) {
		this.tricks[2] = new TrickData(-1067935978, note0, note1, note2);
	}

	public final void trick(int biddingPosition, int trick, int text0, int text1, int text2, int text3) {
		this.tricks[biddingPosition] = new TrickData(trick, text0, text1, text2, text3);
	}

	public final void trick(int biddingPosition, int trick, int text0, int text1, int text2) {
		this.tricks[biddingPosition] = new TrickData(trick, text0, text1, text2);
	}

	/**
	 * Leaves all notes of this slot null, so the trick plays without hints.
	 */
	public final void trick(int biddingPosition, int trick) {
		this.tricks[biddingPosition] = new TrickData(trick, null, null, null);
	}

	public int[] drop() {
		return drop.cards;
	}
}
