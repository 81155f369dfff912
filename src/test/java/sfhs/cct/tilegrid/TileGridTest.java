/*
 * Tests TileGrid on its own: placing, moving and removing tiles within bounds, mapping pixels to
 * cells once drawn, giving tiles turns in activate(), and painting background, tiles and lines
 * into an image.
 */
package sfhs.cct.tilegrid;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class TileGridTest {

	// a tile that counts its turns and may leave the grid in its own act()
	private static class CountingTile extends Tile {
		int acts;
		boolean leave;

		@Override
		public void act() {
			acts++;
			if (leave)
				removeSelfFromGrid();
		}
	}

	@Test
	public void placesMovesAndRemovesTiles() {
		TileGrid grid = new TileGrid(3, 3);
		Tile a = new Tile(Color.GREEN);
		assertTrue(grid.add(a, 0, 0));
		assertFalse(grid.add(new Tile(), 0, 0));
		// In a 3 by 3 grid rows and columns run 0 to 2, so row 3 and column -1 are refused.
		assertFalse(grid.add(new Tile(), 3, 0));
		assertFalse(grid.add(new Tile(), 0, -1));
		assertFalse(grid.isValid(-1, 2));
		assertTrue(grid.move(a, 2, 1));
		assertTrue(grid.isEmpty(0, 0));
		assertSame(a, grid.get(2, 1));
		assertFalse(grid.move(a, 2, 3));
		grid.add(new Tile(), 1, 1);
		assertFalse(grid.move(a, 1, 1));
		assertEquals(2, grid.getNumTiles());
		grid.remove(a);
		assertTrue(grid.isEmpty(2, 1));
		assertEquals(1, grid.getNumTiles());
		// A removed tile's row and column go back to -1 and its grid to null.
		assertEquals(-1, a.getRow());
		assertEquals(-1, a.getCol());
		assertNull(a.getGrid());
	}

	@Test
	public void mapsPixelsToCellsAfterDrawing() {
		TileGrid grid = new TileGrid(4, 4);
		grid.draw(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics(), 100, 100, 50);
		// With origin (100, 100) and 50-pixel cells, (260, 220) gives row (220 - 100) / 50 = 2 and
		// column (260 - 100) / 50 = 3; the Point holds row as x, column as y.
		assertEquals(new Point(2, 3), grid.getRowCol(260, 220));
		assertEquals("(2, 3)", grid.getRowColString(260, 220));
		assertEquals(2, grid.getRowFromPoint(new Point(260, 220)));
		assertEquals(3, grid.getColFromPoint(new Point(260, 220)));
		assertEquals("(-1, -1)", grid.getRowColString(90, 90));
		assertEquals(-1, grid.getRowFromPoint(new Point(120, 90)));
		assertEquals(-1, grid.getColFromPoint(new Point(90, 120)));
	}

	@Test
	public void activateGivesEveryTileOneTurn() {
		TileGrid grid = new TileGrid(3, 3);
		CountingTile[] t = { new CountingTile(), new CountingTile(), new CountingTile(), new CountingTile() };
		for (int i = 0; i < t.length; i++)
			grid.add(t[i], i / 3, i % 3);
		t[0].leave = true;
		// t[3] keeps its cell but no longer points at this grid; it gets no turn, and with t[0]
		// leaving in its own turn the count drops from 4 to 2.
		t[3].setGrid(null);
		grid.activate();
		assertArrayEquals(new int[] { 1, 1, 1, 0 }, new int[] { t[0].acts, t[1].acts, t[2].acts, t[3].acts });
		assertEquals(2, grid.getNumTiles());
		grid.activate();
		assertEquals(2, t[2].acts);
	}

	@Test
	public void drawsBackgroundTilesAndLines() {
		// an image red on top, yellow below; turned right, its top faces right
		BufferedImage arrow = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++)
				arrow.setRGB(x, y, (y < 5 ? Color.RED : Color.YELLOW).getRGB());
		Tile turned = new Tile(arrow);
		turned.turnRight();
		TileGrid grid = new TileGrid(2, 2);
		grid.setBGColor(Color.BLUE);
		grid.add(new Tile(Color.GREEN), 0, 0);
		grid.add(turned, 0, 1);
		BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		grid.draw(img.getGraphics(), 100, 100, 50);
		assertEquals(Color.GREEN.getRGB(), img.getRGB(125, 125));
		// A pixel just inside the corner of cell (0, 0) shows the background, not the tile's
		// green.
		assertEquals(Color.BLUE.getRGB(), img.getRGB(101, 101));
		assertEquals(Color.BLUE.getRGB(), img.getRGB(125, 175));
		// Cell (0, 1) spans x 150 to 200; after turnRight the red is on its right half.
		assertEquals(Color.RED.getRGB(), img.getRGB(190, 125));
		assertEquals(Color.YELLOW.getRGB(), img.getRGB(160, 125));
		// (150, 175) lies on the line between the columns, so it has the line colour until lines
		// are turned off.
		assertEquals(new Color(93, 66, 58).getRGB(), img.getRGB(150, 175));
		grid.setShowLines(false);
		grid.draw(img.getGraphics(), 100, 100, 50);
		assertEquals(Color.BLUE.getRGB(), img.getRGB(150, 175));
	}
}
