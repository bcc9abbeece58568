package com.appbrain.core;

import java.util.Random;

/** Holds one shared Random instance. */
public abstract class RandomHolder {
  /** The {@link Random} to use. */
  public static final Random random = new Random();
}
