package ferp.android.managers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import ferp.android.R;
import ferp.android.TheApp;
import ferp.core.card.Card;
import ferp.core.log.Log;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeckManager
{
  /**
   * Slot 0 is the card back and the 33 slots before the suit images are indexed by
   * card.compressed. Each suit then takes two slots, so with five suits SIZE is 33 + 10 = 43.
   */
  private static final int SIZE = 33 + 2 * Card.Suit.values().length;  // card back and cards, then an enabled and a disabled image per suit
  private static final String TAG = "FERP/DM";
  private static final String DECKS = "decks";
  private static DeckManager instance = null;  // singleton

  private final int identifiers[];
  private final String names[];
  private final Drawable images[];
  private final Drawable suits[];
  private final LinkedList<RefreshableView> views;
  /**
   * Existing Status objects are carried into each new map, so an error flag survives until the
   * file's modification time changes.
   */
  private HashMap<String, Status> status;  // replaced on every call to decks()
  private boolean ready;
  private String deck;


  public interface RefreshableView
  {
    void refresh();
    Context context();
  }


  // maps indexes in the lookup tables to items
  public abstract static class Image
  {
    /**
     * Enabled and disabled images sit next to each other. For example, ordinal 2 gives 37 when
     * enabled and 38 when disabled.
     */
    private static int index(Card.Suit suit, boolean enabled)
    {
      return 33 + (2 * suit.ordinal()) + (enabled ? 0 : 1);
    }


    private static String getSuitResourceName(Card.Suit suit, boolean enabled)
    {
      return "suit_" + suit.shortName() + (enabled ? "_e" : "_d");
    }
  }


  /**
   * Places "standard" before every other name and sorts the rest by String.compareTo, which is
   * case-sensitive.
   */
  public static final class NameComparator implements Comparator
  {
    public static final NameComparator instance = new NameComparator();

    @Override
    public final int compare(Object o1, Object o2)
    {
      String s1 = (String) o1;
      String s2 = (String) o2;

      // ensure that standard deck is always on top
      if (s1.equals("standard") && !s2.equals("standard"))
        return -1;
      if (!s1.equals("standard") && s2.equals("standard"))
        return 1;

      // order named decks
      return s1.compareTo(s2);
    }


    @Override
    public final boolean equals(Object o)
    {
      return false;
    }
  }


  public static final class Status
  {
    public static final Status STANDARD = new Status(0L);

    public long lastModified;
    public String error;


    public Status(long lastModified)
    {
      this.lastModified = lastModified;
    }
  }


  public static String getDeckName(Context context, String name)
  {
    return context.getString(R.string.dialog_deck_loading, name.equals("standard") ? context.getString(R.string.settings_deck_standard) : name);
  }


  public static DeckManager instance()
  {
    if (instance == null)
      instance = new DeckManager();

    return instance;
  }


  /**
   * The table has to be fully resolved here because load() looks up zip entries through names[]
   * and falls back through identifiers[].
   */
  public DeckManager()
  {
    identifiers = new int[SIZE];
    names = new String[SIZE];
    images = new Drawable[SIZE];
    suits = new Drawable[Card.Suit.values().length];
    views = new LinkedList<>();
    status = new HashMap<>();
    TheApp app = TheApp.instance();

    // add the standard deck to the status map
    status.put("standard", Status.STANDARD);

    // map the back of cards in position 0
    resolve(app, 0, "card_back");

    for (Card.Suit suit : Card.Suit.values())
    {
      // map the suit images
      resolve(app, Image.index(suit, true), Image.getSuitResourceName(suit, true));
      resolve(app, Image.index(suit, false), Image.getSuitResourceName(suit, false));

      // NONE gets suit images but no card faces.
      if (suit == Card.Suit.NONE)
        continue;

      // for all non-empty suits, map the cards
      for (Card.Rank rank : Card.Rank.rising)
      {
        Card card = Card.card(suit, rank);
        resolve(app, card.compressed, "card_" + card.suit.shortName() + card.rank.toString().toLowerCase());
      }
    }

    // scan the deck folder for available decks
    decks();
  }


  /**
   * getIdentifier yields 0 when no drawable has that name. The same base name plus ".png" is the
   * entry looked up inside deck zips, for example "card_back.png".
   */
  public final void resolve(TheApp app, int position, String resource)
  {
    Resources resources = app.getResources();

    identifiers[position] = resources.getIdentifier(resource, "drawable", app.getPackageName());
    names[position] = resource + ".png";
  }


  // load and cache the standard deck
  public final void cache(Context context)
  {
    Resources resources = context.getResources();

    for (int i = 0; i < identifiers.length; i++)
      images[i] = resources.getDrawable(identifiers[i], null);

    // clear any error from standard deck
    Status status = this.status.get("standard");

    if (status != null)
      status.error = null;

    // done caching, set cached deck
    deck = "standard";

    // clear suits from tutorial
    Arrays.fill(suits, null);
    Log.debug(TAG, "Standard deck cached");
  }


  // unregister all views for given context
  public void clear(Context context)
  {
    int count = views.size();
    int dropped = 0;

    Iterator<RefreshableView> iterator = views.iterator();

    while (iterator.hasNext())
    {
      if (iterator.next().context() == context)
      {
        iterator.remove();
        dropped++;
      }
    }

    Log.debug(TAG, "removed " + dropped + " views out of " + count);
  }


  /**
   * Returns the deck names sorted with "standard" first.
   */
  public String[] decks()
  {
    // find all files; a missing folder holds none
    File folder = folder();
    File[] files = (folder == null) ? null : folder.listFiles(new DeckFileFilter(DeckFileFilter.TYPE_ZIP));

    if (files == null)
      files = new File[0];

    // create a fresh status map by adding all existing decks to the previous status
    HashMap<String, Status> status = new HashMap<>(files.length + 1);

    status.put("standard", Status.STANDARD);

    for (File file : files)
    {
      Status deck = this.status.get(file.getName());

      if (deck == null)
      {
        // this is a newly arrived deck, record as is
        deck = new Status(file.lastModified());

        Log.debug(TAG, "New deck " + file.getName() + " has been determined");
      }
      else if (deck.lastModified != file.lastModified())
      {
        // this deck has been changed, re-cache
        deck.lastModified = file.lastModified();
        deck.error = null;

        Log.debug(TAG, "Existing deck " + file.getName() + " has been changed");
      }

      // add deck (new or existing) to new status map
      status.put(file.getName(), deck);
    }

    // set new status map
    this.status = status;

    // return all option names
    String names[] = status.keySet().toArray(new String[files.length + 1]);

    // sort by name with standard deck on top
    Arrays.sort(names, NameComparator.instance);

    return names;
  }


  /**
   * Returns the stored error for a known deck, or a not-found message for an unknown one. Only a
   * known deck without an error returns null.
   */
  public String error(Context context, String name)
  {
    Status deck = status.get(name);

    if (deck == null)
      return context.getString(R.string.settings_deck_error_file_not_found, name);

    return deck.error;
  }


  /**
   * Returns the folder (local app folder) where decks are collected.
   */
  public File folder()
  {
    // This is null when external storage is unavailable, and callers treat that as "no decks".
    File folder = TheApp.instance().getExternalFilesDir(null);

    if (folder == null)
      return null;

    return new File(folder, DECKS);
  }


  public Drawable getCardBack()
  {
    return images[0];
  }


  public Drawable getCardFront(Card card)
  {
    return images[card.compressed];
  }


  // create a suit image on demand, caching it
  public Drawable getSuitImage(Card.Suit suit, boolean enabled)
  {
    TheApp app = TheApp.instance();
    int position = Image.index(suit, enabled);

    if (images[position] == null)
    {
      // map the suit image
      resolve(app, Image.index(suit, true), Image.getSuitResourceName(suit, true));

      // cache the drawable
      Resources resources = app.getResources();

      images[position] = resources.getDrawable(identifiers[position], null);
    }

    return images[position];
  }


  // create a tutorial suit image on demand, caching it as enabled image
  public Drawable getTutorialSuitImage(Card.Suit suit)
  {
    // The array is indexed by ordinal, independent of the Image slot layout.
    int position = suit.ordinal();

    if (suits[position] == null)
      suits[position] = getSuitImage(suit, true).getConstantState().newDrawable();

    return suits[position];
  }


  /**
   * True when nothing is cached yet. Otherwise it is true only for a different deck that is known
   * and carries no error.
   */
  public boolean isLoadRequired(Context context, String name)
  {
    // load is not required in any of the following cases:
    // 1) this deck has already been cached
    // 2) this deck has an error flag
    return (deck == null) || (!name.equals(deck) && (error(context, name) == null));
  }


  public boolean isReady()
  {
    return ready;
  }


  // load and cache the given deck (may be standard or some external one)
  public void load(Context context, String name)
  {
    if (name.equals("standard"))
    {
      cache(context);
      return;
    }

    Resources resources = context.getResources();

    try (ZipFile file = new ZipFile(new File(folder(), name)))
    {
      int count = 0;

      for (int i = 0; i < names.length; i++)
      {
        ZipEntry entry = file.getEntry(names[i]);

        if (entry != null)
        {
          try (InputStream in = file.getInputStream(entry))
          {
            images[i] = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
            count++;
            continue;
          }
          catch (Exception ignored)
          {
            // intentionally ignored
          }
        }

        // we will be here if entry is null or an error occurred with decoding, so use standard image
        images[i] = resources.getDrawable(identifiers[i], null);
      }

      // clear any error from this deck
      Status status = this.status.get(name);

      if (status != null)
        status.error = null;

      // done loading, set loaded deck
      deck = name;

      // clear suits from tutorial; they will be lazily loaded from images on first use
      Arrays.fill(suits, null);

      Log.debug(TAG, "External deck '" + name + "' cached (" + count + " images)");
    }
    catch (Exception ex)
    {
      // mark name (if a corresponding entry exists, i.e. it has not been deleted meanwhile) as erroneous
      Status status = this.status.get(name);

      if (status != null)
        status.error = context.getResources().getString(R.string.settings_deck_error_load, name);

      // If nothing is cached yet, the standard deck is loaded. Otherwise the previously cached
      // images stay in use.
      if (deck == null)
      {
        // if no cached images are available, fall back to the standard images
        Log.debug(TAG, "Error occurred while caching external deck '" + name + "' (" + ex.getMessage() + "). " + "Fallback to standard images.");
        cache(context);
      }
      else
        Log.debug(TAG, "Error occurred while caching external deck '" + name + "' (" + ex.getMessage() + "). " + "Using last cached images from deck '" + deck + "'.");
    }
  }


  // refresh all views
  public void refresh()
  {
    for (RefreshableView view: views)
      view.refresh();
  }


  public void register(RefreshableView view)
  {
    views.add(view);
  }


  public void setReady(boolean ready)
  {
    this.ready = ready;
  }
}
