/*
 * Logistic activation mapping sums into (0, 1), with one shared instance.
 */
package ferp.core.ai.nn.activation;

public class Sigmoid implements Activation {

	private static final long serialVersionUID = 1741731263354903587L;

	public static final Activation instance = new Sigmoid();
	
	@Override
	public double activate(final double x) {
		return 1.0 / (1.0 + Math.exp(-x));
	}
	@Override
	public double derivative(final double y) {
		// Expects the sigmoid's output y rather than the raw sum, since the slope is y(1 - y).
		return (1.0 - y) * y;
	}

}
