import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the program as main starts it and uses it through its panels' own listeners. Needs a
 * display (xvfb-run -a on a machine without one).
 */
class AntennaTest {

  Antenna ant;

  @BeforeEach
  void start() throws Exception {
    EventQueue.invokeAndWait(() -> Antenna.main(new String[0]));
    Frame[] frames = Frame.getFrames();
    ant = (Antenna) frames[frames.length - 1];
  }

  @AfterEach
  void close() throws Exception {
    EventQueue.invokeAndWait(ant::dispose);
  }

  static void dispatch(AWTEvent e) throws Exception {
    EventQueue.invokeAndWait(() -> ((Component) e.getSource()).dispatchEvent(e));
  }

  static void press(Button b) throws Exception {
    dispatch(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }

  static double round(double v, int decimals) {
    return MaestroA.rounder(v, decimals);
  }

  @Test
  void startOpensTheWindowWithItsPartsAndClosingEndsIt() throws Exception {
    assertTrue(ant.isShowing());
    for (Component part : new Component[] {ant.slidepanel, ant.dcan, ant.rcons, ant.rcan1,
        ant.rcan2, ant.phicontrol, ant.outpanel})
      assertTrue(part.isShowing());
    assertTrue(ant.rcan1.is_theta_plane);
    assertFalse(ant.rcan2.is_theta_plane);
    assertFalse(ant.instructions.isVisible());

    dispatch(new WindowEvent(ant, WindowEvent.WINDOW_CLOSING));
    assertFalse(ant.isDisplayable());
  }

  @Test
  void instructionsButtonShowsThePageOverThePlotsAndCloseHidesIt() throws Exception {
    press(ant.rcons.b1);
    assertTrue(ant.instructions.isShowing());
    assertTrue(ant.instrFrame.isVisible() && ant.cyanFrame.isVisible());
    assertEquals(ant.instructions.getBounds(), ant.rcan1.getBounds().union(ant.rcan2.getBounds()));
    assertTrue(ant.instructions.getParent().getComponentZOrder(ant.instructions)
        < ant.rcan1.getParent().getComponentZOrder(ant.rcan1));

    press(ant.instructions.bupdate);
    assertFalse(ant.instructions.isVisible());
    assertFalse(ant.instrFrame.isVisible() || ant.cyanFrame.isVisible());
  }

  static BufferedImage draw(Consumer<Graphics> painter) {
    BufferedImage im = new BufferedImage(120, 50, BufferedImage.TYPE_INT_RGB);
    Graphics g = im.getGraphics();
    g.setFont(new Font("SanSerif", Font.PLAIN, 14));
    painter.accept(g);
    return im;
  }

  static int[] inkRows(BufferedImage im) {
    int top = -1, bottom = -1;
    for (int y = 0; y < im.getHeight(); y++)
      for (int x = 0; x < im.getWidth(); x++)
        if (im.getRGB(x, y) != Color.black.getRGB()) {
          if (top < 0) top = y;
          bottom = y;
        }
    return new int[] {top, bottom};
  }

  @Test
  void markupDrawsBoldSubscriptAndSuperscriptWithoutItsTags() {
    BufferedImage bold = draw(g -> STR.displayString("*bold*E*end-bold*", g, 10, 30));
    BufferedImage plain = draw(g -> {
      g.setFont(g.getFont().deriveFont(Font.BOLD));
      g.drawString("E", 10, 30);
    });
    assertArrayEquals(plain.getRGB(0, 0, 120, 50, null, 0, 120), bold.getRGB(0, 0, 120, 50, null, 0, 120));

    int[] av = inkRows(draw(g -> g.drawString("xav", 10, 30)));
    int[] sub = inkRows(draw(g -> STR.displayString("x*subscript*av*end-subscript*", g, 10, 30)));
    int[] sup = inkRows(draw(g -> STR.displayString("x*superscript*av*end-superscript*", g, 10, 30)));
    assertTrue(sub[1] > av[1]);
    assertTrue(sup[0] < av[0]);
  }
}
