import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds the distinct words of one example, tagged with that example's class name. Because addWord
 * skips repeats, each word appears at most once.
 */
class BagOWords
{
   public String sClass; // what class this thing is.

   BagOWords (String s)
   {
      sClass = s;  // set to whatever the string is.
      v = new Vector();  // elements of the BagOWords vector
   }

   private Vector v;  // internal vector

   /**
    * Membership check only, so a word repeated in the input counts once per example.
    */
   public void addWord (String s)
   {
      if(!hasWord (s))  // don't bother adding it twice
         v.addElement (s);
   }

   public void removeWord (String s)
   {
      v.removeElement (s);
   }

   public boolean hasWord (String s)
   {
      if(v.contains (s))
         return true;
      else
         return false;
   }
   public Enumeration enumWords()
   {
       return v.elements();
   }
}
