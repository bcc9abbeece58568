/*
 * Checks that a saved profile, holding its settings and a game stopped at the human's first bid,
 * loads back from both its main and its backup file with the same id, nickname, folder, settings,
 * game and initial games, and that the engine can carry on with the loaded game. Settings and
 * games are compared as Game.gson JSON, so equality means their serialized forms match.
 */
package ferp.core.player;

import ferp.core.Engine;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.mode.Mode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ProfileTest
{
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedProfileComesBackWithItsSettingsAndTheGameInProgress() throws Exception
    {
        Profile profile = new Profile(folder.getRoot());
        Engine engine = new Engine();

        profile.nickname = "Me";
        profile.settings.gameFlavor = Settings.GameFlavor.LENINGRAD;
        profile.settings.poolSize = 30;
        profile.settings.levels[1] = Settings.Level.L2;
        profile.createOfflineGame();
        // deal and bid until the human's turn
        engine.run(profile, g -> false);
        profile.save();

        Game game = profile.game();

        assertSame(Mode.bidding, game.mode());
        // The three hands and the two talon cards, joined as card sets, must cover all 32 cards of
        // the deck.
        assertEquals(32, Hand.size(game.getHand(0).current | game.getHand(1).current | game.getHand(2).current
                                   | game.talon()[0] | game.talon()[1]));
        assertTrue(profile.getFileObject(true).exists());

        for (boolean backup : new boolean[] {false, true})
        {
            Profile loaded = Profile.load(profile.getFileObject(backup));

            assertEquals(profile.id, loaded.id);
            assertEquals("Me", loaded.nickname);
            assertEquals(folder.getRoot(), loaded.folder);
            assertEquals(Game.gson.toJson(profile.settings), Game.gson.toJson(loaded.settings));
            assertEquals(Game.gson.toJson(game), Game.gson.toJson(loaded.game()));
            assertEquals(Game.gson.toJson(profile.games().initial), Game.gson.toJson(loaded.games().initial));
        }

        // the restored game goes on: the human passes and the engine plays on to the next input or set
        Profile loaded = Profile.load(profile.getFileObject(false));
        Game restored = loaded.game();
        // Calls recorded before this point are skipped, so the check below sees only what the
        // restored game produced.
        int bids = engine.calls.size();

        restored.input.bid = Bid.pass();
        engine.run(loaded, g -> g.mode() != Mode.bidding);
        assertTrue(engine.calls.subList(bids, engine.calls.size()).contains("onPlayerBid Me pass/null"));
        // The original game object is not driven on, so its JSON differing from the restored one
        // shows that the restored game moved forward.
        assertNotEquals(Game.gson.toJson(game), Game.gson.toJson(restored));
    }
}
