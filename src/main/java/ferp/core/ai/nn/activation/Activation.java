/*
 * Maps a neuron's summed input to its output and gives the slope that goes with that function.
 */
package ferp.core.ai.nn.activation;

import java.io.Serializable;

public interface Activation extends Serializable {

	double activate(double x);
	double derivative(double x);
	
}
