/*
 * Control panel that edits a two-dipole antenna model held in an Antenna object: sliders and text
 * fields set the lengths of dipoles A and B, their phase difference, their spacing and the two
 * currents. Dragging a slider (adjustmentValueChanged) turns slider positions into text and reads
 * that text back into the model. The Update button (actionPerformed) reads typed text instead,
 * with valor keeping the old value for text that is not a number. Both paths then clamp the model,
 * move the sliders to match it, and ask the Antenna to recompute radiation and redraw its
 * canvases. The deg/rad checkboxes only change the unit shown for the phase; the model phase is
 * kept in radians.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Registers itself as the listener for the checkboxes, the sliders and the button, so each kind of
 * event is handled by one method below.
 */
public class SlidePanel extends Panel
	implements ItemListener, ActionListener, AdjustmentListener {

	/**
	 * Shared model and host: every handler reads and writes its fields, and its canvases and
	 * output panel are redrawn after each change.
	 */
	Antenna ant;

	//Declaración de todos los componentes de la barra de dibujo
	Scrollbar slider1,slider2,slider3,slider4;
	/**
	 * text1/text2 show lengths A and B, text3 the phase, text4 the spacing, text5/text6 the
	 * currents of A and B; the initial strings of text1 to text3 match the initial slider
	 * positions.
	 */
	TextField text1,text2,text3,text4,text5,text6;
	Checkbox c1,c2;
	CheckboxGroup cgrid1;

	private static final Color bgcolor = new Color(236,236,221);
	Button button1;
	Rectangle r;
	// Values for the scrollbars
	final int ScrollMin=0;
	/**
	 * An AWT scrollbar with visible amount 1 reaches at most maximum minus 1, so this gives
	 * positions 0 to 3000, mapped linearly onto 0 to 3 wavelengths.
	 */
	final int ScrollMax=3001;
	/**
	 * Positions 0 to 360, one per degree; position 180 is zero phase, so position 90 means -90
	 * degrees.
	 */
	final int ScrollFaseMax = 361;
	final int ScrollFaseMin = 0;
	/**
	 * Positions 0 to 1000 for the spacing, taken as thousandths of ant.distanciamax.
	 */
	final int ScrollMax2=1001;
	/**
	 * Written only by itemStateChanged, in radians; the other handlers keep the phase in ant.fase.
	 */
	double fase = 0.0;

	SlidePanel( Antenna ant) {
	    this.ant = ant;
		setBackground(Color.white);
		//Inicialización de todos los componentes
		cgrid1 = new CheckboxGroup();
		c1 = new Checkbox("deg",cgrid1,true);
		c2 = new Checkbox("rad",cgrid1,false);
		// Colocación en el panel de los componentes.
        setLayout(null);
		setBackground(bgcolor);

		c1.addItemListener(this);
		c2.addItemListener(this);

		add(c1);
		add(c2);
		c1.setBounds(110,83,55,17);
		c2.setBounds(165,83,55,17);
		c1.setBackground(bgcolor);
		c2.setBackground(bgcolor);

		text1=new TextField("0.5",8);
		text2=new TextField("0.5",8);
		text3=new TextField("0.0",8);
		text4=new TextField("0.5",8);
		text5=new TextField("1.0",8);
		text6=new TextField("1.0",8);


		// The initial position is 3001/6 = 500 in integer division, i.e. 3*500/3000 = 0.5
		// wavelengths, matching text1 and text2.
		slider1=new Scrollbar(Scrollbar.HORIZONTAL,ScrollMax/6 ,1,ScrollMin,ScrollMax);
		slider2=new Scrollbar(Scrollbar.HORIZONTAL,ScrollMax/6 ,1,ScrollMin,ScrollMax);
		// Starts at 180, the zero phase that text3 shows.
		slider3=new Scrollbar(Scrollbar.HORIZONTAL,ScrollFaseMax/2,1,ScrollFaseMin,ScrollFaseMax);
		slider4=new Scrollbar(Scrollbar.HORIZONTAL,ScrollMax2/2,1,ScrollFaseMin,ScrollMax2);
		slider1.setBackground(new Color(255,255,235));
		slider2.setBackground(new Color(255,255,235));
		slider3.setBackground(new Color(255,255,235));
		slider4.setBackground(new Color(255,255,235));


		button1 = new Button("Update");
		button1.setBackground(Color.white);
		add(text1);
		add(text2);
		add(text3);
		add(text4);
		add(text5);
		add(text6);
		slider1.addAdjustmentListener(this);
		slider2.addAdjustmentListener(this);
		slider3.addAdjustmentListener(this);
		slider4.addAdjustmentListener(this);
		add(slider1);
		add(slider2);
		add(slider3);
		add(slider4);
		button1.addActionListener(this);
		add(button1);

		text1.setBounds(220,30,50,20);
		// Each black panel is one pixel larger on every side than the component it frames; added
		// later, it sits lower in AWT's z-order, so only its one-pixel rim shows as a border.
		Panel p = new Panel();
	    p.setBackground(Color.black);
	    add(p);
	    p.setBounds(219,29,52,22);

		text2.setBounds(220,55,50,20);
		Panel p1 = new Panel();
	    p1.setBackground(Color.black);
	    add(p1);
	    p1.setBounds(219,54,52,22);

		text3.setBounds(220,102,50,20);
		Panel p2 = new Panel();
	    p2.setBackground(Color.black);
	    add(p2);
	    p2.setBounds(219,101,52,22);

		text4.setBounds(220,145,50,20);
		Panel p3 = new Panel();
	    p3.setBackground(Color.black);
	    add(p3);
	    p3.setBounds(219,144,52,22);

		text5.setBounds(25,195,50,20);
		Panel p4 = new Panel();
	    p4.setBackground(Color.black);
	    add(p4);
	    p4.setBounds(24,194,52,22);

		text6.setBounds(115,195,50,20);
		Panel p5 = new Panel();
	    p5.setBackground(Color.black);
	    add(p5);
	    p5.setBounds(114,194,52,22);

		slider1.setBounds(23,33,185,15);
		slider2.setBounds(23,58,185,15);
		slider3.setBounds(23,105,185,15);
		slider4.setBounds(23,148,185,15);

		Panel p6 = new Panel();
	    p6.setBackground(Color.black);
	    add(p6);
	    p6.setBounds(22,32,187,17);

		Panel p7 = new Panel();
	    p7.setBackground(Color.black);
	    add(p7);
	    p7.setBounds(22,57,187,17);

		Panel p8 = new Panel();
	    p8.setBackground(Color.black);
	    add(p8);
	    p8.setBounds(22,104,187,17);

		Panel p9 = new Panel();
	    p9.setBackground(Color.black);
	    add(p9);
	    p9.setBounds(22,147,187,17);

		button1.setBounds(195,190,90,30);
		Panel p10 = new Panel();
	    p10.setBackground(Color.black);
	    add(p10);
	    p10.setBounds(194,189,92,32);
	}


	/**
	 * Draws the background, the section headings and the λ and A/B labels at fixed coordinates
	 * placed beside the components laid out in the constructor; the child components appear over
	 * this painting.
	 */
	public void paint(Graphics g) {
		r=getBounds();
		g.setColor(bgcolor);
		g.fillRect(0,0,r.width-1,r.height-1);

		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setFont(new Font("Helvetica", Font.PLAIN, 11));

		g.setColor(Color.blue);
		g.drawString("Dipole Lengths (wavelengths)",10,25);
		g.drawString("Phase Difference",10,95);
		g.drawString("Distance between dipoles (wavelengths)",10,140);
		g.drawString("Max Dipole Current (Amps)",10,185);

		g.setColor(Color.black);
		g.setFont(new Font("Serif", Font.PLAIN, 14));
		g.drawString(" \u03BB ",272,45);
		g.drawString(" \u03BB ",272,70);
		g.drawString(" \u03BB ",272,160);

	    // Passing false draws the rectangle sunken rather than raised.
	    g.draw3DRect(0,0,r.width-1,r.height-1,false);

		g.setColor(Color.black);
		g.setFont(new Font("Sanserif", Font.BOLD, 12));
		g.drawString("A",10,45);
		g.drawString("B",10,70);
		g.drawString("A",10,210);
		g.drawString("B",100,210);
	}

	public void adjustmentValueChanged(AdjustmentEvent evt) {

		// Slider position to wavelengths, e.g. position 1500 gives 3*1500/3000 = 1.5.
		double longitud = 3.0*slider1.getValue()/3000.0;
		double longitud2;
		if(longitud>3.0) {longitud2= 3.0; slider1.setValue(3000); }
		else {longitud2 = 3.0*slider1.getValue()/3000.0; }
		double longitud3 = 3.0*slider2.getValue()/3000.0;
		double longitud4;
		if(longitud3>3.0) {longitud4= 3.0; slider2.setValue(3000); }
		else {longitud4 = 3.0*slider2.getValue()/3000.0; }
		double long5 = ant.distanciamax* slider4.getValue()/1000;
		double long6;
		if(long5>ant.distanciamax) {long6=ant.distanciamax; slider4.setValue(1000);}
		else {long6 = ant.distanciamax* slider4.getValue()/1000;}
		// Zero lengths become 1e-10 before they are written to the text fields.
		if (longitud2==0.0) longitud2=1e-10;
		if (longitud4==0.0) longitud4=1e-10;
		text1.setText(String.valueOf(MaestroA.rounder(longitud2,4)));
		text2.setText(String.valueOf(MaestroA.rounder(longitud4,4)));
		// Radian mode: position 270 gives (270-180)*2π/360 ≈ 1.571, shown with 3 decimals;
		// ant.fase is parsed back from the text, so the model uses the rounded value.
		if(c2.getState()) {double fase1 = (slider3.getValue()-180)*2*Math.PI/360.0;
			text3.setText(String.valueOf(MaestroA.rounder(fase1,3)));
			ant.fase = Double.valueOf(text3.getText()).doubleValue();
		}
		else if(c1.getState()) {double fase1 = 2*Math.PI*(slider3.getValue()-180)/360.0;
			text3.setText(String.valueOf(MaestroA.rounder(180.0*fase1/Math.PI,2)));
			ant.fase = Math.PI*Double.valueOf(text3.getText()).doubleValue()/180.0;
		}
		text4.setText(String.valueOf(MaestroA.rounder(long6,4)));
	    // A current field whose text is not a number keeps its model value (see valor).
	    ant.dipolelengthA = Double.valueOf(text1.getText()).doubleValue();
		ant.dipolecurrentA = valor(text5,ant.dipolecurrentA);
		// Lengths and distance are parsed back from text this method just wrote, so the model gets
		// the same rounded values the fields show.
		ant.dipolelengthB = Double.valueOf(text2.getText()).doubleValue();
		ant.dipolecurrentB = valor(text6,ant.dipolecurrentB);
		ant.distancia = Double.valueOf(text4.getText()).doubleValue();

		// Lengths are clamped to 0..3 wavelengths and distance to 0..distanciamax. A field is
		// rewritten only when its value was clamped.
		if (ant.dipolelengthA<0){
				ant.dipolelengthA=0.0;
				text1.setText(String.valueOf(0.0));}
		if (ant.dipolelengthA>3.0){ant.dipolelengthA=3.0;text1.setText(String.valueOf(3.0));}
		if (ant.dipolelengthB<0){
				ant.dipolelengthB=0.0;
				text2.setText(String.valueOf(0.0));}
		if (ant.dipolelengthB>3.0){ant.dipolelengthB=3.0;text2.setText(String.valueOf(3.0));}
		if (ant.distancia<0) {ant.distancia = 0.0;text4.setText(String.valueOf(ant.distancia));}
		if (ant.distancia>ant.distanciamax) {ant.distancia = ant.distanciamax;text4.setText(String.valueOf(ant.distancia));}

		// Sliders are moved to match the model; Scrollbar.setValue fires no AdjustmentEvent, so
		// this does not re-enter the handler. Example: 0.5 wavelengths gives (int)(3001*0.5/3) =
		// 500.
		slider1.setValue((int)(ScrollMax*ant.dipolelengthA/3.0));
		slider2.setValue((int)(ScrollMax*ant.dipolelengthB/3.0));
		// Phase π/2 gives (int)(361*(π/2)*0.5/π) + 180 = (int)90.25 + 180 = 270.
		slider3.setValue((int)(ScrollFaseMax*ant.fase*0.5/Math.PI) + 180);
		slider4.setValue((int)(ScrollMax2 * ant.distancia/ant.distanciamax));
		// The redraws run only after every model field is set and clamped, so each canvas works
		// from the same values.
		ant.dcan.redraw();

		ant.setThetaPlaneMaxima();

		ant.UpdateRadiation();
    	ant.rcan1.redraw();
		ant.rcan2.redraw();
    	ant.outpanel.repaint();
		// Zero lengths are replaced by 1e-10 only after the redraws, so the canvases were drawn
		// with 0.0 while the model keeps the small non-zero value.
		if (ant.dipolelengthA ==0.0) ant.dipolelengthA =1e-10;
		if (ant.dipolelengthB ==0.0) ant.dipolelengthB =1e-10;

	}

	/**
	 * Switching the unit rewrites only text3 from the slider position; ant.fase and the plots are
	 * left unchanged. Example: position 90 shows -1.571 in rad or -90.0 in deg.
	 */
	public void itemStateChanged(ItemEvent evt) {

		fase = 2*Math.PI*(slider3.getValue()-180)/360.0;
     	if(evt.getSource()==c2) {
	   		text3.setText(String.valueOf(MaestroA.rounder(fase,3)));
		} else if (evt.getSource()==c1) {
			text3.setText(String.valueOf(MaestroA.rounder(180.0*fase/Math.PI,2)));
		}
	}

	/**
	 * Reads every field as typed, falling back to the current model value for non-numeric text,
	 * then clamps, syncs the sliders and redraws in the same order as the slider handler.
	 */
	public void actionPerformed(ActionEvent evt) {
		if(evt.getSource() == button1) {
			ant.dipolelengthA = valor(text1,ant.dipolelengthA);
			// Currents are taken as typed; no range is enforced on them.
			ant.dipolecurrentA = valor(text5,ant.dipolecurrentA);
			ant.dipolelengthB = valor(text2,ant.dipolelengthB);
			ant.dipolecurrentB = valor(text6,ant.dipolecurrentB);
			if(c2.getState()) {
				// Radian mode keeps the phase within -π to π, rewriting the field only when the
				// value was clamped.
				ant.fase = valor(text3,ant.fase);
					if(ant.fase>Math.PI){
						ant.fase = Math.PI;
						text3.setText(String.valueOf(MaestroA.rounder(ant.fase,4)));
					}
					else if(ant.fase<-Math.PI){
						ant.fase = -Math.PI;
						text3.setText(String.valueOf(MaestroA.rounder(ant.fase,4)));
					}
			} else {ant.fase = Math.PI*valor(text3,MaestroA.rounder(180.0*ant.fase/Math.PI,2))/180.0;
				if(ant.fase>Math.PI){
						ant.fase = Math.PI;
						text3.setText(String.valueOf(MaestroA.rounder(180.0*ant.fase/Math.PI,2)));
				}
				else if(ant.fase<-Math.PI){
					ant.fase = -Math.PI;
					text3.setText(String.valueOf(MaestroA.rounder(180.0*ant.fase/Math.PI,2)));
				}
			}

			ant.distancia = valor(text4,ant.distancia);


			if (ant.dipolelengthA<0){
				ant.dipolelengthA=0.0;
				text1.setText(String.valueOf(0.0));}
			if (ant.dipolelengthA>3.0){ant.dipolelengthA=3.0;text1.setText(String.valueOf(3.0));}
			if (ant.dipolelengthB<0){
				ant.dipolelengthB=0.0;
				text2.setText(String.valueOf(0.0));}
			if (ant.dipolelengthB>3.0){ant.dipolelengthB=3.0;text2.setText(String.valueOf(3.0));}
			if (ant.distancia<0) {ant.distancia = 0.0;text4.setText(String.valueOf(ant.distancia));}
			if (ant.distancia>ant.distanciamax) {ant.distancia = ant.distanciamax;text4.setText(String.valueOf(ant.distancia));}

			slider1.setValue((int)(ScrollMax*ant.dipolelengthA/3.0));
			slider2.setValue((int)(ScrollMax*ant.dipolelengthB/3.0));
			slider3.setValue((int)(ScrollFaseMax*ant.fase*0.5/Math.PI) + 180);
			slider4.setValue((int)(ScrollMax2 * ant.distancia/ant.distanciamax));


			ant.dcan.redraw();


            ant.setThetaPlaneMaxima();
    	    ant.UpdateRadiation();
    		ant.rcan1.redraw();
			ant.rcan2.redraw();
    	    ant.outpanel.repaint();
			if (ant.dipolelengthA ==0.0) ant.dipolelengthA =1e-10;
			if (ant.dipolelengthB ==0.0) ant.dipolelengthB =1e-10;
		}
	}

	/**
	 * Text that is not a number leaves the value as it was: the field shows it again.
	 */
	double valor(TextField text, double anterior) {
		// Double.valueOf ignores surrounding whitespace and accepts forms such as 1e-3, so only
		// text that fails to parse takes the catch branch.
		try {return Double.valueOf(text.getText()).doubleValue();}
		catch (NumberFormatException e) {text.setText(String.valueOf(anterior)); return anterior;}
	}

}//SlidePanel
