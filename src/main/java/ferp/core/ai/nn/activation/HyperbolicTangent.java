/*
 * Hyperbolic tangent activation, squashing sums into (-1, 1), with one shared instance.
 */
package ferp.core.ai.nn.activation;

public class HyperbolicTangent implements Activation {

	public static final Activation instance = new HyperbolicTangent();
	
	@Override
	public double activate(final double x) {
		return Math.tanh(x);
	}
	@Override
	public double derivative(final double x) {
		// The slope 1 - tanh²(x) is computed here from the raw sum x.
		final var y = Math.tanh(x);
		return 1.0 - y * y;
	}

}
