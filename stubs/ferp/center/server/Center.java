// Stand-in for the center, the game's server that ferp.center.client.Action posts to (not in the
// tree): a small HTTPS server on the JDK's HttpsServer, with its state in memory. It reads the app's
// own request classes and answers with its response classes, each answer worked out from the
// requests it received and from its settings (the config it hands out, which a run may change).
// Its TLS key, for host localhost, is made with the JDK's keytool at the first start; trust() makes
// this process trust it, main prints the trust store a run in another process needs.
package ferp.center.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import ferp.center.Message;
import ferp.center.network.request.RequestBidAdd;
import ferp.center.network.request.RequestConfigGet;
import ferp.center.network.request.RequestGameAdd;
import ferp.center.network.request.RequestGameReportSend;
import ferp.center.network.request.RequestLeaderboardGet;
import ferp.center.network.request.RequestOnlineProfileGet;
import ferp.center.network.request.RequestOnlineProfileReset;
import ferp.center.network.request.RequestPollSubmit;
import ferp.center.network.request.RequestProfileCreate;
import ferp.center.network.request.RequestProfileDelete;
import ferp.center.network.request.RequestProfileHacked;
import ferp.center.network.request.RequestReportGet;
import ferp.center.network.response.ResponseConfigGet;
import ferp.center.network.response.ResponseGameAdd;
import ferp.center.network.response.ResponseLeaderboardGet;
import ferp.center.network.response.ResponseOnlineGameAdd;
import ferp.center.network.response.ResponseOnlineProfileGet;
import ferp.center.network.response.ResponseOnlineProfileReset;
import ferp.center.network.response.ResponseProfileCreate;
import ferp.center.network.response.ResponseProfileDelete;
import ferp.center.network.response.ResponseProfileHacked;
import ferp.center.network.response.ResponseRating;
import ferp.center.network.response.ResponseReportGet;
import ferp.core.Version;
import ferp.core.game.Game;
import ferp.core.game.Statistics;
import ferp.poll.Poll;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class Center
{
  /**
   * What config/get hands out: config as it is, less what the asking app already has (the poll it
   * answered, the bidding network it holds), with the messages that fit its version and date.
   */
  public static final class Settings
  {
    public ResponseConfigGet config = Game.gson.fromJson(CONFIG, ResponseConfigGet.class);
    public List<Message> messages = new ArrayList<>(List.of(new Message(new Message.V1("Welcome! This config comes from the center stand-in."))));
  }

  // the app's own ad defaults (in minutes, as the center sends them), its opponent levels, no bidding
  // network, a poll of one question worth 7 days without ads
  private static final String CONFIG = """
    {"update": {"requiredVersion": 0, "daysForFlexible": 3}, "menu": 1, "features": 0,
     "levels": {"data": "[[1], [8, 2], [6, 3, 1], [4, 3, 2, 1]]"},
     "bidding": {"enable": false, "id": 0, "threshold": 30},
     "online": {"reconnect": 2, "reducePenalty": {"state": 2, "amount": 100}},
     "ad": {"offline": {"setOver": {"enabled": true, "frequency": 15, "offset": 5}, "gameOver": {"enabled": true}},
            "online": {"setOver": {"frequency": 30, "offset": 5}, "gameOver": {"enabled": true}},
            "tutorial": {"gameOver": {"enabled": true}}},
     "poll": {"id": 1, "title": "Opponents", "description": "Would you answer one question about the opponents?",
              "questions": [{"text": "How do the opponents play?",
                             "options": [{"text": "Too weak"}, {"text": "Just right"}, {"text": "Too strong"}]}],
              "bonus": {"description": "7 days without ads", "value": 7}}}
    """;
  private static final String PASSWORD = "ferp-center";
  private static final Object NOT_FOUND = new Object();
  private static File keys;

  public Settings settings = new Settings();
  // the state, by action: profile/*, leaderboard (configuration -> profile -> its last totals),
  // bid/add, game/report/* (by id, from 1), online/profile/* and online/game/add (by Firebase id),
  // poll/submit
  public final Map<Long, RequestProfileCreate> profiles = new HashMap<>();
  public final Set<Long> hacked = new HashSet<>();
  public final Map<String, Map<Long, RequestGameAdd>> results = new HashMap<>();
  public final List<RequestBidAdd> bids = new ArrayList<>();
  public final Map<Long, RequestGameReportSend> reports = new HashMap<>();
  public final Map<String, ResponseOnlineProfileGet> online = new HashMap<>();
  public final Map<Long, Map<String, String>> votes = new HashMap<>();
  private long clients, ids;
  private final HttpsServer server;

  /**
   * Starts a stand-in on the given port of this machine (0: a free one).
   */
  public static Center start(int port) throws IOException, GeneralSecurityException
  {
    return new Center(port);
  }

  /**
   * Makes this process's HttpsURLConnections trust the stand-in's key: for runs and tests only.
   */
  public static void trust() throws IOException, GeneralSecurityException
  {
    HttpsURLConnection.setDefaultSSLSocketFactory(context(false).getSocketFactory());
  }

  /**
   * Arguments: the port (default 0: a free one), a JSON file of Settings.
   */
  public static void main(String[] args) throws Exception
  {
    Center center = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);

    if (args.length > 1)
      try (Reader reader = Files.newBufferedReader(Path.of(args[1])))
      {
        center.settings = Game.gson.fromJson(reader, Settings.class);
      }

    System.out.println("center stand-in: run with -Dferp.center.url=" + center.url() + " -Djavax.net.ssl.trustStore=" + keys()
                       + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD);
  }

  private Center(int port) throws IOException, GeneralSecurityException
  {
    server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(context(true)));
    server.createContext("/", this::handle);
    server.start();
  }

  /**
   * The value for ferp.center.url.
   */
  public String url()
  {
    return "https://localhost:" + server.getAddress().getPort() + "/";
  }

  public void stop()
  {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException
  {
    String action = exchange.getRequestURI().getPath().substring(1);
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    Object answer;
    int status = 200;

    try
    {
      answer = answer(action, body);
    }
    catch (RuntimeException e)
    {
      answer = e.toString();
      status = 500;
    }

    if (answer == NOT_FOUND)
    {
      answer = "no action " + action;
      status = 404;
    }

    byte[] data = Game.gson.toJson(answer).getBytes(StandardCharsets.UTF_8);

    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(status, data.length);

    try (OutputStream stream = exchange.getResponseBody())
    {
      stream.write(data);
    }
  }

  private synchronized Object answer(String action, String body)
  {
    switch (action)
    {
      case "config/get":
        return config(Game.gson.fromJson(body, RequestConfigGet.V2.class));

      case "bid/add":
        return bids.add(Game.gson.fromJson(body, RequestBidAdd.class));

      case "game/result/add":
        return result(Game.gson.fromJson(body, RequestGameAdd.class), true);

      case "game/delete":
        return result(Game.gson.fromJson(body, RequestGameAdd.class), false);

      case "game/report/send":
      {
        RequestGameReportSend report = Game.gson.fromJson(body, RequestGameReportSend.class);

        reports.put(reports.size() + 1L, report);
        // the center lets the sender know the id (by e-mail); here it goes to the stand-in's output
        System.out.println("center stand-in: report " + reports.size() + " from " + report.email + ": " + report.description);
        return true;
      }

      case "game/report/get":
        return report(reports.get(Game.gson.fromJson(body, RequestReportGet.class).id));

      case "leaderboard/get":
        return leaderboard(Game.gson.fromJson(body, RequestLeaderboardGet.class));

      case "online/game/add":
        return played(Game.gson.fromJson(body, RequestGameAdd.class));

      case "online/profile/get":
        return online(Game.gson.fromJson(body, RequestOnlineProfileGet.class));

      case "online/profile/reset":
        return reset(Game.gson.fromJson(body, RequestOnlineProfileReset.class));

      case "poll/submit":
        return vote(Game.gson.fromJson(body, RequestPollSubmit.class));

      case "profile/create":
      case "profile/update":
      {
        RequestProfileCreate profile = Game.gson.fromJson(body, RequestProfileCreate.class);

        // an update of a profile that isn't here (any more) registers it anew
        if (action.equals("profile/create") || !profiles.containsKey(profile.id))
          profile.id = ++ids;

        profiles.put(profile.id, profile);
        return new ResponseProfileCreate(profile.id);
      }

      case "profile/delete":
      {
        long id = Game.gson.fromJson(body, RequestProfileDelete.class).id;
        ResponseProfileDelete response = new ResponseProfileDelete();

        results.values().forEach(board -> board.remove(id));
        response.deleted = profiles.remove(id) != null;
        return response;
      }

      case "profile/hacked":
      {
        long id = Game.gson.fromJson(body, RequestProfileHacked.class).id;

        // off the leaderboard, and detached from online play
        hacked.add(id);
        return new ResponseProfileHacked(online.values().removeIf(profile -> profile.centerId == id));
      }

      default:
        return NOT_FOUND;
    }
  }

  private ResponseConfigGet config(RequestConfigGet.V2 request)
  {
    ResponseConfigGet config = Game.gson.fromJson(Game.gson.toJson(settings.config), ResponseConfigGet.class);
    List<Message> messages = new ArrayList<>();

    for (Message message : settings.messages)
      if (message.v1.fits(request.version.code, request.date))
        messages.add(message);

    // the id names the asking app from its first request on
    config.id = request.id != 0 ? request.id : ++clients;
    config.messages = Game.gson.toJson(messages);

    if (config.poll != null && config.poll.id() == request.lastPollID)
      config.poll = null;

    if (config.bidding != null && config.bidding.id == request.lastBidNNID)
      config.bidding.nnj = null;

    return config;
  }

  // a game's result adds or replaces the profile's totals on its configuration's board; a deleted
  // game's only replaces them; unregistered profiles aren't ranked
  private ResponseGameAdd result(RequestGameAdd request, boolean add)
  {
    Map<Long, RequestGameAdd> board = results.computeIfAbsent(request.configuration, configuration -> new HashMap<>());
    ResponseGameAdd response = new ResponseGameAdd();

    if (profiles.containsKey(request.profile) && (add || board.containsKey(request.profile)))
    {
      response.updated = board.put(request.profile, request) != null;
      response.added = !response.updated;
      response.ranked = !hacked.contains(request.profile);
    }

    return response;
  }

  // ranked by the money won (cash), then by fewer games
  private ResponseLeaderboardGet leaderboard(RequestLeaderboardGet request)
  {
    List<RequestGameAdd> board = new ArrayList<>(results.getOrDefault(request.configuration, Map.of()).values());
    ResponseLeaderboardGet response = new ResponseLeaderboardGet();

    board.removeIf(result -> hacked.contains(result.profile));
    board.sort(Comparator.comparingLong((RequestGameAdd result) -> -result.cash).thenComparingLong(result -> result.games));

    for (int i = 0; i < board.size(); i++)
    {
      RequestGameAdd result = board.get(i);

      if (result.profile == request.profile)
      {
        response.rank = i;
        response.rating = result.cash;
      }

      if (i >= request.start && i < request.start + request.count)
      {
        RequestProfileCreate profile = profiles.get(result.profile);
        ResponseRating rating = new ResponseRating(profile.name);

        rating.gplus = profile.gplus;
        rating.profile = result.profile;
        rating.value = result.cash;
        rating.pool = result.pool;
        rating.games = result.games;
        rating.others = board.size() - 1;
        response.list.add(rating);
      }
    }

    return response;
  }

  // the report as sent: its games' snapshot, settings, statistics, and its version ("name (code)")
  private static ResponseReportGet report(RequestGameReportSend sent)
  {
    if (sent == null)
      return null;

    ResponseReportGet report = new ResponseReportGet();
    int code = sent.version.lastIndexOf(" (");

    report.snapshot = sent.games;
    report.settings = sent.settings;
    report.statistics = sent.statistics;
    report.version = new Version(Integer.parseInt(sent.version.substring(code + 2, sent.version.length() - 1)), sent.version.substring(0, code));
    return report;
  }

  // the first request registers the online player: a center id, no games, rating 0, fully reliable
  // (reliability is a level from 0 to Player.RELIABILITY_MAXIMUM, as the hall shows it)
  private ResponseOnlineProfileGet online(RequestOnlineProfileGet request)
  {
    String key = request.firebase != null ? request.firebase : request.gplus;
    ResponseOnlineProfileGet profile = online.get(key);

    if (profile == null)
    {
      RequestProfileCreate player = new RequestProfileCreate();

      player.id = ++ids;
      player.name = request.name;
      player.gplus = request.gplus;
      player.locale = request.locale;
      profiles.put(player.id, player);
      online.put(key, profile = new ResponseOnlineProfileGet(player.id, new Statistics.V2.Slice(), 0, ferp.center.shared.Player.RELIABILITY_MAXIMUM));
    }

    return profile;
  }

  // an online table's results as a player at it wrote them: each seated player's statistics as the
  // game left them (its online ones before the table, with this game's added: a leaver's penalty),
  // which its online profile takes; the status of each goes back under the profile's key
  private ResponseOnlineGameAdd played(RequestGameAdd request)
  {
    ResponseOnlineGameAdd response = new ResponseOnlineGameAdd();

    online.forEach((key, profile) -> {
      Statistics.V2.Slice slice = request.statistics.get(profile.centerId);

      if (slice != null)
      {
        profile.statistics = slice;
        response.add(key, new ResponseGameAdd(), profile.rating, profile.reliability, slice.penalty);
      }
    });

    return response;
  }

  // as the hall applies it: the penalty less the configured amount, the disconnections, or all
  private ResponseOnlineProfileReset reset(RequestOnlineProfileReset request)
  {
    ResponseOnlineProfileGet profile = online.get(request.firebase);
    ResponseOnlineProfileReset response = new ResponseOnlineProfileReset();

    if (profile == null)
      return null;

    switch (request.section)
    {
      case PENALTY:
        profile.statistics.penalty -= Math.min(profile.statistics.penalty, settings.config.online.reducePenalty.amount);
        break;

      case RELIABILITY:
        profile.statistics.games.disconnected = 0;
        profile.reliability = ferp.center.shared.Player.RELIABILITY_MAXIMUM;
        break;

      default:
        profile.statistics = new Statistics.V2.Slice();
        profile.rating = 0;
        profile.reliability = ferp.center.shared.Player.RELIABILITY_MAXIMUM;
    }

    response.rating = profile.rating;
    return response;
  }

  // a vote counts once a device, for the poll handed out, with an option for each of its questions
  private boolean vote(RequestPollSubmit request)
  {
    Poll poll = settings.config.poll;

    return poll != null && poll.id() == request.poll && request.answers.matches("\\d+") && poll.question(request.answers) == null
           && votes.computeIfAbsent(request.poll, id -> new HashMap<>()).putIfAbsent(request.device, request.answers) == null;
  }

  private static SSLContext context(boolean server) throws IOException, GeneralSecurityException
  {
    KeyStore store = KeyStore.getInstance("PKCS12");
    SSLContext context = SSLContext.getInstance("TLS");

    try (InputStream stream = new FileInputStream(keys()))
    {
      store.load(stream, PASSWORD.toCharArray());
    }

    if (server)
    {
      KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

      factory.init(store, PASSWORD.toCharArray());
      context.init(factory.getKeyManagers(), null, null);
    }
    else
    {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

      factory.init(store);
      context.init(null, factory.getTrustManagers(), null);
    }

    return context;
  }

  // one self-signed key for localhost, made at the first use and dropped at the exit
  private static synchronized File keys() throws IOException
  {
    if (keys == null)
    {
      File folder = Files.createTempDirectory("ferp-center").toFile(), file = new File(folder, "center.p12");
      Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                                           "-alias", "center", "-keyalg", "EC", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                                           "-validity", "30", "-storetype", "PKCS12", "-keystore", file.getPath(),
                                           "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
      String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);

      try
      {
        if (keytool.waitFor() != 0)
          throw new IOException("keytool: " + output);
      }
      catch (InterruptedException e)
      {
        throw new IOException(e);
      }

      folder.deleteOnExit();
      file.deleteOnExit();
      keys = file;
    }

    return keys;
  }
}
