/*
 * Tests the applet end to end. Each test builds a Frame holding the applet on the AWT event
 * thread, sends it button presses, mouse releases, key presses and timer ticks, and checks its
 * message, button label, time, tile count and painted pixels. The timer is stopped after every
 * test.
 */
package sfhs.cct.tilegrid;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Runs the applet in a Frame as its host does, and sends it a user's events on the event thread.
// The board is drawn at (100, 100) with cells of 100 pixels, so cell (r, c) has its centre at
// (150 + 100 c, 150 + 100 r).
public class TileGridAppletTest {
	private Frame frame;
	private TileGridApplet applet;

	@Before
	public void open() throws Exception {
		EventQueue.invokeAndWait(() -> {
			frame = new Frame();
			applet = new TileGridApplet();
			applet.setPreferredSize(new Dimension(600, 600));
			frame.add(applet);
			// init() is called by hand because no applet host runs here, and the first paint draws
			// the grid before any click is mapped to a cell.
			applet.init();
			frame.pack();
			frame.setVisible(true);
			paint();
		});
	}

	@After
	public void close() throws Exception {
		EventQueue.invokeAndWait(() -> {
			// Stopping the timer first keeps it from firing on the applet after its frame is
			// disposed.
			applet.timer.stop();
			frame.dispose();
		});
	}

	// paint as the host does after a repaint, into a picture that is returned
	private BufferedImage paint() {
		// Paints to the applet's own graphics, then into an off-screen picture whose pixels the
		// tests can read.
		applet.paint(applet.getGraphics());
		BufferedImage img = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
		applet.paint(img.getGraphics());
		return img;
	}

	private void pressButton() {
		applet.myButton.dispatchEvent(new ActionEvent(applet.myButton, ActionEvent.ACTION_PERFORMED, applet.myButton.getLabel()));
		paint();
	}

	private void click(int x, int y) {
		applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
	}

	private void tick() {
		// Calls the handler directly with the timer as source, standing for one firing of the
		// timer.
		applet.actionPerformed(new ActionEvent(applet.timer, ActionEvent.ACTION_PERFORMED, null));
	}

	@Test
	public void opensOnAnEmptyBoard() throws Exception {
		EventQueue.invokeAndWait(() -> {
			assertEquals("Click Start to begin", applet.getMessage());
			assertEquals("Start", applet.myButton.getLabel());
			assertEquals(0, applet.getTime());
			assertFalse(applet.isTimerRunning());
			assertEquals(0, applet.grid.getNumTiles());
			BufferedImage img = paint();
			// (450, 450) is the centre of cell (3, 3), the last cell of the 4 by 4 board, so it
			// shows the board colour; (550, 550) lies past the board's edge at 500.
			assertEquals(new Color(244, 223, 195).getRGB(), img.getRGB(450, 450));
			assertEquals(Color.WHITE.getRGB(), img.getRGB(550, 550));
		});
	}

	@Test
	public void startClearsTheBoardAndStopKeepsIt() throws Exception {
		EventQueue.invokeAndWait(() -> {
			pressButton();
			assertTrue(applet.isTimerRunning());
			assertEquals("Stop", applet.myButton.getLabel());
			assertEquals("Click Grid to move Tiles", applet.getMessage());
			// Cell (0, 0) gets a tile; it and the one tick survive Stop, and the next Start clears
			// both.
			click(150, 150);
			tick();
			pressButton();
			assertFalse(applet.isTimerRunning());
			assertEquals("Start", applet.myButton.getLabel());
			assertEquals("Click Start to begin a New Puzzle", applet.getMessage());
			assertNotNull(applet.grid.get(0, 0));
			assertEquals(1, applet.getTime());
			pressButton();
			assertEquals(0, applet.grid.getNumTiles());
			assertEquals(0, applet.getTime());
		});
	}

	@Test
	public void timerCountsSeconds() throws Exception {
		EventQueue.invokeAndWait(() -> {
			pressButton();
			tick();
			tick();
			assertEquals(2, applet.getTime());
		});
	}

	@Test
	public void clickAddsATileOnlyOnAnEmptyCell() throws Exception {
		EventQueue.invokeAndWait(() -> {
			pressButton();
			click(350, 250);
			assertEquals("Clicked (1, 2) New Tile Added", applet.getMessage());
			assertNotNull(applet.grid.get(1, 2));
			// (390, 290) is still inside cell (1, 2), which now holds a tile.
			click(390, 290);
			assertEquals("Clicked (1, 2) Not a Valid Move", applet.getMessage());
			// x = 50 lies left of the board, giving column -1 while the row stays 1; x = 550 gives
			// column 4, one past the last.
			click(50, 250);
			assertEquals("Clicked (1, -1) Not a Valid Move", applet.getMessage());
			click(550, 250);
			assertEquals("Clicked (1, 4) Not a Valid Move", applet.getMessage());
			assertEquals(1, applet.grid.getNumTiles());
		});
	}

	@Test
	public void clickBeforeStartAddsNothing() throws Exception {
		EventQueue.invokeAndWait(() -> {
			click(150, 150);
			assertEquals("Hummm...Try pressing the Start Button First", applet.getMessage());
			assertEquals(0, applet.grid.getNumTiles());
		});
	}

	@Test
	public void keyPressIsReported() throws Exception {
		EventQueue.invokeAndWait(() -> {
			// VK_A has code 65, and the message shows it with the key's text in quotes.
			applet.dispatchEvent(new KeyEvent(applet, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
			assertEquals("You pressed code 65 \"A\"", applet.getMessage());
		});
	}
}
