/*
 * Keeps a static, insertion-ordered list of tutorial scenarios. scenario(index) looks one up by
 * position, and titles() returns each scenario's name id in that same order.
 */
package ferp.core.tutorial;

import java.util.ArrayList;

/**
 * Tutorial library.
 */
public class Library {
	private static final ArrayList<Scenario> scenarios = new ArrayList<>();

	public static void add(Scenario scenario) {
		scenarios.add(scenario);
	}

	public static Scenario scenario(int index) {
		return scenarios.get(index);
	}

	public static ArrayList<Integer> titles() {
		ArrayList<Integer> result = new ArrayList<>();
		for (Scenario scenario : scenarios)
			result.add(scenario.name());
		return result;
	}
}
