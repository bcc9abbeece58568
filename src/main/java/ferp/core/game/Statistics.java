/*
 * Collects card-game statistics in two layouts. V1 keeps per-position arrays of three plus game
 * and set counters shared by all positions, while V2 splits the same counters into three Slice
 * objects, one per player position. V2.convert builds a V2 from a V1 record, and both layouts
 * merge another record field by field (V1.update, V2.add). Getters in both layouts build
 * per-position results. Aggregation, Games and Sets are plain counters, and Percentage and Ratio
 * turn pairs of counters into display values, with Ratio formatting through the shared nf.
 */
package ferp.core.game;

import ferp.core.util.Convert;

import java.text.NumberFormat;

public class Statistics {
  public static void main(String[] args) {
    // Prints 2.5 through nf, so it shows two fraction digits (2.50 in an English locale).
    System.out.println(nf.format(2.5));
  }

  /**
   * Shared formatter that the static block below fixes at exactly two fraction digits; separators
   * follow the default locale, and Ratio.toString formats through it.
   */
  public static final NumberFormat nf = NumberFormat.getNumberInstance();
  static {
    nf.setMinimumFractionDigits(2);
    nf.setMaximumFractionDigits(2);
  }

  /** Statistics collected per player position. */
  public static final class V2 {
    /**
     * Counters for one player position; V2 holds three of these, indexed by position.
     */
    public static final class Slice {
      public Games games = new Games();
      public Sets sets = new Sets();
      public long score;
      public long without3;
      public long passes;
      public long passingTricks;
      public long penalty;
      /**
       * Five per-bid aggregations, indexed through Convert.index(bid); within Statistics they are
       * updated by add(int, int) and add(Slice) and replaced by V2.convert.
       */
      private Aggregation[] tricking = new Aggregation[5];
      public Aggregation misere = new Aggregation();
      public Aggregation whists = new Aggregation();

      /**
       * Each tricking slot gets its own Aggregation, so add(int, int) never meets a null entry.
       */
      public Slice() {
        for (int i = 0; i < tricking.length; i++) {
          tricking[i] = new Aggregation();
        }
      }

      /**
       * Sums every counter of the other slice into this one; the tricking loop runs over this
       * slice's length, so other.tricking must be at least as long.
       */
      public void add(Slice other) {
        games.played += other.games.played;
        games.pool += other.games.pool;
        games.deleted += other.games.deleted;
        games.disconnected += other.games.disconnected;
        games.interrupted += other.games.interrupted;
        sets.deals += other.sets.deals;
        sets.passing += other.sets.passing;
        score += other.score;
        without3 += other.without3;
        passes += other.passes;
        passingTricks += other.passingTricks;
        penalty += other.penalty;
        for (int i = 0; i < tricking.length; i++) {
          tricking[i].sets += other.tricking[i].sets;
          tricking[i].tricks += other.tricking[i].tricks;
          tricking[i].success += other.tricking[i].success;
        }
        misere.sets += other.misere.sets;
        misere.tricks += other.misere.tricks;
        misere.success += other.misere.success;
        whists.sets += other.whists.sets;
        whists.tricks += other.whists.tricks;
        whists.success += other.whists.success;
      }

      /**
       * Records one declared set: the bid's aggregation gains one set and the tricks taken, plus a
       * success when tricks reach the bid, e.g. bid 6 with 7 tricks counts a success, bid 6 with 5
       * tricks does not.
       */
      public void add(int bid, int tricks) {
        Aggregation aggregation = tricking[Convert.index(bid)];
        aggregation.tricks += tricks;
        aggregation.sets += 1L;
        if (tricks >= bid) {
          aggregation.success += 1L;
        }
      }

      public double getAveragePassingTricks() {
        // Mean tricks per passing set, 0 when there were none; e.g. 12 tricks over 5 passing sets
        // gives 2.4.
        return sets.passing == 0 ? 0 : (double) passingTricks / sets.passing;
      }

      public long getAverageScore() {
        // Integer division truncates toward zero, e.g. a score of -7 over 2 played games gives -3;
        // 0 when no game was played.
        return games.played == 0 ? 0 : score / games.played;
      }

      public Percentage getMisereSetResult() {
        return new Percentage(misere.success, misere.sets);
      }

      /**
       * Total declared sets over all five bid slots, summed in an int before widening to long.
       */
      public long getNumberOfTrickingSets() {
        int sum = 0;
        for (Aggregation aggregation : tricking) {
          sum += aggregation.sets;
        }
        return sum;
      }

      public Ratio getRatioWhistsToPasses() {
        // Whisted sets against passes as a raw pair; Ratio decides how it is shown.
        return new Ratio(whists.sets, passes);
      }

      public Percentage getTrickingSetResult(int bid) {
        Aggregation aggregation = tricking[Convert.index(bid)];
        return new Percentage(aggregation.success, aggregation.sets);
      }

      public Percentage getWhistedSets() {
        return new Percentage(whists.success, whists.sets);
      }
    }

    /**
     * Running totals across merged records; add(V2) feeds them only from the other record's
     * position 0 slice.
     */
    public long numOfGames;
    public long totalPool;
    public long totalAmount;
    /**
     * Per-position slices, index 0 to 2, each created in the constructor.
     */
    public Slice[] slices = new Slice[3];

    public V2() {
      for (int i = 0; i < slices.length; i++) {
        slices[i] = new Slice();
      }
    }

    /** Create new V2 statistics instance out of legacy V1 data. */
    public static V2 convert(V1 v1) {
      V2 v2 = new V2();
      v2.numOfGames = v1.numOfGames;
      v2.totalPool = v1.totalPool;
      v2.totalAmount = v1.totalAmount;
      for (int i = 0; i < v2.slices.length; i++) {
        // V1 keeps one games and one sets record for all positions, so every slice receives
        // Game.clone of the same source.
        v2.slices[i].games = Game.clone(v1.games);
        v2.slices[i].sets = Game.clone(v1.sets);
        v2.slices[i].score = v1.score[i];
        v2.slices[i].without3 = v1.without3[i];
        v2.slices[i].passes = v1.passes[i];
        v2.slices[i].passingTricks = v1.passingTricks[i];
        // update50 is what cuts V1 rows from 11 entries to the five that a Slice is built with.
        v2.slices[i].tricking = Game.clone(v1.tricking[i]);
        // misere and whists are assigned by reference, so afterwards the V2 slice and the V1
        // record share these Aggregation objects.
        v2.slices[i].misere = v1.misere[i];
        v2.slices[i].whists = v1.whists[i];
      }
      return v2;
    }

    /**
     * Records a declared set for the player at position 0 to 2.
     */
    public void add(int position, int bid, int tricks) {
      slices[position].add(bid, tricks);
    }

    /**
     * The game, pool and score totals come only from the other record's position 0 slice, while
     * all three slices are then summed field by field.
     */
    public final void add(V2 other) {
      numOfGames += other.slices[0].games.played;
      totalPool += other.slices[0].games.pool;
      totalAmount += other.slices[0].score;
      for (int i = 0; i < slices.length; i++) {
        slices[i].add(other.slices[i]);
      }
    }

    /**
     * This and the following array getters each build a three-element array, one entry per
     * position, taken from the matching slice.
     */
    public double[] getAveragePassingTricks() {
      double[] apt = new double[3];
      for (int i = 0; i < apt.length; i++) {
        apt[i] = slices[i].getAveragePassingTricks();
      }
      return apt;
    }

    public long[] getAverageScore() {
      long[] as = new long[3];
      for (int i = 0; i < as.length; i++) {
        as[i] = slices[i].getAverageScore();
      }
      return as;
    }

    public Percentage[] getMisereSetResult() {
      Percentage[] pct = new Percentage[3];
      for (int i = 0; i < pct.length; i++) {
        pct[i] = slices[i].getMisereSetResult();
      }
      return pct;
    }

    public long getNumberOfTrickingSets() {
      int nt = 0;
      for (Slice slice : slices) {
        nt += slice.getNumberOfTrickingSets();
      }
      return nt;
    }

    public Ratio[] getRatioWhistsToPasses() {
      Ratio[] wp = new Ratio[3];
      for (int i = 0; i < wp.length; i++) {
        wp[i] = slices[i].getRatioWhistsToPasses();
      }
      return wp;
    }

    public long[] getScore() {
      long[] score = new long[3];
      for (int i = 0; i < score.length; i++) {
        score[i] = slices[i].score;
      }
      return score;
    }

    public Percentage[] getTrickingSetResult(int bid) {
      Percentage[] pct = new Percentage[3];
      for (int i = 0; i < pct.length; i++) {
        pct[i] = slices[i].getTrickingSetResult(bid);
      }
      return pct;
    }

    public Percentage[] getWhistedSets() {
      Percentage[] pct = new Percentage[3];
      for (int i = 0; i < pct.length; i++) {
        pct[i] = slices[i].getWhistedSets();
      }
      return pct;
    }

    public long[] getWithout3() {
      long[] nt = new long[3];
      for (int i = 0; i < nt.length; i++) {
        nt[i] = slices[i].without3;
      }
      return nt;
    }
  }

  /**
   * Legacy layout: per-position values live in parallel arrays of three, while games and sets are
   * single records shared by all positions.
   */
  public static final class V1 {
    public long numOfGames;
    public long totalPool;
    public long totalAmount;
    public Games games = new Games();
    public Sets sets = new Sets();
    public long[] score = new long[3];
    public long[] without3 = new long[3];
    public long[] passes = new long[3];
    public long[] passingTricks = new long[3];
    /**
     * Three rows of per-bid aggregations, five wide when built; older data may carry rows of 11
     * until update50 trims them.
     */
    private Aggregation[][] tricking = new Aggregation[3][5];
    public Aggregation[] misere = new Aggregation[3];
    public Aggregation[] whists = new Aggregation[3];

    public V1() {
      for (int i = 0; i < 3; i++) {
        for (int j = 0; j < tricking[i].length; j++) {
          tricking[i][j] = new Aggregation();
        }
        misere[i] = new Aggregation();
        whists[i] = new Aggregation();
      }
    }

    public double[] getAveragePassingTricks() {
      double[] apt = new double[3];
      for (int i = 0; i < apt.length; i++) {
        // Every position divides by the same shared sets.passing count.
        apt[i] = sets.passing == 0 ? 0 : (double) passingTricks[i] / sets.passing;
      }
      return apt;
    }

    public long[] getAverageScore() {
      long[] as = new long[3];
      for (int i = 0; i < as.length; i++) {
        // The shared games.played divides each position's score, truncating toward zero.
        as[i] = games.played == 0 ? 0 : score[i] / games.played;
      }
      return as;
    }

    public Percentage[] getMisereSetResult() {
      Percentage[] pct = new Percentage[3];
      for (int i = 0; i < pct.length; i++) {
        pct[i] = new Percentage(misere[i].success, misere[i].sets);
      }
      return pct;
    }

    public long getNumberOfTrickingSets() {
      int nt = 0;
      for (int i = 0; i < 3; i++) {
        for (int j = 0; j < tricking[i].length; j++) {
          nt += tricking[i][j].sets;
        }
      }
      return nt;
    }

    public Ratio[] getRatioWhistsToPasses() {
      Ratio[] wp = new Ratio[3];
      for (int i = 0; i < wp.length; i++) {
        wp[i] = new Ratio(whists[i].sets, passes[i]);
      }
      return wp;
    }

    public Percentage[] getTrickingSetResult(int bid) {
      Percentage[] pct = new Percentage[3];
      for (int i = 0; i < pct.length; i++) {
        Aggregation aggregation = tricking[i][Convert.index(bid)];
        pct[i] = new Percentage(aggregation.success, aggregation.sets);
      }
      return pct;
    }

    public Percentage[] getWhistedSets() {
      Percentage[] pct = new Percentage[3];
      for (int i = 0; i < pct.length; i++) {
        pct[i] = new Percentage(whists[i].success, whists[i].sets);
      }
      return pct;
    }

    @Override public String toString() {
      return "games: " + numOfGames + ", pool: " + totalPool + ", score: " + totalAmount;
    }

    /**
     * Merges another record and also counts it as one more game: numOfGames and games.played each
     * grow by one, and games.played then adds other.games.played as well, e.g. 4 played merged
     * with 2 gives 7.
     */
    public final void update(V1 other) {
      numOfGames++;
      totalPool += other.totalPool;
      totalAmount += other.score[0];
      // games.pool receives both other.totalPool here and other.games.pool below, and totalAmount
      // above takes only the other record's position 0 score.
      games.pool += other.totalPool;
      games.played++;
      games.played += other.games.played;
      games.pool += other.games.pool;
      games.deleted += other.games.deleted;
      games.disconnected += other.games.disconnected;
      games.interrupted += other.games.interrupted;
      sets.deals += other.sets.deals;
      sets.passing += other.sets.passing;
      for (int i = 0; i < 3; i++) {
        score[i] += other.score[i];
        without3[i] += other.without3[i];
        passes[i] += other.passes[i];
        passingTricks[i] += other.passingTricks[i];
        for (int j = 0; j < tricking[i].length; j++) {
          tricking[i][j].sets += other.tricking[i][j].sets;
          tricking[i][j].tricks += other.tricking[i][j].tricks;
          tricking[i][j].success += other.tricking[i][j].success;
        }
        misere[i].sets += other.misere[i].sets;
        misere[i].tricks += other.misere[i].tricks;
        misere[i].success += other.misere[i].success;
        whists[i].sets += other.whists[i].sets;
        whists[i].tricks += other.whists[i].tricks;
        whists[i].success += other.whists[i].success;
      }
    }

    public void update50() {
      // Older data kept 11 entries; keep only the last 5 (entries 6 to 10) and drop the rest.
      if (tricking[0].length == 11) {
        // Only row 0's length is checked, but all three rows are cut; arraycopy moves references,
        // so the kept Aggregation objects are the same ones as before.
        for (int i = 0; i < 3; i++) {
          Aggregation[] ncp = new Aggregation[5];
          System.arraycopy(tricking[i], 6, ncp, 0, ncp.length);
          tricking[i] = ncp;
        }
      }
    }

    /**
     * Same rule as Slice.add(int, int): one more set, its tricks, and a success when tricks reach
     * the bid.
     */
    public void updateTricking(int position, int bid, int tricks) {
      Aggregation Aggregation = tricking[position][Convert.index(bid)];
      Aggregation.tricks += tricks;
      Aggregation.sets += 1;
      if (tricks >= bid) {
        Aggregation.success += 1;
      }
    }
  }

  /**
   * Counts for one kind of set: how many were played, the tricks taken in them, and how many
   * succeeded.
   */
  public static class Aggregation {
    public long sets;
    public long tricks;
    public long success;
  }

  public static class Games {
    public long played;
    public long pool;
    public long deleted;
    public long disconnected;
    public long interrupted;
  }

  public static class Percentage {
    public long total;
    public int pos;

    public Percentage(long dividend, long divisor) {
      this.total = divisor;
      // Truncated to a whole percent, e.g. 2 of 3 gives 66; a zero divisor yields 0 instead of
      // dividing by zero.
      this.pos = (divisor == 0) ? 0 : (int) (100 * dividend / divisor);
    }

    public String pos() {
      return pos + "%";
    }
  }

  public static class Ratio {
    public long x;
    public long y;

    public Ratio(long x, long y) {
      this.x = x;
      this.y = y;
    }

    public String toString() {
      // A zero on either side is shown raw, e.g. 0/5 or 3/0, so no division by zero happens.
      if (x == 0 || y == 0) {
        return x + "/" + y;
      } else {
        // Otherwise the quotient goes through nf, e.g. 3 over 2 gives 1.50 in an English locale.
        return nf.format((double) x / y);
      }
    }
  }

  public static class Sets {
    public long deals;
    public long passing;
  }
}
