/*
 * Paints a framed title bar holding two strings: a raised outer edge, an inner groove, a fill in
 * the shared panel colour, the first string in black and the second in dark red over a light gray
 * copy offset one pixel as a shadow.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.RenderingHints;

public class TitlePanel extends Panel {
	private static final Color bgcolor = new Color(236,236,221);

    String titulo;
    String titulo2;

	/**
	 * Without arguments, both strings default to the same placeholder.
	 */
	public TitlePanel() {
	    titulo    = "Unknown Title";
	    titulo2   = "Unknown Title";
	}

	public TitlePanel(String s1,String s2) {
	    titulo    = s1;
	    titulo2   = s2;
	}

	public void paint(Graphics g) {

	    // Clean the whole area
		g.setColor(Color.gray);
		g.fillRect( 0, 0, getSize().width-1, getSize().height-1);

	    // Draw the white and black lines
		g.setColor(Color.black);
		g.drawLine( 0,getSize().height-1,getSize().width-1,getSize().height-1);
		g.drawLine( getSize().width-1,0,getSize().width-1,getSize().height-1);

		g.setColor(Color.white);
		g.drawLine( 0, 0, getSize().width-1, 0);
		g.drawLine( 0, 0, 0, getSize().height-1);

		g.setColor(Color.black);
		// Dark top-left and light bottom-right lines inset 5 pixels form the groove; the fill
		// below starts at 6 and spans width-11, ending just inside the light lines.
		g.drawLine( 5, 5, getSize().width-6, 5);
		g.drawLine( 5,5, 5, getSize().height-6);

		g.setColor(Color.white);
		g.drawLine( 5,getSize().height-5,getSize().width-5,getSize().height-5);
		g.drawLine( getSize().width-5,5, getSize().width-5,getSize().height-5);

		// Fill the inside with the title panel color
		g.setColor(bgcolor);
		g.fillRect( 6, 6, getSize().width-11, getSize().height-11);

		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

	    // Sets the font to use to draw the Title and Title2
		g.setFont(new Font("SanSerif", Font.BOLD, 15));

		// Draw the Title
	    g.setColor( Color.black);
		// The second title's position is fixed at x=120 and does not depend on the first title's
		// width.
		g.drawString( titulo, 14, 31);
		g.setColor(Color.lightGray);
		g.drawString( titulo2, 121, 31);
		g.setColor(Color.red.darker());
		g.drawString( titulo2, 120, 30);
        ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
	}

}//titlePanel
