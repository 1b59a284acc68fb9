/**
 * An enemy released from a brick. It rises at -3 per step, gains 0.2 per step until it falls,
 * curves back toward the other side and bounces off the side edges. It hurts the paddle on contact
 * and scores 100 after exploding.
 */
public class invader extends sbobject {
	int it;
	float px;

	public invader(csbo lephil, int lx, int ly) {
		super(lephil, "invader", lx, ly);
		border = 5;
		pasy=-3;
		if (lx < lephil.last.width / 2) {
			pasx = -2;
			px = 0.2f;
		} else {
			pasx = 2;
			px = -0.2f;
		}
	}

	public void afterExplosion() {
		c.getGameListener().modifyScore(100);
	}

	public void phaseJoue() {
		if (Math.abs(pasy)<4) pasy+=0.2f;
		if (Math.abs(pasx)<=2) pasx+=px;
		if ((pasx<0 && next.x<=0) ||
			(pasx>0 && next.x+dim.width>=c.last.width)) pasx=-pasx;
		if (c.h!=null && touch(c.h)) {
			c.h.touched();
			c.removeSprite(getName());
			return;
		}
	}
}
