/**
 * An enemy released from a brick. Every 21 steps, if its centre is within 20 pixels of the
 * paddle's centre, it fires a downward shot 60% of the time. It scores 100 after exploding.
 */
public class satellite1 extends sbobject {
	int it = 20;

	public satellite1(csbo lephil, int lx, int ly) {
		super(lephil, "satellite", lx, ly);
		border = 5;
	}

	public void afterExplosion() {
		c.getGameListener().modifyScore(100);
	}

	public void phaseJoue() {
		if (it-- <= 0 && c.h != null) {
			it = 20;
			if (Math.abs(pos.x + dim.width / 2 - (c.h.pos.x + c.h.dim.width / 2)) < 20 && Math.random()>0.4) {
				c.addSprite(new el(c, pos.x+dim.width/2, pos.y+dim.height+4, 0, 8, 6));
				c.sp.play("bazooka");
			}
			return;
		}

	}
}
