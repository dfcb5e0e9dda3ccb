/*
 * Checks TreeNode.calcPredictedErrs for a node without errors, against a closed form, and for ten
 * examples with three errors.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TreeNodeTest
{
   @Test
   public void predictedErrorsWithAndWithoutErrors ()
   {
      assertEquals (4 * (1 - Math.pow (0.25, 0.25)), TreeNode.calcPredictedErrs (4, 0), 1e-4);
      assertEquals (4.558, TreeNode.calcPredictedErrs (10, 3), 1e-3);
   }
}
