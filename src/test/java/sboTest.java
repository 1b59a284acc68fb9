/*
 * Checks sbo from the hosting page's side: startup behind the site lock, page parameters, the
 * shipped level file, sounds, the site lock itself, and a best score kept in a cookie and reported
 * to the server. Each sbopage installs a fresh cookie store, so a cookie put before start() is the
 * one the applet reads.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.CookieHandler;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import org.junit.Test;

public class sboTest
	{
	static final String PORTAL="http://www.playhall.example/games/sbo.html";

	@Test
	public void startsBehindTheSiteLock() throws Exception
		{
		sbo a=new sbopage(PORTAL).start();
		csbo c=a.sc;
		// start() paints phases 1 to 5, so phase 6 is expected, with the canvas added, level 0
		// shown as "1" and one brickdisplay per cell that is not '.'. Three lives are expected,
		// with sprite 1 the ball stuck on top of the paddle.
		assertEquals(6, a.phase);
		assertSame(a, c.getParent());
		assertTrue(a.b.isEnabled());
		assertEquals("1", a.ap.llevel.getText());
		assertEquals(0, c.level);
		assertEquals(((String)c.lb.levels.elementAt(0)).replace(".", "").length(), c.vbd.size());
		assertNotNull(((brickdisplay)c.vbd.elementAt(0)).img);
		assertEquals(3, c.life);
		assertEquals(3, c.li.nlife);
		balle b=(balle)c.sprites.elementAt(1);
		assertTrue(b.bcolle);
		assertSame(b, c.h.colle);
		assertEquals(c.h.pos.y, b.pos.y+b.dim.height);
		}

	@Test
	public void pageParametersSetTheStartLevelAndColours() throws Exception
		{
		// ink=zz is not hex, and yellow is expected for it; igl=1 starts at level 1, and a new
		// game keeps that level.
		sbo a=new sbopage(PORTAL, "igl=1", "bg=FF0000", "ink=zz").start();
		assertEquals(1, a.sc.level);
		assertEquals("2", a.ap.llevel.getText());
		assertEquals(Color.red, a.getBackground());
		assertEquals(Color.yellow, a.getForeground());
		a.onNewGame();
		assertEquals(1, a.sc.level);
		}

	@Test
	public void shippedLevelsFollowTheLevelRules()
		{
		bricks b=new bricks();
		// Each level is checked cell by cell. A '.' is no brick (-1) and 'X' is value 0; a bonus
		// letter takes the value of the brick on its left, and a digit is its own value. nbricks
		// counts the cells above 0.
		assertTrue(b.load("sbodec.txt"));
		assertEquals(20, b.level_width);
		String all="";
		for (int l=0;l<b.levels.size();l++)
			{
			String s=(String)b.levels.elementAt(l);
			assertEquals(0, s.length()%20);
			all+=s;
			b.initBricks(l);
			int n=0;
			for (int i=0;i<s.length();i++)
				{
				int v=b.getBrickAt(i%20, i/20);
				char ch=s.charAt(i);
				if (v>0) n++;
				if (ch=='.') assertEquals(-1, v);
				else if (ch=='X') assertEquals(0, v);
				else if (b.bonusdef.indexOf(ch)>=0)
					{
					assertEquals(ch, b.getBonusAt(i%20, i/20));
					assertEquals(b.getBrickAt(i%20-1, i/20), v);
					}
				else assertEquals(ch-'0', v);
				}
			assertEquals(n, b.nbricks);
			assertTrue(n>0);
			}
		for (char ch : "0123456XSMILCPGVB".toCharArray()) assertTrue(""+ch, all.indexOf(ch)>=0);
		// A cell outside the grid reads -2, and a level index past the last gives level 0 again.
		assertEquals(-2, b.getBrickAt(20, 0));
		b.initBricks(0);
		int first[]=b.levelbricks;
		b.initBricks(b.levels.size());
		assertArrayEquals(first, b.levelbricks);
		}

	@Test
	public void soundsPlayWhenLoadedAndStopWithTheApplet() throws Exception
		{
		sbopage pg=new sbopage(PORTAL);
		sbo a=pg.start();
		String names[]={ "bazooka", "bonus", "explode", "nlife", "s1", "s2", "s3", "s4", "wall" };
		pg.played.clear();
		for (String n : names) a.sc.sp.play(n);
		// "none" was never loaded, so it adds nothing to the nine plays.
		a.sc.sp.play("none");
		assertEquals(9, pg.played.size());
		assertTrue(pg.played.contains("play wall"));
		pg.played.clear();
		a.stop();
		assertEquals(9, pg.played.size());
		assertTrue(pg.played.contains("stop bazooka"));
		assertNull(a.sc.t);

		// The nosound parameter is given an empty value, and the test expects that no clip is
		// loaded.
		pg=new sbopage(PORTAL, "nosound=");
		a=pg.start();
		a.sc.sp.play("wall");
		assertTrue(pg.played.isEmpty());
		}

	@Test
	public void siteLockLetsOnlyThePortalPlay() throws Exception
		{
		// Hosts equal to playhall.example or ending in ".playhall.example" pass, in any case. A
		// name that only contains it, a name without the dot, and a file URL with no host fail.
		String on[]={ PORTAL, "http://playhall.example/", "http://games.PlayHall.example/x" };
		String off[]={ "http://localhost/sbo.html", "http://playhall.example.other.net/", "http://myplayhall.example/", "file:/tmp/sbo.html" };
		for (String u : on) assertTrue(u, new avub(new sbopage(u).init()).verif());
		for (String u : off) assertFalse(u, new avub(new sbopage(u).init()).verif());

		sbo a=new sbopage("http://localhost/sbo.html").init();
		Graphics g=new BufferedImage(400, 460, BufferedImage.TYPE_INT_RGB).getGraphics();
		// Off the portal, four paints are expected to reach phase -2 without ever adding the
		// canvas.
		for (int i=0;i<4;i++) a.paint(g);
		assertEquals(-2, a.phase);
		assertNull(a.sc.getParent());
		}

	@Test
	public void bestScoreIsReadFromItsCookie() throws Exception
		{
		sbopage pg=new sbopage(PORTAL);
		CookieHandler.getDefault().put(new URI(PORTAL), Map.of("Set-Cookie", List.of("bst=1234")));
		assertEquals(1234, pg.start().ap.bst);
		}

	@Test
	public void aNewBestIsSavedAndReportedAndALowerScoreIsNot() throws Exception
		{
		Vector got=new Vector();
		// Port 0 takes a free port. The handler notes each request path and answers 200 with no
		// body.
		HttpServer hs=HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		hs.createContext("/", x -> { got.add(x.getRequestURI().toString()); x.sendResponseHeaders(200, -1); x.close(); });
		hs.start();
		try
			{
			sbopage pg=new sbopage(PORTAL);
			CookieHandler.getDefault().put(new URI(PORTAL), Map.of("Set-Cookie", List.of("bst=100")));
			sbo a=pg.start();
			// The code base is moved to the local server after start, so updateBest's relative
			// "best?..." request reaches it under /games/.
			pg.code=new URL("http://127.0.0.1:"+hs.getAddress().getPort()+"/games/");
			// 50 is below the stored best of 100, so nothing may be sent and the cookie must keep
			// 100.
			a.modifyScore(50);
			a.playerDies();
			assertTrue(got.isEmpty());
			assertEquals("100", cookie(a));
			a.onNewGame();
			// 150 scored, then one finished level, so the report carries level=2, and the cookie
			// and the shown best both become 150.
			a.modifyScore(150);
			a.levelFinished();
			a.playerDies();
			assertEquals("[/games/best?score=150&level=2]", got.toString());
			assertEquals("150", cookie(a));
			assertEquals(150, a.ap.bst);
			}
		finally
			{
			hs.stop(0);
			}
		}

	String cookie(sbo a) throws Exception
		{
		// Reads the cookie back through the page's document base, the URI that Cookies.save writes
		// to.
		Cookies ck=new Cookies();
		ck.load(a);
		return ck.getProperty("bst");
		}
	}
