/*
 * Presents a tutorial scenario as a paged introduction. A ViewFlipper holds two scroll pages that
 * are reused: each Back or Next click rewrites one page with the scenario text for the new index
 * and flips to it with a slide animation. The Builder hands the scenario to the fragment before it
 * is shown, and setup() must run before showPage() because it caches the views. An animations
 * counter blocks further clicks until both animations of a flip have ended. Tapping a page's text
 * dismisses the dialog, and every dismissal reports onCancel to the hosting activity.
 */
package ferp.android.dialogs;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.views.EnhancedTextView;
import ferp.core.player.Profile;
import ferp.core.tutorial.Scenario;

public class IntroductionDialogFragment extends DialogFragmentBase {

    /* Constants */

    private static final int MAXIMUM_ANIMATIONS = 2;

    /* Inner classes */

    public static final class Builder extends DialogFragmentBase.Builder<Builder, IntroductionDialogFragment> {
        private final Scenario scenario;

        public Builder(final Scenario scenario) {
            // The title is set from the scenario name in setup() rather than from a resource.
            super(R.layout.dialog_introduction, -1);
            this.scenario = scenario;
        }

        @Override
        public final DialogFragmentBase create() {
            final IntroductionDialogFragment fragment = new IntroductionDialogFragment();
            // The scenario is stored directly on the fragment instance, not in its arguments
            // Bundle.
            fragment.setScenario(scenario);
            return fragment;
        }
    }

    public interface Listener {
        void onCancel(String tag);
    }

    /* Private members */

    int animations;
    private Button back;
    private ViewFlipper flipper;
    private TextView paging;
    private ScrollView page0;
    private ScrollView page1;
    private Button next;
    /**
     * Zero-based index of the displayed scenario page, kept within 0..pages-1 because showPage()
     * disables Back at 0 and Next at the last page.
     */
    private int page;
    private Scenario scenario;

    /* Public methods */

    public static void show(final TrackedActivity activity, final String tag, final Profile profile) {
        // Does nothing when there is no profile or no game, so callers need not check first.
        if (profile != null && profile.game() != null) {
            activity.showDialogFragment(new Builder(profile.game().scenario()), tag);
        }
    }

    public final void setScenario(final Scenario scenario) {
        this.scenario = scenario;
    }

    /* Overridden methods */

    @Override
    public final void setup() {
        // Buffering
        title.setText(scenario.name());
        flipper = (ViewFlipper) resolveView(R.id.dlg_introduction_flipper);
        page0 = (ScrollView) resolveView(R.id.dlg_introduction_page_0);
        page1 = (ScrollView) resolveView(R.id.dlg_introduction_page_1);
        paging = (TextView) resolveView(R.id.dlg_introduction_paging);
        back = (Button) resolveView(R.id.dlg_introduction_button_back);
        next = (Button) resolveView(R.id.dlg_introduction_button_next);
        // Setup
        flipper.setMeasureAllChildren(true);
        // Runs for the page-tap dismissals below as well as for cancellation, so the activity
        // hears of every close.
        setOnDismissListener(dialogInterface -> ((Listener) requireActivity()).onCancel(getTag()));
        page0.getChildAt(0).setOnClickListener(v -> dismissNowAllowingStateLoss());
        page1.getChildAt(0).setOnClickListener(v -> dismissNowAllowingStateLoss());
        back.setOnClickListener(v -> {
            // Ignores clicks while the button is disabled on the first page, or while the two
            // animations of an earlier flip are still running.
            if (v.isEnabled()) {
                if (animations == 0) {
                    final FragmentActivity activity = requireActivity();

                    // Each animation's end listener decrements this once, so it returns to 0 and
                    // clicks are accepted again only after both the incoming and outgoing pages
                    // finish.
                    animations = MAXIMUM_ANIMATIONS;
                    // Back slides the new page in from the left and the old page out to the right,
                    // which mirrors Next.
                    flipper.setInAnimation(activity, R.anim.flip_in_from_left);
                    flipper.setOutAnimation(activity, R.anim.flip_out_to_right);
                    flipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(final Animation animation) {
                            --animations;
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(final Animation animation) {
                        }
                    });
                    flipper.getOutAnimation().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(final Animation animation) {
                            --animations;
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(final Animation animation) {
                        }
                    });
                    // The index is changed before showPage() so that the reused page is filled
                    // with the previous page's text.
                    --page;
                    showPage();
                }
            }
        });
        next.setOnClickListener(v -> {
            if (v.isEnabled()) {
                if (animations == 0) {
                    final FragmentActivity activity = requireActivity();

                    animations = MAXIMUM_ANIMATIONS;
                    flipper.setInAnimation(activity, R.anim.flip_in_from_right);
                    flipper.setOutAnimation(activity, R.anim.flip_out_to_left);
                    flipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(final Animation animation) {
                            --animations;
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(final Animation animation) {
                        }
                    });
                    flipper.getOutAnimation().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(final Animation animation) {
                            --animations;
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(final Animation animation) {
                        }
                    });
                    // The index is advanced before showPage(), so the reused page receives the
                    // following page's text.
                    ++page;
                    showPage();
                }
            }
        });
        // Processing
        animations = 0;
        // Starts at the first page, with no flip counted as pending.
        page = 0;
        showPage();
    }

    /**
     * Moves the first flipper child to the end, then refills it and flips to it, so the two
     * ScrollViews take turns carrying the newly shown text. It then refreshes the page counter and
     * the enabled state of both buttons.
     */
    public final void showPage() {
        final View currentPage = flipper.getChildAt(0);
        final int pages = scenario.pages();

        // Move the first child to the end and fill it with the current page text
        flipper.removeViewAt(0);
        flipper.addView(currentPage);
        ((EnhancedTextView) (currentPage == page0 ? page0.getChildAt(0) : page1.getChildAt(0))).display(scenario.getPageText(page));
        flipper.showNext();
        // Paging is one-based: page 0 of 5 reads "1/5".
        paging.setText((page + 1) + "/" + pages);
        // With 3 pages at index 2, Back is enabled and Next is disabled, which stops the click
        // handlers from going past either end.
        GUI.enableButton(back, page > 0);
        GUI.enableButton(next, page < pages - 1);
    }
}
