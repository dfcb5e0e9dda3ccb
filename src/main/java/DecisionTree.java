import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

/**
 * Starts the program: opens the main window and has ExampleSet read the example file named by the
 * one argument, printing its trees into the window's text area.
 */
class DecisionTree
{
   public static void main (String [] args)
   {
      // Without an argument only the usage line is printed, and no window opens.
      if (args.length == 0)
      {
         System.out.println ("usage: java DecisionTree EXAMPLEFILE");
         return;
      }
      Frame f = new Frame ("Decision Tree");
      TextArea ta = new TextArea ();
      f.add (ta);
      f.setSize (640, 480);
      // Nothing else ends the program once the frame is shown, so closing it exits the JVM.
      f.addWindowListener (new WindowAdapter ()
      {
         public void windowClosing (WindowEvent we)
         {
            System.exit (0);
         }
      });
      f.setVisible (true);
      new ExampleSet ().init (new File (args[0]), ta);
   }
}
