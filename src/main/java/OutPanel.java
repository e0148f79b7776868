/*
 * Shows the maximum directivity and total radiated power held by the shared Antenna object,
 * rounded to four places by MaestroA.rounder. The values are read on every paint, so a repaint
 * after the Antenna updates them shows the new numbers.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.RenderingHints;

public class OutPanel extends Panel 
{
   Antenna ant;
   private static final Color bgcolor = new Color(236,236,221);

   OutPanel(Antenna a)
   { ant = a;
     setBackground(bgcolor);
   }
   public void paint(Graphics g) 
   { g.draw3DRect(0,0,getSize().width-1,getSize().height-1,true);
     g.setFont(new Font("Sanserif",Font.BOLD,12));
     Graphics2D  g2 = (Graphics2D) g;
     g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_ON);
     g.setColor(Color.blue);
     g.drawString("Maximum Directivity",10,15);
     g.setColor(Color.red);
     g.drawString("Total Radiated Power ",10,30);
     g.setColor(Color.black);
     g.setFont(new Font("Sanserif",Font.PLAIN,12));
     // Values are drawn at x = 165, to the right of their labels on the same baselines.
     g.drawString(""+MaestroA.rounder(ant.directivityAB,4)+"",165,15);
     g.drawString(""+MaestroA.rounder(ant.TotalP,4)+" [ W ]",165,30);
     
   }
}
