/*
 * Builds a game report from the profile, app version, device, email, description, an optional
 * exception and optional card and table view measurements. The constructor reads everything from
 * the profile once. Games, settings and statistics are serialised to JSON through Game.gson, the
 * actual and replay logs are taken as lists, and the current game's service data is attached. When
 * no profile is given, every profile-derived field stays null and centerId is 0. An exception is
 * stored as its full stack-trace text.
 */
package ferp.center.network.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ferp.center.network.Device;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.Version;
import ferp.core.game.Game;
import ferp.core.player.Profile;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Отчет по игре
 */
@SuppressWarnings("unused")
public class RequestGameReportSend
{
//region Data
  public static final class Logs
  {
    public List<String> actual;
    public List<String> replay;
  } // RequestGameReportSend.Logs

  public static final class CardViews
  {
    public static final class Data
    {
      public String  card; // См. данные класса Card
      public boolean enabled;
      public boolean visible;
    } // RequestGameReportSend.CardViews.Data

    public ResponseConfigGet.Size size;

    /**
     * There is one list per hand. The constructor adds exactly three, so after construction
     * hands.get(0) to hands.get(2) exist.
     */
    public ArrayList<ArrayList<Data>> hands = new ArrayList<>(3);
    public ArrayList<Data>              talon;
    public ArrayList<Data>              trick;

    public CardViews()
    {
      for (int i = 0; i < 3; i++) hands.add(new ArrayList<>());

      // The capacities 2 and 3 are only initial sizes; the lists grow if more cards are added.
      talon = new ArrayList<>(2);
      trick = new ArrayList<>(3);
    } // RequestGameReportSend.CardViews.CardViews

  } // RequestGameReportSend.CardViews

  public static final class TableView
  {
    public int width;
    public int height;

    public ResponseConfigGet.Resolutions.Orientations.Factors factors;

    public boolean square;
    public boolean landscape;
  } // RequestGameReportSend.TableView
//endregion

  public long centerId;
  public String    name;
  public String    email;
  public String    version;
  public String    description;

  public Device        device;
  public String        game;
  public Logs          logs  = new Logs();
  public String        exception; // @Nullable
  public String        games;
  public String        settings;
  public String        statistics;
  public Game.ServiceData service;

  public CardViews cvs;       // Размер экрана и размеры видов карт
  public TableView tv;        // Размер таблицы

//region Constructor
  public RequestGameReportSend(@Nullable Profile  profile     , @NonNull   Version version
                               , @NonNull  Device device      , @NonNull   String  email
                               , @NonNull  String description , @Nullable  Exception exception
                               , @Nullable CardViews cvs      , @Nullable TableView tv
  ) // RequestGameReportSend.RequestGameReportSend
  {
    // With no profile the report is still sent, with centerId 0 and a null name.
    centerId = profile != null ? profile.centerId : 0L;
    this.device = device;
    this.name = profile != null ? profile.nickname : null;
    this.games = profile != null ? Game.gson.toJson(profile.games()) : null;
    // The && short-circuit keeps games() from being called on a null profile. Each log is null
    // when its actual or replay game is absent.
    this.logs.actual = profile != null && profile.games().actual != null ? profile.games().actual.log : null;
    this.logs.replay = profile != null && profile.games().replay != null ? profile.games().replay.log : null;
    this.settings = profile != null ? Game.gson.toJson(profile.settings) : null;
    this.statistics = profile != null ? Game.gson.toJson(profile.getStatistics()) : null;
    this.email = email;
    // The version is stored as its toString() text, not as the Version object.
    this.version = version.toString();
    this.description = description;
    // This is taken as a reference to the game's service object, while games, settings and
    // statistics are serialised to JSON text.
    this.service = profile != null ? profile.game().service : null;
    this.cvs = cvs;
    this.tv = tv;

    // Without an exception this field stays null, matching its @Nullable note.
    if (exception != null)
    {
      // The 1024 is only the initial buffer size, and a longer trace grows it. The PrintWriter
      // writes straight into sw, so after printStackTrace sw.toString() holds the trace together
      // with any cause chain.
      final StringWriter sw = new StringWriter(1024);
      final PrintWriter  pw = new PrintWriter(sw);

      exception.printStackTrace(pw);
      this.exception = sw.toString();
    } // if
  } // RequestGameReportSend.RequestGameReportSend
//endregion

} // RequestGameReportSend
