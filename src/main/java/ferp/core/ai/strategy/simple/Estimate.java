/*
 * Scores a hand for a simple card-game strategy by looking up each suit's card set in fixed tables
 * and combining the per-suit results. The hand is an int from which Card.Set.get extracts one
 * suit's set; every method loops over Card.Suit.rising and sums or compares the per-suit values.
 * tricks turns raw trick values into a bid count, trump picks the longest suit, misere sums risk
 * counts from misere3, and passes turns a float table into a whole score. The tables are built
 * once at class load, and the only state written at run time is the caller's Bid passed to tricks.
 */
package ferp.core.ai.strategy.simple;

import ferp.core.card.Card;
import ferp.core.card.Deck;
import ferp.core.game.Bid;
import ferp.core.player.Hand;

/* Estimate number of tricks using numeric values. */
public class Estimate {
	
	/**
	 * Raw units per trick: tricks holds expected tricks times this value, and Whists divides by
	 * it. tricks() divides by the literal 10000, so the two must be changed together.
	 */
	public static final int ONE_TRICK_RAW_VALUE = 10000;
	
	// simple strategy amounts table
	// the remainder must be greater than 3009 to round up to the next bid!
	private final static int S1 = 1;
	private final static int S2 = S1 * 2;
	private final static int S3 = S1 * 3;
	private final static int S4 = S1 * 4;
	private final static int S5 = S1 * 5;
	private final static int S6 = S1 * 6;
	private final static int S7 = S1 * 7;
	private final static int S8 = S1 * 8;
	/**
	 * Expected raw trick value of one suit, indexed by that suit's card set (0 to 255, as main
	 * prints). For example, index 31 holds 18005, about 1.8 tricks, and index 15 holds 1004.
	 */
	private final static int[] tricks =
	{	
		0, 1, 1, 2, 1, 2, 2, 3, 1, 2, 2, 3, 2, 3, 3, 1004, 1, 2, 2, 3, 2, 3, 3, 1504,
		2, 3, 3, 1504, 3, 1504, 1504, 18005, 1, 2, 2, 2003, 2, 2003, 2003, 8504, 2, 2003, 2003, 8504, 2003, 8504,
		8504, 18505, 2, 2503, 2503, 8004, 2503, 8004, 8004, 28005, 10003, 20004, 20004, 30005, 20004, 30005, 30005,
		43006, 1, 502, 502, 3003, 502, 3003, 3003, 8004, 502, 3003, 3003, 8004, 3003, 8004, 8004, 28005, 502, 3003,
		3003, 8004, 3003, 8004, 8004, 28005, 10503, 18004, 18004, 31005, 21004, 32005, 32005, 49006, 10002, 10503,
		10503, 22004, 10503, 22004, 22004, 39005, 10603, 22204, 22204, 39505, 22404, 39005, 39005, 51006, 20003,
		29004, 29104, 40005, 29504, 40005, 40005, 50006, 30004, 40005, 40005, 50006, 40005, 50006, 50006, 60006,
		10001, 10002, 10002, 10003, 10002, 10003, 10003, 11004, 10002, 10003, 10003, 11504, 10003, 11704, 11904,
		36005, 10002, 10503, 10603, 20004, 10703, 20104, 20204, 37005, 10803, 20304, 20404, 37105, 20504, 37205,
		37305, 55006, 10502, 10603, 10703, 20004, 10803, 20104, 20204, 38005, 10903, 20204, 20304, 38105, 20404,
		38205, 38305, 57006, 20203, 28004, 28104, 40505, 28204, 40605, 40705, 57106, 30504, 40705, 40805, 57206,
		40905, 57306, 57406, 70007, 20002, 20003, 20103, 28004, 20203, 28104, 28204, 49005, 20303, 28304, 28404,
		49105, 28404, 49205, 49305, 60006, 20503, 28504, 28604, 49205, 28704, 49305, 49405, 60006, 38004, 49505,
		49605, 60006, 49705, 60006, 60006, 70007, 30003, 38004, 38104, 50005, 38204, 50005, 50005, 60006, 38304,
		50005, 50005, 60006, 50005, 60006, 60006, 70007, 40004, 50005, 50005, 60006, 50005, 60006, 60006, 70007,
		50005, 60006, 60006, 70007, 60006, 70007, 70007, 80008
	};
	
	/**
	 * Whists a defender expects from one suit, indexed by that suit's card set as tricks is: the
	 * suit's raw trick value in whole tricks.
	 */
	public static final class Whists {
		/**
		 * One float per possible set value, filled by the static block below from the outer tricks
		 * table.
		 */
		public static final float[] trump = new float[256];
		/**
		 * This is the same array object as trump, not a copy, so a write through either name shows
		 * in both.
		 */
		public static final float[] regular = trump;

		static {
			// For example, tricks[31] = 18005 gives trump[31] = 1.8005 whists.
			for (int set = 0; set < 256; set++)
				trump[set] = tricks[set] / (float) ONE_TRICK_RAW_VALUE;
		}
	}

	private final static int[] misere =
	{
		0, 0, 1, 0, 1, 0, 1, 0, 1, 1, 2, 0, 2, 0, 1, 0, 1, 1, 2, 0, 2, 0, 1, 0, 2, 1,
		2, 0, 2, 0, 1, 0, 1, 1, 2, 1, 2, 1, 2, 0, 2, 1, 3, 0, 3, 0, 1, 0, 2, 2, 3, 0, 3, 0, 1, 0, 3, 1, 2, 0, 2, 0,
		1, 0, 1, 1, 2, 1, 2, 1, 2, 0, 2, 2, 3, 0, 3, 0, 1, 0, 2, 2, 3, 0, 3, 0, 1, 0, 3, 1, 2, 0, 2, 0, 1, 0, 2, 2,
		3, 1, 3, 1, 2, 0, 3, 1, 3, 0, 3, 0, 1, 0, 3, 2, 3, 0, 3, 0, 1, 0, 3, 1, 2, 0, 2, 0, 1, 0, 1, 1, 2, 1, 2, 1,
		2, 1, 2, 2, 3, 1, 3, 1, 2, 0, 2, 2, 3, 1, 3, 2, 2, 0, 3, 2, 3, 0, 3, 0, 1, 0, 2, 2, 3, 2, 3, 2, 3, 0, 3, 2,
		3, 0, 3, 0, 1, 0, 3, 3, 4, 0, 4, 0, 2, 0, 3, 1, 2, 0, 2, 0, 1, 0, 2, 2, 3, 2, 3, 2, 3, 0, 3, 2, 3, 0, 4, 0,
		1, 0, 3, 3, 4, 0, 4, 0, 1, 0, 3, 1, 2, 0, 2, 0, 1, 0, 3, 3, 4, 1, 3, 1, 2, 0, 4, 1, 3, 0, 3, 0, 1, 0, 4, 2,
		3, 0, 3, 0, 1, 0, 3, 1, 2, 0, 2, 0, 1, 0
	};
	
	/* ********************************************************************* */
	/* ** Misere Strategy number of tricks table */
	static {
		// Each local table is {counts when leading, counts when not leading}. Each counts row is
		// indexed by how many cards of that suit have already been played. A null side means that
		// case adds a penalty in misere() instead of a count.
		final int[][]
			table1 = {{3,11,33},{72,144,271}},
			table2 = {{530,537,559},{569,613,690}},
			table3 = {null,{394,553,702}},
			table4 = {{793,800,822},{815,841,886}},
			table5 = {{537,559,613},{244,382,504}},
			table6 = {null,{420,594,756}},
			table7 = {{916,924,946},null},
			table8 = {{800,822,876},{594,702,833}},
			table9 = {null,{678,790,905}},
			table10 = {null,{654,669,623}},
			table11 = {{924,946,1033},{813,890,1033}},
			table12 = {{800,822,876},{594,702,833}},
			table13 = {null,{359,318,210}},
			table14 = {null,{682,669,623}},
			table15 = {null,{689,1057,1057}},
			table16 = {null,{677,582,1069}},
			table17 = {null,{834,793,1073}},
			table18 = {null,{689}},
			table19 = {null,{323}},
			table20 = {null,{689,689,689}},
			table21 = {null,{87}},
			table22 = {null,{87}},
			table23 = {null,{87}},
			table24 = {null,{87}},
			table25 = {null,{87}},
			table26 = {null,{689,689,689}},
			table27 = {null,{323}},
			table28 = {null,{323}},
			table29 = {null,{210}},
			table30 = {null,{689,689,689}},
			table31 = {null,{474,474,474}};
			
		// Indexed by a suit's set. A null slot means the suit adds nothing. A {null,null} slot
		// adds 1000+set whether or not we lead. Index 2, for example, maps to table1.
		misere3 = new int[][][] {
			null,
			null,
			table1,
			null,
			table2,
			null,
			table3,
			null,
			table4,
			table5,
			table6,
			null,
			{null,null},
			null,
			{null,null},
			null,
			table7,
			table8,
			table9,
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			table10,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			table11,
			{null,null},
			table12,
			{null,null},
			table13,
			{null,null},
			null,
			{null,null},
			table14,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			table15,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			table16,
			{null,null},
			null,
			{null,null},
			table17,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			table18,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			table19,
			{null,null},
			null,
			{null,null},
			table20,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			table21,
			{null,null},
			{null,null},
			{null,null},
			table22,
			{null,null},
			table23,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			table24,
			{null,null},
			table25,
			{null,null},
			null,
			{null,null},
			table26,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			table27,
			{null,null},
			table28,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			{null,null},
			table29,
			{null,null},
			null,
			{null,null},
			table30,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			{null,null},
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			table31,
			{null,null},
			null,
			{null,null},
			null,
			{null,null},
			null
		};
	}
	
	/**
	 * This is final, but it is assigned in the static block above, which Java allows before the
	 * declaration. That block must remain its only assignment.
	 */
	private final static int[][][] misere3;
	
	/**
	 * True only when the misere sum is zero, evaluated as not leading and with nothing played yet.
	 * For example, set 2 adds table1[1][0] = 72, so any hand containing it fails.
	 */
	public static boolean misere(int hand) {
		return (misere(hand, /*playing*/ 0, /*lead*/ false) == 0);
	}
	
	/* Return our estimate of how many tricks will be taken. */
	public static int misere(int hand, int playing, boolean lead) {
		int ntricks = 0;
		for(Card.Suit suit : Card.Suit.rising) {
			int set = Card.Set.get(hand, suit);
			int[][] counts3 = misere3[set];
			if(counts3 != null) {
				// Slot 0 holds the leading counts and slot 1 the non-leading counts.
				int[] counts = counts3[lead ? 0 : 1];
				if(counts != null) {
					// what has been played already
					int playingSuit = Card.Set.get(playing, suit);
					// The number of this suit's cards already played picks the column, so the
					// estimate can drop as the suit is played out.
					int nplaying = Card.Set.size(playingSuit);
					// Once more cards have been played than the row has entries, the suit adds
					// nothing.
					if(nplaying < counts.length) {
						int ntricksSuit = counts[nplaying];
						ntricks += ntricksSuit;
					}
				} else {
					// A penalty far above the normal counts, so a single such suit dominates the
					// total. For example, set 12 adds 1012.
					ntricks += (1000+set);
				}
			}
		}
		return ntricks;
	}
	
	/**
	 * Scores a hand from per-suit floats, subtracts a penalty per void suit, and floors the result
	 * to a non-negative int.
	 */
	public static int passes(int hand) {
		// 256 entries, one per set value 0 to 255, so every suit set indexes in range. This local
		// array shadows the field of the same name.
		final float[] misere =
			{0.0f,0.0f,0.2f,0.0f,0.4f,0.0f,
			 0.4f,0.0f,0.4f,0.6f,0.8f,0.0f,
			 1.0f,0.0f,1.0f,0.0f,0.5f,0.5f,
			 0.6f,0.0f,0.7f,0.5f,1.0f,0.0f,
			 1.0f,1.0f,1.5f,0.0f,1.8f,0.0f,
			 2.5f,0.0f,0.8f,0.8f,1.0f,0.5f,
			 0.8f,0.5f,0.7f,0.0f,2.0f,1.8f,
			 2.0f,0.0f,2.0f,0.0f,0.5f,0.0f,
			 2.0f,2.0f,2.0f,0.3f,2.2f,0.3f,
			 2.0f,0.0f,2.8f,2.0f,2.5f,0.0f,
			 3.0f,0.0f,1.0f,0.0f,0.9f,0.8f,
			 1.2f,1.0f,1.4f,1.0f,2.0f,0.0f,
			 2.0f,2.0f,2.2f,0.0f,2.0f,0.0f,
			 1.5f,0.0f,2.0f,2.0f,2.2f,0.0f,
			 2.6f,0.0f,1.5f,0.0f,3.0f,2.0f,
			 2.5f,0.0f,2.6f,0.0f,1.0f,0.0f,
			 2.0f,2.0f,2.2f,1.5f,3.0f,1.5f,
			 2.0f,0.0f,3.0f,2.0f,2.2f,0.0f,
			 3.0f,0.0f,1.0f,0.0f,3.0f,3.0f,
			 3.2f,0.0f,3.5f,0.0f,1.0f,0.0f,
			 4.0f,2.0f,2.2f,0.0f,3.5f,0.0f,
			 1.0f,0.0f,1.0f,1.0f,1.2f,1.0f,
			 1.4f,1.0f,1.4f,0.2f,2.0f,2.0f,
			 2.4f,0.2f,2.0f,0.2f,1.0f,0.0f,
			 2.0f,2.0f,2.2f,0.5f,2.4f,0.8f,
			 2.0f,0.0f,3.0f,2.0f,3.0f,0.0f,
			 3.0f,0.0f,1.0f,0.0f,2.0f,2.0f,
			 2.2f,2.0f,3.0f,2.0f,2.5f,0.0f,
			 3.0f,2.5f,3.0f,0.0f,3.2f,0.0f,
			 1.0f,0.0f,3.0f,3.0f,3.2f,0.0f,
			 4.0f,0.0f,1.2f,0.0f,3.0f,1.0f,
			 2.0f,0.0f,2.0f,0.0f,1.0f,0.0f,
			 2.0f,2.0f,2.2f,1.5f,3.0f,1.5f,
			 2.5f,0.0f,3.0f,2.5f,3.0f,0.0f,
			 3.0f,0.0f,1.0f,0.0f,3.0f,2.5f,
			 3.0f,0.0f,3.2f,0.0f,1.5f,0.0f,
			 4.0f,1.5f,2.0f,0.0f,3.0f,0.0f,
			 1.0f,0.0f,3.0f,2.5f,3.0f,1.0f,
			 3.0f,1.0f,2.5f,0.0f,4.0f,1.5f,
			 2.0f,0.0f,3.0f,0.0f,1.0f,0.0f,
			 4.0f,2.0f,2.5f,0.0f,3.0f,0.0f,
			 1.0f,0.0f,3.0f,1.0f,2.0f,0.0f,
			 2.0f,0.0f,1.0f,0.0f};

		// Starting at -1 means the non-void suits must total at least 1.0 before the score can
		// reach 0 or more.
		float scoreF = -1.0f;
		int nvoids = 0;
		for(Card.Suit suit : Card.Suit.rising) {
			int set = Card.Set.get(hand, suit);
			if(set == 0)
				nvoids += 1;
			else
				scoreF += misere[set];
		}
		// Each void suit costs 2. For example, non-void entries summing to 3.4 give 2.4 and a
		// return of 2 with no voids, but 0.4 and a return of 0 with one void.
		scoreF -= nvoids * 2;
		// Negative totals are clamped to 0, so the result is never below zero.
		if(scoreF < 0) {
			return 0;
		} else {
			return (int)Math.floor(scoreF);
		}
	}
	
	/* Return our estimate of how many tricks will be taken,
	 *  rounded up to the next bid. */
	public static Bid tricks(int hand, Card.Suit trump, boolean lead, Bid scratch) {
		// The caller's scratch Bid is overwritten and returned, so no earlier contents survive
		// this call.
		scratch.trump = trump;
		scratch.tricks = 0;
		scratch.t10000 = 0;

		for(Card.Suit suit : Card.Suit.rising) {
			int set = Card.Set.get(hand, suit);
			scratch.t10000 += tricks[set];
		}
		// Only this copy is clamped; t10000 keeps the unclamped sum.
		int raw = scratch.t10000;
		if(raw < 0) raw = 0;

		// Whole tricks plus a remainder that rounds up only above 3009. For example, raw 18005
		// gives 1 with remainder 8005, so 2 tricks, while raw 13009 stays at 1.
		int i10 = raw/10000;
		int rest = raw - (i10 * 10000);
		scratch.tricks = (rest > 3009) ? i10+1 : i10;
		return scratch;
	}

	/* Return our estimate of which suit should be played as trump. */
	public static Card.Suit trump(int hand, boolean lead) {
		// bestSize starts at 3, so only a suit of 4 or more cards can be chosen; otherwise NONE is
		// returned.
		Card.Suit trump = Card.Suit.NONE;
		int bestSet = 0;
		int bestSize = 3; 
		for(Card.Suit suit : Card.Suit.rising) {
			int set = Card.Set.get(hand, suit);
			int size = Card.Set.size(set);
			// A longer suit always wins. Between equal lengths, the later suit replaces the
			// earlier one only when lead is true and its set value is lower; otherwise the first
			// suit in rising order keeps the choice.
			if(size > bestSize || (size == bestSize && set < bestSet && lead)) {
				trump = suit;
				bestSet = set;
				bestSize = size;
			}
		}
		return trump;
	}
	
	/**
	 * Debug dump: prints every tricks entry with its Hand.dump text, then each of the deck's 32
	 * cards with its hash.
	 */
	public static void main(String[] args) throws RuntimeException {
		System.out.println("Tricks length = " + tricks.length);
		for(int hash = 0; hash < 256; hash++) {
			String dump = Hand.dump(hash);
			int raw = tricks[hash];
			System.out.println("#" + hash + ": " + dump + " -> " + raw);
		}
		for(int card = 0; card < 32; card++) {
			Card c = Deck.instance().card(card);
			System.out.println(c + " -> " + c.hash);
		}
		java.util.List<String> list = new java.util.LinkedList<String>();
		list.add("a"); 
		list.add("b"); 
		list.add("c");
		// Rotates the list so "a" comes first. Since "a" is already at index 0, the rotation is by
		// 0 and the output is [a, b, c].
		java.util.Collections.rotate(list, -list.indexOf("a"));
		System.out.println(list);
	}
	
}
