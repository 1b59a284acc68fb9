/*
 * A shot that climbs 4 pixels per step and is removed when it leaves the canvas. It stops on the
 * first opaque object it touches, which is notified. Above bmy it looks up the grid cell under its
 * position: any brick stops it, and only values above 0 are broken.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class laser extends Sprite {
	csbo c;
	public boolean colle;
	Image img = null;
	private sbobject target;
	private int brickX;
	private int brickY;
	private int brickValue;

	public laser(csbo lephil, int lx, int ly, int h, float dx) {
		super("l" + String.valueOf(csbo.ids++));
		setDimension(3, h);
		c = lephil;
		pasx = dx;
		pasy = -4;
		setPosition(lx, ly);
	}

	public void think() {
		if (next.y < -dim.height || next.x < 0
				|| next.x > c.last.width) {
			c.removeSprite(getName());
			return;
		}
		target = c.otouched(this);
		if (target != null) {
			target.touched();
			c.removeSprite(getName());
			return;
		}
		if (pos.y > c.bmy)
			return;
		// Pixel-to-cell mapping: position (65,40) looks up cell (3,2).
		brickX = pos.x / csbo.BRICK_WIDTH;
		brickY = pos.y / csbo.BRICK_HEIGHT;
		brickValue = c.lb.getBrickAt(brickX, brickY);
		if (brickValue > -1) {
			c.removeSprite(getName());
			if (brickValue > 0)
				c.brickTouched(brickValue, brickX, brickY);
			return;
		}
	}

	public void draw(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(p.x, p.y, p.width, p.height);
	}
}
