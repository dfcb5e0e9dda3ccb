import java.util.Hashtable;

/**
 * Maps a class name to a count that is always at least 1. A count that falls to zero or below
 * removes the key.
 */
class StrIntArr extends Hashtable
{
   public void AddToClassCnt (String s, int i)
   {
      if (containsKey (s))
      {
         Integer IV = (Integer) get (s);
         remove (s);
         int iNew = IV.intValue ()+i;
         if(iNew > 0)
            put (s, new Integer (iNew));
         // otherwise we don't even bother to add it in.
      }
      else if(i>0)
          put (s, new Integer (i));  // if not there AND we're getting +1 or whatever.
   }

   public int getClassCnt (String s)
   {
       if (containsKey (s))
       {
           Integer I = (Integer) get (s);
           return I.intValue();
       }
       return 0;
   }
}
