/*
 * ViewGroup that draws the card table and mirrors game state through show, hide, mark and layout
 * methods called by its owner. It holds an Areas for geometry and a Views for its child elements,
 * and on each size change recomputes the static card size, padding and layout factors shared with
 * other classes. Touches and card-moving callbacks go to the current Controller, which
 * advanceController switches between default, drop, drag and double-tap by game mode and settings.
 * initialize must run after construction and before touches or layout, since it sets the profile
 * manager, controllers and input buttons. onLayout does nothing while the current profile has no
 * game.
 */
package ferp.android.views.table;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.ReusableCountdownTimer;
import ferp.android.dialogs.OfferDialogFragment;
import ferp.android.managers.ProfileManager;
import ferp.android.tasks.center.TaskCenterConfigGet;
import ferp.android.views.CardView;
import ferp.android.views.table.animation.MovingCard;
import ferp.android.views.table.controller.CardDoubleTapController;
import ferp.android.views.table.controller.CardDragController;
import ferp.android.views.table.controller.Controller;
import ferp.android.views.table.controller.DropController;
import ferp.android.views.table.element.image.Mark;
import ferp.android.views.table.element.trick.TrickCounter;
import ferp.android.widgets.buttons.TextButton;
import ferp.center.network.request.RequestGameReportSend;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.game.Trick;
import ferp.core.log.Log;
import ferp.core.mode.Mode;
import ferp.core.player.Hand;
import ferp.core.player.Player;
import ferp.core.tutorial.Scenario;

import java.util.ArrayList;
import java.util.List;

public class TableView extends ViewGroup implements CardView.Listener, ReusableCountdownTimer.Listener {

    private static final long ANALYTICS_UPDATE_INTERVAL = 180000L;
    /**
     * In online games the undo/drop button may be shown at most this many times; reset clears the
     * count.
     */
    private static final int UNDO_DROP_BUTTON_SHOWN_LIMIT = 2;

    /**
     * Padding in pixels, derived in onLayout from the card width and read by Areas.
     */
    static int PADDING;

    private final Areas areas = new Areas();
    private Views views;
    private ProfileManager pm;
    private SharedPreferences sharedPreferences;
    // controllers
    private Controller defaultController;
    private DropController drop;
    private CardDragController drag;
    private CardDoubleTapController doubleTap;
    /**
     * Controller that currently receives touches and moves; set to the default one in initialize
     * and swapped by advanceController and restartController.
     */
    public Controller controller;
    /**
     * Moving-card animator shared by the drag and double-tap controllers and by trick moves and
     * undo.
     */
    private MovingCard mc;

    // table
    public static int width;
    public static int height;
    public static boolean square;
    public static boolean landscape;
    public static ResponseConfigGet.Resolutions.Orientations.Factors factors;
    /**
     * Package-private so the click handlers built in Views can reach the owner.
     */
    Listener listener;
    private boolean online;

    public interface Listener extends Player.OnTimeoutListener {
        void onCardAnimationStart();
        void onCardAnimationEnd();
        void onCardReleased(final Card card);
        void onCardCommit(final Card card);
        void onInputButtonClicked(final View view, final int id);
        void onOfferButtonClicked();
        void onOfferConfirmed(boolean confirmed);
        void onUndoDropButtonClicked(final View view);
        void onTouch();
    }

    /**
     * Views is built here and adds the card views as children right away. The touch listener
     * relies on initialize having set controller, and returning false leaves the event unconsumed
     * so normal touch handling continues. setWillNotDraw(false) makes this ViewGroup call onDraw.
     */
    public TableView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        views = new Views(context, this);
        setOnTouchListener( (view, m) -> {
            controller.onTouch(view, m);
            return false;
        } );
        setWillNotDraw(false);
    }

    /**
     * Re-applies changed settings: re-picks the controller, since the card-moving mode may have
     * changed, redeals every hand in the new order, and re-sorts the misere desk when an opponent
     * declared misere.
     */
    public void applySettings() {
        Game game = game();
        if (game != null) {
            Settings settings = settings();
            advanceController(game, settings);
            for (Player player: game.players()) {
                showPlayerCards(game, settings, player);
            }
            Bid bid = game.bid;
            if (bid != null && bid.isMisere() && game.declarer() != game.human()) {
                views.misere.switchOrder(settings.rankOrder);
                layoutMisereDesk(game, settings.isLandscape());
            }
        }
    }

    public void closeTalonCard(int position) {
        views.talon.close(position);
    }

    /**
     * cards is a bitmask of card hashes; each visible view is enabled exactly when its card's hash
     * is in the mask, and hidden views are left untouched.
     */
    public void enablePlayerCards(int index, int cards) {
        for (CardView view: views.hands.get(index)) {
            if (view.getVisibility() == VISIBLE) {
                view.setEnabled(Hand.contains(cards, view.card().hash));
            }
        }
    }

    /**
     * Looked up from the current profile on every call; it may be null, which onLayout checks for.
     */
    public Game game() {
        return pm.getCurrentProfile(getContext()).game();
    }

    public int getAvatarAreaSize() {
        return areas.avatar[0].width();
    }

    public RequestGameReportSend.TableView getTableViewReport() {
        RequestGameReportSend.TableView report = new RequestGameReportSend.TableView();
        report.width = TableView.width;
        report.height = TableView.height;
        report.square = TableView.square;
        report.landscape = TableView.landscape;
        report.factors = TableView.factors;
        return report;
    }

    /**
     * A view without a card is reported as "*".
     */
    public static RequestGameReportSend.CardViews.Data convert(CardView view) {
        RequestGameReportSend.CardViews.Data data = new RequestGameReportSend.CardViews.Data();
        data.card = view.card() == null? "*": view.card().toString();
        data.visible = view.getVisibility() == VISIBLE;
        data.enabled = view.isEnabled();
        return data;
    }

    /**
     * Collects every hand's card views, the two talon slots and the three trick slots for a game
     * report.
     */
    public RequestGameReportSend.CardViews getCardViewsReport() {
        RequestGameReportSend.CardViews cardViews = new RequestGameReportSend.CardViews();
        cardViews.size = new ResponseConfigGet.Size(CardView.WIDTH, CardView.HEIGHT);
        for (int i = 0; i < views.hands.size(); i++) {
            List<RequestGameReportSend.CardViews.Data> list = cardViews.hands.get(i);
            List<CardView> source = views.hands.get(i);
            for (int j = 0; j < source.size(); j++) {
                list.add( convert(source.get(j)) );
            }
        }
        for (int i = 0; i < 2; i++) {
            cardViews.talon.add( convert(views.talon.view().getCardView(i)) );
        }
        for (int i = 0; i < 3; i++) {
            cardViews.trick.add( convert(views.trick.view().getTargetCardView(i)) );
        }
        return cardViews;
    }

    /**
     * ORs the two selected cards' hashes into one bitmask, the same form Hand uses.
     */
    public int getDrop() {
        CardView[] drops = drop.selected();
        return drops[0].card().hash | drops[1].card().hash;
    }

    public void hideBid(Game game, Player player) {
        game.getBid(player.id()).visible = false;
        views.bids[player.id()].hide();
    }

    public void hideBids(Game game) {
        for (Player p: game.players()) {
            hideBid(game, p);
        }
    }

    public void hideClock() {
        views.sandClock.hide();
    }

    /**
     * Hides the human's views of the dropped cards; a card without a view in that hand is skipped.
     */
    public void hideDroppedCards(Game game) {
        CardView view;
        for (int c: game.input.drop) {
            view = views.find(game.human().id(), Card.card(c));
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }

    public void hideFirstHand() {
        views.firstHand.hide();
    }

    public void hideMark(final int  markId) {
        views.mark[markId].hide();
    }

    public void hideMisereDesk() {
        views.misere.hide();
    }

    public void hideNegotiation() {
        views.negotiation.hide();
    }

    public void hideOffer() {
        views.offer.hide();
    }

    /**
     * Hides every input button in elements plus the undo/drop button, offer and note, leaving the
     * frames themselves visible.
     */
    public void hideOptions() {
        for (View v: views.input.elements) {
            v.setVisibility(View.GONE);
        }
        views.undoDrop.hide();
        views.offer.hide();
        views.note.hide();
    }

    public void hideTalon() {
        for (int c = 0; c < 2; c++) {
            hideTalonCard(c);
        }
    }

    public void hideTalonCard(int position) {
        views.talon.hide(position);
    }

    public void hideTimer() {
        for (int playerId = 0; playerId < 3; playerId++) {
            views.avatars[playerId].setProgressVisibility(false);
        }
        views.timer.hide();
    }

    /**
     * When no bid exists, the rules are not Rostov and rounds is 0 or 1, the talon card at index
     * rounds is hidden together with the trick.
     */
    public void hideTrick(Game g, Settings s) {
        boolean reveal = g.bid == null && !s.isRostov() && g.rounds < 2;
        views.trick.hide();
        if (reveal) {
            views.talon.hide(g.rounds);
        }
    }

    public void hideTurn() {
        views.turn.hide();
    }

    /**
     * ViewsInput is built here, not in the constructor, because it finds its buttons among the
     * inflated children. Every controller shares the listener, and drag and double tap also share
     * the moving card and areas.sink, whose in-place updates they see after each layout. online is
     * read once, from the profile current at this point.
     */
    public void initialize(Listener listener, SharedPreferences ps, ProfileManager pm) {
        this.listener = listener;
        this.sharedPreferences = ps;
        this.pm = pm;
        online = pm.getCurrentProfile(getContext()).online;
        views.input = new ViewsInput(views);
        views.negotiation.setListener(views.table.listener);
        mc = new MovingCard(listener, this, views.trick.view());
        controller = defaultController = new Controller(listener, this);
        drop = new DropController(listener, this, views.input.drop, views.input.without3);
        drag = new CardDragController(listener, this, mc, areas.sink);
        doubleTap = new CardDoubleTapController(listener, this, mc, areas.sink);
    }

    /**
     * A declarer of -1 means none, so nothing is placed. Otherwise both drop cards get the exact
     * card width and drop-area height and go to the left and right edges of that declarer's area.
     */
    public final void layoutDropCards(Game g) {
        int declarerId = g.player.declarer;
        if (declarerId != -1) {
            Rect droparea = areas.drop[g.player.declarer];
            CardView card0 = views.drop.get(0), card1 = views.drop.get(1);

            card0.measure(CardView.WIDTH | MeasureSpec.EXACTLY, droparea.height() | MeasureSpec.EXACTLY);
            card0.layout(droparea.left, droparea.top);

            card1.measure(CardView.WIDTH | MeasureSpec.EXACTLY, droparea.height() | MeasureSpec.EXACTLY);
            card1.layout(droparea.right - CardView.WIDTH, droparea.top);
        }
    }

    public void layoutMark(final int card, CardView view, final int markId) {
        views.mark[markId].layout(areas.mark[markId], card, view);
    }

    /**
     * Only when an opponent of the human plays misere; the desk is positioned from several
     * neighbouring areas so it avoids them.
     */
    public final void layoutMisereDesk(Game g, boolean l) {
        if (g.mode() == Mode.misere  &&  g.declarer() != g.human()) {
            views.misere.layout(areas.misere[g.player.declarer], areas.bid[0], areas.trick, areas.turn[0],
                    areas.hand[2], areas.trickCounter[0], l, PADDING, g.player.declarer);
        }
    }

    /**
     * Spreads a hand along its panel: the human's horizontally across the width, the opponents'
     * vertically down the height. step does not depend on the card count except for the 9 or 11
     * divisor, and the run is centred. For a 900-pixel panel, 100-pixel cards and no gaps: 10
     * cards give step 800/9 ≈ 88.9 and fill the panel exactly, while 5 cards give a run of 455.6
     * starting 222.2 in. Each change of suit adds panel/20 for the human or panel/30 for
     * opponents, and the controller places each view.
     */
    public void layoutPlayerCards(Settings s, int playerId) {
        boolean human = Player.isHuman(playerId);
        final Rect handPanel = areas.hand[playerId];
        List<CardView> playerCards = views.hands.get(playerId);
        int cardsCount = 0;
        for (CardView playerCard: playerCards) {
            if (playerCard.getVisibility() == VISIBLE) cardsCount++;
        }
        int suitGaps = 0;
        if (s.suitSpacing) {
            // one gap between each pair of suits present among the visible open cards
            int[] suitCounts = {0, 0, 0, 0};
            for (CardView playerCard: playerCards) {
                if (playerCard.getVisibility() == VISIBLE && playerCard.isFaceUp()) {
                    suitCounts[playerCard.card().suit.ordinal()]++;
                }
            }
            int suits = 0;
            for (int i = 0; i < 4; i++) {
                if (suitCounts[i] > 0) suits++;
            }
            if (suits != 0) {
                suitGaps = suits - 1;
            }
        }
        // controlPanel, cardSize and padding are the panel length, card extent and panel offset
        // along the axis the hand runs on.
        final int controlPanel = human? handPanel.width(): handPanel.height();
        final int cardSize = human? CardView.WIDTH: CardView.HEIGHT;
        final int padding = human? handPanel.left: handPanel.top;
        final int suitGapSize = controlPanel / (human? 20: 30);
        final double gaps = suitGapSize * suitGaps;
        final double step = (((double) controlPanel - cardSize - gaps) / (cardsCount > 10? 11: 9));
        // Centres the run: the panel length minus the first card, the steps after it and the suit
        // gaps, halved. An empty hand starts at the panel edge.
        double start = padding + (cardsCount > 0? (controlPanel - cardSize - (cardsCount - 1) * step - gaps) / 2d: 0d);
        CardView previous = null;
        for (CardView view: playerCards) {
            if (view.getVisibility() != GONE) {
                if (suitGaps > 0 &&
                        previous != null  && view.card().suit != previous.card().suit)
                    start += suitGapSize;
                controller.layout(0, view, (int) (human? start: handPanel.left), (int) (human? handPanel.top: start));
                start += step;
                previous = view;
            }
        }
    }

    public void markBidMisere() {
        views.input.misere.mark();
    }

    public void markBidPass() {
        views.input.pass.mark();
    }

    public void markBidPlay() {
        views.input.bid.mark();
    }

    public void markCard(int playerId, final Card card, final int markId) {
        CardView view = views.find(playerId, card);
        if (view != null) {
            views.mark[markId].show(areas.mark[markId], playerId, view);
        }
    }

    public void markDrop() {
        views.input.drop.mark();
    }

    /**
     * Two button sets exist, chosen by whether the current trick is still empty; markStand and
     * showOpenStand use the same rule.
     */
    public void markLaydown() {
        if (Trick.size(game().trick.current) == 0) {
            views.input.layDown.mark();
        } else {
            views.input.layDown2.mark();
        }
    }

    public void markMisereDesk(final Card card) {
        views.misere.mark(card);
    }

    public void markMiserePlay() {
        views.input.miserePlay.mark();
    }

    public void markStand() {
        if (Trick.size(game().trick.current) == 0) {
            views.input.stand.mark();
        } else {
            views.input.stand2.mark();
        }
    }

    public void markWhistFull() {
        views.input.whistFull.mark();
    }

    public void markWhistHalf() {
        views.input.whistHalf.mark();
    }
    public void markWhistPass() {
        views.input.whistPass.mark();
    }

    /**
     * Without animation, commit runs on the moving card's existing state.
     */
    public void moveCardToTrick(int currentPlayer, Card card, boolean animate) {
        CardView view = views.find(currentPlayer, card);
        if (animate) {
            mc.initialize(view, null);
        }
        mc.commit(currentPlayer);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * On a size change, recomputes the shared card size, padding and controller offset from the
     * server factors before laying anything out, because Areas and every element read them. A
     * 1080-pixel width with width factor 0.1 gives 108-pixel cards, and a padding factor of 10
     * gives integer padding 10. Square views take the square factors. Later passes without a size
     * change only reposition bids, counters, names, input frames and buttons.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Game game = game();
        Settings settings = settings();

        if (game != null) {

            width = right - left;
            height = bottom - top;

            if (changed) {
                if (width == height) {
                    square = true;
                    factors = TaskCenterConfigGet.getSquareFactors(sharedPreferences);
                } else {
                    square = false;
                    landscape = settings.isLandscape();
                    factors = landscape? TaskCenterConfigGet.getLandscapeFactors(sharedPreferences): TaskCenterConfigGet.getPortraitFactors(sharedPreferences);
                }
                CardView.WIDTH = Math.round(width * factors.width);
                CardView.HEIGHT = Math.round(CardView.WIDTH / factors.height);
                PADDING = CardView.WIDTH / factors.padding;
                Controller.OFFSET = PADDING * factors.offset;

                // The areas must be recomputed before any cards or elements are placed, since all
                // their positions come from them.
                areas.layout(width, height, settings.isLandscape(), online);

                for (Player player: game.players()) {
                    layoutPlayerCards(settings, player.id());
                }
                views.talon.layout(areas.talon);
                layoutMisereDesk(game, settings.isLandscape());
                layoutDropCards(game);
                views.trick.layout(areas.trick);
                views.firstHand.layout();
                views.sandClock.layout();
                views.turn.layout();
                views.timer.layout();
            }

            for (Player player: game.players()) {
                views.bids[player.id()].layout(areas.bid[player.id()]);
                views.trickCounter[player.id()].layout(areas.trickCounter[player.id()]);
                if (online) {
                    views.avatars[player.id()].show(areas.avatar[player.id()]);
                    views.names[player.id()].layout(areas.name[player.id()]);
                }
            }

            // Portrait with a third frame: frame0 covers the band from below the talon or side
            // counter down to the bottom counter, frame1 starts at the side counter's bottom, and
            // frame2 fills the stand area. Math.max clamps heights at zero when areas overlap.
            if (settings.orientation == Settings.Orientation.PORTRAIT && views.input.frame2 != null) {

                int top_frame2_buttons = Math.max(areas.trickCounter[1].bottom, areas.talon.bottom);
                int right_frame01_buttons = areas.trickCounter[2].right;
                int left_frame01_buttons = areas.trickCounter[1].left;
                int width_frame01_buttons = right_frame01_buttons - left_frame01_buttons;
                int frame0_frame1_height = Math.max(0, areas.trickCounter[0].top - top_frame2_buttons);
                int frame1_height = Math.max(0, areas.trickCounter[0].top - areas.trickCounter[1].bottom);

                views.input.frame0.measure(width_frame01_buttons | MeasureSpec.EXACTLY, frame0_frame1_height | MeasureSpec.EXACTLY);
                views.input.frame0.layout(left_frame01_buttons, top_frame2_buttons,
                        left_frame01_buttons + width_frame01_buttons, top_frame2_buttons + frame0_frame1_height);

                views.input.frame1.measure(width_frame01_buttons | MeasureSpec.EXACTLY, frame1_height | MeasureSpec.EXACTLY);
                views.input.frame1.layout(left_frame01_buttons, areas.trickCounter[1].bottom,
                        left_frame01_buttons + width_frame01_buttons, areas.trickCounter[1].bottom + frame1_height);

                views.input.frame2.measure(areas.stand.width() | MeasureSpec.EXACTLY, areas.stand.height() | MeasureSpec.EXACTLY);
                views.input.frame2.layout(areas.stand.left, areas.stand.top, areas.stand.right, areas.stand.bottom);

            } else {
                int top_frame_buttons = Math.max(online? areas.avatar[1].bottom: areas.trickCounter[1].bottom, areas.talon.bottom);
                int top_frame1_buttons = online? areas.hand[1].top: areas.trickCounter[1].top;
                int right_frame01_buttons = areas.trickCounter[1].right;
                int left_frame01_buttons = areas.trickCounter[2].left;
                int width_frame01_buttons = left_frame01_buttons - right_frame01_buttons;
                int bottom_frame_buttons = online? areas.bid[0].top: areas.trickCounter[0].top;
                int bottom_frame1_buttons = areas.trickCounter[0].top - PADDING;
                int frame0_height = Math.max(0, bottom_frame_buttons - top_frame_buttons);
                int frame0_frame1_height = Math.max(0, bottom_frame1_buttons - top_frame1_buttons);
                views.input.frame0.measure(width_frame01_buttons | MeasureSpec.EXACTLY, frame0_height | MeasureSpec.EXACTLY);
                views.input.frame0.layout(right_frame01_buttons, top_frame_buttons,
                        left_frame01_buttons, bottom_frame_buttons);
                views.input.frame1.measure(width_frame01_buttons | MeasureSpec.EXACTLY, frame0_frame1_height | MeasureSpec.EXACTLY);
                views.input.frame1.layout(right_frame01_buttons, top_frame1_buttons,
                        left_frame01_buttons, bottom_frame1_buttons);
            }

            views.undoDrop.layout();
            views.offer.layout();
            views.negotiation.layout(areas.negotiation, areas.offer.width());
            views.watermark.show(areas.watermark, game);
            for (Mark mark: views.mark) {
                mark.layout();
            }
            views.note.layout();
        }
    }

    @Override
    public void onMoving(final CardView view, int dx, int dy) {
        controller.onMoving(view, dx, dy);
    }

    @Override
    public void onMovingEnded(final CardView view) {
        controller.onMovingEnded(view);
    }

    @Override
    public void onMovingStarted(final CardView view, final Point target) {
        controller.onMovingStarted(game().player.current, view, target);
    }

    /**
     * -1 stands for no particular player, so no avatar ring is finished, but the timeout is still
     * reported to the listener.
     */
    @Override
    public void onTimerFinished(int playerId) {
        if (playerId != -1) {
            views.avatars[playerId].finishProgress();
        }
        views.timer.finish();
        listener.onTimerTimeout(playerId, "move timeout");
    }

    /**
     * -1 finishes every avatar ring; otherwise the player's ring advances by one interval and the
     * text timer shows the remaining time in the tick colour.
     */
    @Override
    public void onTimerTick(int playerId, int color, long remainingMs, long intervalMs) {
        if (playerId == -1) {
            for (int i = 0; i < 3; i++) {
                views.avatars[i].finishProgress();
            }
        } else {
            views.avatars[playerId].setProgressColor(color);
            views.avatars[playerId].incrementProgress(intervalMs);
            views.timer.setColor(color);
            views.timer.show(remainingMs);
        }
    }

    public void openTalon() {
        for (int c = 0; c < 2; c++) {
            openTalonCard(c);
        }
    }

    public void openTalonCard(int position) {
        views.talon.open(position);
    }

    /**
     * Removes the listener before cancelling so the cancel does not notify the old listener.
     */
    public void removeAnimations() {
        for (int i = 0; i < 3; i++) {
            for (CardView view: views.hands.get(i)) {
                Animation animation = view.getAnimation();
                if (animation != null) {
                    animation.setAnimationListener(null);
                    animation.cancel();
                }
                view.clearAnimation();
            }
        }
    }

    /**
     * Clears the table for a new deal. The controller is advanced first because showPlayerCards
     * lays the cards out through it. With mockTalon the talon is hidden and the trick counters are
     * hidden too, otherwise the real talon is shown.
     */
    public void reset(Game game, Settings settings, boolean mockTalon) {

        advanceController(game, settings);

        hideBids(game);

        for (Player p: game.players()) {
            showPlayerCards(game, settings, p.id());
            enablePlayerCards(p.id(), false);
            views.avatars[p.id()].setProgressVisibility(false);
        }

        if (mockTalon) {
            hideTalon();
        } else {
            setTalon(game.talon());
        }

        views.trick.hide();

        for (TrickCounter c: views.trickCounter) {
            c.show(mockTalon? false: true);
            c.reset();
        }

        views.misere.reset();
        views.firstHand.hide();
        views.sandClock.hide();
        views.turn.hide();
        views.offer.hide();
        views.watermark.show(areas.watermark, game);
        views.undoDrop.resetShownCount();

        for (Mark mark: views.mark) {
            mark.hide();
        }

        for (View view: views.drop) {
            view.setVisibility(View.INVISIBLE);
        }

        views.note.hide();
    }

    /**
     * The old controller is reset before the choice. The drop controller is used when the human
     * declarer is dropping. In moving modes the setting picks drag or double tap, and a mode
     * matching neither leaves the controller as it was. The default controller covers all other
     * modes. A newly chosen controller is reset as well.
     */
    public void advanceController(Game game, Settings settings) {
        Controller old = this.controller;
        controller.reset();
        if (game.mode() == Mode.dropping && Player.isHuman(game.declarer())) {
            controller = drop;
        } else if (Mode.isMoving(game.mode())) {
            switch (settings.cardMovingMode) {
                case DRAG: controller = drag; break;
                case DOUBLE_TAP: controller = doubleTap; break;
            }
        } else {
            controller = defaultController;
        }
        if (controller != old) {
            controller.reset();
            Log.debug("FERP", "switching TableView controller: " + old.getClass().getSimpleName()
                    + " -> " + controller.getClass().getSimpleName());
        }
    }

    public void resetController() {
        controller.reset();
    }

    public void resetControllerState() {
        controller.resetState();
    }

    public void resetDrop() {
        controller.reset();
    }

    /**
     * Switches back to the default controller without resetting either one.
     */
    public void restartController() {
        controller = defaultController;
    }

    public void resumeTimer(int playerId, final long timeoutMs) {
        views.avatars[playerId].setProgressVisibility(true);
        views.timer.show(areas.timer[playerId], playerId, timeoutMs);
    }

    public void setAvatar(int playerId, Bitmap image) {
        views.avatars[playerId].set(image, areas.avatar[playerId].width());
    }

    /**
     * Shows the player's name and a default human picture until setAvatar supplies the real one.
     */
    public void setOnlinePlayerData(ferp.android.activities.online.Player.Brief data, int playerId) {
        views.names[playerId].show(areas.name[playerId], data.name, playerId);
        views.avatars[playerId].set( ((BitmapDrawable) getResources().getDrawable(R.drawable.human, null)).getBitmap(),
                areas.avatar[playerId].width() );
    }

    public void setTalon(int[] talon) {
        for (int i = 0; i < talon.length; i++) {
            views.talon.set(Card.card(talon[i]), i);
        }
    }

    /**
     * Hides the card in playerId's hand but shows it in the trick under the id of the game's
     * current player.
     */
    public void setTrickCard(Game g, int playerId, Card card) {
        CardView destination = views.find(playerId, card);
        if (destination != null) {
            destination.setVisibility(GONE);
        }
        showTrickCard(g.current().id(), card);
    }

    public void setTrickCount(int playerId, int count) {
        views.trickCounter[playerId].set(count);
    }

    public Settings settings() {
        return pm.getCurrentProfile(getContext()).settings;
    }

    /**
     * The highlight applies only to opponents' bids.
     */
    public void showBid(Player player, Game.BidData data, boolean mark) {
        data.visible = true;
        views.bids[player.id()].show(data.current, Player.isHuman(player) == false && mark);
    }

    public void showBidMisere() {
        views.input.misere.setVisibility(View.VISIBLE);
    }

    public void showBidPass() {
        showBidPass(0);
    }

    /**
     * A nonzero round count is appended in red after a multiplication sign.
     */
    public void showBidPass(int rounds) {
        String text = getResources().getString(R.string.input_pass);
        views.input.pass.set(rounds != 0? GUI.getColoredText(text + " ", "red", "\u00d7" + rounds): text);
        views.input.pass.setVisibility(View.VISIBLE);
    }

    public void showBidPlay(final Bid bid) {
        views.input.bid.show(bid);
        views.input.bid.setVisibility(View.VISIBLE);
    }

    /**
     * In landscape, when the first-hand marker is visible in this seat's slot, the clock uses the
     * alternative slot two indexes higher so the two do not overlap.
     */
    public void showClock(final int area) {
        views.sandClock.show(views.firstHand.area() == areas.firstHand[area] && views.firstHand.isVisible() && settings().isLandscape()?
                areas.clock[area + 2]: areas.clock[area]);
    }

    public void showContractPlay(Game g, Bid bid) {
        showUndoDropButton(g, 0);
        views.input.frame1.setVisibility(View.VISIBLE);
        views.input.declare.setVisibility(View.VISIBLE);
        views.input.declareRankUp.setVisibility(View.VISIBLE);
        views.input.declareRankDown.setVisibility(View.VISIBLE);
        views.input.declareSuitUp.setVisibility(View.VISIBLE);
        views.input.declareSuitDown.setVisibility(View.VISIBLE);
        views.input.update4WayDeclareControl(g, bid);
    }

    public void showDrop() {
        views.input.drop.setEnabled(drop.isDropEnabled());
        views.input.drop.setVisibility(View.VISIBLE);
    }

    public void showFirstHand(int player) {
        views.firstHand.show(player == 1? R.drawable.first_hand_left: R.drawable.first_hand_right, areas.firstHand[player]);
    }

    /**
     * Replays the deal: each seat shows its initial hand face up with its bid. A declarer whose
     * two drop slots are both nonzero shows the initial hand plus talon minus the drop, and the
     * dropped cards appear face up in the drop area.
     */
    public void showInitialPosition(Game game, Settings settings) {
        int cards;
        boolean dropped = false;

        views.trick.hide();
        views.turn.hide();
        views.misere.hide();
        views.watermark.hide();

        openTalon();

        for (int p = 0; p < 3; p++) {
            if (p == game.player.declarer && game.drop()[0] != 0 && game.drop()[1] != 0) {
                cards = Hand.remove(Hand.add(game.getDeclarerHand().initial, game.talon()), game.drop());
                dropped = true;
            } else {
                cards = game.getHand(p).initial;
            }
            showBid(game.player(p), game.getBid(p), false);
            showPlayerCards(settings, p, cards, true, game.getHand(p).suits, game.getHand(p).cards);
        }

        showFirstHand( game.getFirstHandPlayer() );

        if (dropped) {
            layoutDropCards(game);
            for (int c = 0; c < 2; c++) {
                views.drop.get(c).set(Card.card(game.drop()[c]), true);
            }
        }
    }

    public void showMark(int playerId, CardView view, final int markId) {
        views.mark[markId].show(areas.mark[markId], playerId, view);
    }

    public void showMisereCatch() {
        views.input.misereCatch.setVisibility(View.VISIBLE);
        views.input.whistPass.setVisibility(View.VISIBLE);
    }

    public void showMisereConfirm(Game g) {
        showUndoDropButton(g, 1);
        views.input.miserePlay.setVisibility(View.VISIBLE);
    }

    public void showMisereDesk(final Game game, final Settings settings, int card) {
        views.misere.set(card, settings.rankOrder, game.getDeclarerHand().cards);
        views.misere.show(areas.misere[game.player.declarer], areas.bid[0], areas.trick, areas.turn[0], areas.hand[2],
                areas.trickCounter[0], settings.isLandscape(), PADDING, game.player.declarer);
    }

    public void showNegotiation(int playerId, Input.Offer offer) {
        views.negotiation.show(playerId, OfferDialogFragment.text(getContext(), game(), offer));
    }

    public void showNote(final Scenario.Note note) {
        views.note.show(areas.note[note.position().ordinal()], note.text());
    }

    public void showOffer() {
        views.offer.show(areas.offer);
    }

    public void showOpenStand() {
        if (Trick.size(game().trick.current) == 0) {
            views.input.stand.setVisibility(View.VISIBLE);
            views.input.layDown.setVisibility(View.VISIBLE);
        } else {
            views.input.stand2.setVisibility(View.VISIBLE);
            views.input.layDown2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two Hand calls order the suits and cards, and the loop then reads deckshuffle. Its cards
     * fill the first views and make them visible; the remaining views of the hand are set GONE, so
     * layout skips them.
     */
    public void showPlayerCards(Settings settings, int index, final int cards, boolean open, ArrayList<Card.Suit> suitshuffle, ArrayList<Card> deckshuffle) {
        List<CardView> playerCards = views.hands.get(index);
        Hand.getOrderedSuits(cards, settings.suitOrder, suitshuffle);
        Hand.cards(cards, settings.rankOrder, open, suitshuffle, deckshuffle);
        int i = 0;
        for (; i < deckshuffle.size(); i++) {
            CardView cardView = playerCards.get(i);
            cardView.set(deckshuffle.get(i), open);
            cardView.setVisibility(View.VISIBLE);
        }
        for (; i < playerCards.size(); i++) {
            playerCards.get(i).setVisibility(View.GONE);
        }
        layoutPlayerCards(settings, index);
    }

    public void showPlayerCards(Game g, Settings settings, int index) {
        final Game.HandData h = g.getHand(index);
        showPlayerCards(settings,  index, h.current, h.open, h.suits, h.cards);
    }

    public void showPlayerCards(Game g, Settings settings, Player player) {
        showPlayerCards(g, settings, player.id());
    }

    /**
     * Hides every avatar ring first so that only playerId's ring shows the new timeout.
     */
    public void showTimer(int playerId, final long timeout) {
        for (int i = 0; i < 3; i++) {
            views.avatars[i].setProgressVisibility(false);
        }
        views.avatars[playerId].setTimeout(timeout);
        views.avatars[playerId].setProgressVisibility(true);
        views.timer.show(areas.timer[playerId], playerId, timeout);
    }

    /**
     * Slots for which Trick.card returns null are skipped.
     */
    public void showTrick(int winner) {
        Card card;
        for (int c = 0; c < 3; c++) {
            if ( (card = Trick.card(winner, c)) != null ) {
                views.trick.show(Trick.owner(winner, c), card);
            }
        }
    }

    public void showTrickCard(int player, final Card card) {
        views.trick.show(player, card);
    }

    public void showTricking10Confirm() {
        views.input.agree10.setVisibility(View.VISIBLE);
        views.input.play10.setVisibility(View.VISIBLE);
    }

    /**
     * The bottom turn marker uses the same gap as the bottom first-hand marker, so the latter is
     * hidden first.
     */
    public void showTurn(final int player) {
        if (views.firstHand.area() == areas.firstHand[0] && views.firstHand.isVisible()) {
            views.firstHand.hide();
        }
        views.turn.show(areas.turn[player]);
    }

    /**
     * The limit applies only online; offline the button is shown every time.
     */
    public final void showUndoDropButton(Game g, int area) {
        if (g.online() && views.undoDrop.shownCount() >= UNDO_DROP_BUTTON_SHOWN_LIMIT) return;
        views.undoDrop.show(areas.undoDrop[area]);
    }

    /**
     * The round count is shown as a small green superscript after the label.
     */
    public final void showWhist(final TextButton view, int textId, int rounds) {
        view.set(GUI.getColoredText(getResources().getString(textId) + " ", "#047828",
                "<sup><small><small>" + String.valueOf(rounds) + "</small></small></sup>"));
        view.setVisibility(View.VISIBLE);
    }

    public void showWhistFull(int rounds) {
        showWhist(views.input.whistFull, R.string.input_whist_full, rounds);
    }

    public void showWhistHalf(int rounds) {
        showWhist(views.input.whistHalf, R.string.input_whist_half, rounds);
    }

    public void showWhistPass() {
        views.input.whistPass.setVisibility(View.VISIBLE);
    }

    public void showWithout3() {
        views.input.without3.setEnabled(drop.isWithout3Enabled());
        views.input.without3.setVisibility(View.VISIBLE);
    }

    /**
     * Animates the player's card from the trick back to the matching view in that player's hand.
     */
    public void undoMove(int player) {
        final CardView src = views.trick.view().getTargetCardView(player);
        mc.initialize(src);
        mc.undo(views.find(player, src.card()));
    }

    public void updateTrickCount(Game g, Player player) {
        views.trickCounter[player.id()].update(g.getTricks(player.id()));
    }

    public void enablePlayerCards(int index, boolean enabled) {
        for (CardView cardView: views.hands.get(index)) {
            cardView.setEnabled(enabled);
        }
    }

}
