/*
 * Holds the user's display choices and the game-rule conventions as public mutable fields with
 * defaults. Nested enums give the choices for each setting, and nested classes hold confirmation
 * preferences, a lazily built single set of data folders, and fixed delays. copyConventions copies
 * only the rule-related fields to another instance. The passing-interruption helpers read a
 * four-slot boolean array by fixed index.
 */
package ferp.core.game;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class Settings {
    public enum Locale {
        ENGLISH, RUSSIAN;

        /**
         * Codes are looked up by ordinal, so their order must match the order in which the enum
         * constants are declared.
         */
        private static final String codes[] = { "en", "ru" };
        private static final Map<String, Locale> locales;

        static {
            locales = new HashMap<>();
            locales.put("en", ENGLISH);
            locales.put("ru", RUSSIAN);
        }

        /**
         * An unknown id falls back to ENGLISH. A null id does too, because HashMap.get(null)
         * returns null here.
         */
        public static Locale locale(String id) {
            Locale locale = locales.get(id);
            return locale == null ? ENGLISH : locale;
        }

        public String code() {
            return codes[this.ordinal()];
        }
    }

    public enum Orientation { PORTRAIT, LANDSCAPE }
    public enum CloudSave { EVERY_SET, EVERY_GAME, NONE }
    public enum Level { L0, L1, L2, L3 }
    public enum GameFlavor { SOCHI, LENINGRAD, ROSTOV }
    public enum PassingType { SLIDING, CLASSIC }
    public enum PassingProgression { PP_1111, PP_123123, PP_1233, PP_1244, PP_1234, PP_1248 }
    public enum PassingTrickCost { PTC_1, PTC_2 }
    public enum PassingExit { PE_6666, PE_6777, PE_6788, PE_678678 }
    public enum MisereMode { DEFAULT, HUMAN, ANDROID }
    public enum WhistType { GENTLEMAN, GREEDY}
    public enum WhistOn6Spades { MANDATORY, ARBITRARY }
    public enum CardMovingMode { DRAG, DOUBLE_TAP }
    public enum SuitOrder { COLOR, COLOR_WITHOUT_REORDERING, RANK }
    public enum RankOrder { ASCENDING, DESCENDING }
    public enum Tricking10 { WHISTED, CHECKED }
    public enum Confirmation { ALWAYS, INTELLIGENT, NEVER }


    /**
     * Default animation time in milliseconds
     */
    public static final int ANIMATION_TIME = 250;

    /**
     * The maximal value of a 'turn animation' time.
     */
    public static final int MAXIMUM_ANIMATION_TIME = 500;

    public int animationTime = ANIMATION_TIME;

    public Locale locale = Locale.ENGLISH;
    public Orientation orientation = Orientation.PORTRAIT;
    public CloudSave cloudSave = CloudSave.NONE;

    public static final class Confirmations {
        public Confirmation
                bid = Confirmation.ALWAYS,
                pass = Confirmation.ALWAYS,
                misere = Confirmation.ALWAYS,
                contract = Confirmation.ALWAYS;

        public interface Changer {
            void change(Confirmations confirmations, Confirmation confirmation);
        }
    }

    /**
     * Holds two entries, both at L0 by default.
     */
    public Level levels[] = new Level[] { Level.L0, Level.L0 };
    public GameFlavor gameFlavor = GameFlavor.SOCHI;
    /**
     * The pool size.
     */
    public int poolSize = INITIAL_POOL_SIZE;
    public boolean useOriginalGameTypeNames = false;
    public PassingType passingType = PassingType.SLIDING;
    public PassingProgression passingProgression = PassingProgression.PP_123123;
    public PassingTrickCost passingTrickCost = PassingTrickCost.PTC_1;
    public PassingExit passingExit = PassingExit.PE_6777;
    /**
     * Both fields have no initializer, so they start at 0.
     */
    public int passingCircles, finalAllPassRounds;
    public MisereMode misereMode = MisereMode.DEFAULT;
    public WhistType whistType = WhistType.GREEDY;
    public WhistOn6Spades whistOn6Spades = WhistOn6Spades.MANDATORY;
    public CardMovingMode cardMovingMode = CardMovingMode.DRAG;
    public SuitOrder suitOrder = SuitOrder.COLOR_WITHOUT_REORDERING;
    public RankOrder rankOrder = RankOrder.ASCENDING;
    public boolean suitSpacing = false;
    public boolean cardMovingSoundEffect = false;
    public Confirmations confirmations = new Confirmations();

    /**
     * Auto continue when round has ended and the human was not playing.
     */
    public boolean roundEndTapWhenNotPlaying = true;

    /**
     * Auto continue when round has ended and the last mover was android.
     */
    public boolean roundEndTapWhenLastMoverAndroid = true;

    /**
     * Auto continue when round has ended and the last mover was a human.
     */
    public boolean roundEndTapWhenLastMoverHuman = false;

    /**
     * Automates the obvious moves.
     */
    public boolean automateObviousMoves = false;

    /**
     * As a compile-time constant, it can be used by the poolSize initializer declared above it.
     */
    public static final int INITIAL_POOL_SIZE = 20;

    /**
     * A set of options which will interrupt the passing.
     * It contains the following options:
     * 0. A successful misere
     * 1. A non-whisted game
     * 2. A failed game
     * 3. A failed misere
     */
    public boolean passingInterruptions[] = new boolean[4];

    /**
     * Indexes into passingInterruptions, in the same order the array's comment lists them.
     */
    private static final int SUCCESSFUL_MISERE = 0, NON_WHISTED_GAME = 1, FAILED_GAME = 2, FAILED_MISERE = 3;

    public static final int PASSING_INTERRUPTION_OPTIONS_COUNT = 4;

    public boolean skipGameOnPass = false;
    public Tricking10 tricking10 = Tricking10.CHECKED;
    public boolean without3 = true;

    /**
     * Passing trick cost for the Rostov flavor.
     */
    public static final int ROSTOV_PASSING_TRICK_COST = 5;

    public String deck = DECK_STANDARD;

    /**
     * Copies this instance's rule conventions into the given settings. Display fields such as
     * locale, orientation, levels and deck are left unchanged. The interruption flags are copied
     * element by element into the target's own array, using the target's length, so
     * System.arraycopy throws if that array is longer than this one.
     */
    public void copyConventions(Settings settings) {
        settings.gameFlavor = gameFlavor;
        settings.poolSize = poolSize;
        settings.whistType = whistType;
        settings.whistOn6Spades = whistOn6Spades;
        settings.passingType = passingType;
        settings.passingProgression = passingProgression;
        settings.passingTrickCost = passingTrickCost;
        settings.passingExit = passingExit;
        System.arraycopy(passingInterruptions, 0, settings.passingInterruptions, 0, settings.passingInterruptions.length);
        settings.tricking10 = tricking10;
        settings.without3 = without3;
        settings.passingCircles = passingCircles;
        settings.finalAllPassRounds = finalAllPassRounds;
    }

    public boolean isLandscape() {
        return orientation == Orientation.LANDSCAPE;
    }

    /**
     * The length check returns false instead of throwing when the array is too short to have this
     * slot.
     */
    public boolean isPassingInterruptedByFailedGame() {
        return passingInterruptions.length > FAILED_GAME && passingInterruptions[FAILED_GAME];
    }

    /**
     * A result of 0 counts as a successful misere, and any positive result counts as a failed one.
     * For example, a result of 2 returns true only if slot 3 is set. A negative result returns
     * false.
     */
    public boolean isPassingInterruptedByMisere(int misereResult) {
        return misereResult == SUCCESSFUL_MISERE && passingInterruptions[SUCCESSFUL_MISERE] ||
               misereResult > SUCCESSFUL_MISERE && passingInterruptions.length > FAILED_MISERE && passingInterruptions[FAILED_MISERE];
    }

    public boolean isPassingInterruptedByNonWhistedGame() {
        return passingInterruptions[NON_WHISTED_GAME];
    }

    public boolean isRostov() {
        return gameFlavor == GameFlavor.ROSTOV;
    }

    /**
     * A compile-time constant, so the deck field initializer above can refer to it.
     */
    public static final String DECK_STANDARD = "standard";

    public static class Folders {
        public File
            profiles,

            tutorial,

            online,

            logs;

        private static Folders instance;

        /**
         * The first call builds the four folders under the given directory. Later calls ignore
         * their argument and return that same instance.
         */
        public static Folders instance(File data) {
            if (instance == null) {
                Folders folders = new Folders();
                folders.profiles = new File(data, "profiles");
                folders.tutorial = new File(data, "tutorial");
                folders.online = new File(data, "online");
                folders.logs = new File(data, "logs");
                instance = folders;
            }

            return instance;
        }

        /**
         * mkdir creates only one level, so the parent directory must already exist. Any failure,
         * including one thrown by exists or mkdir, is rethrown as it is, so callers need no throws
         * clause.
         */
        public static void verify(File folder) {
            try {
                if (!folder.exists() && !folder.mkdir())
                    throw new Exception("Unable to create folder '" + folder.getName() + "' under '" + folder.getParent() + "'");
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        /**
         * Folders are checked in a fixed order, and the first failure stops the remaining checks.
         */
        public void verify() throws Exception {
            verify(profiles);
            verify(tutorial);
            verify(online);
            verify(logs);
        }

        // Rethrows the given throwable unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Because of type erasure, the cast does nothing at run time, so the original
            // throwable propagates. The method never returns normally; its RuntimeException return
            // type only lets callers write throw rethrow(t).
            throw (T) thrown;
        }
    }

    public static final class Delays {
        public static final int AFTER_BID = 1000;
        public static final int AFTER_DROP = 500;
        public static final int AFTER_CONTRACT = 1000;
        /**
         * Same as AFTER_CONTRACT, 1000.
         */
        public static final int AFTER_ROUND_END = AFTER_CONTRACT;
        /**
         * Twice the default animation time: 2 × 250 = 500.
         */
        public static final int AFTER_CARD_PLAYED = ANIMATION_TIME * 2;

        public static final int DEFAULT = 0;
    }
}
