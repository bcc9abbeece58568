package ferp.core.game;

import com.google.gson.Gson;

import ferp.core.player.Player;

/**
 * Strength of the android opponents. For each Settings.Level there is a row of weights, one per
 * rank of the resolver's move list (0 is the best move); an opponent's move rank is drawn from the
 * row of its level. The center may send other rows as JSON (an array of int arrays).
 */
public final class Levels {
  private static int[][] weights = { { 1 }, { 8, 2 }, { 6, 3, 1 }, { 4, 3, 2, 1 } };

  public static synchronized void update(final Gson gson, final String data) {
    final int[][] rows = data == null ? null : gson.fromJson(data, int[][].class);

    if (rows != null && rows.length == Settings.Level.values().length) {
      weights = rows;
    }
  }

  /**
   * The human (and no player at all) always gets the best move; the table shows the human's as a
   * suggestion. An android player reads its level from settings.levels, the first entry for player
   * 1, the second for player 2.
   */
  public static synchronized int getBestMoveDepth(final Game game, final Settings settings, final Player player) {
    if (Player.id(player) <= Player.HUMAN_ID) {
      return 0;
    }

    final int[] row = weights[settings.levels[player.id() - 1].ordinal()];
    int total = 0, depth = 0;

    for (final int weight : row) {
      total += weight;
    }

    for (int r = Game.random.nextInt(total); r >= row[depth]; depth++) {
      r -= row[depth];
    }

    return depth;
  }
}
