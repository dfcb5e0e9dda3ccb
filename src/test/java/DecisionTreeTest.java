/*
 * Runs the whole program on example files. Each test writes its examples to a temporary file and
 * calls main. Run then takes the first frame still displayable, reads its text area and disposes
 * of the frame. The checks then match the printed initial and final trees. Repeat builds examples
 * that each end with ENDOFEXAMPLE.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.TextArea;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

/**
 * Runs the program as a user starts it, on a file of examples, and reads the text area of its
 * window. Needs a display (Xvfb on a machine without one).
 */
public class DecisionTreeTest
{
   static String Run (String sPath) throws Exception
   {
      DecisionTree.main (new String [] { sPath });
      // getFrames also returns frames that earlier tests disposed of. The isDisplayable check
      // skips those, and disposing of this frame keeps the next test from reading it.
      Frame [] frames = Frame.getFrames ();
      for (int i = 0; i < frames.length; i++)
         if (frames[i].isDisplayable ())
         {
            // Component 0 is the TextArea that main added as the frame's only child.
            String s = ((TextArea) frames[i].getComponent (0)).getText ();
            frames[i].dispose ();
            return s;
         }
      throw new AssertionError ("no window opened");
   }

   static String RunOn (String sExamples) throws Exception
   {
      File fl = File.createTempFile ("examples", ".txt");
      fl.deleteOnExit ();
      Files.write (fl.toPath (), sExamples.getBytes ("UTF-8"));
      return Run (fl.getPath ());
   }

   static String Repeat (String sExample, int iTimes)
   {
      String s = "";
      for (int i = 0; i < iTimes; i++)
         s += sExample + " ENDOFEXAMPLE\n";
      return s;
   }

   static String FinalTree (String sOut)
   {
      // 25 is the length of the header, including its newline, so the result starts at the final
      // tree's first line.
      return sOut.substring (sOut.indexOf ("===== FINAL TREE =======\n") + 25);
   }

   @Test
   public void startOpensWindowAndPrintsBothTrees () throws Exception
   {
      String s = RunOn ("sports cooking\n" + Repeat ("sports the game", 6)
         + Repeat ("cooking stir the sauce", 3) + Repeat ("cooking bake the bread", 3));
      assertTrue (s, s.startsWith ("Parsed example 10\n"));
      assertTrue (s, s.contains ("===== INITIAL TREE =======\nIf game is an element.\n"
         + "  CLASS: sports (6/0)\n"));
      assertTrue (s, FinalTree (s).startsWith ("If game is an element.\n"));
   }

   @Test
   public void missingFileLeavesTextAreaEmpty () throws Exception
   {
      // A missing file still opens the window but prints nothing into it.
      assertEquals ("", Run (new File ("no-such-examples.txt").getAbsolutePath ()));
   }

   @Test
   public void commentsAndQuotedTextAreSkipped () throws Exception
   {
      String sPlain = "a b\n" + Repeat ("a x y", 6) + Repeat ("b y z", 6);
      // Once the line and block comments are stripped, the sixth example reads "a x y", so both
      // inputs must give identical output.
      String sCommented = "// first line\n/* block\n before */ a b\n" + Repeat ("a x y", 5)
         + "a x // inside\n y /* and */ ENDOFEXAMPLE\n" + Repeat ("b y z", 6);
      assertEquals (RunOn (sPlain), RunOn (sCommented));
      // Quoted text is dropped entirely, so "said x" adds no word x.
      assertEquals (RunOn ("a b\n" + Repeat ("a y", 6) + Repeat ("b y", 6)),
         RunOn ("a b\n" + Repeat ("a \"said x\" y", 6) + Repeat ("b y", 6)));
   }

   @Test
   public void splitThatDoesNotPayIsPruned () throws Exception
   {
      // This gives 10 examples: 7 of class a and 3 of class b.
      String s = RunOn ("a b\n" + Repeat ("a x", 2) + Repeat ("a", 5) + Repeat ("b x", 1)
         + Repeat ("b", 2));
      assertTrue (s, s.contains ("===== INITIAL TREE =======\nIf x is an element.\n"));
      // After pruning, the single leaf misclassifies the 3 b examples.
      assertEquals ("CLASS: a (10/3)\n", FinalTree (s));
   }

   @Test
   public void wordCommonerInOtherClassIsTestedByItsAbsence () throws Exception
   {
      String s = RunOn ("a b\n" + Repeat ("a", 5) + Repeat ("b w", 4) + Repeat ("b", 1));
      // w is absent in 5 a examples and 1 b example, and present only in the 4 b examples.
      assertTrue (s, s.contains ("===== INITIAL TREE =======\nIf w is NOT an element.\n"
         + "  CLASS: a (6/1)\nelse If w is an element.\n  CLASS: b (4/0)\n"));
   }

   @Test
   public void fewerThanMinExamplesMakeALeaf () throws Exception
   {
      String s = RunOn ("a b\n" + Repeat ("a w", 4) + Repeat ("b v", 5));
      // The tree stays a single leaf: the 9 examples are labeled with the majority b, and the 4 a
      // examples count as errors.
      assertTrue (s, s.contains ("===== INITIAL TREE =======\nCLASS: b (9/4)\n"));
   }
}
