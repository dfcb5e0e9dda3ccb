import java.awt.TextArea;

/**
 * A node is either a leaf with case counts or an internal test on sTest. Left takes the examples
 * where the presence of sTest equals bPosTest.
 */
class TreeNode
{
   // if we get the word we classify as, then we follow
   // if we do NOT get the word we classify as, we do NOT follow,
   // -- very basic decision tree build from initial test.
   String sPredictedClass;
   boolean bIsLeaf;
   TreeNode Left, Right;
      // Get Left Child, Get Right Child from tree
   String sTest;
   boolean bPosTest;
   int iNumCases;
   int iNumIncorrect;

   /**
    * Leaf constructor. iNumIncorrect is the count of cases not of sPredictedClass.
    */
   TreeNode (String sClass, int iNumCases, int iNumIncorrect)
   {
       sPredictedClass = sClass;
       bIsLeaf = true;
       Left = null; Right = null;
       sTest = "";
       bPosTest = true;  // doesn't matter.
       this.iNumCases = iNumCases;  // total number of cases
       this.iNumIncorrect = iNumIncorrect;   // number of cases not of the predicted class.
   }

   /**
    * Internal node. Its counts stay 0 because getActualCnt and getPredictedErrs recurse to the
    * leaves instead.
    */
   TreeNode (String sClass, String sTest, boolean bPosTest)
   {
       sPredictedClass = sClass;
       bIsLeaf = false;
       Left = null; Right = null;
       this.sTest = sTest;
       this.bPosTest = bPosTest;
       iNumCases = 0;
       iNumIncorrect = 0;   // no meaningful results.
   }

   int getActualCnt (String sClass)
   {
        // Only meaningful for two classes: any class other than the predicted one receives all the
        // incorrect cases.
        if(bIsLeaf)
        {
          if(sClass.equalsIgnoreCase (sPredictedClass))
               return iNumCases - iNumIncorrect;
          else
              return iNumIncorrect;
         }
        else
         return ( Left.getActualCnt (sClass) + Right.getActualCnt (sClass) );
   }

   /* A 50% confidence level is used. */

   static double LN (double x)
   {
        // Approximates the natural log through the rounded isE.
        return (Math.log(x) / Math.log (isE));
   }

   static double Z_Squared = 0.451;  //  Z^2 for 50% confide level
   static double dbBinomialRate = 0.25;  // rate of error prob.
   static double isE = 2.7183;  // immediate substitute for E

   static double calcPredictedErrs (double dbCases, double dbNumErr)
   {
         double dbPredictedRate;
            double N = dbCases, e = dbNumErr;
         // With no errors the rate is 1 - 0.25^(1/N). For N=4, 1 - 0.25^0.25 is about 0.293, so
         // about 1.17 predicted errors.
         if (e==0)
        {
                 dbPredictedRate = 1 - Math.exp( LN(dbBinomialRate) / N );
             return N * dbPredictedRate;
         }
         // Upper-bound error rate with a 0.5 continuity correction added to e, scaled back to a
         // count by N.
         dbPredictedRate = ((e + 0.5 + Z_Squared/2 + Math.sqrt (Z_Squared * ((e + 0.5)*(1.0 - (e + 0.5)/N) + Z_Squared / 4))) / (N + Z_Squared));
         return N * dbPredictedRate;
   }

   // return predicted number of errors

   double getPredictedErrs ()
   {
        // think recursively! ;)
        if(bIsLeaf)
           return calcPredictedErrs (iNumCases, iNumIncorrect);
        else    // easy level (non base case) thingie
            return (Left.getPredictedErrs() + Right.getPredictedErrs());
   }

   void Print (TextArea ta)
   {
      Print (ta, 0);
   }

   void SetTab (int iLevel, TextArea ta)
   {
     while (iLevel > 0)
     {
        ta.appendText ("  ");
        iLevel--;
     }
   }

   /**
    * The left child is printed under the test line and the right child under the "else" line, one
    * indent deeper.
    */
   void Print (TextArea ta, int iLevel)
   {
      SetTab (iLevel, ta);
      if (bIsLeaf)
      {
         ta.appendText ("CLASS: " + sPredictedClass + " (" + iNumCases + "/" + iNumIncorrect + ")\n");
      }
      else if(bPosTest)
      {
          ta.appendText ("If " + sTest + " is an element.\n");
          Left.Print (ta, iLevel+1);
          SetTab (iLevel, ta);
          ta.appendText ("else If " + sTest + " is not an element.\n");
          Right.Print (ta, iLevel+1);
      }
      else
      {
          ta.appendText ("If " + sTest + " is NOT an element.\n");
          Left.Print (ta, iLevel+1);
          SetTab (iLevel, ta);
          ta.appendText ("else If " + sTest + " is an element.\n");
          Right.Print (ta, iLevel+1);
      }
   }
}
