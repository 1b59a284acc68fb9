/*
 * An enemy shot drawn as a thin yellow bar that moves by its fixed step each turn. It removes
 * itself after leaving the canvas, or after hitting the paddle and calling its touched method. The
 * static counter gives each shot a unique name for removal by name.
 */
import java.awt.Color;
import java.awt.Graphics;

public class el extends Sprite {
	csbo c;
	public static  int id=0;

	public el(csbo lephil, int lx, int ly, float pdx, float pdy, int s) {
		super("el"+String.valueOf(id++));
		c = lephil;
		setDimension(2, s);
		setPosition(lx, ly);
		pasx = pdx;
		pasy = pdy;
	}

	public void think() {
		if (pos.y > c.last.height || pos.y < 0 || pos.x < 0 || pos.x > c.last.width) {
			c.removeSprite(getName());
			return;
		}
		if (c.h!=null && touch(c.h)) {
			c.h.touched();
			c.removeSprite(getName());
			return;
		}		
	}

	public void draw(Graphics g) {
		g.setColor(Color.yellow);
		g.fillRect(p.x, p.y, p.width, p.height);
	}
}
