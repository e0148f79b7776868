import java.awt.Font;
import java.awt.Graphics;

/**
 * Draws text with inline tags: *bold*...*end-bold*, *subscript*...*end-subscript* and
 * *superscript*...*end-superscript*.
 */
public class STR
{
   /**
    * Draws s at x, y in g's current font and colour. Pieces between tags are drawn one after the
    * other; sub- and superscripts are two thirds of the size, shifted below or above the baseline.
    */
   public static void displayString(String s, Graphics g, int x, int y)
   { Font font = g.getFont();
     boolean bold = false;
     int shift = 0;
     // Splitting on '*' leaves the text at even indices and the tags at odd ones.
     String[] piezas = s.split("\\*");
     for (int i = 0; i < piezas.length; i++)
     { String p = piezas[i];
       // y grows downward, so at 14 points a subscript sits 4 pixels lower and a superscript 7
       // higher. An unknown tag is consumed and has no effect.
       if (i % 2 == 1)
       { if (p.equals("bold")) bold = true;
         else if (p.equals("end-bold")) bold = false;
         else if (p.equals("subscript")) shift = font.getSize()/3;
         else if (p.equals("superscript")) shift = -font.getSize()/2;
         else if (p.equals("end-subscript") || p.equals("end-superscript")) shift = 0;
         continue;
       }
       // The font is derived from the caller's font every time, so end-bold returns to the
       // caller's style.
       Font f = font.deriveFont(bold ? font.getStyle() | Font.BOLD : font.getStyle());
       if (shift != 0) f = f.deriveFont(f.getSize2D()*2/3);
       g.setFont(f);
       g.drawString(p, x, y + shift);
       // The width is measured after setFont, in the piece's own size and weight.
       x += g.getFontMetrics().stringWidth(p);
     }
     g.setFont(font);
   }
}
