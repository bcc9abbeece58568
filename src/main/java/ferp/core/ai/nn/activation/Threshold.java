/*
 * Step activation giving 1 only for sums strictly above the threshold and 0 at or below it, with a
 * slope of 0 everywhere.
 */
package ferp.core.ai.nn.activation;

public class Threshold implements Activation {

	private final double threshold;
	
	public Threshold(final double threshold) {
		this.threshold = threshold;
	}
	
	@Override
	public double activate(final double x) {
		return x > threshold ? 1 : 0;
	}

	@Override
	public double derivative(final double x) {
		return 0.0;
	}

}
