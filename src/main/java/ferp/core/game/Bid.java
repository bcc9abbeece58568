/*
 * Models one bid or contract as a mutable value of type, trick count, trump and talon flag, built
 * through static factories or copied with assign. greater orders bids, with special rules for pass
 * and misere, and adjust and next use it to raise a bid above a rival or step to the next one up.
 * Settings decide the ten-trick and six-spades checks.
 */
package ferp.core.game;

import ferp.core.card.Card;

public class Bid
{
    /**
     * The top bid; next() returns null for it because it has ten tricks and no trump.
     */
    public static final Bid MAX = play(Card.Suit.NONE, 10);

    public enum Type
    {
        PASS,
        HALF_WHIST,
        WHIST,
        PLAY,
        WITHOUT_3,
        MISERE,
        CHECK_10,
        MISERE_CATCH
    }

    public Type type;
    public int tricks;
    /**
     * Never set by the constructors or factories, so it keeps the default 0 there; assign copies
     * it, but equals ignores it.
     */
    public int t10000;
    public Card.Suit trump;
    public boolean talon;

    /* ---- factories ---- */

    public static Bid check(int tricks)
    {
        return new Bid(Type.CHECK_10, Card.Suit.NONE, tricks);
    }

    /**
     * The points are stored in tricks, as whist() does too.
     */
    public static Bid halfWhist(int points)
    {
        return new Bid(Type.HALF_WHIST, Card.Suit.NONE, points);
    }

    public static Bid misere()
    {
        return new Bid(Type.MISERE, Card.Suit.NONE, 0);
    }

    public static Bid misereCatch()
    {
        return new Bid(Type.MISERE_CATCH, Card.Suit.NONE, 0);
    }

    public static Bid pass()
    {
        return new Bid(Type.PASS, Card.Suit.NONE, 0);
    }

    public static Bid play()
    {
        return play(Card.Suit.NONE, 0);
    }

    public static Bid play(Card.Suit suit, int tricks)
    {
        return new Bid(Type.PLAY, suit, tricks);
    }

    public static Bid whist(int points)
    {
        return new Bid(Type.WHIST, Card.Suit.NONE, points);
    }

    public static Bid without3()
    {
        return new Bid(Type.WITHOUT_3, Card.Suit.NONE, 0);
    }

    /* ---- constructor ---- */

    public Bid(Type type, Card.Suit trump, int contract)
    {
        this.type = type;
        this.trump = trump;
        this.tricks = contract;
        // Every factory-made bid starts with talon set; only code that writes the public field
        // clears it.
        this.talon = true;
    }

    public Bid()
    {
        // Leaves type null, so toString gives an empty string until a type is assigned.
        reset();
    }

    public Bid(Bid other)
    {
        assign(other);
    }

    /* ---- public ---- */

    public Bid adjust(Bid bid)
    {
        // Runs only when this bid ranks below the other. It first copies the other's tricks; if a
        // same-count bid still loses, for example on a lower trump ordinal or a different talon
        // flag, it adds one trick, never beyond 10. Example: 6 against 8 of a higher trump becomes
        // 8, then 9.
        if (!equals(bid) && !greater(bid))
        {
            tricks = bid.tricks;

            if (!equals(bid) && !greater(bid))
                if (tricks < 10)
                    tricks += 1;
        }

        return this;
    }

    public Bid assign(Bid other)
    {
        this.type = other.type;
        this.tricks = other.tricks;
        this.t10000 = other.t10000;
        this.trump = other.trump;
        this.talon = other.talon;

        return this;
    }

    public boolean check10(Settings settings)
    {
        return (tricks == 10) && (settings.tricking10 == Settings.Tricking10.CHECKED);
    }

    public boolean equals(Bid other)
    {
        // Compares type, tricks, trump and talon only; t10000 plays no part.
        return this == other ||
                    (type == other.type &&
                     tricks == other.tricks &&
                     trump == other.trump &&
                     talon == other.talon);
    }

    public boolean greater(Bid other)
    {
        // Checked in order: a null rival always loses, a pass never wins, any bid beats a pass,
        // and two miseres never beat each other.
        if (other == null)
            return true;
        else {
            if (isPass())
                return false;
            else {
                if (other.isPass())
                    return true;
                else {
                    if (isMisere() && other.isMisere())
                        return false;
                    else {
                        if (other.isMisere())
                        {
                            // Against a misere with talon, only 9 or 10 tricks win. Against one
                            // without talon, 10 wins, and so does 9 when this bid is also without
                            // talon.
                            if (other.talon)
                                return tricks > 8;
                            else {
                                if (tricks == 9 && !talon)
                                    return true;
                                else
                                    return tricks > 9;
                            }
                        } else
                        if (isMisere())
                        {
                            // A misere with talon beats bids under 9 tricks. Without talon it
                            // beats them only when the rival is also without talon.
                            if (talon)
                                return other.tricks < 9;
                            else {
                                if (other.tricks < 9 && !other.talon)
                                    return true;
                                else return false;
                            }

                        } else {
                            // All other bids compare by tricks, with equal counts settled by trump
                            // enum order. Type is not checked here.
                            if (tricks == other.tricks) {
                                return trump.ordinal() > other.trump.ordinal();
                            }
                            else {
                                return tricks > other.tricks;
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isCheck10()
    {
        return (type == Type.CHECK_10);
    }

    public boolean isHalfWhist()
    {
        return (type == Type.HALF_WHIST);
    }

    public boolean isMisere()
    {
        return (type == Type.MISERE);
    }

    public boolean isMisereCatch()
    {
        return type == Type.MISERE_CATCH;
    }

    public boolean isPass()
    {
        return (type == Type.PASS);
    }

    public boolean isPlay()
    {
        return (type == Type.PLAY);
    }

    public boolean isStalingrad(Settings settings)
    {
        return (!settings.isRostov() &&
                    settings.whistOn6Spades == Settings.WhistOn6Spades.MANDATORY &&
                    type == Type.PLAY && tricks == 6 && trump == Card.Suit.SPADES);
    }

    public boolean isWhist()
    {
        return (type == Type.WHIST);
    }

    public boolean isWithout3()
    {
        return (type == Type.WITHOUT_3);
    }

    public Bid next(Game game)
    {
        Bid next;

        // A misere steps to 9 spades. A no-trump bid goes to spades one trick higher, or to null
        // at 10. Any other trump keeps its tricks and takes Card.Suit.next(trump).
        if (isMisere())
            next = Bid.play(Card.Suit.SPADES, 9);
        else
        if (trump == Card.Suit.NONE)
        {
            if (tricks == 10)
                next = null;
            else {
                next = new Bid(
                        Type.PLAY,
                        Card.Suit.SPADES,
                        tricks + 1);
            }
        }
        else
            next = new Bid(
                    Type.PLAY,
                    Card.Suit.next(trump),
                    tricks);

        return next;
    }

    public void reset()
    {
        this.type = null;
        this.tricks = 0;
        this.t10000 = 0;
        this.trump = Card.Suit.NONE;
        this.talon = true;
    }

    /* ---- overriden members ---- */

    @Override
    public String toString()
    {
        String name = "";

        if (type != null)
            switch (type)
            {
                case PASS: name = "pass"; break;
                // Joins the trick count and the trump text, so 7 tricks gives "7" followed by the
                // trump's String.valueOf form.
                case PLAY: name = tricks + String.valueOf(trump); break;
                case WHIST: name = "whist_full"; break;
                case HALF_WHIST: name = "whist_half"; break;
                case MISERE: name = "misere"; break;
                case MISERE_CATCH: name = "misere_catch"; break;
                case CHECK_10: name = "check10"; break;
                case WITHOUT_3: name = "without3"; break;
            }

        return name;
    }
}
