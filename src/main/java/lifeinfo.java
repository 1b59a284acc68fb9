/*
 * Draws one life icon per remaining life, right-aligned near the bottom. Icons are spaced by their
 * width plus a 10-pixel gap and extend leftward from w. think keeps the sprite's x in step with
 * the count set by setLife.
 */
import java.awt.Graphics;
import java.awt.Image;

public class lifeinfo extends Sprite {
	Image img = null;
	int cx, nlife, w, gap = 10;
	csbo c;

	public lifeinfo(csbo lcsbo, int nv) {
		super("lifeinfo");
		nlife = nv;
		c = lcsbo;
		img = c.sip.getImage("life");
		cx = img.getWidth(c);
		w = c.last.width - cx;
		setDimension((cx + gap) * nlife, img.getHeight(c));
		setPosition(w-dim.width, c.last.height - dim.height - 10);
	}

	public void think() {
		setPosition(w-(cx + gap)*nlife, pos.y);
	}

	public void setLife(int v) {
		nlife = v;
	}

	public void draw(Graphics g) {
		for (int i = 0; i < nlife; i++)
			g.drawImage(img, w-(cx + gap)*i, pos.y, c);
	}
}
