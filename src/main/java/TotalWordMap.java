/*
 * Maps each word to a StrIntArr counting, per class, the examples that contain it. addBOW fills
 * it, MaxGainTest reads per-word counts to score splits, and ID3 lowers counts with fixupRemove
 * and drops tested words with deleteWord.
 */
import java.util.Enumeration;
import java.util.Hashtable;

class TotalWordMap extends Hashtable
{
   public void addBOW (BagOWords bow)
   {
      Enumeration e = bow.enumWords ();
      while (e.hasMoreElements ())
      {
         String s = (String) e.nextElement ();
         if(!containsKey (s))
            put (s , new StrIntArr());
         StrIntArr Classes =  (StrIntArr) get (s);
         // BagOWords holds each word once, so one example adds at most one to a word's class
         // count.
         Classes.AddToClassCnt (bow.sClass, 1);
       }
   }

   public int getClassCnt (String sWord, String sClass)
   {
       StrIntArr Classes = (StrIntArr) get (sWord);
       return Classes.getClassCnt (sClass);
   }

   public int getNotClassCnt (String sWord, String sClass)
   {
       StrIntArr Classes = (StrIntArr) get (sWord);
       int i = 0;
       Enumeration e = Classes.keys ();
       while (e.hasMoreElements ())
       {
           String s = (String) e.nextElement ();
           i += Classes.getClassCnt (s);
       }
       // Sums every class's count, then subtracts sClass's; e.g. {a:3, b:2} with sClass a gives
       // 5-3=2.
       i = i - getClassCnt (sWord, sClass);
       return i;
   }

   public void fixupRemove (BagOWords bow)
   {
      Enumeration e = bow.enumWords ();
      while (e.hasMoreElements ())
      {
         String s = (String) e.nextElement ();
         StrIntArr Classes =  (StrIntArr) get (s);
         // StrIntArr drops a class entry once its count reaches zero.
         Classes.AddToClassCnt (bow.sClass, -1);
      }
   }

   public void deleteWord (String sWord)
   {
       remove (sWord);
   }

   public Enumeration enumWords ()
   {
       return keys ();  // passing the buck to our base class's function
   }
}
