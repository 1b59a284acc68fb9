/*
 * Drives a running sbo game by hand. sbopage.start() gets the applet past the site lock and swaps
 * in an unstarted game thread, so each test moves play forward by calling c.onTip() itself and
 * then checks score, lives, level, bricks and sprites. setUp builds a fresh page, applet and
 * cookie store before every test. tick, count and last are helpers over c.sprites. The last test
 * checks Sprite and SpriteCanvas3 alone, with no game.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.Before;
import org.junit.Test;

public class csboTest
	{
	sbopage pg;
	sbo a;
	csbo c;

	@Before
	public void setUp() throws Exception
		{
		// A host under playhall.example passes avub.verif, which start() needs to get the game
		// going.
		pg=new sbopage("http://www.playhall.example/games/sbo.html");
		a=pg.start();
		c=a.sc;
		}

	/**
	 * Nothing else moves the sprites while this runs, because the thread that start() puts in
	 * a.sc.t is never started.
	 */
	void tick(int n)
		{
		for (int i=0;i<n;i++) c.onTip();
		}

	int count(Class k)
		{
		int n=0;
		for (Object s : c.sprites) if (k.isInstance(s)) n++;
		return n;
		}

	/**
	 * The sprite list keeps adding order, so a sprite that was just added is the one returned;
	 * null when no sprite matches.
	 */
	Sprite last(Class k)
		{
		Sprite f=null;
		for (Object s : c.sprites) if (k.isInstance(s)) f=(Sprite)s;
		return f;
		}

	@Test
	public void bricksScoreTenTimesTheirValueAndZeroBricksStay()
		{
		// A copy of the brick values, compared after play to find which bricks the ball changed.
		int before[]=c.lb.levelbricks.clone();
		c.h.fire();
		// Stops at the first points scored, so only the first brick hits are checked.
		for (int i=0;i<300 && a.ap.score==0;i++) c.onTip();
		int gone=0, n=0;
		for (int i=0;i<before.length;i++)
			if (c.lb.levelbricks[i]!=before[i])
				{
				gone+=before[i];
				n++;
				}
		assertTrue(n>0);
		// Each changed brick scores ten times its old value; for example, bricks worth 3 and 1
		// give 40.
		assertEquals(10*gone, a.ap.score);
		// Level 0 starts with 64 counted bricks, and each brick hit leaves the count.
		assertEquals(64, c.lb.nbricks+n);

		c.setLevel(1);
		int score=a.ap.score;
		// A ball near the top left of level 1, moving up, hits the brick at column 0, row 0. That
		// brick has value 0, so it must stay, the ball must turn back down, no points are scored
		// and the wall sound plays.
		balle b=new balle(c, 5, 40, 0, -3);
		c.addSprite(b);
		for (int i=0;i<30 && b.pasy<0;i++) c.onTip();
		assertTrue(b.pasy>0);
		assertEquals(0, c.lb.getBrickAt(0, 0));
		assertEquals(score, a.ap.score);
		assertTrue(pg.played.contains("play wall"));
		}

	@Test
	public void clearingALevelGivesTheNext()
		{
		// With one brick left, hitting a brick of value 1 clears level 0. The test expects 10
		// points, level 1 shown as "2", its 73 bricks and a single ball.
		c.lb.nbricks=1;
		c.brickTouched(1, 2, 3);
		assertEquals(1, c.level);
		assertEquals("2", a.ap.llevel.getText());
		assertEquals(10, a.ap.score);
		assertEquals(73, c.lb.nbricks);
		assertEquals(1, count(balle.class));
		}

	/**
	 * The letter's index i in the level string gives column i%20 and row i/20. The bonus must fall
	 * centred on that 20-pixel column (column 3 centres at 70) and must vanish once it is moved
	 * onto the paddle and a tick runs.
	 */
	void catchBonus(String level, char letter)
		{
		int i=level.indexOf(letter);
		c.brickTouched(c.lb.levelbricks[i], i%20, i/20);
		bonus b=(bonus)last(bonus.class);
		assertEquals(i%20*20+10, b.pos.x+b.dim.width/2);
		b.setPosition(c.h.pos.x, c.h.pos.y);
		c.onTip();
		assertEquals(0, count(bonus.class));
		}

	@Test
	public void bonusesFallFromTheirBricksAndActWhenCaught()
		{
		String l0=(String)c.lb.levels.elementAt(0), l1=(String)c.lb.levels.elementAt(1);
		catchBonus(l0, 'L');
		assertEquals(raquette.ACTION_ESPACE_TIR, c.h.ae);
		BufferedImage im=new BufferedImage(400, 460, BufferedImage.TYPE_INT_RGB);
		c.h.draw(im.getGraphics());
		// In laser mode the paddle is expected to draw white two pixels above its top centre.
		assertEquals(0xFFFFFF, im.getRGB(c.h.pos.x+c.h.dim.width/2, c.h.pos.y-2)&0xFFFFFF);
		tick(41);
		c.h.fire();
		tick(1);
		assertEquals(1, count(laser.class));

		catchBonus(l0, 'M');
		// After M, a ball is added just above the paddle and counted in nb by hand; three ticks
		// later there must be four balls, and nb must agree.
		balle b=new balle(c, c.h.pos.x+10, c.h.pos.y-12, 0, 3);
		c.addSprite(b);
		c.nb++;
		tick(3);
		assertEquals(4, count(balle.class));
		assertEquals(4, c.nb);

		catchBonus(l0, 'G');
		assertEquals(60, c.h.dim.width);
		catchBonus(l0, 'P');
		assertEquals(40, c.h.dim.width);
		catchBonus(l0, 'C');
		assertEquals(raquette.ACTION_ESPACE_COLLE, c.h.ae);

		c.setLevel(1);
		catchBonus(l1, 'B');
		assertEquals(8, count(laser.class));
		catchBonus(l1, 'V');
		assertEquals(4, c.life);
		assertEquals(4, c.li.nlife);
		c.life=5;
		// A life bonus caught at five lives leaves five.
		catchBonus(l1, 'V');
		assertEquals(5, c.life);
		}

	@Test
	public void enemiesHatchFromTheirBricksAndScoreWhenHit()
		{
		c.setLevel(1);
		// On level 1, a brick of value 5 hatches a satellite1 at column 5 and an invader at column
		// 14. After 8 ticks each must be opaque. It is then stopped at 200,200, and a laser
		// started at 208,208 must remove it within 12 ticks for 100 points.
		Class k[]={ satellite1.class, invader.class };
		int col[]={ 5, 14 };
		for (int j=0;j<2;j++)
			{
			c.brickTouched(5, col[j], 2);
			sbobject e=(sbobject)last(k[j]);
			tick(8);
			assertTrue(e.opaque);
			e.setPosition(200, 200);
			e.pasx=0;
			e.pasy=0;
			int score=a.ap.score;
			c.addSprite(new laser(c, 208, 208, 5, 0));
			tick(12);
			assertEquals(0, count(k[j]));
			assertEquals(score+100, a.ap.score);
			}
		}

	/**
	 * Launches the ball and puts it at the bottom edge moving down, so the next tick loses it.
	 */
	void loseBall()
		{
		balle b=(balle)last(balle.class);
		c.h.fire();
		b.setPosition(b.x, c.last.height);
		b.pasy=5;
		c.onTip();
		}

	@Test
	public void aLostBallCostsALifeAndTheLastEndsTheGame()
		{
		a.modifyScore(30);
		loseBall();
		assertEquals(2, c.life);
		assertEquals(2, c.li.nlife);
		assertTrue(((balle)last(balle.class)).bcolle);
		// On the last life, game over shows two messages. The best score changes only when a
		// message's 50 ticks run out and it calls messageAction.
		c.life=1;
		loseBall();
		assertEquals(csbo.PHASE_GAME_OVER, c.phase);
		assertEquals(2, count(message.class));
		assertEquals(0, a.ap.bst);
		tick(50);
		assertEquals(30, a.ap.bst);
		assertFalse(c.play);
		}

	@Test
	public void anExtraLifeComesPast20000Points()
		{
		// Reaching exactly 20000 gives nothing; the first score past it gives one life, only once,
		// and no life is given at eight lives.
		a.modifyScore(20000);
		assertEquals(3, c.life);
		a.modifyScore(10);
		assertEquals(4, c.life);
		assertEquals(4, c.li.nlife);
		assertTrue(pg.played.contains("play bonus"));
		a.modifyScore(10);
		assertEquals(4, c.life);
		c.life=8;
		a.modifyScore(20000);
		assertEquals(8, c.life);
		}

	@Test
	public void newGameStartsOver()
		{
		// Dirties lives, bricks and level before the New game button is pressed.
		c.life=1;
		c.brickTouched(3, 2, 1);
		a.levelFinished();
		c.setLevel(1);
		a.actionPerformed(new ActionEvent(a.b, ActionEvent.ACTION_PERFORMED, a.b.getActionCommand()));
		assertEquals(0, a.ap.score);
		assertEquals("1", a.ap.llevel.getText());
		assertEquals(0, c.level);
		assertEquals(64, c.lb.nbricks);
		assertEquals(3, c.life);
		assertTrue(((balle)last(balle.class)).bcolle);
		}

	@Test
	public void arrowsAndMouseMoveThePaddleAndLaunchTheBall()
		{
		int x=c.h.pos.x;
		c.keyPressed(key(KeyEvent.VK_RIGHT));
		tick(3);
		assertTrue(c.h.pos.x>x);
		balle b=(balle)last(balle.class);
		// A ball that is stuck to the paddle follows the paddle's centre.
		assertEquals(c.h.pos.x+c.h.dim.width/2, b.pos.x+b.dim.width/2);
		c.keyReleased(key(KeyEvent.VK_RIGHT));
		x=c.h.pos.x;
		tick(2);
		assertEquals(x, c.h.pos.x);
		c.keyPressed(key(KeyEvent.VK_LEFT));
		tick(3);
		assertTrue(c.h.pos.x<x);
		c.keyReleased(key(KeyEvent.VK_LEFT));
		c.keyPressed(key(KeyEvent.VK_SPACE));
		assertFalse(b.bcolle);
		assertTrue(b.pasy<0);

		a.onNewGame();
		// The mouse centres the paddle on its x, but at x=0 the paddle stops at the left edge.
		c.mouseMoved(new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, 100, 300, 0, false));
		assertEquals(100, c.h.pos.x+c.h.dim.width/2);
		c.mouseMoved(new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, 0, 300, 0, false));
		assertEquals(0, c.h.pos.x);
		b=(balle)last(balle.class);
		c.mousePressed(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 0, 300, 1, false));
		assertFalse(b.bcolle);
		}

	KeyEvent key(int code)
		{
		return new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		}

	@Test
	public void spritesTouchInsideTheirBordersAndMoveUnlessHeld()
		{
		Sprite s=new Sprite("s"), o=new Sprite("o");
		s.setDimension(10, 10);
		o.setDimension(10, 10);
		o.setPosition(8, 8);
		// s is at 0,0 and o at 8,8, both 10 wide, so they overlap by 2. With o.border=1 they still
		// overlap: 0<17 and 9<10.
		assertTrue(s.touch(o));
		o.border=1;
		assertTrue(s.touch(o));
		s.border=1;
		// With both borders 1 the test 8+1 < 0+10-1 becomes 9<9, which is false.
		assertFalse(o.touch(s));
		s.border=0;
		o.border=0;
		o.setPosition(10, 0);
		assertFalse(s.touch(o));

		SpriteCanvas3 sc=new SpriteCanvas3();
		Sprite held=new Sprite("held")
			{
			public void think() { bmove=false; }
			};
		Sprite clears=new Sprite("clears")
			{
			public void think() { sc.removeSprites(); sc.addSprite(s); }
			};
		held.pasx=1;
		o.pasx=2.5f;
		o.pasy=-1;
		sc.addSprite(held);
		sc.addSprite(o);
		sc.addSprite(clears);
		sc.addSprite(new Sprite("gone") { public void think() { fail(); } });
		sc.onTip();
		assertEquals(0, held.pos.x);
		// next is cut to whole pixels: (int)(10+2.5)=12 and (int)(0-1)=-1, while x keeps 12.5.
		// held stays at 0 because its think() cleared bmove. The "gone" sprite is skipped because
		// clears emptied the list first.
		assertEquals(new java.awt.Point(12, -1), o.next);
		assertEquals(12.5f, o.x, 0);
		assertEquals(1, sc.sprites.size());
		}
	}
