/*
 * Scripts the beginner all-pass lesson. After the shared how-to pages, it adds three intro pages,
 * fixes the deal and has all three bids pass. It then scripts ten tricks with notes and ends with
 * playing-over and scoring texts. Each call appends to the Scenario state started in Common.
 */
package ferp.android.activities.tutorial.scenarios.beginner;

import ferp.android.R;
import ferp.android.activities.tutorial.scenarios.Common;
import ferp.core.game.Bid;
import ferp.core.tutorial.Scenario;

public class AllPass extends Common
{
    public AllPass()
    {
        // Java requires super to run first, so the four shared how-to pages always come before
        // these three.
        super(R.string.tutorial_beginner_allpass);
        introduction.add(R.string.tutorial_beginner_allpass_intro_0);
        introduction.add(R.string.tutorial_beginner_allpass_intro_1);
        introduction.add(R.string.tutorial_beginner_allpass_intro_2);

        // The literals are fixed, so every run of this lesson starts from the same deal input.
        deal(0, 1133260836, -1742634552, 608325123, 1048576, 16);

        // There are three passes, with the second index going 0 to 2, and each pass carries a Note
        // placed top or center by its factory.
        bid(0, 0, Bid.pass(), Scenario.Note.top(R.string.tutorial_beginner_allpass_bid_0_0));
        bid(0, 1, Bid.pass(), Scenario.Note.center(R.string.tutorial_beginner_allpass_bid_0_1));
        bid(0, 2, Bid.pass(), Scenario.Note.center(R.string.tutorial_beginner_allpass_bid_0_2));
        // Registers the bidding-over string once the last bid is scripted.
        setOver.bidding(R.string.tutorial_beginner_allpass_bidding_over);

        // Each trick call takes an index, a fixed int and its notes; these first tricks wrap every
        // string in a Note with a chosen placement.
        trick(0, -850818544,
                Scenario.Note.top(R.string.tutorial_beginner_allpass_play_0_0),
                Scenario.Note.center(R.string.tutorial_beginner_allpass_play_0_1),
                Scenario.Note.top(R.string.tutorial_beginner_allpass_play_0_2),
                Scenario.Note.top(R.string.tutorial_beginner_allpass_play_0_3));
        trick(1, -581133797,
                Scenario.Note.top(R.string.tutorial_beginner_allpass_play_1_0),
                Scenario.Note.center(R.string.tutorial_beginner_allpass_play_1_1),
                Scenario.Note.top(R.string.tutorial_beginner_allpass_play_1_2),
                Scenario.Note.top(R.string.tutorial_beginner_allpass_play_1_3));
        trick(Scenario.Note.top(R.string.tutorial_beginner_allpass_play_2_0),
                Scenario.Note.center(R.string.tutorial_beginner_allpass_play_2_1),
                Scenario.Note.top(R.string.tutorial_beginner_allpass_play_2_2));
        // From here on, string ids are passed directly instead of wrapped in a Note.
        trick(3, -1067411170,
                R.string.tutorial_beginner_allpass_play_3_0,
                R.string.tutorial_beginner_allpass_play_3_1,
                R.string.tutorial_beginner_allpass_play_3_2);
        // Zeros fill slots that carry no string id, since 0 is never a valid Android resource id.
        trick(4, -1069185534,
                R.string.tutorial_beginner_allpass_play_4_0,
                0, 0);
        trick(5, -1065154748,
                R.string.tutorial_beginner_allpass_play_5_0,
                0, R.string.tutorial_beginner_allpass_play_5_2);
        trick(6, -1072344684,
                R.string.tutorial_beginner_allpass_play_6_0,
                0, 0);
        trick(7, -1072935281,
                R.string.tutorial_beginner_allpass_play_7_0,
                0, 0);
        trick(8, -1064105144,
                R.string.tutorial_beginner_allpass_play_8_0,
                0, 0);
        trick(9, -1064173217,
                R.string.tutorial_beginner_allpass_play_9_0,
                0, 0);
        // Closes play with the playing-over string, then adds the scoring text.
        setOver.moving(R.string.tutorial_beginner_allpass_playing_over);
        scoring(R.string.tutorial_beginner_allpass_score);
    }
}
