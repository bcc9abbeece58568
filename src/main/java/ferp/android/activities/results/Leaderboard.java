/*
 * Fragment showing the top ten players and, when the current player is not among them, the
 * player's own row. onViewCreated builds fixed row objects over views found by name and starts a
 * fetch. onBeforeGet and onAfterGet start and stop the refresh spinner, and onAfterGet also fills
 * or hides each row. Pull to refresh starts a new fetch, back press cancels a running one, and the
 * row holding the player is scrolled into view once it is laid out.
 */
package ferp.android.activities.results;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import ferp.android.GUI;
import ferp.android.R;
import ferp.android.managers.ProfileManager;
import ferp.android.tasks.center.TaskTopPlayersGet;
import ferp.center.network.response.ResponseLeaderboardGet;
import ferp.center.network.response.ResponseRating;
import ferp.core.game.Statistics;
import ferp.core.player.Profile;

import java.util.List;

public class Leaderboard extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
	private static final int TOP_10 = 10;

	/**
	 * Slots 0 to 9 are the top ten, 10 is an ellipsis, 11 is the player's own row and 12 is a
	 * trailing ellipsis.
	 */
	private final Row[] rows = new Row[TOP_10 + 3];

	private ProfileManager pm;
	private SwipeRefreshLayout srl;
	private TaskTopPlayersGet task;
	public ScrollView scroll;
	public View rootView;

	/**
	 * A null response leaves the rows as they were and only stops the spinner.
	 */
	public void onAfterGet(ResponseLeaderboardGet response)
	{
		if (response != null)
		{
			final List<ResponseRating> list = response.list;
			final long rank = response.rank;
			final Profile profile = pm.getCurrentProfile(requireContext());

			scroll.setVisibility(View.VISIBLE);

			boolean found = false;
			for (int i = 0; i < TOP_10; ++i)
			{
				if (i < list.size())
				{
					ResponseRating r = list.get(i);
					boolean me = false;
					// An online profile matches by its id against either account id of the entry;
					// an offline one matches only by a positive center id.
					if (profile.online)
					{
						if (profile.id.equals(r.firebase) || profile.id.equals(r.gplus))
						{
							me = true;
						}
					}
					else if (profile.centerId > 0)
					{
						if (profile.centerId == r.profile) me = true;
					}
					if (me)
					{
						found = true;
						DataRow row = (DataRow)rows[i];
						// listen for the layout of the user's row
						reveal(row.major.holder);
					}
					rows[i].show(i + 1, r.name, r.value, r.games, r.pool, me);
				}
				else
				{
					rows[i].hide();
				}
			}

			// Rank -1 means no rank; then, as when the player is in the top ten, the three extra
			// slots are hidden.
			if (!found && rank != -1)
			{
				Statistics.V2 statistics = profile.getStatistics();
				// row 10 is the Ellipsis one
				if (rank > TOP_10) rows[TOP_10].show();
				else rows[TOP_10].hide();
				// The rank is shown plus one: rank 10 gives place 11, right after the top ten with
				// no ellipsis, while rank 11 gives place 12 with the ellipsis shown. Games and
				// pool come from the first statistics slice.
				rows[TOP_10 + 1].show(rank + 1, profile.nickname, response.rating, statistics.slices[0].games.played, statistics.slices[0].games.pool, true);
				rows[TOP_10 + 2].show(); // only for the Ellipsis
				DataRow row = (DataRow)rows[TOP_10 + 1];
				reveal(row.major.holder);
			}
			else
			{
				for (int i = TOP_10; i < rows.length; ++i) rows[i].hide();
			}
		}
		// Runs for null and non-null responses alike.
		srl.setRefreshing(false);
	}

	public boolean onBackPressed()
	{
		// Back is consumed only while a fetch is running: it cancels the task and stops the
		// spinner.
		if (srl.isRefreshing())
		{
			task.cancel();
			srl.setRefreshing(false);
			return true;
		}
		return false;
	}

	public void onBeforeGet()
	{
		srl.setRefreshing(true);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The profile manager comes from the activity's intent and is set here, before
		// onViewCreated and onRefresh use it.
		pm = Results.getProfileManager(requireActivity().getIntent());
		rootView = inflater.inflate(R.layout.leaderboard, container, false);
		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		if (task != null) task.cancel();
		super.onDestroyView();
	}

	@Override
	public void onRefresh()
	{
		Results target = (Results)requireActivity();
		// Replaces the task reference, so back press and onDestroyView cancel the newest fetch.
		task = new TaskTopPlayersGet(target, pm.getCurrentProfile(target));
		task.start();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		Results target = (Results)requireActivity();
		Profile profile = pm.getCurrentProfile(target);
		srl = view.findViewById(R.id.leaderboard_swipe_refresh_layout);
		scroll = view.findViewById(R.id.leaderboard_scroll);

		GUI.setupSwipeRefreshLayout(srl, this, scroll, getResources());

		for (int i = 0; i < rows.length; ++i) // { 0, 1, ..., 9, 10, 11, 12 }
		{
			// Rows are built here, after onCreateView stored rootView, because each row looks its
			// views up in it.
			Resources rsc = getResources();
			// row 10 -> Ellipsis, row 12 -> Ellipsis
			rows[i] = (i != TOP_10 && i != TOP_10 + 2) ?
					new DataRow(this, rsc, i) :
					new EllipsisRow(this, rsc, i);
		}

		// Initial fetch on view creation, so the board loads without a pull gesture.
		task = new TaskTopPlayersGet(target, profile);
		task.start();
	}

	/**
	 * Once the view is laid out, the scroll view around it brings it into sight.
	 */
	static void reveal(final View view)
	{
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// Removing the listener first makes it fire once; left in place, every later
				// layout pass would scroll to this view again.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				// The rectangle is in the view's own coordinates and covers the whole view.
				view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()));
			}
		});
	}

	/**
	 * A row found by name: prefix "major_" with id 3 is lb_row_major_3.
	 */
	public static class RowHolder
	{
		public final TableRow holder;

		/**
		 * Needs rootView, so it works only after onCreateView.
		 */
		public RowHolder(Leaderboard leaderboard, Resources resources, String prefix, int i)
		{
			holder = leaderboard.rootView.findViewById(resources.getIdentifier("lb_row_" + prefix + i, "id", leaderboard.requireActivity().getPackageName()));
		}
	}

	public static abstract class Row
	{
		/**
		 * Finds a text view in the row, sets its font and color, and returns it.
		 */
		public static TextView resolve(TableRow row, int id, Typeface tf, int co)
		{
			TextView tv = row.findViewById(id);
			tv.setTypeface(tf);
			tv.setTextColor(co);
			return tv;
		}

		public abstract void hide();

		/**
		 * Default no-ops: DataRow implements only the six-argument show and EllipsisRow only the
		 * no-argument one, so the wrong call on a row does nothing.
		 */
		public void show(long place, String name, long rating, long games, long pool, boolean userRow)
		{
		}

		public void show()
		{
		}
	}

	public static final class DataRow extends Row
	{
		public static final class Major extends RowHolder
		{
			public final TextView place;
			public final TextView name;
			public final TextView rating;

			public Major(Leaderboard leaderboard, Resources rsc, int id)
			{
				super(leaderboard, rsc, "major_", id);
				// All three major cells share one bold color; the minor cells are normal white.
				place = Row.resolve((TableRow)holder, R.id.lb_place, GUI.Font.BOLD, 0xFFFFD700);
				name = Row.resolve((TableRow)holder, R.id.lb_name, GUI.Font.BOLD, 0xFFFFD700);
				rating = Row.resolve((TableRow)holder, R.id.lb_rating, GUI.Font.BOLD, 0xFFFFD700);
			}
		}

		public static final class Minor extends RowHolder
		{
			public final TextView games;
			public final TextView pool;

			public Minor(Leaderboard leaderboard, Resources rsc, int id)
			{
				super(leaderboard, rsc, "minor_", id);
				// The label cells are only styled; just the value cells are kept for updates.
				Row.resolve((TableRow)holder, R.id.lb_games, GUI.Font.NORMAL, Color.WHITE);
				games = Row.resolve((TableRow)holder, R.id.lb_games_value, GUI.Font.NORMAL, Color.WHITE);
				Row.resolve((TableRow)holder, R.id.lb_pool, GUI.Font.NORMAL, Color.WHITE);
				pool = Row.resolve((TableRow)holder, R.id.lb_pool_value, GUI.Font.NORMAL, Color.WHITE);
			}
		}

		public final Major major;
		public final Minor minor;

		public DataRow(Leaderboard leaderboard, Resources rsc, int id)
		{
			major = new Major(leaderboard, rsc, id);
			minor = new Minor(leaderboard, rsc, id);
		}

		@Override
		public final void hide()
		{
			((TableRow)major.holder).setVisibility(View.GONE);
			((TableRow)minor.holder).setVisibility(View.GONE);
		}

		@Override
		public final void show(long place, String name, long rating, long games, long pool, boolean userRow)
		{
			major.place.setText(String.valueOf(place));
			// String.valueOf turns a null name into the text "null".
			major.name.setText(String.valueOf(name));
			major.rating.setText(String.valueOf(rating));
			((TableRow)major.holder).setBackgroundResource(userRow ? R.drawable.bg_leaderboard_row_major_me : R.drawable.bg_leaderboard_row_major);
			((TableRow)major.holder).setVisibility(View.VISIBLE);

			minor.games.setText(String.valueOf(games));
			minor.pool.setText(String.valueOf(pool));
			((TableRow)minor.holder).setBackgroundResource(userRow ? R.drawable.bg_leaderboard_row_minor_me : R.drawable.bg_leaderboard_row_minor);
			((TableRow)minor.holder).setVisibility(View.VISIBLE);
		}
	}

	public static final class EllipsisRow extends Row
	{
		public final TableRow layout;

		/**
		 * Built for slots 10 and 12, matching ids that end in those numbers.
		 */
		public EllipsisRow(Leaderboard leaderboard, Resources rsc, int id)
		{
			int layoutId = rsc.getIdentifier("lb_row_ellipsis_" + id, "id", leaderboard.requireActivity().getPackageName());
			layout = leaderboard.rootView.findViewById(layoutId);
			Row.resolve(layout, R.id.lb_ellipsis, GUI.Font.BOLD, 0xFFFFD700);
		}

		@Override
		public final void hide()
		{
			layout.setVisibility(View.GONE);
		}

		@Override
		public final void show()
		{
			layout.setVisibility(View.VISIBLE);
		}
	}
}
