/*
 * Computes the pixel rectangle of every table element from the view size, the orientation and
 * whether the game is online. TableView owns one instance and calls layout when its size changes,
 * then reads the rectangles to place cards, buttons and indicators. Each per-seat array uses index
 * 0 for the bottom seat, 1 for the left and 2 for the right, as the hand rectangles show.
 * Rectangles are allocated once and changed in place, so any holder of a reference, such as the
 * controllers given sink, sees each new layout. layout fills them in a fixed order because most
 * rectangles are measured from ones set before them.
 */
package ferp.android.views.table;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import ferp.android.GUI;
import ferp.android.views.CardView;
import ferp.core.tutorial.Scenario;

public final class Areas {

    /**
     * Per-seat bid label rectangles; their height rs is also the size of most square icons.
     */
    public final Rect[] bid = rect(3);
    public final Rect[] firstHand = rect(3);
    public final Rect[] trickCounter = rect(3);
    public final Rect[] turn = rect(3);
    /**
     * Five clock slots: 0 to 2 follow the seats, 3 sits to the right of clock 1 and 4 to the left
     * of clock 2, as alternatives TableView.showClock uses in landscape.
     */
    public final Rect[] clock = rect(5);
    public final Rect offer = new Rect();
    public final Rect talon = new Rect();
    public final Rect trick = new Rect();
    /**
     * Region spanning from the left trick counter's centre to the right one's, handed to the drag
     * and double-tap controllers as a drop target.
     */
    public final Rect sink = new Rect();
    public final Rect[] hand = rect(3);
    /**
     * Two undo/drop button positions: 0 beside the bottom trick counter, 1 stacked above the
     * bottom bid; TableView picks one by index.
     */
    public final Rect[] undoDrop = rect(2);
    public final Rect watermark = new Rect();
    /**
     * Per-declarer-seat area where the two dropped cards are shown.
     */
    public final Rect[] drop = rect(3);
    public final Rect[] misere = rect(3);
    public final Rect stand = new Rect();
    public final Rect[] mark = rect(2);
    /**
     * Tutorial note positions, indexed by the ordinal of Scenario.Note.Position.
     */
    public final Rect[] note = rect(3);
    public final Rect menu = new Rect();
    public final Rect[] avatar = rect(3);
    public final Rect[] name = rect(3);
    public final Rect[] timer = rect(3);
    public final Rect negotiation = new Rect();

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /* default */ Areas() {
    }

    /**
     * Fills every slot with an empty Rect so the arrays can be read and set before the first
     * layout.
     */
    public static Rect[] rect(final int size) {
        Rect[] r = new Rect[size];
        for (int i = 0; i < r.length; i++) {
            r[i] = new Rect();
        }
        return r;
    }

    /**
     * Converts position and size to Rect's left, top, right, bottom form; set(r, 10, 20, 30, 40)
     * gives 10, 20, 40, 60.
     */
    public static void set(final Rect r, int x, int y, int w, int h) {
        r.set(x, y, x + w, y + h);
    }

    // positions every table area from the view size and the current layout factors
    public void layout(int width, int height, boolean landscape, boolean online) {
        final int padding = TableView.PADDING;

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);

        // rs is the side of the square icons: in landscape it derives from the view width,
        // otherwise from the card width, divided by the tcs factor; a 1200-pixel-wide landscape
        // view with tcs 12 gives 100.
        final int rs = Math.round((landscape? (float) width: CardView.WIDTH) / TableView.factors.tcs);
        final int cardWidth = CardView.WIDTH;

        // In landscape the side hands occupy the outer columns, so the bids move inward by one
        // card width plus padding; in portrait they sit at the top of the outer columns and the
        // hands start below them.
        if (landscape) {
            set(bid[1], padding + cardWidth + padding, padding, cardWidth, rs);
            set(bid[2], width - padding - CardView.WIDTH - padding - cardWidth, padding, cardWidth, rs);
        } else {
            set(bid[1], padding, padding, cardWidth, rs);
            set(bid[2], width - padding - CardView.WIDTH, padding, cardWidth, rs);
        }

        // Avatars exist only online; avatar 2 is right-aligned with bid 2. Offline, these
        // rectangles stay empty and later code only reads them under the online flag.
        if (online) {
            set(avatar[1], bid[1].left, bid[1].bottom + padding, rs, rs);
            set(avatar[2], bid[2].right - rs, avatar[1].top, rs, rs);
        }

        int handsTop;
        int handHeight;
        int bottomHandLeft;
        int bottomHandTop;
        int bottomHandWidth;
        // Landscape: the side hands run from the top to half a card above the bottom, and the
        // bottom hand fits between the two side columns. Portrait: the side hands fill the space
        // between the top row and the bottom hand, which spans the full width.
        if (landscape) {
            handsTop = padding;
            handHeight = height - handsTop - CardView.HEIGHT / 2;
            bottomHandLeft = padding * 2 + CardView.WIDTH;
            bottomHandTop = height - CardView.HEIGHT - padding;
            bottomHandWidth = width - CardView.WIDTH * 2 - padding * 4;
        } else {
            handsTop = (online? avatar[1]: bid[1]).bottom + padding;
            handHeight = height - handsTop - padding * 2 - CardView.HEIGHT;
            bottomHandLeft = padding;
            bottomHandTop = handsTop + handHeight + padding;
            bottomHandWidth = width - padding * 2;
        }
        set(this.hand[1], padding, handsTop, CardView.WIDTH, handHeight);
        set(this.hand[2], width - padding - CardView.WIDTH, this.hand[1].top, CardView.WIDTH, handHeight);
        set(this.hand[0], bottomHandLeft, bottomHandTop, bottomHandWidth, CardView.HEIGHT);

        // The bottom trick counter is centred horizontally just above the bottom hand; in online
        // portrait it rises by one more avatar height and padding. With height 1600, padding 10,
        // card height 200, rs 80 and avatar 80 its top is 1600 - 80 - 30 - 200 - 80 = 1210.
        if (online) {
            if (landscape) {
                set(trickCounter[0], (width - rs) / 2, height - padding * 2 - CardView.HEIGHT - rs, rs, rs);
            } else {
                set(trickCounter[0], (width - rs) / 2, height - avatar[1].height() - padding * 3 - CardView.HEIGHT - rs, rs, rs);
            }
        } else {
            set(trickCounter[0], (width - rs) / 2, height - padding * 2 - CardView.HEIGHT - rs, rs, rs);
        }

        // Side counters sit inside the side hands, below the bids offline or the avatars online in
        // landscape, and level with the hand tops in portrait.
        if (landscape) {
            if (online) {
                set(trickCounter[1], this.hand[1].right + padding, this.avatar[1].bottom + padding, rs, rs);
                set(trickCounter[2], this.hand[2].left - padding - rs, this.avatar[2].bottom + padding, rs, rs);
            } else {
                set(trickCounter[1], this.hand[1].right + padding, this.bid[1].bottom + padding, rs, rs);
                set(trickCounter[2], this.hand[2].left - padding - rs, this.bid[2].bottom + padding, rs, rs);
            }
        } else {
            set(trickCounter[1], this.hand[1].right + padding, this.hand[1].top, rs, rs); set(trickCounter[2], this.hand[2].left - padding - rs, this.hand[2].top, rs, rs);
        }

        // The bottom bid lies between the left hand and the bottom counter; only in online
        // landscape is it lifted above the counter by a bid height plus padding.
        if (online && landscape) {
            set(bid[0], GUI.center(cardWidth, this.hand[1].right, this.trickCounter[0].left), this.trickCounter[0].top - padding - bid[1].height(), cardWidth, rs);
        } else {
            set(bid[0], GUI.center(cardWidth, this.hand[1].right, this.trickCounter[0].left), this.trickCounter[0].top, cardWidth, rs);
        }

        // The first-hand marker is a tenth of the shorter side wide and is centred between the
        // bottom counter and the right hand; in online portrait it is also centred vertically
        // between the counter and the bottom hand.
        int firstHandWidth = Math.min(width, height) / 10;
        if (online && !landscape) {
            set(firstHand[0], this.trickCounter[0].right + (this.hand[2].left - this.trickCounter[0].right - firstHandWidth) / 2,
                    GUI.center(rs, this.trickCounter[0].bottom, this.hand[0].top), firstHandWidth, rs);
        } else {
            set(firstHand[0], this.trickCounter[0].right + (this.hand[2].left - this.trickCounter[0].right - firstHandWidth) / 2, this.trickCounter[0].top, firstHandWidth, rs);
        }
        if (landscape) {
            if (online) {
                set(firstHand[1], this.bid[1].right + padding, this.bid[1].top, firstHandWidth, rs);
                set(firstHand[2], this.bid[2].left - firstHandWidth - padding, this.bid[2].top, firstHandWidth, rs);
            } else {
                set(firstHand[1], this.trickCounter[1].left + (rs - firstHandWidth) / 2, this.trickCounter[1].bottom + padding, firstHandWidth, rs);
                set(firstHand[2], this.trickCounter[2].left + (rs - firstHandWidth) / 2, this.trickCounter[2].bottom + padding, firstHandWidth, rs);
            }
        } else {
            set(firstHand[1], this.trickCounter[1].left + (rs - firstHandWidth) / 2, this.bid[1].top, firstHandWidth, rs);
            set(firstHand[2], this.trickCounter[2].left + (rs - firstHandWidth) / 2, this.bid[2].top, firstHandWidth, rs);
        }

        // turn[0] occupies the same gap as firstHand[0], which is why TableView.showTurn hides the
        // first-hand marker of the bottom seat.
        if (online && !landscape) {
            set(turn[0], GUI.center(rs, this.trickCounter[0].right, this.hand[2].left), GUI.center(rs, this.trickCounter[0].bottom, this.hand[0].top), rs, rs);
        } else {
            set(turn[0], GUI.center(rs, this.trickCounter[0].right, this.hand[2].left), this.trickCounter[0].top, rs, rs);
        }

        set(turn[1], this.trickCounter[1].left, this.trickCounter[1].bottom + padding, rs, rs);
        set(turn[2], this.trickCounter[2].left, this.turn[1].top, rs, rs);
        // Online, the bottom avatar goes under the bottom bid; the name fills the upper half of
        // the avatar height to its right, up to the bottom counter in landscape or the turn marker
        // in portrait, and the timer fills the lower half.
        if (online) {
            if (landscape) {
                set(avatar[0], bid[0].left, bid[0].bottom + padding, avatar[1].width(), avatar[1].height());
                set(name[0], avatar[0].right + padding, avatar[0].top, trickCounter[0].left - (avatar[0].right + padding), avatar[0].height() / 2);
                set(timer[0], name[0].left, name[0].bottom, name[0].width(), name[0].height());
            } else {
                set(avatar[0], bid[0].left, bid[0].bottom + padding, avatar[1].width(), avatar[1].height());
                set(name[0], avatar[0].right + padding, avatar[0].top, turn[0].left - (avatar[0].right + padding), avatar[0].height() / 2);
                set(timer[0], name[0].left, name[0].bottom, name[0].width(), name[0].height());
            }
        }
        set(offer, GUI.center(rs, this.trickCounter[0].right, this.hand[2].left), this.turn[0].top - rs - padding, rs, rs);

        // Clocks are 90% of rs, and clockShift centres them within a counter's width; rs 80 gives
        // size 72 and a shift of 4.
        int size = Math.round(rs * .9f);
        set(clock[0], this.trickCounter[0].right + (this.hand[2].left - this.trickCounter[0].right - size) / 2, this.trickCounter[0].top, size, size);
        int clockShift = (rs - size) / 2;
        set(clock[1], this.trickCounter[1].left + clockShift, this.trickCounter[1].bottom + padding, size, size);
        set(clock[2], this.trickCounter[2].left + clockShift, this.clock[1].top, size, size);
        set(clock[3], this.clock[1].right + padding, this.clock[1].top, size, size);
        set(clock[4], this.clock[2].left - padding - size, this.clock[2].top, size, size);

        // The talon is at most one and a half cards wide and narrower when the gap between side
        // counters, less two paddings, is smaller; it is centred at the top.
        int talonWidth = Math.round(Math.min(this.trickCounter[2].left - this.trickCounter[1].right - padding * 2, CardView.WIDTH * 1.5f));
        set(talon, (width - talonWidth) / 2, padding, talonWidth, CardView.HEIGHT);
        // The side names run from each avatar to the talon, and the right one copies the left
        // one's width so both match; the negotiation box spans between the side avatars, from the
        // bid tops to the bottom of the left turn marker.
        if (online) {
            int nameHeigth = avatar[1].height() / 2;
            set(name[1], avatar[1].right + padding, avatar[1].top, talon.left - (avatar[1].right + padding * 2), nameHeigth);
            set(name[2], talon.right + padding, avatar[2].top, name[1].width(), name[1].height());
            set(timer[1], name[1].left, name[1].bottom, name[1].width(), name[1].height());
            set(timer[2], name[2].left, name[2].bottom, name[2].width(), name[2].height());
            set(negotiation,
            avatar[1].right + padding,
            bid[1].top,
            (avatar[2].left - avatar[1].right) - padding * 2,
            (turn[1].bottom - bid[1].top) - padding);
        }

        // The sink's left and right are the side counters' centres in both orientations; landscape
        // spans vertically from the left counter's centre to the bottom counter's centre, portrait
        // from below the talon or side counter to just above the bottom counter.
        sink.set(landscape? this.trickCounter[1].centerX(): this.trickCounter[1].centerX(), landscape? this.trickCounter[1].centerY(): Math.max(this.trickCounter[1].bottom, talon.bottom) + padding, landscape? this.trickCounter[2].centerX(): this.trickCounter[2].centerX(), landscape? this.trickCounter[0].centerY(): this.trickCounter[0].top - padding);

        // The trick area is at most 1.3 card heights tall and limited to the space between talon
        // and bottom counter less two paddings; it is 10% wider than the talon.
        int trickHeight = Math.min(this.trickCounter[0].top - talon.bottom - padding * 2, Math.round(CardView.HEIGHT * 1.3f));
        int trickWidth = Math.round(talonWidth * 1.10f);
        set(trick, GUI.center(trickWidth, talon.left, talon.right), GUI.center(trickHeight, talon.bottom, this.trickCounter[0].top), trickWidth, trickHeight);

        // Undo/drop buttons are squares the size of a trick counter; in online landscape the first
        // sits above the bottom avatar, otherwise level with the bottom counter.
        int undoDropButtonWidth = this.trickCounter[0].width();
        int undoDropHandPosition = GUI.center(undoDropButtonWidth, this.hand[1].right, this.trickCounter[0].left);
        int undoDropButtonTop = online && landscape ? avatar[0].top - padding - undoDropButtonWidth: this.trickCounter[0].top;
        set(undoDrop[0], undoDropHandPosition, undoDropButtonTop, undoDropButtonWidth, undoDropButtonWidth);
        set(undoDrop[1], undoDrop[0].left, bid[0].top - padding - undoDropButtonWidth, undoDropButtonWidth, undoDropButtonWidth);

        // The watermark band spans the gap between the side hands and is a third of that width
        // tall.
        int watermarkAreaWidth = this.hand[2].left - this.hand[1].right;
        int areaGap = watermarkAreaWidth / 3;
        set(watermark, this.hand[1].right, GUI.center(areaGap, this.trickCounter[1].bottom, offer.top), watermarkAreaWidth, areaGap);

        set(drop[0], talon.left, this.trickCounter[0].top - CardView.HEIGHT - padding, trickWidth, CardView.HEIGHT);
        set(drop[1], this.hand[1].right + padding, GUI.center(CardView.HEIGHT, this.hand[1].top, this.hand[1].bottom), trickWidth, CardView.HEIGHT);
        set(drop[2], this.hand[2].left - this.drop[0].width() - padding, this.drop[1].top, trickWidth, CardView.HEIGHT);

        // The stand area is only computed in portrait, where TableView uses it for the third input
        // frame; in landscape it keeps whatever it held before.
        if (!landscape) {
            set(stand, this.trickCounter[1].left, this.trick.top + CardView.HEIGHT, this.trickCounter[2].right - this.trickCounter[1].left, this.trickCounter[0].top - this.trick.top - CardView.HEIGHT);
        }

        // Notes span the gap between side counters or bids in landscape, or reach half a card into
        // the side hands in portrait. TOP runs from half a padding down to the lower of talon and
        // side counter, CENTER is centred in the remaining band, and BOTTOM starts just above the
        // bottom hand.
        int note_left = (landscape ? Math.max(this.trickCounter[1].right, this.bid[1].right) + padding: this.hand[1].left + CardView.WIDTH / 2);
        int note_width = (landscape ? Math.min(this.trickCounter[2].left, this.bid[2].left) - padding - note_left: this.hand[2].right - CardView.WIDTH / 2 - note_left);
        int note_top = padding / 2;
        int note_area_top = Math.max(this.trickCounter[1].bottom, talon.bottom);
        int note_area_bottom = this.hand[0].top - padding / 2;
        int note_height = padding + CardView.HEIGHT;
        int note_centerY = GUI.center(note_height, note_top + note_area_top, note_area_bottom);
        set(note[Scenario.Note.Position.TOP.ordinal()], note_left, note_top, note_width, note_area_top);
        set(note[Scenario.Note.Position.CENTER.ordinal()], note_left, note_centerY, note_width, note_height);
        set(note[Scenario.Note.Position.BOTTOM.ordinal()], note_left, note_area_bottom, note_width, note_height);

        // The menu is a square in the bottom-right corner, half a card wide plus one padding.
        int menuSize = CardView.WIDTH / 2 + padding;
        set(menu, width - menuSize, height - menuSize, menuSize, menuSize);
    }
}
