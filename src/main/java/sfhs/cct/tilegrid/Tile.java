package sfhs.cct.tilegrid;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * A piece placed on a TileGrid cell. Row and col are -1 while it is off a grid, and the grid sets
 * them on add and resets them on remove.
 */
public class Tile {
	protected int row;
	protected int col;
	protected TileGrid grid;

	protected Color color;
	
	protected BufferedImage img;
	protected double angle;
	
	
	public Tile(int row, int col) {
		this.row = row;
		this.col = col;
		this.grid = null;
		this.color = Color.RED;
		this.img = null;
		this.angle = 0;
	}
	
	public Tile() {
		this(-1, -1);
	}
	
	// Get the image, if any
	public BufferedImage getImg() {
		return img;
	}
	
	// Set the image
	public void setImg(BufferedImage img) {
		this.img = img;
	}
	
	public double getAngle() {
		return angle;
	}
	
	public void setAngle(double angle) {
		this.angle = angle;
	}
	
	public void turnUp() {
		this.angle = 0;
	}
	
	public void turnDown() {
		// Angles are in radians, and because screen y points down, a positive angle turns
		// clockwise. PI/2 therefore faces right and -PI/2 faces left.
		this.angle = Math.PI;
	}
	
	public void turnLeft() {
		this.angle = -Math.PI/2;
	}
	
	public void turnRight() {
		this.angle = Math.PI/2;
	}
	
	
	
	public Tile(int row, int col, Color color) {
		this(row, col);
		this.color = color;
	}
	
	public Tile(Color color) {
		this(-1, -1);
		this.color = color;
	}
	
	public Tile(BufferedImage img) {
		this(-1, -1);
		this.img = img;
	}


	/**
	 * @return the row
	 */
	public int getRow() {
		return row;
	}


	/**
	 * @param row the row to set
	 */
	public void setRow(int row) {
		this.row = row;
	}


	/**
	 * @return the col
	 */
	public int getCol() {
		return col;
	}


	/**
	 * @param col the col to set
	 */
	public void setCol(int col) {
		this.col = col;
	}


	/**
	 * @return the color
	 */
	public Color getColor() {
		return color;
	}


	/**
	 * @param color the color to set
	 */
	public void setColor(Color color) {
		this.color = color;
	}
	
	
	// override me to get action
	public void act() {
		
	}
	
	
	// draw the tile
	public void draw(Graphics g, int x, int y, int size) {
		if (this.img == null) {
			g.setColor(this.color);
			// Inset 3 pixels on each side so the circle clears the grid lines. For example, size
			// 50 draws a 44-pixel circle at (x+3, y+3).
			g.fillOval(x + 3, y + 3, size - 6, size - 6);
			
		} else {
			
			Graphics2D g2 = (Graphics2D) g;
	
			// set up the transform
			AffineTransform at = new AffineTransform();

			// reset the transform
			at.setToIdentity();
		
			// rotate around center of the size
			double anchorx = x + size/2.0;
			double anchory = y + size/2.0;
		
			// rotate
			at.rotate(angle, anchorx, anchory);
			
			// we will draw in unscaled image coords
			double xFactor = size/(double) img.getWidth();
			double yFactor = size/(double) img.getHeight();

			
			// scale it
			at.scale(xFactor, yFactor);
			
			// set the x and y
			at.translate(x/xFactor, y/yFactor);
	
			// now draw it!
			g2.drawImage(img, at, null);
		}
	}
	
	// if we set a grid reference, we can remove ourselves, too
	public void setGrid(TileGrid g) {
		this.grid = g;
	}
	
	// get the grid
	public TileGrid getGrid() {
		return this.grid;
	}
	
	// go away given the grid
	public void removeSelfFromGrid() {
		// Requires a grid to have been set; with no grid this throws NullPointerException.
		grid.remove(this);
		grid = null;
	}

}
