package sfhs.cct.tilegrid;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;

/**
 * Fixed rows by cols board with at most one tile per cell. The map gives lookup by cell and the
 * list keeps insertion order for drawing and activation.
 */
public class TileGrid {
	private int rows, cols, x, y, size;
	private boolean showLines;
	private ArrayList<Tile> tiles;
	private Tile[][] map;
	private Color bgColor, lineColor;
	
	
	// Construct a new grid with the specified number of rows and columns
	public TileGrid(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
		this.x = 0;
		this.y = 0;
		this.size = 50;
		this.showLines = true;
		tiles = new ArrayList<Tile>();
		// Negative rows or cols throw NegativeArraySizeException here.
		map = new Tile[rows][cols];
		bgColor = new Color(244, 223, 195);
		lineColor = new Color(93, 66, 58);
	}
	
	
	// Construct a new grid with the specified number of rows and columns
	public TileGrid(int rows, int cols, boolean s) {
		this(rows, cols);
		showLines = s;
	}

	
	// Construct a new grid with the specified number of rows and columns at
	// the specified pixel location, with the indicated cell size.
	public TileGrid(int rows, int cols, int x, int y, int size) {
		this(rows, cols);
		this.x = x;
		this.y = y;
		this.size = size;
		this.showLines = true;
	}

	
	// Construct a new grid with the specified number of rows and columns at
	// the specified pixel location, with the indicated cell size.
	public TileGrid(int rows, int cols, int x, int y, int size, boolean s) {
		this(rows, cols);
		this.x = x;
		this.y = y;
		this.size = size;
		this.showLines = s;
	}
	

	/**
	 * Return the value of showLines
	 * @return value of showLines
	 */
	public boolean getShowLines() {
		return showLines;
	}


	/**
	 * Set the value of showLines
	 * @param value the new value for showLines
	 */
	public void setShowLines(boolean value) {
		showLines = value;
	}


	// Return the value of size
	public int getSize() {
		return size;
	}

	
	// Return the number of tiles present
	public int getNumTiles() {
		return tiles.size();
	}
	
	// Set the cell size
	public void setSize(int value) {
		this.size = value;
	}


	// Return the value of x
	public int getX() {
		return x;
	}


	// Return the value of y
	public int getY() {
		return y;
	}


	// Set the value of x
	public void setX(int x) {
		this.x = x;
	}


	// Set the value of y
	public void setY(int y) {
		this.y = y;
	}
	
	
	// Set the location of the grid
	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	
	// Set the location of the grid
	public void setLocation(Point p) {
		this.x = p.x;
		this.y = p.y;
	}
	
	
	// Return the location of the grid
	public Point getLocation() {
		return new Point(x, y);
	}


	// Set the background color
	public void setBGColor(Color c) {
		bgColor = c;
	}
	
	
	// Get the background color
	public Color getBGColor() {
		return bgColor;
	}
	
	
	// Draw the grid at the specified pixel location with the specified cell size 
	public void draw(Graphics g, int x, int y, int size) {
		// Stores the layout so getRow and getCol map mouse coordinates against the most recently
		// drawn position and size.
		this.x = x;
		this.y = y;
		this.size = size;

		Color currentColor = g.getColor();
		
		// background
		g.setColor(bgColor);
		g.fillRect(x, y, cols*size, rows*size);

		
		// Draw each tile in place
		for (Tile t : tiles) {
			// Tiles are drawn before the lines so the lines sit on top of them.
			t.draw(g, col2X(t.getCol()), row2Y(t.getRow()), size);
		}
		
		// Draw the grid lines if enabled
		if (this.showLines)
			drawLines(g);
		
		// Restores the caller's colour, which was changed for the background and lines.
		g.setColor(currentColor);
	}

	// return a y pixel value corresponding to a row
	private int row2Y(int r) {
		return y + size * r;
	}

	
	// return an x pixel value corresponding to a col
	private int col2X(int c) {
		return x + size * c;
	}
	
	
	// Add a tile to the grid at the specified row and column.
	public boolean add(Tile tile, int row, int col) {
    	// isEmpty is false outside the board, so an out-of-range cell returns false instead of
    	// throwing.
    	if (!isEmpty(row, col)) {
    		return false;
    	}
    	map[row][col] = tile;
    	tiles.add(tile);
    	tile.setGrid(this);
    	tile.setRow(row);
    	tile.setCol(col);
    	return true;
    }
    

	// Move a tile in the grid to an empty spot
	public boolean move(Tile tile, int row, int col) {
    	if (!isEmpty(row, col)) {
    		return false;
    	}
    	// Reads the old cell from the tile before its row and col are overwritten below, so this
    	// order must hold. Assumes the tile sits on this grid at its stored cell.
    	map[row][col] = map[tile.getRow()][tile.getCol()];
    	map[tile.getRow()][tile.getCol()] = null;
    	tile.setRow(row);
    	tile.setCol(col);
    	return true;
    }
    
	// Send a "activate" message to each tile, dropping tiles no longer on a grid
    public void activate() {
    	int i = 0;
    	while (i < tiles.size()) {
    		Tile t = tiles.get(i);
    		if (t.getGrid() != null) {
        		t.act();
        		// a tile that left in its own act() is already out of the list
        		if (t.getGrid() != null)
        			i++;
    		} else {
    			tiles.remove(t);
    		}
    	}
    }
    
    
    // Remove a tile from the grid.
    public boolean remove(Tile tile) {
    	// The tile's row and col must be in bounds, or the map index throws.
    	int r = tile.getRow();
    	int c = tile.getCol();
    	map[r][c] = null;
    	tiles.remove(tile);
    	// Back to -1, the same value as an unplaced tile.
    	tile.setRow(-1);
    	tile.setCol(-1);
    	tile.setGrid(null);
    	return true;
    }


    // Is the row/col in bounds?
    public boolean isValid(int r, int c) {
    	if (r < 0 || r >= rows || c < 0 || c >= cols) {
    		return false;
    	}
    	return true;
    }
    
    
    // Is the row/col empty?
    public boolean isEmpty(int r, int c) {
    	// Out-of-bounds cells count as occupied, so this one call checks both range and vacancy.
    	if (!isValid(r, c)) {
    		return false;
    	}
    	if (map[r][c] == null) {
    		return true;
    	}
    	return false;
    }


	public String getRowColString(int x, int y) {
		String result = "(";
		result += getRow(y) + ", ";
		result += getCol(x);
		result += ")";
		return result;
	}
	
	
	// Return the row given the y coordinate (may come outside the range 0 to rows-1)
	// Does NOT need to be on screen
	public int getRow(int y) {
		
		// if above the grid
		if (y < this.y) {
			// Integer division truncates toward zero, so without this check a point up to one cell
			// above the grid would map to row 0. For example, with size 50, 10 pixels above gives
			// -10/50 = 0. Points below the grid return rows or more, and a size of 0 throws
			// ArithmeticException.
			return -1;
		}
		
		return (y - this.y) / size;
	}

	
	// Return the col given the x coordinate (may come outside the range 0 to cols-1)
	// Does NOT need to be on screen
	public int getCol(int x) {
		
		// if to the left of the grid
		if (x < this.x) {
			return -1;
		}

		return (x - this.x) / size;
	}

	
	// Given (x, y) return (row, col)
	// Does NOT need to be on screen
	public Point getRowCol(int x, int y) {
		return new Point(getRow(y), getCol(x));
	}

	
	// return the row given the location
	public int getRowFromPoint(Point p) {
		return getRow(p.y);
	}

	
	// return the col given the location
	public int getColFromPoint(Point p) {
		return getCol(p.x);
	}
	
	
	// return the tile at row/col or null
    public Tile get(int row, int col) {
    	// No bounds check; an invalid cell throws ArrayIndexOutOfBoundsException.
    	return map[row][col];
    }


	// Draw grid lines 
	private void drawLines(Graphics g) {
		// draw a white shadow two pixels up and to the left
		g.setColor(Color.WHITE);
		// Runs to rows inclusive, giving rows+1 lines so the outer border closes. The same holds
		// for the columns.
		for (int r = 0; r <= rows; r++) {
			g.drawLine(x,  y +  r * size - 2, x + cols * size, y + r * size - 2);
		}
		for (int c = 0; c <= cols; c++) {
			g.drawLine(x + c * size - 2, y, x + c * size - 2, y + rows * size);
		}
		// draw in our line color
		g.setColor(lineColor);
		for (int r = 0; r <= rows; r++) {
			g.drawLine(x,  y +  r * size, x + cols * size, y + r * size);
		}
		for (int c = 0; c <= cols; c++) {
			g.drawLine(x + c * size, y, x + c * size, y + rows * size);
		}
		
	}
}
