/**
 * Number helpers shared by the panels.
 */
public class MaestroA
{
   /**
    * The value rounded to the given number of decimals, half up.
    */
   public static double rounder(double value, int decimals)
   { double f = Math.pow(10.0, decimals);
     // Halves go toward positive infinity: rounder(0.125, 2) is 0.13, but rounder(-0.125, 2) is
     // -0.12.
     return Math.round(value*f)/f;
   }
}
