/*
 * Weights are indexed by layer, neuron and input, with slot 0 of each neuron's row holding its
 * bias. The constructor shapes them from a list of layer sizes, input layer first. process then
 * feeds an input vector layer by layer, applying each layer's activation to bias plus weighted
 * sum. Output buffers are transient and built on the first process call, so they are rebuilt after
 * deserialization and reused by every later call.
 */
package ferp.core.ai.nn;

import ferp.core.ai.nn.activation.Activation;

import java.io.Serializable;
import java.util.Collections;

/**
 * Feedforward multilayer neural network.
 * All layers are fully connected.
 * All neurons have bias.
 */
public class NN implements Serializable {

	private static final long serialVersionUID = 5280294351075256202L;
	
	private static final boolean DEBUG = false;

	public transient double[][] outputs;
	public double[][][] weights;
	public Activation[] activations;

	public NN(final int[] size, final Activation[] AF) {
		// For size {39, 10, 1} this builds a 10 x 40 and a 1 x 11 matrix: two active layers, one
		// hidden, input size 39, output size 1.
		weights = new double[size.length - 1][][];
		for (var layer = 0; layer < size.length - 1; layer++) { // without output layer
			weights[layer] = matrix(size[layer + 1], size[layer] + 1); // + bias
		}
		// Needs one activation per active layer; any extra entries go unused.
		if (AF.length < getActiveLayersCount()) {
			throw new IllegalArgumentException("AF array length must be no less than " + getActiveLayersCount());
		}
		activations = AF;
	}
	
	public NN(final int[] size, final Activation act) {
		// Shares the one activation instance across all size.length - 1 active layers.
		this(size, Collections.nCopies(size.length - 1, act).toArray(new Activation[] {}));
	}
	
	public static double[][] matrix(final int r, final int c) {
		final var mat = new double[r][];
		for (var i = 0; i < r; i++) {
			mat[i] = new double[c];
		}
		return mat;
	}
	
	public int getActiveLayersCount() {
		return weights.length;
	}

	public int getHiddenLayersCount() {
		return weights.length - 1;
	}
	
	public int getInputSize() {
		return getLayerArity(0);
	}
	
	public int getOutputSize() {
		return getLayerSize(getHiddenLayersCount());
	}
	
	public int getLayerArity(final int index) { // not counting bias
		// Reads neuron 0's row, so the layer needs at least one neuron.
		return weights[index][0].length - 1;
	}
	
	public int getLayerSize(final int index) {
		return weights[index].length;
	}
	
	public double[] process(double[] inputs) {
		// allocate outputs on first use
		if (outputs == null) {
			outputs = new double[getActiveLayersCount()][];
			for (var i = 0; i < outputs.length; i++) {
				outputs[i] = new double[getLayerSize(i)];
			}
		}
		// Inputs must hold at least getInputSize() values; only that many are read.
		for (var lay = 0; lay <= getHiddenLayersCount(); lay++) {
			final var lsize = getLayerSize(lay);
			for (var num = 0; num < lsize; num++) {
				final var neuron = weights[lay][num];
				var sum = neuron[0]; // bias
				for (var i = 1; i < neuron.length; i++) {
					sum += neuron[i] * inputs[i - 1]; // weighted input
				}
				outputs[lay][num] = activations[lay].activate(sum);
			}
			// Each layer's output buffer becomes the next layer's input, and the returned array is
			// that same buffer, so a later call overwrites it.
			inputs = outputs[lay];
		}
		return outputs[outputs.length - 1];
	}
	
}
