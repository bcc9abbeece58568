/*
 * Shows the cards of a hand as rows of rank labels, one row per suit, inflated from
 * R.layout.misere_desk. Each Row owns two Ranks label sets, one for ascending and one for
 * descending rank order, and switchOrder shows one set and hides the other in every row. reset
 * hides the desk and every label, set makes a label visible and colored for each card in the hand,
 * and mark greys a card in both sets so it stays greyed after a switch. Each Row also registers
 * with DeckManager to refresh its suit image.
 */
package ferp.android.views.table.element.misere;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ferp.android.R;
import ferp.android.managers.DeckManager;
import ferp.core.card.Card;
import ferp.core.game.Settings;
import ferp.core.player.Hand;

import java.util.ArrayList;

public class MisereDeskView extends RelativeLayout {
    
    //rows
    private final Row[] rows;
    
    //statics
    private static final String MISERE = "misere_";
    /**
     * These prefixes are combined with suit short names, lower-cased order names and ranks to
     * build resource names, which Resources.getIdentifier turns into view ids.
     */
    private static final String RANK = MISERE + "rank_";
    private static final String ROW = MISERE + "row_";
    private static final String SUIT = MISERE + "suit_";
    
    //init
    public MisereDeskView(Context context) {
        super(context, null);
        
        //declare
        this.rows = new Row[Card.Suit.rising.length];
        
        //layout
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Inflating with attachToRoot true makes the layout's children children of this view; this
        // has to happen before the Row constructors, which look up their views by id inside it.
        inflater.inflate(R.layout.misere_desk, this, true);
        
        Resources resources = this.getResources();
        int i = 0;
        
        // Rows are stored in Card.Suit.rising order, but mark and set index them by suit ordinal,
        // so the rising order must match ordinal order for a card to reach its own suit's row.
        for (Card.Suit suit : Card.Suit.rising) {
            this.rows[i++] = new Row(this, context, resources, suit);
        }
    }
    
    //mark
    public void mark(Card card) {
        // The rank ordinal picks the label, which matches how Ranks stores its labels. Both order
        // sets get the same grey, so the card stays marked whichever order is shown later.
        Row row = this.rows[card.suit.ordinal()];
        int ordinal = card.rank.ordinal();
        
        row.ascending.views[ordinal].setTextColor(0xFFBEBEBE);
        row.descending.views[ordinal].setTextColor(0xFFBEBEBE);
    }
    
    //reset
    public void reset() {
        // Hides the whole desk and sets every rank label to GONE, so after a reset only the labels
        // that set makes visible again take up space in their rows.
        this.setVisibility(View.INVISIBLE);
        
        for (Row row : this.rows) {
            for (TextView ascending : row.ascending.views) {
                ascending.setVisibility(View.GONE);
            }
            
            for (TextView descending : row.descending.views) {
                descending.setVisibility(View.GONE);
            }
        }
    }
    
    //set
    public void set(int tricksToWin, Settings.RankOrder order, ArrayList<Card> hand) {
        Hand.cards(tricksToWin, order, true, Card.Suit.risingAsList, hand);
        
        // The loop reads hand after the Hand.cards call above, which receives the tricks target,
        // the rank order and the hand list itself. Each card turns on its label in both order
        // sets, and the switchOrder call at the end decides which set is visible.
        for (Card c : hand) {
            Row row = this.rows[c.suit.ordinal()];
            
            row.ascending.set(c);
            row.descending.set(c);
        }
        
        this.switchOrder(order);
    }
    
    //switch
    public void switchOrder(Settings.RankOrder order) {
        //ranks
        for (Row row : this.rows) {
            Row.Ranks ascending = row.ascending;
            Row.Ranks descending = row.descending;
            
            //switch
            switch (order) {
                // The other set is hidden before this one is shown, leaving one rank layout
                // visible per row; order values not listed here leave both layouts as they were.
                case ASCENDING:
                    descending.layout.setVisibility(View.GONE);
                    ascending.layout.setVisibility(View.VISIBLE);
                    break;
                    
                case DESCENDING:
                    ascending.layout.setVisibility(View.GONE);
                    descending.layout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
    
    //classes
    public static final class Row implements DeckManager.RefreshableView {
        
        //desks
        public final MisereDeskView desk;
        
        //properties
        public final Card.Suit suit;
        
        //views
        public final ImageView image;
        /**
         * Two label sets for the same suit, each found in its own row layout named after its
         * order.
         */
        public final Ranks ascending;
        public final Ranks descending;
        
        //classes
        public static final class Ranks {
            
            //layout
            public final LinearLayout layout;
            
            //views
            public final TextView[] views;
            
            /**
             * Finds this order's row layout by an id named misere_row_ plus the suit short name,
             * an underscore and the lower-cased order name. It then fills views, indexed by rank
             * ordinal, with the label found inside that layout under misere_rank_ plus the rank's
             * string form. Searching inside the layout lets both orders reuse the same rank ids.
             */
            public Ranks(Row parent, Context context, Resources resources, Card.Suit suit, Settings.RankOrder order) {
                //properties
                this.views = new TextView[Card.Rank.rising.length];
                
                //views
                this.layout = parent.desk.findViewById(resources.getIdentifier(ROW + suit.shortName() + "_" + order.toString().toLowerCase(),
                                                                               "id",
                                                                                context.getPackageName()));
                
                for (Card.Suit s : Card.Suit.rising) {
                    for (Card.Rank rank : Card.Rank.rising) {
                        //card
                        Card card = Card.card(s, rank);
                        
                        //view
                        Ranks.this.views[rank.ordinal()] = this.layout.findViewById(resources.getIdentifier(RANK + card.rank,
                                                                                                            "id",
                                                                                                             context.getPackageName()));
                    }
                }
            }
            
            //set
            protected void set(Card card) {
                //properties
                TextView rank = Ranks.this.views[card.rank.ordinal()];
                
                // Spades and clubs get black labels and the other suits red; the label is also
                // made visible, which undoes reset's GONE.
                rank.setTextColor(card.suit == Card.Suit.SPADES || card.suit == Card.Suit.CLUBS ? 0xFF000000 : 0xFFFF0000);
                rank.setVisibility(View.VISIBLE);
            }
            
        }
        
        //init
        public Row(MisereDeskView desk, Context context, Resources resources, Card.Suit suit) {
            //properties
            this.desk = desk;
            this.suit = suit;
            
            //views
            this.image = desk.findViewById(resources.getIdentifier(SUIT + suit.shortName(), "id", context.getPackageName()));
            
            //ranks
            this.ascending = new Ranks(this, context, resources, suit, Settings.RankOrder.ASCENDING);
            // Registration happens after image is found, because DeckManager may call refresh and
            // context, and both of them use image.
            this.descending = new Ranks(this, context, resources, suit, Settings.RankOrder.DESCENDING);
            
            //register
            DeckManager.instance().register(this);
        }
        
        /**
         * Returns the context of the suit ImageView found in the constructor.
         */
        @Override public final Context context() {
            return this.image.getContext();
        }
        
        /**
         * Reloads this row's suit image from DeckManager, passing true as the second argument.
         */
        @Override public final void refresh() {
            this.image.setImageDrawable(DeckManager.instance().getSuitImage(this.suit, true));
        }
        
    }
    
}
