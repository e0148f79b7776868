/**
 * A complex number, as the radiation patterns hold it.
 */
public class Complex
{
   double real, imag;

   public Complex(double real, double imag)
   { this.real = real;
     this.imag = imag;
   }

   /**
    * Math.hypot avoids overflow and underflow when squaring the parts.
    */
   public double Magnitude()
   { return Math.hypot(real, imag);
   }
}
