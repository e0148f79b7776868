import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The Antenna window: it holds the model of the two dipoles that every panel reads and writes,
 * joins the panels, and computes the patterns, the directivity and the radiated power.
 */
public class Antenna extends Frame implements ActionListener
{
   // Model: lengths in wavelengths, currents in amps, fase (B relative to A) in radians.
   double dipolelengthA = 0.5, dipolelengthB = 0.5;
   double dipolecurrentA = 1.0, dipolecurrentB = 1.0;
   double fase = 0.0;
   double distancia = 0.5, distanciamax = 1.0;
   double scalingA, scalingB;
   double directivityAB, TotalP;
   // Largest field over the whole sphere; the theta-plane cuts are divided by it.
   double campomax;
   /**
    * Index i stands for i degrees, from 0 to 360 inclusive, so each cut ends where it began.
    */
   Complex[] efield = new Complex[361], eefield = new Complex[361];
   double[] power = new double[361], ppower = new double[361];

   SlidePanel slidepanel;
   DrawCanvas dcan;
   RadarCanvas rcan1, rcan2;
   RadarControls rcons;
   PhiControls phicontrol;
   OutPanel outpanel;
   Instructions instructions;
   Panel instrFrame, cyanFrame;

   public static void main(String[] args)
   { new Antenna().setVisible(true);
   }

   Antenna()
   { super("Two Parallel Dipoles");
     Panel p = new Panel();
     p.setLayout(null);
     p.setBackground(Color.gray);
     p.setPreferredSize(new Dimension(915,535));
     add(p);

     TitlePanel titlepanel = new TitlePanel("Dipoles","Far-Field Radiation of Two Parallel Dipoles");
     p.add(titlepanel);
     titlepanel.setBounds(0,0,915,45);

     slidepanel = new SlidePanel(this);
     p.add(slidepanel);
     slidepanel.setBounds(5,50,300,230);
     dcan = new DrawCanvas(this);
     p.add(dcan);
     dcan.setBounds(5,285,300,200);
     outpanel = new OutPanel(this);
     p.add(outpanel);
     outpanel.setBounds(5,490,300,40);

     rcons = new RadarControls(this);
     p.add(rcons);
     rcons.setBounds(310,50,300,30);
     // The instructions page and its border panels lie over the two radar canvases; added first,
     // they stay on top of them when shown.
     instructions = new Instructions();
     p.add(instructions);
     // These bounds are exactly the union of rcan1 and rcan2 below: x from 310 to 910, y from 85
     // to 385.
     instructions.setBounds(310,85,600,300);
     instructions.bclose.addActionListener(this);
     instrFrame = new Panel();
     instrFrame.setBackground(Color.black);
     p.add(instrFrame);
     // Each border panel is one pixel larger on every side than the panel it frames, so the width
     // goes 600, 602, 604.
     instrFrame.setBounds(309,84,602,302);
     cyanFrame = new Panel();
     cyanFrame.setBackground(Color.cyan);
     p.add(cyanFrame);
     cyanFrame.setBounds(308,83,604,304);
     instructions.setVisible(false);
     instrFrame.setVisible(false);
     cyanFrame.setVisible(false);

     rcan1 = new RadarCanvas(this, true);
     p.add(rcan1);
     rcan1.setBounds(310,85,300,300);
     rcan2 = new RadarCanvas(this, false);
     p.add(rcan2);
     rcan2.setBounds(610,85,300,300);
     phicontrol = new PhiControls(this);
     p.add(phicontrol);
     phicontrol.setBounds(610,385,300,17);

     // This must run before UpdateRadiation, which divides the theta cut by campomax.
     // UpdateRadiation also reads phicontrol.phi, so phicontrol must already exist.
     setThetaPlaneMaxima();
     UpdateRadiation();
     pack();
     addWindowListener(new WindowAdapter()
     { public void windowClosing(WindowEvent e)
       { dispose();
       }
     });
   }

   /**
    * CLOSE on the instructions page hides it and its border.
    */
   public void actionPerformed(ActionEvent evt)
   { instructions.setVisible(false);
     instrFrame.setVisible(false);
     cyanFrame.setVisible(false);
   }

   /**
    * The pattern F(theta) of a dipole l wavelengths long, 0 where sin(theta) is 0.
    */
   static double patron(double l, double theta)
   { double s = Math.sin(theta);
     // At theta 0 and 180 the numerator also goes to 0, and faster than sin(theta) does. So 0 is
     // the limit, and returning it avoids 0/0.
     if (Math.abs(s) < 1e-12) return 0.0;
     return (Math.cos(Math.PI*l*Math.cos(theta)) - Math.cos(Math.PI*l))/s;
   }

   /**
    * The array's field I_A F_A e^{-j psi} + I_B e^{j fase} F_B e^{j psi}, psi = pi d sin(theta)
    * sin(phi), with A at y = -d/2 and B at y = +d/2; angles in degrees.
    */
   Complex campo(double theta, double phi)
   { double t = theta*Math.PI/180.0;
     double psi = Math.PI*distancia*Math.sin(t)*Math.sin(phi*Math.PI/180.0);
     double a = dipolecurrentA*patron(dipolelengthA,t);
     double b = dipolecurrentB*patron(dipolelengthB,t);
     // These are the real and imaginary parts of a e^{-j psi} + b e^{j(fase + psi)}.
     return new Complex(a*Math.cos(psi) + b*Math.cos(fase+psi), -a*Math.sin(psi) + b*Math.sin(fase+psi));
   }

   /**
    * One pass over the sphere on a 1 degree grid: the largest field, the total radiated power
    * (the integral of U = eta/(8 pi^2) |field|^2 over the sphere) and the maximum directivity; and
    * the current scaling of the sketch.
    */
   void setThetaPlaneMaxima()
   { double suma = 0.0, d = Math.PI/180.0, u = 120.0*Math.PI/(8.0*Math.PI*Math.PI);
     campomax = 0.0;
     // phi runs from 0 to 359 so that 360 is not counted twice. The sin(theta) factor weights each
     // 1 by 1 degree cell by its solid angle.
     for (int j = 0; j < 360; j++)
       for (int i = 0; i <= 180; i++)
       { double m = campo(i,j).Magnitude();
         campomax = Math.max(campomax,m);
         suma += m*m*Math.sin(i*d);
       }
     TotalP = u*suma*d*d;
     // D = 4 pi U_max / P; one half-wave dipole alone gives 1.64. With both currents 0, TotalP is
     // 0 and this is NaN.
     directivityAB = 4.0*Math.PI*u*campomax*campomax/TotalP;
     // The larger current becomes plus or minus 1 for the sketch: currents 2 and -1 become 1 and
     // -0.5.
     double imax = Math.max(Math.abs(dipolecurrentA),Math.abs(dipolecurrentB));
     scalingA = dipolecurrentA/imax;
     scalingB = dipolecurrentB/imax;
   }

   /**
    * The theta-plane cut at the phi slider's angle (index i is theta = i degrees) over campomax,
    * and the phi-plane cut at theta = 90 (index i is phi = 90 - i degrees) over its own maximum.
    */
   void UpdateRadiation()
   { double max = 0.0;
     for (int i = 0; i <= 360; i++)
     { efield[i] = campo(i,phicontrol.phi);
       // phi = 90 - i, so i = 0 points along +y toward B, i = 90 is phi 0, and i = 180 points
       // toward A.
       eefield[i] = campo(90,90-i);
       max = Math.max(max,eefield[i].Magnitude());
     }
     for (int i = 0; i <= 360; i++)
     { efield[i] = new Complex(efield[i].real/campomax, efield[i].imag/campomax);
       eefield[i] = new Complex(eefield[i].real/max, eefield[i].imag/max);
       // Power is the normalized field squared, so it also lies between 0 and 1.
       power[i] = Math.pow(efield[i].Magnitude(),2);
       ppower[i] = Math.pow(eefield[i].Magnitude(),2);
     }
   }
}
