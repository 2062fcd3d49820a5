/*
 * Pins easeOutCubic for first arguments 0, 1 and 2, with 10 and 2 fixed: it rises from 0 through
 * 8.75 to 10.
 */
package com.mivorio.dev266299.app527825;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EasingTest {

  @Test
  public void easesOutCubicFromZeroToC() {
    assertEquals(0f, Easing.easeOutCubic(0, 10, 2), 1e-6f);
    assertEquals(8.75f, Easing.easeOutCubic(1, 10, 2), 1e-6f);
    assertEquals(10f, Easing.easeOutCubic(2, 10, 2), 1e-6f);
  }
}
