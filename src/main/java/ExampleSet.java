import java.awt.TextArea;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.StreamTokenizer;
import java.util.Enumeration;
import java.util.Vector;

class ExampleSet
{
   static double dbLog2 = Math.log(2.0); // goes down front of every Entropy fn

   static int iSmallestNodeSize = 1;  // smallest subset over which a split can be made

   static int iMinExamples = 10;  // when smaller subset than number (over all),
                                  // pick leaf node, do not pick "best split".

   public static double Entropy (double [] args)
   {
      // Sums -x*log2(x). Zero terms are skipped because x*log(x) tends to 0. For example, (0.5,
      // 0.5) gives 1.0 and (1, 0) gives 0.
      double db = 0.0;
      for(int i=0;i<args.length;i++)
          if(args[i] > 0)  // avoid log(0.0) !!
              db += args[i] * Math.log (args[i])/dbLog2;
      db = -db;
      return db;
   }

   public static double Entropy (double x, double y)
   {
      double [] args = new double[2];
      args[0] = x;  args[1] = y;
      return Entropy(args);
   }

   // total # of examples used in iTotal;
   // and is divided into p,n,pp,np,

   public static double CondEntropy (int p, int n, int pp, int np)
   {
      // Weighted entropy of the two sides of a split. For example, p=3, n=1, pp=0, np=4 gives
      // 0.5*Entropy(0.75, 0.25) + 0.5*0, which is about 0.406.
      int iTotal = p + n + pp + np;
      double dbSubTotal1 = p+n;
      double dbSubTotal2 = iTotal-dbSubTotal1;
      double dbPortion1 = dbSubTotal1/iTotal;
      double dbPortion2 = 1.0-dbPortion1;

      double db = 0.0;

      // An empty side is skipped so its subtotal is never used as a divisor. When all four counts
      // are 0 the portions are NaN, both tests fail, and the result is 0.
      if(dbPortion1 > 0.0)
         db += dbPortion1*Entropy (p/dbSubTotal1, n/dbSubTotal1);

      if(dbPortion2 > 0.0)
         db += dbPortion2*Entropy (pp/dbSubTotal2, np/dbSubTotal2);
      return db;
   }

   // return Bag Of Words representation of one example.

   static BagOWords ReadOneExample (StreamTokenizer stk)
   {
      // The class comes from the current token, so the caller must already have advanced the
      // tokenizer onto this example's class word.
      BagOWords bow = new BagOWords (stk.sval); // gets classification

      try {
         stk.nextToken ();  // go to beginning of first word.
         while (stk.ttype != StreamTokenizer.TT_EOF)
         {
             if (stk.ttype == StreamTokenizer.TT_WORD)
             {
                  String s = stk.sval;  // get exact text

                  if (s.equalsIgnoreCase ("ENDOFEXAMPLE"))
                  {
                      // Moves onto the next example's class word, which the next call reads from
                      // sval.
                      stk.nextToken (); // get ready for next call.
                      return bow;
                  }

                  bow.addWord (s);
             }

             stk.nextToken ();
        }
      }
      catch (Exception es)  {  }
      // Reached at end of file or after an exception, so the last example may lack its end marker.
      return bow;   // return whatever we have.
   }

   void init (File fl, TextArea ta)
   {
      int i;
      if (!fl.exists())
         return;
      FileInputStream fis = null;
      try {
            fis = new FileInputStream (fl);
            BufferedInputStream b = new BufferedInputStream (fis, 8192);
            StreamTokenizer stk = new StreamTokenizer (b);
            // Words are lower-cased, so the same word with different capitals counts once.
            stk.lowerCaseMode (true);
            stk.slashSlashComments (true); // method to allow // comments.
            stk.slashStarComments  (true); // method to allow /* */ comments.
              // make sure '!' is not parsed into a single word.
              // below is very cool : it lets you read everything
               // difficult in a text file into one word after you parse
               // through it a char at a time (word by word) via nextToken( );
            stk.wordChars ('!', 127); // new tokenizer alg.
            stk.ordinaryChar ('/'); // set after wordChars, as is '"' below, so comments are seen.
            stk.quoteChar('"');       // allow quoted strings.

            Vector vExamples = new Vector();
            TotalWordMap twm = new TotalWordMap();
            StrIntArr aClassCnt = new StrIntArr();

            stk.nextToken (); // put first token into stream tokenizer.
            if (stk.ttype != StreamTokenizer.TT_WORD)
               return;  // first token must name the main class.
            String sMainClass = stk.sval;

            stk.nextToken (); // put second token into stream tokenizer

            // Taken as the second class name without checking the token type.
            String sNotMainClass = stk.sval;

            stk.nextToken (); // 3rd token now in stream tokenizer

            i=0;
            // Each call consumes tokens through its end marker, so the loop advances one example
            // per pass.
            while (stk.ttype != StreamTokenizer.TT_EOF)
            {
                BagOWords bow = ReadOneExample (stk);
                twm.addBOW (bow); // add words to total word map.
                aClassCnt.AddToClassCnt (bow.sClass, 1);
                vExamples.addElement (bow);
                i++;
                if(i%10 == 0)
                    ta.appendText ("Parsed example " + i + "\n");
            }
            fis.close ();   // close the stream (!!)
            ta.appendText ("Building decision tree.\n");
            TreeNode tn = ID3 (vExamples, twm, sMainClass, sNotMainClass);
            ta.appendText ("===== INITIAL TREE =======\n");

            tn.Print (ta);
            ta.appendText ("===== FINAL TREE =======\n");
            // Pruning builds on the tree that ID3 has already built.
            tn = PruneTree (tn, sMainClass, sNotMainClass);
            tn.Print (ta);
      }
      catch (Exception er) { ta.appendText ("Error: " + er + "\n"); }
      finally { try { if (fis != null) fis.close (); } catch (Exception ec) { } }
   }

   // It is assumed that a word is NOT in all the examples because of
   // how ID3 works. This assumption helps the algorithm a lot.

   static TreeNode MaxGainTest (Vector vExamples,
             TotalWordMap twm, String sClassA, String sClassB)
   {
      int iTotalMain = 0, iTotalNotMain = 0;
      boolean bPosTest = true;  // does new tree-entry test for an item or its lack?
      Enumeration e = vExamples.elements ();

      while (e.hasMoreElements ())
      {
         BagOWords bow = (BagOWords) e.nextElement ();
         if (bow.sClass.equalsIgnoreCase (sClassA))
            iTotalMain++;
         else
            iTotalNotMain++;
      }

      // A leaf is forced when either class has fewer than iSmallestNodeSize examples or the node
      // has fewer than iMinExamples. With a size of 1 this covers every pure node, so the
      // divisions below never see a zero total.
      if (!((iTotalMain < iSmallestNodeSize) |
         (iTotalNotMain < iSmallestNodeSize) |
         (iTotalMain+iTotalNotMain < iMinExamples)))
      {      // otherwise we pass as many examples over less than the min.
      double dbBestGain = -1.0;

      double dbBaseEntropy = Entropy ((double)iTotalMain/(iTotalMain+iTotalNotMain),
                                (double)iTotalNotMain/(iTotalMain+iTotalNotMain));

      // run through total word list
      e = twm.enumWords (); // enum through strings
      String sBestWord = "";
      int pBest = 0;
      int nBest = 0;

      while (e.hasMoreElements ())
      {
          String sWord = (String) e.nextElement ();
          int p=0, n=0;
          // p and n count the examples that contain the word. The examples lacking it are the
          // remainders passed as the last two CondEntropy arguments.
          p = twm.getClassCnt (sWord, sClassA); // # words found in this word dict.
          n = twm.getNotClassCnt (sWord, sClassA);

          // conditional entropy when test includes this word.
          double dbEntropy = CondEntropy (p, n, iTotalMain-p, iTotalNotMain-n);
          double dbGain = dbBaseEntropy - dbEntropy;
          if (dbGain > dbBestGain)
          {
             dbBestGain = dbGain;
             sBestWord = sWord;
             pBest = p;  // p+n will be size of left child.
             nBest = n;
             bPosTest = true;
             // When the word is commoner in class B, the test is flipped to "word absent", and
             // pBest/nBest then count the examples lacking it. Either way pBest/nBest describe the
             // left child.
             if(p<n)
             {
                pBest = iTotalMain-p;
                nBest = iTotalNotMain-n;
                bPosTest = false;
             }
          }
      }

      int iTotal = iTotalMain+iTotalNotMain;
      boolean bIsLeaf = false;   // by default it's not a leaf -- BUT LOOK BELOW !

     // A leaf is also made when no word gains anything, or when the best test would send every
     // example to one side.
     if (dbBestGain <= 0.0)
         bIsLeaf = true;
     if ( (pBest == 0) && (nBest == iTotal))
         bIsLeaf = true;
     if ( (nBest == 0) && (pBest == iTotal))
         bIsLeaf = true;

     if (bIsLeaf)
         {
             if(iTotalMain < iTotalNotMain)
             {
                 return (new TreeNode (sClassB, iTotal, iTotalMain));
              }
             return (new TreeNode (sClassA, iTotal, iTotalNotMain));
         }
         // otherwise we assign to this node, return the node.
         return (new TreeNode (sClassA, sBestWord, bPosTest));
      }
      // the else (leaf node, lest you forget) for 'Smallest size reached'.

      //  very important that this is correct this is what is winding up
      //  the decision tree, in the event that there is only one example left.
      //  The leaf predicts the majority class; the minority count is its errors.
      if(iTotalMain < iTotalNotMain)
      {
          // The leaf predicts the majority class; ties go to sClassA. The minority count becomes
          // the leaf's error count.
          return (new TreeNode (sClassB, iTotalMain+iTotalNotMain, iTotalMain));
       }
       return (new TreeNode (sClassA, iTotalMain+iTotalNotMain, iTotalNotMain));
   }

TreeNode ID3 (Vector vExamples, TotalWordMap twm,
                   String sMainClass, String sNotMainClass)
{
   Vector vLeft = new Vector();  // vector for accumulating left child examples
   TotalWordMap twmLeft = new TotalWordMap();  // twm for accumulating left child examples.
   TreeNode tn = MaxGainTest (vExamples, twm, sMainClass, sNotMainClass);
   // Stops the recursion; only internal nodes carry a usable sTest.
   if(tn.bIsLeaf)
     return tn;   // !!!! very important !!!! no more splitting, good branch!!!

   Enumeration e = vExamples.elements ();
   while (e.hasMoreElements ())
   {
      BagOWords b = (BagOWords) e.nextElement ();
      // Examples whose presence of the word matches bPosTest go left.
      if(b.hasWord (tn.sTest) == tn.bPosTest)
      {
          twmLeft.addBOW (b);
          vLeft.addElement (b);
      }
   }
   /* remove the tested word from every example */
   e = vExamples.elements ();
   // This must follow the partition, because hasWord would be false for every example once the
   // word is removed. Removing the word here keeps it from being tested again lower in the tree.
   while (e.hasMoreElements ())
   {
      BagOWords b = (BagOWords) e.nextElement ();
      if(b.hasWord (tn.sTest))
         b.removeWord (tn.sTest);
   }
   twm.deleteWord (tn.sTest);  /* delete from total word map */
   twmLeft.deleteWord (tn.sTest);

   // vExamples and twm are edited in place to become the right child's data. The caller's vector
   // and map are therefore changed. fixupRemove runs after the tested word is gone from both bag
   // and map, so every word it looks up is still a key.
   e = vLeft.elements ();
   while (e.hasMoreElements ())
   {
      BagOWords b = (BagOWords) e.nextElement ();
      vExamples.removeElement (b);
      twm.fixupRemove (b); // now remove from words total map, fixup class counts
   }

   tn.Left = ID3 (vLeft, twmLeft, sMainClass, sNotMainClass);
   tn.Right = ID3 (vExamples, twm, sMainClass, sNotMainClass);

   return tn;
}

/**
 * Prunes bottom-up, so the subtree error used below already reflects pruned children. Ties favour
 * a leaf, and sClassA over sClassB.
 */
TreeNode PruneTree (TreeNode tn, String sClassA, String sClassB)
{
   // returns new node for input <- that's a good thing to remember!
   if(tn.bIsLeaf)
      return tn;   // nothing to prune

   if(!tn.Left.bIsLeaf)
      tn.Left = PruneTree (tn.Left, sClassA, sClassB);
   if(!tn.Right.bIsLeaf)
      tn.Right = PruneTree (tn.Right, sClassA, sClassB);

   // we create a leaf node for each possible guess value of CLASS
   // and we calculate predicted error level for each one
   // if the predicted error (as computed by the formula, there ya have it!)
   //  is lower than the Tree's error level,
   // return the node with the lowest predicted error (for above two cases).
   // or else return the subtree.

   int iActualA = tn.getActualCnt (sClassA);
   int iActualB = tn.getActualCnt (sClassB);
   int iTotalOverall = iActualA + iActualB;

   // A leaf predicting A is wrong on every B example, and the reverse holds for B.
   double dbNumErrLeafA = TreeNode.calcPredictedErrs (iTotalOverall, iActualB);
   double dbNumErrLeafB = TreeNode.calcPredictedErrs (iTotalOverall, iActualA);
   double dbTreeRate = tn.getPredictedErrs ();

   // replace the subtree with a leaf if that predicts no more errors
   if(dbNumErrLeafA <= dbNumErrLeafB && dbNumErrLeafA <= dbTreeRate)
      return new TreeNode (sClassA, iTotalOverall, iActualB);
   else if (dbNumErrLeafB <= dbTreeRate)
      return new TreeNode (sClassB, iTotalOverall, iActualA);
   return tn;
}
}
