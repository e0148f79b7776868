/*
 * Shows a fixed help page: a heading, a short description, input and output bullet lists and a
 * credit block. A CLOSE button is exposed as a public field, and no listener is attached to it
 * here. All text is painted into an off-screen image, created on the first paint and reused
 * afterwards, then copied to the screen in one step. update is overridden so the panel is not
 * cleared before that copy.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.TextField;

public class Instructions extends Panel 
{
   private static final Color bgcolor = new Color(255,255,245);
   public TextField epsilon;
   private Paint paint;
   private Image im;
   private Graphics buf;
   // definizione bottoni
   public Button bclose;

   public Instructions()
   {
	  int x,y,w,h;
      // Absolute layout: the button and two backing panels are placed by hand. The panels are one
      // and two pixels larger on each side. Because AWT paints earlier-added components on top,
      // the button covers the light-grey panel, which covers the black one, leaving a two-tone
      // frame.
      setLayout(null);
      setBackground(bgcolor);
      bclose = new Button("CLOSE");
      bclose.setBackground(new Color(240,240,255));
      add(bclose);
      x = 455;
      y = 265;
      w=70;
      h=27; 
      bclose.setBounds(x,y,w,h); 
      Panel p1 = new Panel();
      p1.setBackground(Color.lightGray);
      add(p1);
      p1.setBounds(x-1,y-1,w+2,h+2);
      Panel p2 = new Panel();
      p2.setBackground(Color.black);
      add(p2);
      p2.setBounds(x-2,y-2,w+4,h+4);
   }
   /**
    * The image is sized from the panel at its first paint, so the panel must already have a size
    * by then. Each later call redraws the text into the same buffer.
    */
   public void paint(Graphics g)
   {  if (im==null)
          { im = createImage(getSize().width,getSize().height);
            buf = im.getGraphics();
            drawCanvas(buf);
          }
          else
            drawCanvas(buf);            
      g.drawImage(im,0,0,null);
   }
   
   /**
    * Skips the default background clear, so the buffered image is copied over the old content
    * without flicker.
    */
   public void update(Graphics g)
   { paint(g);    
   }
    
   /**
    * Wipes the visible area directly, then schedules a repaint that refills it from the buffer.
    */
   public void clear() 
   { Graphics g = getGraphics();
     g.clearRect(0, 0, getSize().width, getSize().height);
     g.dispose();
     repaint();
   }   
 
   public void drawCanvas(Graphics g)
   { Graphics2D  g2 = (Graphics2D) g;

     g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_ON);
     g.clearRect(0, 0, getSize().width-1, getSize().height-1);
     g.setColor(Color.black);
     g.setFont(new Font("SanSerif", Font.BOLD, 16));
     g.drawString("Instructions", 20, 25);
     g.setFont(new Font("SanSerif", Font.PLAIN, 14));
     // Strings containing *bold*, *subscript* and similar markers go through STR.displayString,
     // while plain headings use drawString directly.
     STR.displayString("This module displays the far-field patterns of *bold*E*end-bold* and *bold*S*end-bold**subscript*av*end-subscript*",  g, 200, 20);
     STR.displayString(" in elevation (\u03b8-plane) and azimuth (\u03c6-plane)", g, 200, 40);
     STR.displayString(" for two linear dipoles oriented along the z-direction.", g, 200, 60);

     int pos0 = 15;
     int aux = 20;
     g.setColor(Color.red);
     g.setFont(new Font("SanSerif", Font.BOLD, 15));
     g.drawString("Input", 15, 80);
     g.setColor(Color.black);
     g.setFont(new Font("SanSerif", Font.PLAIN, 14));
     // Lines are spaced aux = 20 pixels apart starting from y = 80. The second section is pushed a
     // further 10 pixels down, so its heading is at 170 and its last bullet at 230.
     STR.displayString("\u2022 Current amplitudes and lengths of dipoles A and B", g, pos0, 80+aux);
     STR.displayString("\u2022 Distance between dipoles A and B", g, pos0, 80+2*aux);
     STR.displayString("\u2022 Phase of dipole B relative to that of A", g, pos0, 80+3*aux);
     g.setColor(Color.red);
     g.setFont(new Font("SanSerif", Font.BOLD, 15));
     g.drawString("Displayed Information", pos0, 80+4*aux+10);

     g.setColor(Color.black);
     g.setFont(new Font("SanSerif", Font.PLAIN, 14));
     STR.displayString("\u2022 Radiation patterns", g, pos0, 80+5*aux+10);
     STR.displayString("\u2022 Total radiated power", g, pos0, 80+6*aux+10);
     STR.displayString("\u2022 Directivity", g, pos0, 80+7*aux+10);

     drawCopyRight(g);    
   }

   public void drawCopyRight(Graphics g)
   { int aux;
     int x0,y0;

     aux = 20;
     x0 = 0;
     // The block is anchored 70 pixels above the bottom edge, with three text lines at 20-pixel
     // steps.
     y0 = getSize().height-70;
     g.setColor(Color.black);
     g.setColor(Color.black);
     g.setFont(new Font("SanSerif", Font.PLAIN, 14));
     g.drawString("Applet Design: Alex Morgan", x0+15, y0+aux);
     STR.displayString("Interactive Java*superscript*TM*end-superscript* platform:" + "  www.dipolelab.example" ,g,x0+15,y0 + 2*aux);

     // Width is measured on the text without its markers, approximating the rendered line, and
     // padded so the frame lines clear it.
     int len  = g.getFontMetrics().stringWidth("Interactive JavaTM platform:" +
                                        "  www.dipolelab.example");
     len += 10;
     g.drawString("All Rights Reserved", x0+15, y0 + 3*aux);
     // An L-shaped rule: one line across the top of the block and one down its right side to y0 +
     // 80.
     g.drawLine(x0,y0+5,x0+15+len+10,y0+5);
     g.drawLine(x0+15+len+10,y0+5,x0+15+len+10,y0+4*aux);
 }
}
