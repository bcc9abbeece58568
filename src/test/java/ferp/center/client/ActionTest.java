package ferp.center.client;

import com.google.gson.reflect.TypeToken;

import ferp.center.Message;
import ferp.center.network.Device;
import ferp.center.network.request.RequestConfigGet;
import ferp.center.network.request.RequestGameAdd;
import ferp.center.network.request.RequestGameReportSend;
import ferp.center.network.request.RequestLeaderboardGet;
import ferp.center.network.request.RequestPollSubmit;
import ferp.center.network.request.RequestProfileCreate;
import ferp.center.network.request.RequestProfileDelete;
import ferp.center.network.request.RequestProfileHacked;
import ferp.center.network.request.RequestReportGet;
import ferp.center.network.response.ResponseConfigGet;
import ferp.center.network.response.ResponseGameAdd;
import ferp.center.network.response.ResponseLeaderboardGet;
import ferp.center.network.response.ResponseProfileCreate;
import ferp.center.network.response.ResponseProfileDelete;
import ferp.center.network.response.ResponseProfileHacked;
import ferp.center.network.response.ResponseReportGet;
import ferp.center.server.Center;
import ferp.core.Engine;
import ferp.core.Version;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The center's actions through Action.execute, against the center stand-in on a free port.
 */
public class ActionTest
{
    private static Center center;

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception
    {
        center = Center.start(0);
        Center.trust();
        System.setProperty("ferp.center.url", center.url());
    }

    @AfterClass
    public static void stop()
    {
        center.stop();
        System.clearProperty("ferp.center.url");
    }

    @Test
    public void configHasTheAdAndTheSettingsLessWhatTheAppHas() throws IOException
    {
        RequestConfigGet.V2 request = new RequestConfigGet.V2();

        center.settings.config.features = ResponseConfigGet.Features.USE_YANDEX_ADS;
        center.settings.messages.add(new Message(new Message.V1(Message.V1.Versions.from(61), null, "later")));
        request.version = new Version(60, "2.3.58");
        request.date = new Date();

        ResponseConfigGet config = Action.execute("config/get", request, ResponseConfigGet.class);
        Collection<Message> messages = Game.gson.fromJson(config.messages, new TypeToken<Collection<Message>>() {}.getType());

        assertNotNull(config.ad);
        assertEquals(ResponseConfigGet.Features.USE_YANDEX_ADS, config.features);
        assertEquals(center.settings.config.levels.data, config.levels.data);
        assertEquals(center.settings.config.poll.id(), config.poll.id());
        assertEquals(1, messages.size());
        assertEquals(center.settings.messages.get(0).v1.text, messages.iterator().next().v1.text);

        // the same app again, having answered the poll
        request.id = config.id;
        request.lastPollID = config.poll.id();
        config = Action.execute("config/get", request, ResponseConfigGet.class);

        assertEquals(request.id, config.id);
        assertNull(config.poll);
    }

    @Test
    public void profileCreateGivesAnIdThatUpdateKeepsAndDeleteEnds() throws IOException
    {
        Profile profile = profile("Me");
        RequestProfileDelete delete = new RequestProfileDelete();

        profile.centerId = Action.execute("profile/create", new RequestProfileCreate(profile, "device"), ResponseProfileCreate.class).id;
        delete.id = profile.centerId;

        assertTrue(profile.centerId > 0);
        assertEquals(profile.centerId, Action.execute("profile/update", new RequestProfileCreate(profile, "device"), ResponseProfileCreate.class).id);
        assertTrue(Action.execute("profile/delete", delete, ResponseProfileDelete.class).deleted);
        assertFalse(Action.execute("profile/delete", delete, ResponseProfileDelete.class).deleted);
    }

    @Test
    public void leaderboardRanksTheResultsOfTheConfigurationAndLeavesHackedProfilesOut() throws IOException
    {
        Profile me = profile("Me"), rival = profile("Rival");
        RequestLeaderboardGet request = new RequestLeaderboardGet();
        RequestProfileHacked hacked = new RequestProfileHacked();

        rival.settings.gameFlavor = Settings.GameFlavor.ROSTOV;
        assertTrue(result(me, 100).added);
        assertTrue(result(rival, 900).added);
        rival.settings.gameFlavor = me.settings.gameFlavor;
        assertTrue(result(rival, 250).added);
        assertTrue(result(me, 120).updated);
        request.profile = me.centerId;
        request.configuration = me.getConfiguration();
        request.count = 10;

        ResponseLeaderboardGet board = Action.execute("leaderboard/get", request, ResponseLeaderboardGet.class);

        assertEquals(2, board.list.size());
        assertEquals("Rival", board.list.get(0).name);
        assertEquals(250, board.list.get(0).value);
        assertEquals(me.centerId, board.list.get(1).profile);
        assertEquals(1, board.rank);
        assertEquals(120, board.rating);

        hacked.id = rival.centerId;
        assertNotNull(Action.execute("profile/hacked", hacked, ResponseProfileHacked.class));
        board = Action.execute("leaderboard/get", request, ResponseLeaderboardGet.class);

        assertEquals(1, board.list.size());
        assertEquals(0, board.rank);
    }

    @Test
    public void reportSentComesBackWithItsGame() throws Exception
    {
        Profile profile = profile("Me");
        RequestReportGet request = new RequestReportGet();

        profile.createOfflineGame();
        new Engine().run(profile, g -> false);

        assertTrue(Action.execute("game/report/send", new RequestGameReportSend(profile, new Version(60, "2.3.58"), new Device(), "me@example.org", "stuck", null, null, null), Boolean.class));

        request.id = Collections.max(center.reports.keySet());

        ResponseReportGet report = Action.execute("game/report/get", request, ResponseReportGet.class);
        Profile imported = new Profile(folder.newFolder());

        imported.importGame(Game.gson.fromJson(report.snapshot, Profile.Games.class), report.version, report.statistics);

        assertEquals(60, report.version.code);
        assertEquals(profile.settings.gameFlavor, Game.gson.fromJson(report.settings, Settings.class).gameFlavor);
        assertArrayEquals(profile.game().talon(), imported.game().talon());
        assertEquals(profile.game().getHand(0).current, imported.game().getHand(0).current);

        request.id = 0;
        assertNull(Action.execute("game/report/get", request, ResponseReportGet.class));
    }

    @Test
    public void pollAnsweredInFullCountsOnceADevice() throws IOException
    {
        RequestPollSubmit request = new RequestPollSubmit();

        request.poll = center.settings.config.poll.id();
        request.device = "device";
        request.answers = "x";
        assertFalse(Action.execute("poll/submit", request, Boolean.class));
        request.answers = "1";
        assertTrue(Action.execute("poll/submit", request, Boolean.class));
        assertFalse(Action.execute("poll/submit", request, Boolean.class));
    }

    @Test
    public void unreachableCenterThrows() throws Exception
    {
        Center stopped = Center.start(0);

        stopped.stop();
        System.setProperty("ferp.center.url", stopped.url());

        try
        {
            assertThrows(IOException.class, () -> Action.execute("config/get", new RequestConfigGet.V2(), ResponseConfigGet.class));
        }
        finally
        {
            System.setProperty("ferp.center.url", center.url());
        }
    }

    private Profile profile(String nickname) throws IOException
    {
        Profile profile = new Profile(folder.newFolder());

        profile.nickname = nickname;
        profile.centerId = Action.execute("profile/create", new RequestProfileCreate(profile, "device"), ResponseProfileCreate.class).id;

        return profile;
    }

    private static ResponseGameAdd result(Profile profile, long cash) throws IOException
    {
        RequestGameAdd request = new RequestGameAdd();

        request.profile = profile.centerId;
        request.configuration = profile.getConfiguration();
        request.cash = cash;
        return Action.execute("game/result/add", request, ResponseGameAdd.class);
    }
}
