/*
 * Runs a brick-breaking game on a sprite canvas. initMemory must run before newGame, because
 * newGame moves the star points it creates. newGame resets lives and stars, then calls setLevel,
 * which lays out brick records from the bricks grid and calls initSprites to place a paddle, one
 * ball and the lives display. Sprites call back into this class: brickTouched clears a cell,
 * scores and spawns bonuses or enemies; bonusTouched applies a caught bonus to the paddle;
 * balleSort counts lost balls. Keyboard and mouse events reach the paddle only in PHASE_JOUE while
 * it exists.
 */
import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

public class csbo extends SpriteCanvas3 implements KeyListener, MouseListener, MouseMotionListener {
	public final static int PHASE_JOUE = 1;
	public final static int PHASE_GAME_OVER = 3;
	MemoryImage imgMemoryFond = null;
	Image imgfond;
	public int level = 0;
	int phase;
	public static int ids = 0;
	public int MSG_GAMEOVER;
	public int MSG_NEWLEVEL;
	public final static int BRICK_WIDTH = 20, BRICK_HEIGHT = 16;
	public int iw = 0;
	int idtir = -1;
	int istar, istard;
	private final static int STAR_COUNT= 40;
	/**
	 * Star positions, filled with Point objects by initMemory and scrolled by onBeforeSprites.
	 */
	Point[] gstar = null;
	SoundProvider sp;
	StaticMemoryImageProvider sip;
	/**
	 * Brick images indexed by brick value, so setLevel expects grid values from 0 to 6.
	 */
	Image[] mibs;
	/**
	 * Pixel bottom of the brick rows; lasers below it skip the grid lookup.
	 */
	int bmy;
	raquette h;
	lifeinfo li;
	int life;
	bricks lb = new bricks();
	/**
	 * Balls still in play; a life is lost only when this reaches zero.
	 */
	int nb;
	int egw;
	/**
	 * Flat array parallel to the grid, indexed y * level_width + x, with null for empty cells.
	 */
	brickdisplay[] bds;
	brickdisplay bdd;
	/**
	 * Only the non-null entries of bds; this is what drawBackOff paints.
	 */
	Vector vbd = new Vector();
	Enumeration ebd;
	int biy, bix, bx, by, bib;

	public csbo() {
		super();
		gstar = new Point[STAR_COUNT];
		addKeyListener(this);
		addMouseMotionListener(this);
		addMouseListener(this);
		setWait(20);
		sip = new StaticMemoryImageProvider(0);
		mibs = new Image[7];
	}

	public void initMemory() {
		int i;
		for (i = 0; i < STAR_COUNT; i++)
			gstar[i] = new Point();
		try {
			// An exception stops loading and leaves the remaining images null.
			for (i = 0; i < 7; i++)
				mibs[i] = sip.getImage(String.valueOf(i));
		} catch (Exception e) {
		}
	}

	public void newGame(int gl) {
		setPlay(false);
		// The canvas size must be read before the stars are scattered over it.
		last = getSize();
		life = 3;
		for (int i = 0; i < STAR_COUNT; i++) {
			gstar[i].setLocation((int) (Math.random()*last.width), (int) (Math.random()*last.height));
		}
		idtir = -1;
		setLevel(gl);
	}

	public void setLevel(int gl) {
		setPlay(false);
		level = gl;
		idle = 0;
		lb.initBricks(gl);
		by = 0;
		vbd.removeAllElements();
		bds = new brickdisplay[lb.level_height * lb.level_width];
		biy = 0;
		while (biy < lb.level_height) {
			bx = 0;
			bix = 0;
			while (bix < lb.level_width) {
				bib = lb.getBrickAt(bix, biy);
				if (bib > -1) {
					// Grid cells map to pixels by fixed brick size: cell (3,2) is drawn at (60,32)
					// and stored at index 2 * level_width + 3.
					bds[biy * lb.level_width + bix] = new brickdisplay(bx, by,
							mibs[bib]);
					vbd.addElement(bds[biy * lb.level_width + bix]);
				} else
					bds[biy * lb.level_width + bix] = null;
				bx += BRICK_WIDTH;
				bix++;
			}
			by += BRICK_HEIGHT;
			biy++;
		}
		bmy = lb.level_height * BRICK_HEIGHT;
		initSprites();
	}

	public void initSprites() {
		setPlay(false);
		last = getSize();
		requestFocus();
		// Every sprite is replaced, so enemies, bonuses and paddle upgrades do not survive a lost
		// life or a new level.
		removeSprites();
		h = new raquette(this);
		li = new lifeinfo(this, life);
		addSprite(h);
		addSprite(new balle(this));
		nb = 1;
		addSprite(li);
		phase = PHASE_JOUE;
		setPlay(true);
	}

	public void addLife() {
		// Lives are capped at 8 here, while the LIFE bonus in bonusTouched stops adding at 5.
		if (life < 8) {
			life++;
			li.setLife(life);
			sp.play("bonus");
		}
	}

	public sbobject otouched(Sprite s) {
		sbobject lsbob;

		Enumeration e = sprites.elements();
		while (e.hasMoreElements()) {
			try {
				lsbob = (sbobject) e.nextElement();
				// Sprites that are not sbobject fail the cast; the exception is caught and they
				// are skipped.
				if (lsbob.opaque && s.touch(lsbob))
					return lsbob;
			} catch (Exception a) {
			}
		}
		return null;
	}

	public void balleSort() {
		nb--;
		if (nb > 0)
			return;
		life--;
		if (life <= 0) {
			setPlay(false);
			phase = PHASE_GAME_OVER;
			removeSprites();
			// Only the second message has id 1, which messageAction turns into playerDies.
			addSprite(new message(this, -1, "game", last.height/3));
			addSprite(new message(this, 1, "over", last.height-last.height/3));
			setPlay(true);
		} else
			initSprites();
	}

	public void messageAction(int id) {
		if (id == 1) {
			getGameListener().playerDies();
			setPlay(false);
		}
	}

	public void brickTouched(int b, int x, int y) {
		boolean showEyes;

		lb.nbricks--;
		// The grid is cleared before the level check, so the last brick leaves nbricks at zero and
		// a new level starts without spawning its bonus.
		lb.setBrickAt(x, y, -1);
		vbd.removeElement(bds[x + y * lb.level_width]);
		bds[x + y * lb.level_width]=null;
		sp.play("s"+String.valueOf(1+(int)(Math.random()*4)));
		// Score is ten times the brick value: a value-3 brick gives 30.
		getGameListener().modifyScore(b*10);
		if (lb.nbricks==0) {
			getGameListener().levelFinished();
			setLevel(level+1);
			return;
		}
		// enemies hatching from a brick replace the eyes animation
		showEyes = true;
		switch (lb.getBonusAt(x, y)) {
		case 'I':
			// Spawned objects appear at the cell centre: cell (3,2) gives (70,40).
			showEyes = false;
			addSprite(new invader(this, x * BRICK_WIDTH + (BRICK_WIDTH / 2),
					y * BRICK_HEIGHT + (BRICK_HEIGHT / 2)));
			break;
		case 'S':
			showEyes = false;
			addSprite(new satellite1(this, x * BRICK_WIDTH + (BRICK_WIDTH / 2),
					y * BRICK_HEIGHT + (BRICK_HEIGHT / 2)));
			break;
		case 'L':
			addSprite(new bonus(this, "btir", bonus.LASER, x * BRICK_WIDTH + (BRICK_WIDTH / 2),
					y * BRICK_HEIGHT + (BRICK_HEIGHT/ 2)));
			break;
		case 'M':
			addSprite(new bonus(this, "bmulti", bonus.MULTIBALLE, x * BRICK_WIDTH + (BRICK_WIDTH / 2),
					y * BRICK_HEIGHT + (BRICK_HEIGHT/ 2)));
			break;
		case 'G':
			addSprite(new bonus(this, "bgrand", bonus.GRAND, x * BRICK_WIDTH + (BRICK_WIDTH / 2),
					y * BRICK_HEIGHT + (BRICK_HEIGHT/ 2)));
			break;
		case 'P':
			addSprite(new bonus(this, "bpetit", bonus.PETIT, x * BRICK_WIDTH + (BRICK_WIDTH / 2),
					y * BRICK_HEIGHT + (BRICK_HEIGHT/ 2)));
			break;
		case 'C':
			addSprite(new bonus(this, "bcolle", bonus.COLLE, x * BRICK_WIDTH + (BRICK_WIDTH / 2),
					y * BRICK_HEIGHT + (BRICK_HEIGHT/ 2)));
			break;
		case 'B':
			addSprite(new bonus(this, "bbombe", bonus.BOMBE, x * BRICK_WIDTH + (BRICK_WIDTH / 2),
					y * BRICK_HEIGHT + (BRICK_HEIGHT/ 2)));
			break;
		case 'V':
			addSprite(new bonus(this, "blife", bonus.LIFE, x * BRICK_WIDTH + (BRICK_WIDTH / 2),
					y * BRICK_HEIGHT + (BRICK_HEIGHT/ 2)));
			break;
		}
		if (showEyes)
			addSprite(new yeux(this, x * BRICK_WIDTH + 3,
					y * BRICK_HEIGHT + 3));
	}

	public void bonusTouched(int b) {
		switch (b) {
		case bonus.LASER:
			h.setActionEspace(raquette.ACTION_ESPACE_TIR);
			sp.play("bonus");
			break;
		case bonus.MULTIBALLE:
			h.setMulti();
			break;
		case bonus.GRAND:
			h.setSize("raquetteg");
			sp.play("bonus");
			break;
		case bonus.PETIT:
			h.setSize("raquettep");
			sp.play("bonus");
			break;
		case bonus.COLLE:
			h.setActionEspace(raquette.ACTION_ESPACE_COLLE);
			sp.play("bonus");
			break;
		case bonus.BOMBE:
			// Eight short lasers leave the paddle centre, each with a random sideways step between
			// -2 and 2.
			for (int i = 0; i < 8; i++)
				addSprite(new laser(this, h.pos.x + h.dim.width / 2, h.pos.y
						- 4, 4, (float) (2 - Math.random() * 4)));
			break;
		case bonus.LIFE:
			// Stops adding lives once more than 4 remain.
			if (life > 4)
				return;
			life++;
			li.setLife(life);
			sp.play("nlife");
			break;
		}
	}

	public void drawBackOff() {
		gOff.setColor(Color.black);
		gOff.fillRect(0, 0, last.width, last.height);
		if (phase == PHASE_JOUE || phase == PHASE_GAME_OVER) {
			gOff.setColor(Color.white);
			
			
			
			for (istar = 0; istar < STAR_COUNT; istar++)
				gOff.fillRect(gstar[istar].x, gstar[istar].y, 1, 1);
			
			ebd = vbd.elements();
			while (ebd.hasMoreElements()) {
				bdd = (brickdisplay) ebd.nextElement();
				gOff.drawImage(bdd.img, bdd.x, bdd.y, null);
			}
		}
	}

	public void onBeforeSprites() {
		for (istard = 0; istard < STAR_COUNT; istard++) {
			// Stars with an index divisible by 3 move every call and the others only when idle is
			// even, which gives two apparent speeds; stars are frozen outside PHASE_JOUE.
			if ((istard % 3 == 0 || (idle % 2) == 0) && phase == PHASE_JOUE)
				gstar[istard].y += 2;
			// A star that leaves the bottom restarts at the top at a random x.
			if (gstar[istard].y >= last.height)
				gstar[istard].setLocation((int) (Math.random() * last.width),
						0);
		}

	}

	// FONCTIONS D'ECOUTE

	public void keyPressed(KeyEvent e) {
		// h is null after the paddle explodes, since raquette.afterExplosion clears it.
		if (phase == PHASE_JOUE && h != null) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_SPACE:
					h.fire();
					break;
				case KeyEvent.VK_LEFT:
					h.askDirection(raquette.DIR_GAUCHE);
					break;
				case KeyEvent.VK_RIGHT:
					h.askDirection(raquette.DIR_DROITE);
					break;
				}
			
		}
	}

	public void keyReleased(KeyEvent e) {
		if (phase == PHASE_JOUE && h != null) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_LEFT:
					h.stopDirection(raquette.DIR_GAUCHE);
					break;
				case KeyEvent.VK_RIGHT:
					h.stopDirection(raquette.DIR_DROITE);
					break;
				}
			
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		if (phase == PHASE_JOUE && h != null) h.fire();
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
		if (phase == PHASE_JOUE && h != null)
			h.followMouse(e.getX());
	}

}
