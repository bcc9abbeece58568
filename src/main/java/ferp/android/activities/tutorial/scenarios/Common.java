/*
 * Base tutorial scenario that stores the name resource and queues four shared how-to strings ahead
 * of each lesson's own.
 */
package ferp.android.activities.tutorial.scenarios;

import ferp.android.R;
import ferp.core.tutorial.Scenario;

public class Common extends Scenario
{
	public Common(int name)
	{
		this.name = name;
		introduction.add(R.string.tutorial_howto_0);
		introduction.add(R.string.tutorial_howto_1);
		introduction.add(R.string.tutorial_howto_2);
		introduction.add(R.string.tutorial_howto_3);
	}
}
