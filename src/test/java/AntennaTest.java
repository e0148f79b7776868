/*
 * Tests drive the real program: before each test, main runs on the event thread and the newest
 * frame becomes ant. Helpers build AWT action, adjustment and item events and dispatch them on the
 * event queue to the component's own listeners, so each step acts as a user would. Afterwards the
 * tests read the model fields of Antenna, comparing them with values rounded by the program's own
 * rounder. The markup tests draw into offscreen images instead and compare pixels or the rows that
 * carry ink.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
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

  /**
   * The window under test; start creates a new one for every test and close disposes it.
   */
  Antenna ant;

  @BeforeEach
  void start() throws Exception {
    // invokeAndWait returns only after the constructor has run setThetaPlaneMaxima and
    // UpdateRadiation, so the model is filled before any assertion.
    EventQueue.invokeAndWait(() -> Antenna.main(new String[0]));
    Frame[] frames = Frame.getFrames();
    ant = (Antenna) frames[frames.length - 1];
  }

  @AfterEach
  void close() throws Exception {
    EventQueue.invokeAndWait(ant::dispose);
  }

  static void dispatch(AWTEvent e) throws Exception {
    // dispatchEvent on the source reaches the listeners registered on it, and waiting on the queue
    // means any recomputation has finished when this returns.
    EventQueue.invokeAndWait(() -> ((Component) e.getSource()).dispatchEvent(e));
  }

  static void press(Button b) throws Exception {
    dispatch(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }

  static void slide(Scrollbar s, int value) throws Exception {
    // The scrollbar is moved before the event is sent, so a listener that reads the bar's value
    // sees the same number the event carries.
    s.setValue(value);
    dispatch(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
  }

  static void pick(Checkbox c) throws Exception {
    c.setState(true);
    dispatch(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
  }

  /**
   * For example, 60.64 becomes 606.4 after multiplying by ten, rounds to 606 and gives back 60.6.
   */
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
    assertEquals(3.96, round(ant.directivityAB, 2));
    assertEquals(60.6, round(ant.TotalP, 1));
    // phi plane: largest at 0 and 180 degrees, nulls toward B (90) and A (270); theta plane at
    // phi 0 reaches the outer ring at theta 90.
    assertEquals(1.0, round(ant.eefield[90].Magnitude(), 6));
    assertEquals(1.0, round(ant.eefield[270].Magnitude(), 6));
    // Index 0 is phi 90, toward B; with d 0.5 and theta 90, psi is pi/2, and a e^{-j pi/2} + a
    // e^{j pi/2} sums to zero.
    assertEquals(0.0, round(ant.eefield[0].Magnitude(), 6));
    assertEquals(0.0, round(ant.eefield[180].Magnitude(), 6));
    assertEquals(1.0, round(ant.efield[90].Magnitude(), 6));

    // The closing event reaches the window adapter, which disposes the frame, so it is no longer
    // displayable.
    dispatch(new WindowEvent(ant, WindowEvent.WINDOW_CLOSING));
    assertFalse(ant.isDisplayable());
  }

  @Test
  void instructionsButtonShowsThePageOverThePlotsAndCloseHidesIt() throws Exception {
    press(ant.rcons.b1);
    assertTrue(ant.instructions.isShowing());
    assertTrue(ant.instrFrame.isVisible() && ant.cyanFrame.isVisible());
    // The canvases span x 310 to 910 and y 85 to 385, so their union is (310, 85, 600, 300),
    // exactly the page's bounds.
    assertEquals(ant.instructions.getBounds(), ant.rcan1.getBounds().union(ant.rcan2.getBounds()));
    // A lower z-order index paints above; the page was added before the canvases.
    assertTrue(ant.instructions.getParent().getComponentZOrder(ant.instructions)
        < ant.rcan1.getParent().getComponentZOrder(ant.rcan1));

    press(ant.instructions.bclose);
    assertFalse(ant.instructions.isVisible());
    assertFalse(ant.instrFrame.isVisible() || ant.cyanFrame.isVisible());
  }

  static BufferedImage draw(Consumer<Graphics> painter) {
    // A new TYPE_INT_RGB image starts all black. The font is set here so the marked-up and plain
    // drawings use the same one.
    BufferedImage im = new BufferedImage(120, 50, BufferedImage.TYPE_INT_RGB);
    Graphics g = im.getGraphics();
    g.setFont(new Font("SanSerif", Font.PLAIN, 14));
    painter.accept(g);
    return im;
  }

  static int[] inkRows(BufferedImage im) {
    // Returns the first and last rows holding any non-black pixel, or -1 and -1 for a blank image.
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
    // Identical pixels show that the tags draw nothing and bold alone changes the glyph.
    assertArrayEquals(plain.getRGB(0, 0, 120, 50, null, 0, 120), bold.getRGB(0, 0, 120, 50, null, 0, 120));

    int[] av = inkRows(draw(g -> g.drawString("xav", 10, 30)));
    // At 14 points the subscript moves down by 14/3 = 4 pixels and the superscript up by 7, each
    // at two thirds of the size.
    int[] sub = inkRows(draw(g -> STR.displayString("x*subscript*av*end-subscript*", g, 10, 30)));
    int[] sup = inkRows(draw(g -> STR.displayString("x*superscript*av*end-superscript*", g, 10, 30)));
    assertTrue(sub[1] > av[1]);
    assertTrue(sup[0] < av[0]);
  }

  @Test
  void slidingTheLengthsRewritesTheirFieldsAndRecomputes() throws Exception {
    SlidePanel sp = ant.slidepanel;
    // The test expects a slider value of 1000 to mean 1.0 wavelength.
    slide(sp.slider1, 1000);
    assertEquals("1.0", sp.text1.getText());
    assertEquals(1.0, ant.dipolelengthA);
    assertEquals(110.3, round(ant.TotalP, 1));
    slide(sp.slider2, 1000);
    assertEquals("1.0", sp.text2.getText());
    assertEquals(150.2, round(ant.TotalP, 1));
    assertEquals(6.39, round(ant.directivityAB, 2));
  }

  @Test
  void slidingThePhaseShowsItInTheChosenUnitAndSteersTheBeam() throws Exception {
    SlidePanel sp = ant.slidepanel;
    // With d 0.25 and fase -pi/2, phi 90 gives psi pi/4 and both terms equal e^{-j pi/4}, so they
    // add. At phi -90 they become e^{j pi/4} and e^{-j 3pi/4} and cancel. This is why indices 0
    // and 180 reach 1 and 0.
    slide(sp.slider4, 250);
    // The test expects a slider value of 90 to mean -90 degrees, since a value of 270 shows 90.
    slide(sp.slider3, 90);
    assertEquals("-90.0", sp.text3.getText());
    assertEquals(-Math.PI / 2, ant.fase, 1e-12);
    assertEquals(73.1, round(ant.TotalP, 1));
    assertEquals(1.0, round(ant.eefield[0].Magnitude(), 6));
    assertEquals(0.0, round(ant.eefield[180].Magnitude(), 6));

    pick(sp.c2);
    slide(sp.slider3, 0);
    // The slider path shows radians with three decimals, while the clamped entry further down
    // shows four.
    assertEquals("-3.142", sp.text3.getText());
    assertEquals(-3.142, ant.fase);
  }

  @Test
  void slidingTheDistanceRewritesItsFieldAndRecomputes() throws Exception {
    slide(ant.slidepanel.slider4, 1000);
    assertEquals("1.0", ant.slidepanel.text4.getText());
    assertEquals(1.0, ant.distancia);
    assertEquals(77.1, round(ant.TotalP, 1));
    assertEquals(3.11, round(ant.directivityAB, 2));
  }

  @Test
  void updateAppliesEveryTypedValueAndTheSlidersFollow() throws Exception {
    SlidePanel sp = ant.slidepanel;
    sp.text2.setText("1.0");
    sp.text3.setText("-90");
    sp.text4.setText("0.25");
    sp.text6.setText("0");
    // With current B at 0, imax is A's 1.0, so scalingB is 0/1 = 0.
    press(sp.button1);
    assertEquals(1.0, ant.dipolelengthB);
    assertEquals(0.0, ant.dipolecurrentB);
    assertEquals(0.0, ant.scalingB);
    assertEquals(0.25, ant.distancia);
    assertEquals(1000, sp.slider2.getValue());
    assertEquals(90, sp.slider3.getValue());
    assertEquals(250, sp.slider4.getValue());
    // dipole A alone
    assertEquals(36.6, round(ant.TotalP, 1));
    assertEquals(1.64, round(ant.directivityAB, 2));
  }

  @Test
  void updateClampsOutOfRangeEntriesAndRewritesTheirFields() throws Exception {
    // Each entry lies outside its range: length 5 above 3, length -1 below 0, 200 degrees above
    // 180, and distance 2 above distanciamax.
    SlidePanel sp = ant.slidepanel;
    sp.text1.setText("5");
    sp.text2.setText("-1");
    sp.text3.setText("200");
    sp.text4.setText("2");
    press(sp.button1);
    assertEquals(3.0, ant.dipolelengthA);
    assertEquals("3.0", sp.text1.getText());
    assertEquals(3000, sp.slider1.getValue());
    assertEquals("0.0", sp.text2.getText());
    assertEquals(Math.PI, ant.fase);
    assertEquals("180.0", sp.text3.getText());
    assertEquals(1.0, ant.distancia);
    assertEquals("1.0", sp.text4.getText());

    pick(sp.c2);
    sp.text3.setText("-4");
    press(sp.button1);
    assertEquals(-Math.PI, ant.fase);
    assertEquals("-3.1416", sp.text3.getText());
  }

  @Test
  void switchingThePhaseUnitRewritesThePhaseField() throws Exception {
    SlidePanel sp = ant.slidepanel;
    slide(sp.slider3, 270);
    assertEquals("90.0", sp.text3.getText());
    pick(sp.c2);
    assertEquals("1.571", sp.text3.getText());
    pick(sp.c1);
    assertEquals("90.0", sp.text3.getText());
  }

  static int[] plot(RadarCanvas c) {
    BufferedImage im = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
    // drawCanvas paints straight into the image, so the comparison does not depend on what is
    // shown on screen.
    c.drawCanvas(im.getGraphics());
    return im.getRGB(0, 0, 300, 300, null, 0, 300);
  }

  @Test
  void plotPowerRedrawsBothCanvasesWithThePowerPattern() throws Exception {
    int[] theta = plot(ant.rcan1), phi = plot(ant.rcan2);
    pick(ant.rcons.c3);
    // c1 turning off when c3 is picked shows that the two boxes are exclusive.
    assertFalse(ant.rcons.c1.getState());
    assertFalse(java.util.Arrays.equals(theta, plot(ant.rcan1)));
    assertFalse(java.util.Arrays.equals(phi, plot(ant.rcan2)));
    pick(ant.rcons.c1);
    // Going back to field mode restores the same pixels, so the plot depends only on the mode and
    // the model.
    assertArrayEquals(theta, plot(ant.rcan1));
  }

  @Test
  void thePhiSliderMovesTheElevationCut() throws Exception {
    slide(ant.phicontrol.slider1, 90);
    assertEquals(90.0, ant.phicontrol.phi);
    // the cut through both dipoles: they cancel at theta 90 on both sides
    assertEquals(0.0, round(ant.efield[90].Magnitude(), 6));
    assertEquals(0.0, round(ant.efield[270].Magnitude(), 6));
    assertTrue(round(ant.efield[30].Magnitude(), 6) > 0.0);
    // the azimuth cut does not depend on phi
    assertEquals(1.0, round(ant.eefield[90].Magnitude(), 6));
  }
}
