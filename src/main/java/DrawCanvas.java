/*
 * Draws a schematic of two side-by-side dipole antennas and their current profiles. It reads the
 * spacing, lengths and scaling factors from the shared Antenna object each time paint runs. All
 * geometry comes from the canvas bounds, so the picture rescales with the component. The lower
 * strip shows two vertical antenna axes, separated in proportion to the spacing, above a ticked
 * horizontal scale. The upper part shows each dipole with its current distribution. Callers change
 * the Antenna fields and then call redraw to refresh the picture.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

class DrawCanvas extends Canvas 
{
   /**
    * Shared model object; its fields are only read here, at paint time.
    */
   Antenna ant;     // references to Antenna window
   /**
    * Bounds cached by the latest paint call and used for every coordinate within it.
    */
   Rectangle r;
   private static final Color bgcolor = new Color(236,236,221);

   DrawCanvas(Antenna a)
   { ant = a;
     setBackground(bgcolor);
   }

   public void paint(Graphics g)
   { double a;
     Graphics2D  g2 = (Graphics2D) g;

     g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_ON);
     r = getBounds();
     g.setColor(Color.white);
     g.fill3DRect(0,0,r.width-1,r.height-1,true);
     g.setColor(Color.black);

     // Pixel spacing of the two axes is 70% of the width scaled by the spacing value. With width
     // 400 and distancia 0.5, a is 140, so the axes sit at x = 130 and x = 270, symmetric about
     // the centre.
     a = 0.7F*r.width*ant.distancia; // distance between dipoles A and B
     // left axis
     g.drawLine((int)((r.width-a)*.5), (int)(r.height*.88),(int)((r.width-a)*0.5 - 10), (int)(r.height*0.88));
     g.drawLine((int)((r.width-a)*.5), (int)(r.height*.92),(int)((r.width-a)*0.5 - 10), (int)(r.height*0.92));
     // Each tick is repeated one pixel higher to make it two pixels thick; the vertical arms below
     // are thickened the same way, with a one-pixel x offset.
     g.drawLine((int)((r.width-a)*.5), (int)(r.height*.88)-1,(int)((r.width-a)*0.5 - 10), (int)(r.height*0.88)-1);
     g.drawLine((int)((r.width-a)*.5), (int)(r.height*.92)-1,(int)((r.width-a)*0.5 - 10), (int)(r.height*0.92)-1);
     
     g.setColor(Color.red);
     // Red arms run from the gap between 0.88 and 0.92 of the height out to 0.82 and 0.98, marking
     // the left axis.
     g.drawLine((int)((r.width-a)*.5), (int)(r.height*.88),(int)((r.width-a)*0.5), (int)(r.height*0.82));
     g.drawLine((int)((r.width-a)*.5), (int)(r.height*.92),(int)((r.width-a)*0.5), (int)(r.height*0.98));
     g.drawLine((int)(((r.width-a)*.5) -1), (int)(r.height*.88),(int)(((r.width-a)*0.5) - 1), (int)(r.height*0.82));
     g.drawLine((int)(((r.width-a)*.5) -1), (int)(r.height*.92),(int)(((r.width-a)*0.5) - 1), (int)(r.height*0.98));

     // right axis
     g.setColor(Color.black);
     g.drawLine((int)((r.width+a)*.5), (int)(r.height*.88),(int)((r.width+a)*0.5 +10), (int)(r.height*0.88));
     g.drawLine((int)((r.width+a)*.5), (int)(r.height*.92),(int)((r.width+a)*0.5 +10), (int)(r.height*0.92));
     g.drawLine((int)((r.width+a)*.5), (int)(r.height*.88)-1,(int)((r.width+a)*0.5 +10), (int)(r.height*0.88)-1);
     g.drawLine((int)((r.width+a)*.5), (int)(r.height*.92)-1,(int)((r.width+a)*0.5 +10), (int)(r.height*0.92) -1);

     g.setColor(Color.blue);
     // horizontal axis
     g.drawLine(15, (int) (.8*r.height)-3,r.width - 15, (int) (.8*r.height)-3);
     // horizontal scale
     g.setColor(Color.magenta);
     // The magenta tick marks the horizontal centre; the blue ticks below sit near the ends and
     // quarter points, shifted by fixed pixel offsets.
     g.drawLine((int)(0.5*r.width-1), (int)(.8*r.height - 8),(int)(0.5*r.width-1), (int)(.8*r.height +2));
     g.setColor(Color.blue);
     g.drawLine(46-2, (int)(.8*r.height - 8),46-2, (int)(.8*r.height +2));
     g.drawLine((int)(r.width - 46), (int)(.8*r.height - 8),(int)(r.width - 46), (int)(.8*r.height +2));
     g.drawLine((int)(0.25*r.width +22), (int)(.8*r.height - 8),(int)(0.25*r.width +22), (int)(.8*r.height +2));
     g.drawLine((int)(0.75*r.width -23), (int)(.8*r.height - 8),(int)(0.75*r.width -23), (int)(.8*r.height +2));

     g.setColor(Color.green);
     // right axis          
     g.drawLine((int)((r.width+a)*.5), (int)(r.height*.88),(int)((r.width+a)*0.5), (int)(r.height*0.82));
     g.drawLine((int)((r.width+a)*.5), (int)(r.height*.92),(int)((r.width+a)*0.5), (int)(r.height*0.98));
     g.drawLine((int)(((r.width+a)*.5) -1), (int)(r.height*.88),(int)(((r.width+a)*0.5) -1), (int)(r.height*0.82));
     g.drawLine((int)(((r.width+a)*.5) -1), (int)(r.height*.92),(int)(((r.width+a)*0.5) -1), (int)(r.height*0.98));

     // dipole B
     int b = (int) (0.3*r.height*ant.dipolelengthB/3.0);
     // b is the dipole half-height in pixels, 10% of the canvas height times the length; with
     // height 300 and length 1.5, b is 45. For lengths of at least 0.026 the filament is drawn one
     // pixel row at a time from -b to b. Each row's x offset is 50·scalingB·sin(π·L − π·|i|·L/b),
     // which equals sin(πL) at the centre and falls to zero at both ends. With L = 0.5 the centre
     // lies 50·scalingB pixels right of the axis. Shorter dipoles get a plain 50-pixel horizontal
     // stroke instead.
     g.setColor(Color.green);
     // filament B
     if (ant.dipolelengthB >= 0.026)
     for (int i = -b; i<b;  i++)
        g.drawLine((int)(r.width*.75+50*ant.scalingB*Math.sin(Math.PI*ant.dipolelengthB-2*Math.PI*Math.abs(i)*ant.dipolelengthB/2/b)),(int)(r.height*.35+i)-1,(int)(r.width*.75+50*ant.scalingB*Math.sin(Math.PI*ant.dipolelengthB-2*Math.PI*Math.abs(i+1)*ant.dipolelengthB/2/b)), (int)(r.height*.35+i));
     else
	 g.drawLine((int)(r.width*.75),(int)(r.height*.35),(int)(r.width*.75+50),(int)(r.height*.35)); 

     // axis antenna
     g.setColor(Color.black);
     // The vertical axis spans 2b pixels centred at 0.35 of the height, and the label sits 15
     // pixels below its lower end.
     g.drawLine((int)(r.width*.75),(int)(r.height*.35-b),(int)(r.width*.75),(int)(r.height*.35+b));
     g.setColor(Color.black);
     g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_ON);
     g.drawString("Current B",(int)(r.width*.75-20),(int)(r.height*.35+b + 15));

    // dipole A
     b = (int) (0.3*r.height*ant.dipolelengthA/3.0);
     // Same construction as dipole B, with b reused for dipole A's half-height, centred at a
     // quarter of the width and using the scalingA factor.
     g.setColor(Color.red);
     // filament A
     if (ant.dipolelengthA >= 0.026)
     for (int i = -b; i<b;  i++)
        g.drawLine((int)(r.width*.25+50*ant.scalingA*Math.sin(Math.PI*ant.dipolelengthA-2*Math.PI*Math.abs(i)*ant.dipolelengthA/2/b)),(int)(r.height*.35+i)-1,(int)(r.width*.25+50*ant.scalingA*Math.sin(Math.PI*ant.dipolelengthA-2*Math.PI*Math.abs(i+1)*ant.dipolelengthA/2/b)), (int)(r.height*.35+i));
     else
	 g.drawLine((int)(r.width*.25),(int)(r.height*.35),(int)(r.width*.25+50),(int)(r.height*.35));
	
     // axis antenna
     g.setColor(Color.black);
     g.drawLine((int)(r.width*.25),(int)(r.height*.35-b),(int)(r.width*.25),(int)(r.height*.35+b));
     g.setColor(Color.black);
     g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_ON);
     g.drawString("Current A",(int)(r.width*.25-20),(int)(r.height*.35+b + 15));
   }
                              
   /**
    * Only schedules a repaint; AWT later calls update, which for a Canvas clears the area and then
    * calls paint on the event thread.
    */
   public void redraw()
   { repaint();
   }

}    // end class DrawCanvas
