/*
 * Scales the sum by a fixed factor, so the slope is that same factor for every input.
 */
package ferp.core.ai.nn.activation;

public class Linear implements Activation {

	private final double factor;
	
	public Linear(final double factor) {
		this.factor = factor;
	}
	
	@Override
	public double activate(final double x) {
		return x * factor;
	}

	@Override
	public double derivative(final double x) {
		return factor;
	}

}
