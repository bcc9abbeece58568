/*
 * Holds lists of integer enum ordinals taken from game settings, plus a nested timeout range and a
 * debug flag, all as public mutable fields. The settings-based constructor puts exactly one
 * ordinal into each of the eight lists. The no-argument constructor leaves every list empty and
 * debug false.
 */
package ferp.center.shared;

import ferp.core.game.Settings;

import java.util.LinkedList;
import java.util.List;

public final class Filter
{
    public List<Integer> flavors           = new LinkedList<>();
    public List<Integer> whistTypes        = new LinkedList<>();
    public List<Integer> whistsOn6Spades   = new LinkedList<>();
    public List<Integer> passingTypes      = new LinkedList<>();
    public List<Integer> passingProgressions = new LinkedList<>();
    public List<Integer> passingTrickCosts = new LinkedList<>();
    public List<Integer> passingExits      = new LinkedList<>();
    public List<Integer> tricking10        = new LinkedList<>();
    public Timeout timeout = new Timeout();
    public boolean debug   = false;

    public Filter(final Settings settings, boolean debug)
    {
        // Ordinals follow enum declaration order, so reordering those enum constants changes every
        // stored value.
        this.flavors.add(settings.gameFlavor.ordinal());
        this.whistTypes.add(settings.whistType.ordinal());
        this.whistsOn6Spades.add(settings.whistOn6Spades.ordinal());
        this.passingTypes.add(settings.passingType.ordinal());
        this.passingProgressions.add(settings.passingProgression.ordinal());
        this.passingTrickCosts.add(settings.passingTrickCost.ordinal());
        this.passingExits.add(settings.passingExit.ordinal());
        this.tricking10.add(settings.tricking10.ordinal());
        this.debug = debug;
    }

    public Filter() {}


    //region Timeout

    public static final class Timeout
    {
        public static final int MINIMUM = 1;
        public static final int MAXIMUM = 10;

        /**
         * The instance bounds start equal to MINIMUM and MAXIMUM (1 and 10) but are separate
         * fields that can be changed independently of the constants.
         */
        public int minimum = 1;
        public int maximum = 10;
    }

    //endregion

}
