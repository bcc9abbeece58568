/*
 * Server configuration response, built by Gson through the no-argument constructors. It groups
 * update requirements, online reconnect and penalty-reduction options, bidding network settings,
 * levels, poll, ad settings, per-resolution table layout factors and messages. Resolutions and
 * Ad.Banner keep private maps keyed by Size.toString(), so a lookup matches only the exact "wxh"
 * text. Ad intervals are given in minutes and become milliseconds only through Ad.setup(). That
 * method scales the offline, tutorial and online configurations once per call, and it leaves the
 * standalone interstitial field as it is.
 */
package ferp.center.network.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ferp.core.game.Game;
import ferp.poll.Poll;

import java.util.HashMap;

/**
 * Параметры конфигурации
 */
@SuppressWarnings("unused")
public class ResponseConfigGet
{
  public static final int DEFAULT_THRESHOLD = 30; // Неизвестность расклада по умолчанию

  public static final class MenuStatus
  {
    /**
     * These are the allowed values of the menu field below.
     */
    public static final int CLIENT = 0; // Неинициализированное состояние
    public static final int SHOWN  = 1; // Кнопка меню видима
    public static final int HIDDEN = 2; // Кнопка меню невидима
  } // ResponseConfigGet.MenuStatus

  public static final class Features
  {
    /**
     * Bit flags tested against the features field with (features & flag) != 0; for example,
     * features = 3 has both of these bits set.
     */
    public static final long USE_YANDEX_ADS       = 1L;
    public static final long USE_YANDEX_MEDIATION = 2L;
  } // ResponseConfigGet.Features

//region Data
  public static final class Update
  {
    public static final int DEFAULT_DAYS_FOR_FLEXIBLE = 3;
    public static final int DEFAULT_REQUIRED_VERSION  = 197;

    public Update(int version , int dFF) // ResponseConfigGet.Update.Update
    {
      requiredVersion = version;
      daysForFlexible = dFF;
    } // ResponseConfigGet.Update.Update

    public Update() {}

    public int requiredVersion; // Версия, для которой обязательно требуется обновление до последней

    /**
     * Сколько дней нужно в гугл плее, чтобы из Flexible переключить обновление в Immediate
     * 0 - считается, что день начал на следующий день после обновления
     */
    public int daysForFlexible;
  } // Update

  public static final class Online
  {
    public static final class Reconnect
    {
      /**
       * These are the allowed values of the reconnect field; a new Online starts at NONE.
       */
      public static final int NONE = 0; // Недоступен
      public static final int PARTIAL = 1; // Автопереподключение отключено; переподключение по кнопке доступно
      public static final int FULL = 2; // Переподключение по кнопке; автопереподключение включено
    } // Reconnect

    public static final class ReducePenalty
    {
      public static final class State
      {
        public static final int DISABLE          = 0; // Отключено
        public static final int NOTIFICATION_OFF = 1; // Кнопка недоступна
        public static final int NOTIFICATION_ON  = 2; // Кнопка доступна
      } // State

      public static final int AMOUNT = 100;

      /**
       * When the server JSON omits these fields, Gson keeps the initialiser values: the button
       * available and an amount of 100.
       */
      public int state  = State.NOTIFICATION_ON;
      public int amount = AMOUNT;
    } // ReducePenalty

    public int reconnect = Reconnect.NONE;

    public ReducePenalty reducePenalty = new ReducePenalty();
  } // Online

  public static final class Size
  {
    public Size() {}  // Дефолтный конструктор для Gson
    public Size(int width, int height)
    {
      this.w = width;
      this.h = height;
    } // Size

    /**
     * w and h are kept in the order given; toSize below is what puts the smaller value first.
     */
    public int w, h;

    @NonNull
    @Override
    public String toString()
    {
      // This text is the map key used by Resolutions and Banner; new Size(320, 50) gives "320x50".
      return w + "x" + h;
    } // ResponseConfigGet.Size.toString

  } // ResponseConfigGet.Size

  public static final class Resolutions
  {
    public static final class Orientations
    {
      public static final class Factors
      {
        public Factors() {}

        public Factors(float width, float height, int padding, int maxPadding, float tcs) // ResponseConfigGet.Resolutions.Orientations.Factors.Factors
        {
          this.width   = width;
          this.height  = height;
          this.padding = padding;
          // The maxPadding argument is stored in the offset field.
          this.offset  = maxPadding;
          this.tcs     = tcs;
        } // ResponseConfigGet.Resolutions.Orientations.Factors.Factors

        public float width;
        public float height;
        public int   padding; // Отступ для меню
        public int   offset;
        public float tcs;
      } // Factors

      /**
       * Orders the two dimensions so width is the smaller one. Both toSize(1920, 1080) and
       * toSize(1080, 1920) give 1080x1920, so one key serves both orientations of a screen.
       */
      public static Size toSize(int dimension1, int dimension2)
      {
        final int min = Math.min(dimension1, dimension2);
        final int max = Math.max(dimension1, dimension2);

        return new Size(min, max);
      } // ResponseConfigGet.Resolutions.Orientations.toSize

      public Orientations() {}

      public Orientations(@NonNull Factors portrait, @NonNull Factors landscape) // ResponseConfigGet.Resolutions.Orientations.Orientations
      {
        this.portrait  = portrait;
        this.landscape = landscape;
      } // ResponseConfigGet.Resolutions.Orientations.Orientations

      public Factors portrait;
      public Factors landscape;
    } // Orientations

    /**
     * The key is Size.toString(), and the value holds the portrait and landscape factors for that
     * screen size.
     */
    private HashMap<String , Orientations> mapping = new HashMap<>(); // Size -> Orientations

    public void addOrientations(@NonNull Size size , Orientations.Factors portrait
                                                   , Orientations.Factors landscape)
    {
      // Adding the same size again replaces its earlier orientations.
      mapping.put(size.toString(), new Orientations(portrait, landscape));
    } // ResponseConfigGet.Resolutions.addOrientations

    @Nullable
    public Orientations getOrientations(@Nullable Size size)
    {
      // A null size returns null here rather than calling toString on it. A size that was never
      // added also returns null from get.
      if (size == null) return null;

      return mapping.get(size.toString());
    } // ResponseConfigGet.Resolutions.getOrientations

  } // ResponseConfigGet.Resolutions

  public static final class Bidding
  {
    public boolean enable = false;
    public long    id;
    /**
     * Bidding is disabled by default. The threshold starts at 30, the same as DEFAULT_THRESHOLD,
     * but as its own literal.
     */
    public int     threshold = 30;
    public String  nnj;

  } // ResponseConfigGet.Bidding

  public static final class Levels
  {
    public String data;

  } // ResponseConfigGet.Levels

  public static final class Ad
  {
    public Ad() {} // Дефолтный конструктор для Gson

    public static final class Configuration
    {
      public static final class Interstitial
      {
        public boolean enabled;

        public long frequency;
        public long offset;

        public Interstitial() {}  // Дефолтный конструктор для Gson

//region +Utility

        // Минуты -> миллисекунды
        public void setup()
        {
          // Converts minutes to milliseconds in place, so a frequency of 5 becomes 300000. A
          // second call would multiply again, giving 18000000000.
          frequency *= 60000L;
          offset    *= 60000L;
        } // ResponseConfigGet.Ad.Configuration.Interstitial.setup

        @Override
        public String toString()
        {
          // The object serialises itself with the shared Game.gson instance, so the text follows
          // that instance's settings.
          return Game.gson.toJson(this);
        } // ResponseConfigGet.Ad.Configuration.Interstitial.toString

//endregion

      } // Interstitial

//region Data
      public Interstitial setOver  = new Interstitial();
      public Interstitial gameOver = new Interstitial();

      public Configuration() {} // Дефолтный конструктор для Gson

//region +Utility
      public void setup()
      {
        setOver.setup();
        gameOver.setup();
      } // ResponseConfigGet.Ad.Configuration.setup

      @Override
      public String toString()
      {
        return Game.gson.toJson(this);
      } // ResponseConfigGet.Ad.Configuration.toString
//endregion
//endregion

    } // ResponseConfigGet.Ad.Configuration

    public static final class Banner
    {
      public static final int TYPE_SIMPLE = 0;
      public static final int TYPE_SMART = 1;
      public static final int TYPE_ADAPTIVE = 2;

      public static final Size DEFAULT_SIZE = new Size(320, 50);

      public Banner() {} // Дефолтный конструктор для Gson
      /**
       * The outer key is the test string and the inner key is the cs size text. The value is the
       * client size held as JSON text, not as a Size object.
       */
      private final HashMap<String, HashMap<String, String>> mapping = new HashMap<>();

      public void addMapping(@NonNull String test, @NonNull Size cs, @NonNull Size client) // ResponseConfigGet.Ad.Banner.addMapping
      {
        // The inner map is created on first use of a test key. A repeated cs under the same test
        // overwrites the earlier client size.
        HashMap<String, String> m = mapping.get(test);

        if (m == null)
        {
          m = new HashMap<>();
          mapping.put(test, m);
        } // fi

        m.put(cs.toString(), Game.gson.toJson(client));
      } // ResponseConfigGet.Ad.Banner.addMapping

      @Nullable
      public Size getMapping(@NonNull String test, @NonNull Size cs)
      {
        final HashMap<String, String> map = mapping.get(test);
        // Returns null when either the test key or the cs key is missing.
        final String size = map == null ? null : map.get(cs.toString());

        if (size == null) return null;

        // Each call parses the stored JSON into a new Size, so callers never share the returned
        // object.
        return Game.gson.fromJson(size, Size.class);
      } // ResponseConfigGet.Ad.Banner.getMapping

//region Data
      public boolean smart          = true;
      public int     type           = TYPE_SIMPLE; // См. TYPE_*
      public long    frequency      = 45L; // Частота показа
//endregion

    } // ResponseConfigGet.Ad.Banner

//region Data
    public Banner banner = new Banner();
    /**
     * This may be null. It has no initialiser, unlike offline, tutorial and online, and Ad.setup()
     * does not convert its units.
     */
    public Configuration.Interstitial interstitial; // @Nullable
    public int interstitialLoadRetries = 1;
    public Configuration offline  = new Configuration();
    public Configuration tutorial = new Configuration();
    public Configuration online   = new Configuration();

    /**
     * Call once per loaded configuration: each call multiplies every interval in the three
     * configurations by 60000 again.
     */
    public void setup()
    {
      offline.setup();
      tutorial.setup();
      online.setup();
    } // ResponseConfigGet.Ad.setup

//region +Utility
    @Override
    public String toString()
    {
      return Game.gson.toJson(this);
    } // ResponseConfigGet.Ad.toString
//endregion
//endregion

  } // ResponseConfigGet.Ad

//region Data
  public long    id;
  public int     version;
  public int     menu;
  public long    features;

  public Update  update;
  public Levels  levels;
  public Poll    poll;
  public Ad      ad;
  public Online  online;
  public Bidding bidding;

  public Resolutions.Orientations orientations;

  public String messages;
//endregion

  public ResponseConfigGet() {} // Дефолтный конструктор для Gson
  /**
   * Builds a minimal configuration holding only the version and an Update whose requiredVersion
   * equals that version; every other object section stays null.
   */
  public ResponseConfigGet(int version, int dFF) // ResponseConfigGet.ResponseConfigGet
  {
    this.version = version;
    update       = new Update(version, dFF);
  } // ResponseConfigGet.ResponseConfigGet

} // ResponseConfigGet
