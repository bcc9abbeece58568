/*
 * Describes a table in the online hall: its conventions, a creation timestamp, the master, the
 * seated players keyed by id, and the app version code. Conventions turns a Profile's Settings
 * into plain values that can be stored: enum ordinals, a 0/1 flag and a JSON string. toSettings
 * rebuilds Settings by indexing each enum's values() with those ordinals, so the enum order must
 * be the same where a table is written and where it is read. getSortedPlayers copies each map key
 * into its Brief's id and then sorts the players by id.
 */
package ferp.android.activities.online.hall;

import androidx.annotation.NonNull;

import ferp.android.activities.online.Player;
import ferp.core.Version;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A Hall's table.
 */
public class Table {

    /**
     * Settings of a Table.
     */
    public static final class Conventions implements Comparable<Conventions> {
        public int farp;
        public int gf;
        public int pe;
        public String pi;
        public int pp;
        public int ptc;
        public int pt;
        public int penalty;
        public int pool;
        public int sarp;
        public int t10;
        public int to;
        public int w3;
        public int wo6s;
        public int wt;

        public Conventions() {
            this.pi = "";
        }

        public static Conventions from(@NonNull Profile profile, int to) {
            Conventions conventions = new Conventions();

            Settings settings = profile.settings;
            conventions.pool = settings.poolSize;
            conventions.sarp = settings.passingCircles;
            conventions.farp = settings.finalAllPassRounds;
            conventions.gf = settings.gameFlavor.ordinal();
            // The boolean array is stored as JSON text, and toSettings parses it back as
            // boolean[].
            conventions.pi = Game.gson.toJson(
                    profile.settings.passingInterruptions
            );
            conventions.pe = profile.settings.passingExit.ordinal();
            conventions.pt = profile.settings.passingType.ordinal();
            conventions.ptc = profile.settings.passingTrickCost.ordinal();
            conventions.pp = profile.settings.passingProgression.ordinal();
            conventions.t10 = profile.settings.tricking10.ordinal();
            // Encodes true as 1 and false as 0; toSettings treats only 1 as true.
            conventions.w3 = profile.settings.without3 ? 1 : 0;
            conventions.wo6s = profile.settings.whistOn6Spades.ordinal();
            conventions.wt = profile.settings.whistType.ordinal();
            // Stored as passed in; toSettings does not read it.
            conventions.to = to;

            return conventions;
        }

        /**
         * Conventions are ordered by the game flavor, then by the pool size.
         *
         * @param other A different set of conventions.
         * @return the difference of the game flavors if they differ, else the difference
         * of the pool sizes.
         */
        @Override
        public int compareTo(@NonNull Conventions other) {
            // Sarp and farp are ignored for the sake of sorting
            if (this.gf != other.gf) {
                // Subtracting small ordinals gives the sign; for example, flavor 1 against flavor
                // 0 returns 1, so the first sorts after the second.
                return this.gf - other.gf;
            }
            if (this.pool != other.pool) {
                return this.pool - other.pool;
            }

            // Two conventions with the same flavor and pool size compare as equal even when their
            // passing or whist rules differ.
            return 0;
        }

        public Settings toSettings() {
            Settings settings = new Settings();

            settings.poolSize = this.pool;
            // Each values()[...] lookup throws if the stored ordinal is outside the enum's range.
            settings.gameFlavor = Settings.GameFlavor.values()[this.gf];
            settings.passingCircles = this.sarp;
            settings.finalAllPassRounds = this.farp;
            settings.passingExit = Settings.PassingExit.values()[this.pe];
            settings.passingInterruptions = Game.gson.fromJson(
                    this.pi,
                    boolean[].class
            );
            settings.passingProgression = Settings.PassingProgression.values()[
                    this.pp
                    ];
            settings.passingType = Settings.PassingType.values()[this.pt];
            settings.passingTrickCost = Settings.PassingTrickCost.values()[this.ptc];
            settings.tricking10 = Settings.Tricking10.values()[this.t10];
            settings.without3 = this.w3 == 1;
            settings.whistOn6Spades = Settings.WhistOn6Spades.values()[this.wo6s];
            settings.whistType = Settings.WhistType.values()[this.wt];

            return settings;
        }

    }

    public Conventions conventions;

    /**
     * Formatted in the device's default time zone whenever a Table is built, including through the
     * no-argument constructor.
     */
    public String created = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss"
    ).format(new Date(System.currentTimeMillis()));
    public int master;
    public HashMap<String, Player.Brief> players = new HashMap<String, Player.Brief>();
    /**
     * The version code of the app that builds this object.
     */
    public int v = Version.instance().code;

    public Table() {
    }

    public Table(Profile profile, int to) {
        this.conventions = Conventions.from(profile, to);
    }

    public ArrayList<Player.Brief> getSortedPlayers() {
        // The initial capacity of 3 is only a hint; the list grows if more players are seated.
        ArrayList<Player.Brief> list = new ArrayList<Player.Brief>(3);

        for (Map.Entry<String, Player.Brief> entry : this.players.entrySet()) {
            Player.Brief player = entry.getValue();
            // Writes the map key into the stored Brief itself, because the Brief's id is not
            // carried in the stored value.
            player.id = entry.getKey();
            list.add(player);
        }

        // Uses Brief.compareTo, so players come out in string order of their ids.
        Collections.sort(list);

        return list;
    }
}
