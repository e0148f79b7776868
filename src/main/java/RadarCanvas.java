/*
 * Draws a square polar diagram of an antenna's radiation pattern in one of two planes, chosen at
 * construction by is_theta_plane. paint renders everything through drawCanvas into an off-screen
 * image and then copies that image to the screen, and update forwards to paint. drawCanvas reads
 * the Antenna's current phi control, its pattern arrays and the plot-type checkboxes in its
 * RadarControls, so a repaint after any of these change shows the new state. All geometry is a
 * fraction of the canvas width, which is also used for vertical positions, so the layout assumes a
 * square canvas.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

/**
 * Polar plot canvas for the antenna's field and power patterns.
 */

public class RadarCanvas extends Canvas {

  /**
   * Shared model that supplies the phi angle, the field and power arrays and the checkboxes that
   * pick what to plot.
   */
  Antenna ant;

  // Drawing stuff for images
  private Image im;
  private Graphics buf;

  /**
   * Bounds are read afresh at the start of each drawCanvas call, and only the width feeds the plot
   * geometry.
   */
  Rectangle r;
  private static final Color bgcolor = new Color(216,216,191);

  /**
   * Selects the layout: true uses efield and power with two side-by-side vertical elements, and
   * false uses eefield and ppower with the azimuth arc, diameter, markers and arrow.
   */
  boolean is_theta_plane; 
  
  /**
   * The flag fixes the layout for the life of the canvas, and several canvases can share one
   * Antenna.
   */
  RadarCanvas(Antenna ant, boolean is_theta_plane) {
    this.ant = ant;
    this.is_theta_plane = is_theta_plane;
  }

  
  /**
   * Redraws the whole canvas on every call: background, rings and spokes, angle labels, the
   * plane-specific graphics, then the selected pattern. Because the background is refilled first,
   * no earlier frame needs clearing.
   */
  public void drawCanvas(Graphics graphics) {
	  Graphics2D g2 = (Graphics2D)graphics;  
	  g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    r = getBounds();
    // draw background
    graphics.setColor(Color.lightGray);
    graphics.fill3DRect(0, 0, r.width-1, r.height-1, true);
    
    // draw axes
    graphics.setColor(Color.white);
    // Four rings centred at (0.5w, 0.5w) with radii 0.1w to 0.4w. The outer ring at 0.4w is where
    // a pattern value of 1 lands.
    graphics.drawOval((int)(.4*r.width),(int)(.4*r.width),(int)(.2*r.width),(int)(.2*r.width));
    graphics.drawOval((int)(.3*r.width),(int)(.3*r.width),(int)(.4*r.width),(int)(.4*r.width));
    graphics.drawOval((int)(.2*r.width),(int)(.2*r.width),(int)(.6*r.width),(int)(.6*r.width));
    graphics.drawOval((int)(.1*r.width),(int)(.1*r.width),(int)(.8*r.width),(int)(.8*r.width));
    graphics.drawLine((int)(.1*r.width),(int)(.5*r.width),(int)(.9*r.width),(int)(.5*r.width));
    graphics.drawLine((int)(.5*r.width),(int)(.1*r.width),(int)(.5*r.width),(int)(.9*r.width));
    // Spokes every 30 degrees. 0.8464 and 0.1536 are 0.5 ± 0.4·cos 30° (0.3464), and 0.7 and 0.3
    // are 0.5 ± 0.4·sin 30°, so each line passes through the centre and ends on the outer ring.
    graphics.drawLine((int)(.8464*r.width),(int)(.7*r.width),
		      (int)(0.1536*r.width),(int)(.3*r.width));
    graphics.drawLine((int)(0.1536*r.width),(int)(.7*r.width),
		      (int)(.8464*r.width),(int)(.3*r.width));
    graphics.drawLine((int)(.7*r.width),(int)(.8464*r.width),
		      (int)(.3*r.width),(int)(0.1536*r.width));
    graphics.drawLine((int)(.3*r.width),(int)(.8464*r.width),
		      (int)(.7*r.width),(int)(0.1536*r.width));
    graphics.setColor(Color.black);
    // Each branch draws a large title character at the top left, a blue note of the other angle at
    // the top right, and degree labels around the ring at hand-placed positions for the small
    // font.
    if (is_theta_plane) {
    	graphics.setColor(Color.red.darker());
    	graphics.setFont(new Font("Serif",Font.PLAIN,18));
    	graphics.drawString(""+(char)952,20,20);
    	
        graphics.setColor(Color.blue);
        graphics.setFont(new Font("Serif",Font.PLAIN,13));
        // Shows the current phi control value truncated to whole degrees, so this canvas must be
        // repainted whenever that value changes.
        graphics.drawString(""+(char)966+" = "+(int)ant.phicontrol.phi+(char)186, r.width-50, 20);
        graphics.setColor(Color.black);
    	
    	graphics.setFont(new Font("Sanserif",Font.PLAIN,11));
    	graphics.drawString("0"+(char)186,(int)(.4874*r.width),(int)(0.08*r.width));
    	graphics.drawString("30"+(char)186,(int)(.71*r.width),(int)(0.11896*r.width));
    	graphics.drawString("30"+(char)186,(int)(.28*r.width-3.0),(int)(0.11896*r.width));
    	graphics.drawString("60"+(char)186,(int)(.878*r.width),(int)(.28*r.width));
    	graphics.drawString("60"+(char)186,(int)(3.0+.06*r.width),(int)(.28*r.width));
    	graphics.drawString("90"+(char)186,(int)(0.92*r.width),(int)(.515*r.width));
    	graphics.drawString("90"+(char)186,(int)(3.0+0.017*r.width),(int)(.515*r.width));
    	graphics.drawString("120"+(char)186,(int)(0.87238*r.width),(int)(.74*r.width));
    	graphics.drawString("120"+(char)186,(int)(3.0+0.044*r.width),(int)(.74*r.width));
    	graphics.drawString("150"+(char)186,(int)(0.689*r.width),(int)(0.90702*r.width));
    	graphics.drawString("150"+(char)186,(int)(.2415*r.width),(int)(0.90702*r.width));
    	graphics.drawString("180"+(char)186,(int)(.4706*r.width),(int)(0.962*r.width));
    }
    else {
    	graphics.setColor(Color.red.darker());
    	graphics.setFont(new Font("Serif",Font.PLAIN,18));
    	graphics.drawString(""+(char)966,20,20);
    	
        graphics.setColor(Color.blue);
        graphics.setFont(new Font("Serif",Font.PLAIN,13));
        graphics.drawString(""+(char)952+" = 90"+(char)186, r.width-45, 20);
        graphics.setFont(new Font("Sanserif",Font.PLAIN,11));
        graphics.setColor(Color.black);

        graphics.drawString("180"+(char)186,(int)(.47635*r.width),(int)(0.08*r.width));
        graphics.drawString("150"+(char)186,(int)(0.689*r.width),(int)(.13628*r.width));
        graphics.drawString("210"+(char)186,(int)(.2415*r.width),(int)(.13628*r.width));
        graphics.drawString("120"+(char)186,(int)(.86372*r.width),(int)(0.29*r.width));
        graphics.drawString("240"+(char)186,(int)(.06*r.width),(int)(0.29*r.width));
        graphics.drawString("90"+(char)186,(int)(3.0+0.92*r.width),(int)(.515*r.width));
        graphics.drawString("270"+(char)186,3+(int)(3.0-0.0152*r.width),(int)(.515*r.width));
        graphics.drawString("60"+(char)186,(int)(0.87238*r.width),(int)(.74*r.width));
        graphics.drawString("300"+(char)186,(int)(.06*r.width),(int)(.74*r.width));
        graphics.drawString("30"+(char)186,4+(int)(0.689*r.width),(int)(0.90702*r.width));
        graphics.drawString("330"+(char)186,(int)(.2415*r.width),(int)(0.90702*r.width));
        graphics.drawString("0"+(char)186,(int)(.494*r.width),(int)(.962*r.width));
    }

    // Azimuth view: a yellow arc that starts at the bottom of the ring and sweeps phi degrees
    // counter-clockwise, a diameter at phi, two fixed markers and an arrow.
    if (!is_theta_plane) {
  		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
  		graphics.setColor(Color.yellow);
  		// For a 400-pixel width, x and y are 36 and the size is 330, so the arc has radius 165
  		// around (201, 201). The black copy, one pixel further out and two wider, outlines it.
  		graphics.drawArc((int)(0.18*r.width/2.0),(int)(0.18*r.width/2.0),
  										(int)(0.825*r.width),(int)(0.825*r.width),-90,(int)(ant.phicontrol.phi));

  	    graphics.setColor(Color.black);
  		graphics.drawArc((int)(0.18*r.width/2.0)-1,(int)(0.18*r.width/2.0)-1,
  										(int)(0.825*r.width)+2,(int)(0.825*r.width)+2,-90,(int)(ant.phicontrol.phi));

  		graphics.setColor(Color.yellow);
  		// Diameter through the centre at screen angle phi − 90°, with the sine negated because
  		// screen y grows downward. At phi = 90 it runs from (0.91w, 0.5w) to (0.1w, 0.5w).
  		graphics.drawLine((int)(0.5*r.width*(1.0+0.82*Math.cos((ant.phicontrol.phi-90.0)*Math.PI/180.0))),
  											(int)(0.5*r.width*(1.0-0.82*Math.sin((ant.phicontrol.phi-90.0)*Math.PI/180.0))),
  											(int)(0.5*r.width*(1.0-0.80*Math.cos((ant.phicontrol.phi-90.0)*Math.PI/180.0))),
  											(int)(0.5*r.width*(1.0+0.80*Math.sin((ant.phicontrol.phi-90.0)*Math.PI/180.0))));
  		
  		graphics.setColor(Color.red);
  		// Red and green markers 0.025w across at 0.34w and 0.66w on the horizontal axis. These are
  		// the theta-plane element positions when phi = 90, where the offset y there is 0.16w.
  		graphics.fillOval((int)(0.34*r.width-0.0125*r.width/2.0),(int)(0.5*r.width-0.0125*r.width/2.0),(int)(0.025*r.width),(int)(0.025*r.width));
  		graphics.setColor(Color.black);
  		graphics.drawOval((int)(0.34*r.width-0.0125*r.width/2.0),(int)(0.5*r.width-0.0125*r.width/2.0),(int)(0.025*r.width),(int)(0.025*r.width));
  		graphics.setColor(Color.green);
  		graphics.fillOval((int)(0.66*r.width-0.0125*r.width/2.0),(int)(0.5*r.width-0.0125*r.width/2.0),(int)(0.025*r.width),(int)(0.025*r.width));
  		graphics.setColor(Color.black);
  		graphics.drawOval((int)(0.66*r.width-0.0125*r.width/2.0),(int)(0.5*r.width-0.0125*r.width/2.0),(int)(0.025*r.width),(int)(0.025*r.width));

  	    graphics.setColor(Color.black);
  		// Arrow shaft along angle phi − 180° from radius 0.63 to 0.815 of the half-width. The
  		// polygon below is its head, with the tip at 0.63 and base corners at 0.72 and ±4°. For
  		// phi = 180 the tip sits at (0.815w, 0.5w).
  		graphics.drawLine((int)(0.5*r.width*(1.0+0.63*Math.cos((ant.phicontrol.phi-180.0)*Math.PI/180.0))),
  											(int)(0.5*r.width*(1.0-0.63*Math.sin((ant.phicontrol.phi-180.0)*Math.PI/180.0))),
  											(int)(0.5*r.width*(1.0+0.815*Math.cos((ant.phicontrol.phi-180.0)*Math.PI/180.0))),
  											(int)(0.5*r.width*(1.0-0.815*Math.sin((ant.phicontrol.phi-180.0)*Math.PI/180.0))));

  	    graphics.setColor(Color.yellow);
  	    Polygon polygon = new Polygon();
  		polygon.addPoint((int)(0.5*r.width*(1.0+0.63*Math.cos((ant.phicontrol.phi-180.0)*Math.PI/180.0))),
  		 									(int)(0.5*r.width*(1.0-0.63*Math.sin((ant.phicontrol.phi-180.0)*Math.PI/180.0))));
  		polygon.addPoint((int)(0.5*r.width*(1.0+0.72*Math.cos((ant.phicontrol.phi-184.0)*Math.PI/180.0))),
  									(int)(0.5*r.width*(1.0-0.72*Math.sin((ant.phicontrol.phi-184.0)*Math.PI/180.0))));
  		polygon.addPoint((int)(0.5*r.width*(1.0+0.72*Math.cos((ant.phicontrol.phi-176.0)*Math.PI/180.0))),
  									(int)(0.5*r.width*(1.0-0.72*Math.sin((ant.phicontrol.phi-176.0)*Math.PI/180.0))));
  		graphics.fillPolygon(polygon);
  		graphics.setColor(Color.black);
  	    graphics.drawPolygon(polygon); 
    }
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

    graphics.setColor(Color.blue);
    if (is_theta_plane) {
  		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // y is each element's horizontal offset from the centre. 0.16w·cos(phi − 90°) equals
      // 0.16w·sin(phi), so at phi = 90 red sits at 0.34w and green at 0.66w, and at phi = 0 or 180
      // both sit on the centre line.
      double y = r.width*0.16*Math.cos((ant.phicontrol.phi-90.0)*Math.PI/180.0); //is the antenna looking towards or away from us?

  		graphics.setColor(Color.red);
      // Plot the mirror images
      graphics.drawLine((int)(r.width*0.5-y+1.0),(int)(r.width*(0.4)),
			(int)(r.width*0.5-y+1.0),(int)(r.width*(0.49)));
      graphics.drawLine((int)(r.width*0.5-y+1.0),(int)(r.width*(0.6)),
			(int)(r.width*0.5-y+1.0),(int)(r.width*(0.51)));
      graphics.drawLine((int)(r.width*0.5-y),(int)(r.width*(0.4)),
			(int)(r.width*0.5-y),(int)(r.width*(0.49)));
      graphics.drawLine((int)(r.width*0.5-y),(int)(r.width*(0.6)),
			(int)(r.width*0.5-y),(int)(r.width*(0.51)));
      graphics.drawLine((int)(r.width*0.5-y-1.0),(int)(r.width*(0.4)),
			(int)(r.width*0.5-y-1.0),(int)(r.width*(0.49)));
      graphics.drawLine((int)(r.width*0.5-y-1.0),(int)(r.width*(0.6)),
			(int)(r.width*0.5-y-1.0),(int)(r.width*(0.51)));

    	// Black edges for the red element: a line just to its right and short horizontal caps at
    	// 0.6w and 0.49w.
    	graphics.setColor(Color.black);
  		graphics.drawLine((int)(r.width*0.5-y+1.0)+1,(int)(r.width*(0.6)),
			(int)(r.width*0.5-y+1.0)+1,(int)(r.width*(0.51)));
  		graphics.drawLine((int)(r.width*0.5-y+1.0)+1,(int)(r.width*(0.4)),
			(int)(r.width*0.5-y+1.0)+1,(int)(r.width*(0.49)));
  		graphics.drawLine((int)(r.width*0.5-y-1.0),(int)(r.width*(0.6)),
			(int)(r.width*0.5-y+1.0),(int)(r.width*(0.6)));
  		graphics.drawLine((int)(r.width*0.5-y-1.0),(int)(r.width*(0.49)),
			(int)(r.width*0.5-y+1.0),(int)(r.width*(0.49)));
      // Green is drawn after red, so wherever the two overlap, green covers red.
      graphics.setColor(Color.green);
      graphics.drawLine((int)(r.width*0.5+y+1.0),(int)(r.width*(0.4)),
			(int)(r.width*0.5+y+1.0),(int)(r.width*(0.49)));
      graphics.drawLine((int)(r.width*0.5+y+1.0),(int)(r.width*(0.6)),
			(int)(r.width*0.5+y+1.0),(int)(r.width*(0.51)));
      graphics.drawLine((int)(r.width*0.5+y),(int)(r.width*(0.4)),
			(int)(r.width*0.5+y),(int)(r.width*(0.49)));
      graphics.drawLine((int)(r.width*0.5+y),(int)(r.width*(0.6)),
			(int)(r.width*0.5+y),(int)(r.width*(0.51)));
      graphics.drawLine((int)(r.width*0.5+y-1.0),(int)(r.width*(0.4)),
			(int)(r.width*0.5+y-1.0),(int)(r.width*(0.49)));
      graphics.drawLine((int)(r.width*0.5+y-1.0),(int)(r.width*(0.6)),
			(int)(r.width*0.5+y-1.0),(int)(r.width*(0.51)));

    	graphics.setColor(Color.black);
  		graphics.drawLine((int)(r.width*0.5+y+1.0)+1,(int)(r.width*(0.4)),
			(int)(r.width*0.5+y+1.0)+1,(int)(r.width*(0.49)));
  		graphics.drawLine((int)(r.width*0.5+y+1.0)+1,(int)(r.width*(0.6)),
			(int)(r.width*0.5+y+1.0)+1,(int)(r.width*(0.51)));
  		graphics.drawLine((int)(r.width*0.5+y-1.0),(int)(r.width*(0.6)),
			(int)(r.width*0.5+y+1.0)+1,(int)(r.width*(0.6)));
  		graphics.drawLine((int)(r.width*0.5+y-1.0),(int)(r.width*(0.49)),
			(int)(r.width*0.5+y+1.0)+1,(int)(r.width*(0.49)));

  		graphics.drawLine((int)(r.width*0.5-y-1.0),(int)(r.width*(0.49)),
			(int)(r.width*0.5-y+1.0),(int)(r.width*(0.49)));

      // Near phi = 0 redraw the red element on top

      if (ant.phicontrol.phi < 4.0 || ant.phicontrol.phi >= 358.0) {
      	// When phi < 4 or phi ≥ 358, |y| is under about 0.16w·sin 4° ≈ 0.011w, so the elements
      	// overlap. Repainting red and its edges here keeps red visible over green.
      	graphics.setColor(Color.red);
	    graphics.drawLine((int)(r.width*0.5-y+1.0),(int)(r.width*(0.4)),
			(int)(r.width*0.5-y+1.0),(int)(r.width*(0.49)));
        graphics.drawLine((int)(r.width*0.5-y+1.0),(int)(r.width*(0.6)),
			(int)(r.width*0.5-y+1.0),(int)(r.width*(0.51)));
        graphics.drawLine((int)(r.width*0.5-y),(int)(r.width*(0.4)),
			(int)(r.width*0.5-y),(int)(r.width*(0.49)));
        graphics.drawLine((int)(r.width*0.5-y),(int)(r.width*(0.6)),
			(int)(r.width*0.5-y),(int)(r.width*(0.51)));
        graphics.drawLine((int)(r.width*0.5-y-1.0),(int)(r.width*(0.4)),
			(int)(r.width*0.5-y-1.0),(int)(r.width*(0.49)));
        graphics.drawLine((int)(r.width*0.5-y-1.0),(int)(r.width*(0.6)),
			(int)(r.width*0.5-y-1.0),(int)(r.width*(0.51)));
        graphics.setColor(Color.black);
  	  	graphics.drawLine((int)(r.width*0.5-y+1.0)+1,(int)(r.width*(0.6)),
			(int)(r.width*0.5-y+1.0)+1,(int)(r.width*(0.51)));
  		graphics.drawLine((int)(r.width*0.5-y+1.0)+1,(int)(r.width*(0.4)),
			(int)(r.width*0.5-y+1.0)+1,(int)(r.width*(0.49)));
  		graphics.drawLine((int)(r.width*0.5-y-1.0),(int)(r.width*(0.6)),
			(int)(r.width*0.5-y+1.0),(int)(r.width*(0.6)));
  	    }
      graphics.setColor(Color.blue);
      // for the field display, the convention for 0 rad is at the right 
      // side of the plot, so phi goes to 90 - actually psi = phi - 90
      if (ant.rcons.c1.getState()){
        // i + 1 reaches 360, so efield must hold at least 361 entries, with the last one closing
        // the curve. Each point lies 0.4w times the magnitude from the centre.
        for(int i=0;i<360;i++) {
  	     	   // i = 0 maps to −π/2, which points straight up because screen y grows downward. The
  	     	   // angle then increases clockwise on screen, one degree per step.
  	     	   float phi = (float)(2.0*Math.PI*i/360.0-Math.PI/2.0);
  		       // Each segment joins the points at angles i and i+1; magnitudes are expected in
  		       // 0..1 to stay inside the outer ring.
  		       graphics.drawLine((int)(r.width*(0.5+0.4*ant.efield[i].Magnitude()*Math.cos(phi))),
  							(int)(r.width*(0.5+0.4*ant.efield[i].Magnitude()*Math.sin(phi))),
  							(int)(r.width*(0.5+0.4*ant.efield[i+1].Magnitude()*Math.cos(phi+2.0*Math.PI/360.0))),
  							(int)(r.width*(0.5+0.4*ant.efield[i+1].Magnitude()*Math.sin(phi+2.0*Math.PI/360.0))));
        }
     }
      // c1 and c3 share one CheckboxGroup, so at most one of the field and power curves is drawn.
      if (ant.rcons.c3.getState()){
        for(int i=0;i<360;i++) {
  	     		    float phi = (float)(2.0*Math.PI*i/360.0-Math.PI/2.0);
  		       	// Same trace as the field curve, but it uses the power values directly. power must
  		       	// also hold at least 361 entries.
  		       	graphics.drawLine((int)(r.width*(0.5+0.4*ant.power[i]*Math.cos(phi))),
  							(int)(r.width*(0.5+0.4*ant.power[i]*Math.sin(phi))),
  							(int)(r.width*(0.5+0.4*ant.power[i+1]*Math.cos(phi+2.0*Math.PI/360.0))),
  							(int)(r.width*(0.5+0.4*ant.power[i+1]*Math.sin(phi+2.0*Math.PI/360.0))));
        }
      }

  		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    } else {
  		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // phi plane, draw simple plot

      if (ant.rcons.c1.getState()) {
        for(int i=0;i<360;i++) { 	   
        	// Here i = 0 points to the right of the centre with no quarter-turn offset, and the
        	// angle still increases clockwise on screen.
        	float theta = (float)(2.0*Math.PI*i/360.0);
  		    // eefield, and ppower below, are read at i + 1 up to 360, so both need at least 361
  		    // entries.
  		    graphics.drawLine((int)(r.width*(0.5+0.4*ant.eefield[i].Magnitude()*Math.cos(theta))),
  							(int)(r.width*(0.5+0.4*ant.eefield[i].Magnitude()*Math.sin(theta))),
  							(int)(r.width*(0.5+0.4*ant.eefield[i+1].Magnitude()*Math.cos(theta+2.0*Math.PI/360.0))),
  							(int)(r.width*(0.5+0.4*ant.eefield[i+1].Magnitude()*Math.sin(theta+2.0*Math.PI/360.0))));
  	  }
  	  }

      if (ant.rcons.c3.getState()) {
        for(int i=0;i<360;i++) {
  	     float theta = (float)(2.0*Math.PI*i/360.0);
  		    graphics.drawLine((int)(r.width*(0.5+0.4*ant.ppower[i]*Math.cos(theta))),
  							(int)(r.width*(0.5+0.4*ant.ppower[i]*Math.sin(theta))),
  							(int)(r.width*(0.5+0.4*ant.ppower[i+1]*Math.cos(theta+2.0*Math.PI/360.0))),
  							(int)(r.width*(0.5+0.4*ant.ppower[i+1]*Math.sin(theta+2.0*Math.PI/360.0))));
        }
  		}
  		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }
  }

  // Draws into an off-screen image; update skips clearing the background

  public void paint(Graphics graphics) {
    // The off-screen image and its Graphics are created on the first paint, at the canvas size at
    // that moment, and reused for every later paint.
    if (im == null) {
      im = createImage(getSize().width,getSize().height);
      buf = im.getGraphics();
      drawCanvas(buf);
    }
    else {
      drawCanvas(buf);
    }
    // Copying the finished image in one call avoids showing a half-drawn frame.
    graphics.drawImage(im,0,0,null);
  }
  
  /**
   * Skips the default clear-then-paint, since drawCanvas fills the background itself.
   */
  public void update(Graphics graphics) {
    paint(graphics);
  }

  /**
   * Schedules a repaint through the AWT event queue instead of drawing at once.
   */
  public void redraw() {
    repaint();
  }
}
