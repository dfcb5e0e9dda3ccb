/*
 * Checks ExampleSet's entropy helpers against known values: an even split gives one bit, a pure
 * split zero, and all-zero counts zero.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExampleSetTest
{
   @Test
   public void entropyOfSplitsAndClasses ()
   {
      assertEquals (1.0, ExampleSet.Entropy (0.5, 0.5), 1e-9);
      assertEquals (0.0, ExampleSet.Entropy (1.0, 0.0), 1e-9);
      assertEquals (0.406, ExampleSet.CondEntropy (3, 1, 0, 4), 1e-3);
      assertEquals (0.0, ExampleSet.CondEntropy (0, 0, 0, 0), 1e-9);
   }
}
