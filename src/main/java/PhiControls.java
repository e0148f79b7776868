/*
 * Provides a horizontal slider whose value becomes phi. On every move it recomputes the radiation
 * data in the shared Antenna and then redraws its two plot canvases. The recompute must come first
 * so the canvases paint the new data.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class PhiControls extends Panel 
      implements AdjustmentListener 
{

   Antenna ant;
   Scrollbar slider1;
   final int ScrollMin = 0;
   /**
    * With a visible amount of 1, an AWT Scrollbar can reach at most 361 − 1 = 360, so phi stays
    * within 0 to 360.
    */
   final int ScrollMax = 361;
   public double phi;
   
   
   public PhiControls(Antenna a) 
   { ant = a;
     setBackground (Color.white);
     setLayout(null);
     slider1 = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1,
     		    ScrollMin, ScrollMax);     		    
     slider1.addAdjustmentListener(this);
     add(slider1);
     // The slider sits one pixel inside the 300 × 17 black panel added after it, which shows as a
     // thin border.
     slider1.setBounds(1,1,298 ,15); 
     slider1.setBackground(new Color(255,255,235));
     Panel p1 = new Panel();
     p1.setBackground(Color.black);          
     add(p1);
     p1.setBounds(0,0,300 ,17);
     phi = 0 ; 
   }  
   
     
   public void paint(Graphics g) 
   {                           

   }
   
   public void jrupdate()
   { Graphics g = getGraphics();
    // Pulls the slider back to 360 should its value ever exceed that.
    if (slider1.getValue()>360) slider1.setValue(360);
    g.dispose();
   }
 
 
   public void adjustmentValueChanged(AdjustmentEvent e) 
   { if (slider1.getValue()>360) phi=360; else
      {
       phi = slider1.getValue();
       
      }
     jrupdate();
     ant.UpdateRadiation(); 
     ant.rcan1.redraw(); 
     ant.rcan2.redraw();
   }
}
