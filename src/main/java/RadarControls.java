/*
 * Builds the strip of controls above the radar plots: a radio pair that chooses between field and
 * power curves, and a button that opens instruction windows. Picking a plot type repaints both of
 * the Antenna's radar canvases, which read c1 and c3 while drawing.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RadarControls extends Panel
implements
	ActionListener,
	ItemListener {

  Antenna ant;
  OutPanel outputpanel;
  SlidePanel slidepanel;

	Checkbox c1, c3, c2, c4;
	Button b1;
  Label lab1;
  private static final Color bgcolor =new Color(236,236,221);
  CheckboxGroup cgrid1, cgrid2;

  public RadarControls(Antenna a) {

    ant = a;
  	// With a null layout, each child is placed by setBounds at fixed pixel positions.
  	setLayout(null); 
  	setBackground(bgcolor);
  	setFont(new Font("Sanserif",Font.BOLD,12));
		lab1 = new Label("Plot:");

  	setFont(new Font("Sanserif",Font.PLAIN,12));
  	
		cgrid1 = new CheckboxGroup();
		cgrid2 = new CheckboxGroup();
		// Sharing cgrid1 makes the two boxes a radio pair, with E-H Fields selected at start.
		c1 = new Checkbox("E-H Fields",cgrid1,true);
		c3 = new Checkbox("Power",cgrid1,false);

		c1.addItemListener(this);
		c3.addItemListener(this);
		add(c1);
		add(c3);

  	add(lab1);
  	lab1.setBounds(5,7,40,15);
  	lab1.setForeground(Color.blue);

		c1.setBounds(35,8,92,18);
		c3.setBounds(130,8,70,18);

	 	c1.setBackground(bgcolor);
	 	c3.setBackground(bgcolor);
	 	
		b1 = new Button("Instructions");
		b1.setBounds(205,6,85,20);
    b1.setBackground(Color.white);
    add(b1);
    Panel pl1 = new Panel();
    pl1.setBackground(Color.black);
    // One pixel larger than the button on each side and added after it, so AWT paints it beneath
    // the button and it shows as a black frame.
    add(pl1); pl1.setBounds(204,5,87,22);
    
		b1.addActionListener(this);

	}
	
	public void itemStateChanged(ItemEvent e) {
	  if (e.getSource() == c1) {
			// The argument is the maximum delay in milliseconds before the repaint. Each canvas
			// re-reads the checkbox states when it redraws.
			ant.rcan1.repaint(1L);
			ant.rcan2.repaint(1L);
		}
	  else if (e.getSource() == c3) {
			ant.rcan1.repaint(3L);
			ant.rcan2.repaint(3L);
		}
	}

	public void actionPerformed( ActionEvent evt) {
	  	if (evt.getSource() == b1) {
	  		// Makes the Antenna's instruction components visible; the button does nothing else.
	  		ant.instructions.setVisible(true);
	  		ant.instrFrame.setVisible(true);
    	    ant.cyanFrame.setVisible(true);
	  }
	    	    	    
	}
}
