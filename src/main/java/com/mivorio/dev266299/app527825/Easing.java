package com.mivorio.dev266299.app527825;

public final class Easing {

  // Cubic ease-out from 0 to c over duration d, evaluated at time t.
  public static float easeOutCubic(float t, float c, float d) {
    float b = 0.f;
    // With c=10, d=2: t=0 gives 0, t=1 gives 8.75, t=2 gives 10.
    return c * ((t = t / d - 1) * t * t + 1) + b;
  }

}
