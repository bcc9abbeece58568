package ferp.core.player;

import ferp.core.Version;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.game.Statistics;
import ferp.core.state.State;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A player's profile: settings, statistics and the game being played, kept as JSON in a file of
 * its own ("<id>.xml", with a ".bkp" copy) in the folder of its profile manager.
 */
public class Profile
{
    public enum TutorialStatus { NOT_STARTED, IN_PROGRESS, COMPLETED }

    /**
     * The game being played (actual), its position right after the last deal (initial) and the
     * replay of that deal while one runs.
     */
    public static class Games
    {
        public Game initial;
        public Game actual;
        public Game replay;
    }

    private static final String EXTENSION = ".xml";
    private static final String BACKUP = ".bkp";

    public String id;
    public String nickname;
    public long centerId;
    public boolean online;
    /**
     * Grows by one every set; the cloud copies are compared by it.
     */
    public long version;
    public Settings settings = new Settings();
    public TutorialStatus tutorialStatus = TutorialStatus.NOT_STARTED;
    public boolean useCenter = true;
    public boolean hacked;
    public boolean reported;
    public long rating;
    public int reliability;
    public transient File folder;

    private Games games = new Games();
    // statistics of versions before 89, converted to statistics2 by update89
    private Statistics.V1 statistics;
    private Statistics.V2 statistics2 = new Statistics.V2();

    public Profile()
    {
    }

    public Profile(File folder)
    {
        this.folder = folder;
        this.id = UUID.randomUUID().toString();
    }

    public static Profile load(File file) throws Exception
    {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
        {
            Profile profile = Game.gson.fromJson(reader, Profile.class);

            if (profile != null)
                profile.folder = file.getParentFile();

            return profile;
        }
    }

    /**
     * Writes the backup first, then the profile itself, so one of them is whole at any time.
     */
    public void save() throws IOException
    {
        String json = Game.gson.toJson(this);

        write(getFileObject(true), json);
        write(getFileObject(false), json);
    }

    public File getFileObject(boolean backup)
    {
        return new File(folder, id + EXTENSION + (backup ? BACKUP : ""));
    }

    public boolean delete()
    {
        boolean deleted = getFileObject(false).delete();

        return getFileObject(true).delete() || deleted;
    }

    /**
     * The replay while one runs, else the actual game (null when there is none).
     */
    public Game game()
    {
        return games.replay != null ? games.replay : games.actual;
    }

    public Games games()
    {
        return games;
    }

    public boolean hasGame()
    {
        return games.actual != null;
    }

    public void createOfflineGame()
    {
        games = new Games();
        games.actual = new Game(settings, false);
    }

    public void resumeGame()
    {
        Game game = game();

        if (game.state() != State.resume)
            game.set(State.resume);
    }

    /**
     * The online game is played with the conventions of its table.
     */
    public void resumeOnlineGame(Settings conventions)
    {
        conventions.copyConventions(settings);
        games = new Games();
        games.actual = new Game(settings, true);
    }

    /**
     * The tutorial profile's id is its scenario number; a finished lesson starts anew.
     */
    public void resumeTutorialGame(Settings defaults)
    {
        settings = defaults;

        if (hasGame())
            resumeGame();
        else
            replayTutorial();

        if (tutorialStatus == TutorialStatus.NOT_STARTED)
            tutorialStatus = TutorialStatus.IN_PROGRESS;
    }

    public void replayTutorial()
    {
        games = new Games();
        games.actual = new Game(settings, Integer.parseInt(id));
    }

    /**
     * Gives this (online) profile back the conventions of the regular one.
     */
    public void restoreConventions(Profile regular)
    {
        regular.settings.copyConventions(settings);
    }

    public void importGame(Games games, Version version, String statisticsJson)
    {
        this.games = games;

        if (statisticsJson != null)
            statistics2 = Game.gson.fromJson(statisticsJson, Statistics.V2.class);

        if (version.code < 89)
            for (Game game : new Game[] {games.initial, games.actual, games.replay})
                if (game != null)
                    game.update89();
    }

    public void setInitialGame()
    {
        games.initial = Game.clone(games.actual);
    }

    public void clearGame()
    {
        games = new Games();
    }

    public void replaceActualGame(Game game)
    {
        games.actual = game;
    }

    /**
     * Plays the last deal again from its initial position. The actual game's pool choice is
     * cleared, so when the replay stops the actual game continues instead of replaying again.
     */
    public void startReplay()
    {
        games.actual.input.reset();
        games.replay = Game.clone(games.initial);
        games.replay.replay = true;
        games.replay.set(State.replay);
    }

    public void stopReplay()
    {
        games.replay = null;
    }

    /**
     * Adds a finished game to the profile's statistics; a replay adds nothing.
     */
    public void updateStatsOnGameEnd(Game.Listener listener, Game game)
    {
        if (game.replay)
            return;

        Statistics.V2.Slice[] slices = game.getStatistics().slices;

        for (int i = 0; i < slices.length; i++)
        {
            Statistics.V2.Slice slice = slices[i];

            slice.games.played = 1;
            slice.games.pool = settings.poolSize;
            slice.sets.deals = game.sets + 1; // the closing deal, which End counts after this

            if (game.interrupted())
            {
                slice.games.interrupted = 1;

                if (listener.isOnlinePlayerGuilty(i))
                {
                    slice.games.disconnected = 1;
                    slice.penalty = game.interrupt.penalty;
                }
            }
        }

        statistics2.add(game.getStatistics());
    }

    public Statistics.V2 getStatistics()
    {
        return statistics2;
    }

    public void setStatistics(int seat, Statistics.V2.Slice slice)
    {
        statistics2.slices[seat] = slice;
    }

    /**
     * The conventions the results are compared under: game flavour, whist type, whist on 6
     * spades, passing type, the two AI levels and the 10 tricks game (see Convert.configuration).
     */
    public String getConfiguration()
    {
        return "" + settings.gameFlavor.ordinal() + settings.whistType.ordinal() + settings.whistOn6Spades.ordinal()
                + settings.passingType.ordinal() + settings.levels[0].ordinal() + settings.levels[1].ordinal()
                + settings.tricking10.ordinal();
    }

    public boolean isLandscape()
    {
        return settings.isLandscape();
    }

    // Migrations of profiles saved by older versions: each returns true when the profile changed.

    public boolean update35() {return false;}
    public boolean update46() {return false;}

    public boolean update50()
    {
        if (statistics == null)
            return false;

        for (Game game : new Game[] {games.initial, games.actual, games.replay})
            if (game != null)
                game.update50();

        statistics.update50();
        return true;
    }

    public boolean update54() {return false;}
    public boolean update81() {return false;}
    public boolean update83() {return false;}

    public boolean update89()
    {
        if (statistics == null)
            return false;

        for (Game game : new Game[] {games.initial, games.actual, games.replay})
            if (game != null)
                game.update89();

        statistics2 = Statistics.V2.convert(statistics);
        statistics = null;
        return true;
    }

    public boolean update199() {return false;}

    private static void write(File file, String text) throws IOException
    {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
        {
            writer.write(text);
        }
    }
}
