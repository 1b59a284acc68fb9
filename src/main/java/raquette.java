/*
 * The player's paddle. It moves by key steps of 4 or jumps under the mouse, holds a stuck ball in
 * colle, and keeps a space action in ae: none, sticky or laser. fire either launches the stuck
 * ball or asks phaseJoue to shoot a laser once the cooldown has passed. Bonuses from csbo change
 * its image, action and multi flag.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

public class raquette extends sbobject {

	int nextdir;
	int dir;
	int fw;
	/**
	 * Steps that must pass after a shot before fire can request another.
	 */
	int fwv = 40;
	boolean bf = false;
	public final static int DIR_SANS = 0;
	public final static int DIR_GAUCHE = 3;
	public final static int DIR_DROITE = 4;
	public balle colle = null;
	public boolean multi = false;
	public final static int ACTION_ESPACE_SANS = 0;
	public final static int ACTION_ESPACE_COLLE = 1;
	public final static int ACTION_ESPACE_TIR = 2;
	public int ORDER_BY_KEY, ORDER_BY_MOUSE;
	public int lastorder = 0;
	public int ae = 0;
	public Point lastpos = null;
    private Image multiImage;
    private int multiOffsetX;
	Rectangle r2 = new Rectangle();

	public raquette(csbo lcsbo) {
		super(lcsbo, "raquettep", lcsbo.last.width / 2, lcsbo.last.height
				- 20 * 2);
		lastpos = new Point(pos);
		multiImage = lcsbo.sip.getImage("bmulti");
		// Centres the multiball marker under the paddle.
		multiOffsetX = (dim.width - multiImage.getWidth(lcsbo)) / 2;
	}

	public void setSize(String size) {
		img = c.sip.getImage(size);
		setDimension(img.getWidth(c), img.getHeight(c));
		// A wider image is pulled back inside the right edge with a 2-pixel margin.
		if (pos.x + dim.width > c.last.width) {
			setPosition(c.last.width - dim.width - 2, pos.y);
		}
	}

	public void phaseJoue() {
		// Movement stops 4 pixels before either edge.
		if ((pasx < 0 && next.x < 4)
				|| (pasx > 0 && (next.x + dim.width) > (c.last.width - 4)))
			pasx = 0;
		// Held keys accelerate by a tenth per step until the speed reaches 10: 4, 4.4, 4.84 and so
		// on.
		if ((pasx > 0 && pasx < 10) || (pasx < 0 && pasx > -10))
			pasx += (pasx / 10);
		if (ae == ACTION_ESPACE_TIR) {
			// fw counts steps since the last shot; fire sets bf only when fw exceeds fwv, so shots
			// come at most once every 41 steps or so.
			if (bf) {
				bf = false;
				fw = 0;
				c.addSprite(new laser(c, pos.x + dim.width / 2, pos.y - 5, 5,
						0));
			}
			else
				fw++;
		}
	}

	public void setActionEspace(int a) {
		ae = a;
		fw = 0;
		// Switching to laser releases any stuck ball, since space now fires instead.
		if (ae == ACTION_ESPACE_TIR && colle != null)
			lanceBalle();
	}

	public void afterExplosion() {
		c.h = null;
	}

	public void lanceBalle() {
		colle.decolle(pasx);
		colle = null;
	}

	public void fire() {
			if (colle != null) {
				lanceBalle();
				return;
			}
			if (ae == ACTION_ESPACE_TIR && fw > fwv)
				bf = true;
	}

	public void setMulti() {
		multi = true;
		// Multiball cancels the sticky action.
		if (ae == ACTION_ESPACE_COLLE)
			ae = ACTION_ESPACE_SANS;
	}

	public void askDirection(int d) {
			lastorder = 1;
			switch (d) {
			case DIR_GAUCHE:
				pasx = -4;
				break;
			case DIR_DROITE:
				pasx = 4;
				break;
			}

	}

	public void stopDirection(int d) {
			lastorder = 1;
			switch (d) {
			case DIR_GAUCHE:
				pasx = 0;
				break;
			case DIR_DROITE:
				pasx = 0;
				break;
			}

	}

	public void setNextDir(int d) {
		nextdir = d;
	}

	public void followMouse(int x) {
		lastorder = 2;
		pasx = 0;
		// Clamps so the whole paddle stays on screen: with a width of 40 on a 400-pixel canvas, x
		// = 390 becomes 380 and the left edge becomes 360.
		if (x < dim.width / 2)
			x = dim.width / 2;
		if (x + dim.width / 2 > c.last.width)
			x = c.last.width - dim.width / 2;
		lastpos.setLocation(pos);
		setPosition(x - dim.width / 2, y);
	}

	public void draw (Graphics g) {
		super.draw(g);
		if (multi)
			g.drawImage(multiImage, pos.x + multiOffsetX, pos.y + dim.height + 1, c);
		if (ae == ACTION_ESPACE_TIR) {
			g.setColor(Color.white);
			// A 2 by 4 white barrel above the centre shows that the laser is active.
			r2.setBounds(pos.x+dim.width/2-1, pos.y-4, 2, 4);
			g.fillRect(r2.x, r2.y, r2.width, r2.height);
		}
	}

}
