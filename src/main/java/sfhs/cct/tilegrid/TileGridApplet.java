package sfhs.cct.tilegrid;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Timer;

@SuppressWarnings("serial")
public class TileGridApplet extends Applet implements ActionListener, MouseListener, KeyListener {

	// controlling timer object
	protected Timer timer;
	
	// double buffering
	protected Image virtualMem;

	// the TileGrid
	protected TileGrid grid;
		
    Button myButton;
	
	// time in seconds
	int secs;

	// message at the bottom of the window
	private String message;

    private int keyCode;
    
    private String key;
    
	@Override
	public void init() {
		this.grid = new TileGrid(4, 4);
		// Fires every 1000 ms, so secs counts whole seconds. Swing timers call back on the event
		// thread, the same thread as painting.
		this.timer = new Timer(1000, this);
		virtualMem = this.createImage(getWidth(), getHeight());
        myButton = new Button("Start");
        myButton.addActionListener(this);
        addMouseListener(this);
        addKeyListener(this);
        this.add(myButton);
        setMessage("Click Start to begin");
        
        requestFocus();
		
	}
	
	
	// draw the window
	@Override
	public void paint(Graphics g) {

		// for double buffer
    	virtualMem = this.createImage(getWidth(), getHeight());
    	Graphics gBuffer = virtualMem.getGraphics();
        
        // make the entire screen white
        gBuffer.setColor(Color.white);
        gBuffer.fillRect(0, 0, getWidth(), getHeight());
        gBuffer.setColor(Color.black);

        // draw the grid at (width/6, height/6) with a cell size of width/6
        grid.draw(gBuffer, getWidth()/6, getHeight()/6, getWidth()/6);
        
        // The time so far...
        gBuffer.drawString("Time: " + getTime(), 20, 20);

        // And the message
        gBuffer.drawString(getMessage(), 20, getHeight() - 20);
        gBuffer.dispose();

        
        // finally draw the shadow buffer onto the real screen
        g.drawImage(virtualMem, 0, 0, this);
	}
	
	
	// use our paint
	@Override
	public void update(Graphics g) {
		// Skips the default clearing of the background; the buffered paint covers the whole area,
		// which avoids flicker.
		paint(g);
	}

	
	// get a random integer from 0 to max - 1
	public int randInt(int max) {
		// Math.random is in [0, 1), so the result is 0 to max-1. For example, max 4 gives 0 to 3.
		return (int) (max * Math.random());
	}
	
	
	// Is the timer running?
	public boolean isTimerRunning() {
		return timer.isRunning();
	}
	
	// Return the time
	public int getTime() {
		return secs;
	}

	// Set the time
	public void setTime(int t) {
		secs = t;
	}

	
	// Reset the timer
	public void resetTimer() {
		secs = 0;
		timer.stop();
	}
	
	
	// Get a random color
	public Color randomColor() {
		int red, green, blue;
		red = randInt(255);
		green = randInt(255);
		blue = randInt(255);
		return new Color(red, green, blue);
	}

	
	// Is it the timer event?
	public boolean isTimerEvent(ActionEvent e) {
		Object source = e.getSource();
		// Compares by identity; any other source is treated as the button.
		if (source == this.timer) {
			return true;
		}
		return false;
	}


	@Override
	// Button or timer event coming in
	public void actionPerformed(ActionEvent e) {
		if (isTimerEvent(e)) {
			setTime(getTime() + 1);
		}
		// Button event but what button?
		else {
			// Stop button clicked?
			if (isTimerRunning()) {
				stopTimer();
		        setMessage("Click Start to begin a New Puzzle");
				
			// Start button clicked
			} else {
				// Zeroes secs before starting, and the new grid discards all tiles from the
				// previous round.
				resetTimer();
				startTimer();
				this.grid = new TileGrid(4, 4);
		        setMessage("Click Grid to move Tiles");
			}
		}
		
		// keep keyboard focus on the applet
		requestFocus();
		
		repaint();
	}
	
	
	// start the timer and relabel the button
	public void startTimer() {
		
		// start it to go off once a second
		timer.start();
	
		// set the button to Stop
		myButton.setLabel("Stop");
	}
	
	
	// stop the timer
	public void stopTimer() {
		timer.stop();
		myButton.setLabel("Start");
	}

	// Get the message for the bottom of the screen
	public String getMessage() {
		return message;
	}


	// set the message at the bottom of the screen
	public void setMessage(String message) {
		this.message = message;
	}

	
	@Override
	// Mouse clicked - not used
	public void mouseClicked(MouseEvent e) {
		
	}

	
	@Override
	// Mouse entered the applet window - not used
	public void mouseEntered(MouseEvent e) {
		
	}


	@Override
	// Mouse exited - not used
	public void mouseExited(MouseEvent e) {
		
	}


	@Override
	// Mouse pressed - not used
	public void mousePressed(MouseEvent e) {
		
	}


	@Override
	// Mouse released - handle a click on the grid
	public void mouseReleased(MouseEvent e) {

		// for key events
		requestFocus();

		// ignore unless game is in progress 
		if (isTimerRunning()) {
			int x = e.getX();
			int y = e.getY();
		
			// Get the grid row & col
			int r = grid.getRow(y);
			int c = grid.getCol(x);
			
	        setMessage("Clicked " + grid.getRowColString(x, y));

			// If empty, put a tile at this spot
			if (grid.isEmpty(r, c)) {
				Tile t = new Tile(randomColor());
				// The return value is not needed because isEmpty was just checked.
				grid.add(t, r, c);
				setMessage(getMessage() + " New Tile Added");
				
			// not empty
			} else {
				setMessage(getMessage() + " Not a Valid Move");
			}
		}

		// not playing, click Start	
		else {
	        setMessage("Hummm...Try pressing the Start Button First");
		}		
		
		repaint();
	}


	@Override
	// Key pressed
	public void keyPressed(KeyEvent e) {
	        // Convert to readable form
	        keyCode = e.getKeyCode();
	        key = KeyEvent.getKeyText(keyCode);
	 
	        // Set the message
	        message = "You pressed code " + keyCode + " \"" + key + "\"";
	 
	        // Draw updated screen
	        repaint();
	}


	@Override
	// Key released - not used
	public void keyReleased(KeyEvent e) {

	}


	@Override
	// Key typed - not used
	public void keyTyped(KeyEvent e) {
		
	}

}
