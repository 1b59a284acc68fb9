/*
 * Runs the game applet: it reads colours and a start level from applet parameters, lays out a
 * score bar above the game area and a button/label panel below it, then loads resources in steps
 * driven by paint. Each paint call does one loading step, moves phase on and asks for another
 * repaint: host check, sprite sheet, optional sounds, level file, adding the game canvas, and
 * finally starting a game. As the game's listener it passes level and score changes to the
 * HighBar. When the player dies with a new best score, it saves that score to a cookie and reports
 * it through avub.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class sbo extends Applet implements GameListener, ActionListener
	{
	Label lmsg;
	csbo sc=null;

	public int phase=0;
	/**
	 * Parallel with ss: the parameter named ss[i], read as hex, replaces cs[i]; index 0 becomes
	 * the background and index 1 the foreground.
	 */
	Color cs[] = { Color.blue, Color.yellow };
	String ss[] = { "bg", "ink" };
	Cookies ck;
	HighBar ap=null;
	avub bu;
	Button b;
	int igl=0;
	Panel pa;
	
	/**
	 * Parallel with rsprites: the name at index i is registered with the rectangle at index i, and
	 * the trailing null ends the loop in loadData, so both lists must keep the same 24 entries.
	 */
	String ssprites[] = { "1", "2", "3", "4", "5", "6", "0",
			"bbombe", "bgrand", "btir" , "bmulti","balle" , 
			"raquetteg" , "raquettep", "satellite", "yeux", "life", "bpetit",
			"invader", "explode0", "explode1", "bcolle", "blife", "car", null };
		/**
		 * Tiles on the top strip are 20 pixels apart, so entry n starts at x=20*n; for example "4"
		 * at index 3 covers x 60 to 79 and y 0 to 15.
		 */
		Rectangle rsprites[] = {
			new Rectangle(0,0,20,16),
			new Rectangle(20,0,20,16),
			new Rectangle(20*2,0,20,16),
			new Rectangle(20*3,0,20,16),
			new Rectangle(20*4,0,20,16),
			new Rectangle(20*5,0,20,16),
			new Rectangle(20*6,0,20,16),
			
			new Rectangle(20*7,0,20,16),
			new Rectangle(20*8,0,20,16),
			new Rectangle(20*9,0,20,16),
			new Rectangle(20*10,0,20,16),

			new Rectangle(220,0,10,10),
			new Rectangle(0,16,60,8),
			new Rectangle(80,16,40,8),
			new Rectangle(236,0,26,24),
			new Rectangle(124,18,13,3),
			new Rectangle(140,16,18,6),
			new Rectangle(281,0,20,16),
			new Rectangle(264,0,18,22),

			new Rectangle(302,0,24,22),
			new Rectangle(326,0,24,22),
			new Rectangle(350,0,20,16),
			new Rectangle(370,0,20,16),
			new Rectangle(170,18,8,6)
		};
	/* (non-Java-doc)
	 * @see java.applet.Applet#init()
	 */
	public void init()
		{
		for (int i=0;i<cs.length;i++)
			{
			String s=getParameter(ss[i]);
			if (s!=null)
				{
				try
					{
					// Parsed as base 16, so "FF0000" gives red; a bad value is printed and the
					// default colour stays.
					cs[i]=new Color(Integer.parseInt(s,16));
					}//end try
				catch (Exception e) 
					{
					System.out.println(s+" "+e);
					}
				}//end if
			}//end for
		
		setBackground(cs[0]);
		setForeground(cs[1]);
		sc=new csbo();
		// The game area gets this fixed colour whatever the bg parameter says.
		sc.setBackground(new Color(0,128,255));
		sc.sp=new SoundProvider(this);

		// igl is the level each new game starts at; a missing or non-numeric value leaves 0.
		String sligl=getParameter("igl");
		if (sligl!=null)
			{
			try
				{
				igl=Integer.parseInt(sligl);
				}//end try
			catch (Exception e) {}
			}//end if
		
		ap=new HighBar();
		ap.setBest(0);

		//Cookies
		ck=new Cookies();
		try
			{
			// Cookie errors are ignored, so the best score then stays at 0.
			ck.load(this);
			}//end try
		catch (Exception e) {}
		String sb=ck.getProperty("bst");
		if (sb!=null)
			{
			try
				{
				ap.setBest(Integer.parseInt(sb));
				}//end try
			catch (Exception e) {}
			}//end if
		
		pa=new Panel(new BorderLayout());
		lmsg=new Label();
		lmsg.setAlignment(Label.RIGHT);
		b=new Button("New game");
		b.setActionCommand("n");
		b.addActionListener(this);
		// The button stays disabled until loading phase 5, so no game can start before sprites and
		// levels exist.
		b.setEnabled(false);
		pa.add("West", b);
		pa.add("Center", lmsg);

		setLayout(new BorderLayout());
		add("North", ap);
		add("South", pa);

		//Connections
		sc.setGameListener(this);

		phase=0;
		repaint();
		}

	/* (non-Java-doc)
	 * @see java.applet.Applet#stop()
	 */
	public void stop()
		{
		sc.sp.stop();
		sc.stopThread();
		}

	/* (non-Java-doc)
	 * @see java.awt.Container#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g)
		{
		// Phases -1 and -2 are the error states, reached from a failed host check or level load.
		switch (phase)
			{
			case 0:
				//Verifier si url OK
				bu=new avub(this);
				if (bu.verif())
					{
					phase++;
					}
				else
					{
					phase=-1;
					}
				repaint();
				break;
			case 1:
				// On failure phase stays 1 and no repaint is queued, so the load is retried only
				// when something else repaints.
				if (loadData()) 
					{
					phase++;
					repaint();
					}//end if
				break;
			case 2:
				// Sounds are skipped whenever the nosound parameter is present, whatever its
				// value.
				String ns =getParameter("nosound");
				if (ns==null)
					{
					lmsg.setText("Loading sounds...");
					sc.sp.addSound("bazooka");
					sc.sp.addSound("bonus");
					sc.sp.addSound("explode");
					sc.sp.addSound("nlife");
					sc.sp.addSound("s1");
					sc.sp.addSound("s2");
					sc.sp.addSound("s3");
					sc.sp.addSound("s4");
					sc.sp.addSound("wall");
					}//end if
				phase++;
				repaint();
				break;
			case 3:
				
				//Load board
				try
					{
					lmsg.setText("Loading levels...");
					sc.lb.load("sbodec.txt");
					phase++;
					}//end try
				catch (Exception e)
					{
					System.out.println("Load level :"+e);
					phase=-1;
					}//end catch
				repaint();
				break;
			case 4:
				lmsg.setText("@PlayHall.example");
				// The canvas is added only now; doLayout sizes it before the next phase starts the
				// game.
				add("Center", sc);
				phase++;
				doLayout();
				repaint();
				break;
			case 5:
				addKeyListener(sc);
				sc.initMemory();
				onNewGame();
				b.setEnabled(true);
				phase++;
				
				repaint();
				break;
			case -1:
				// Phase -1 queues one more repaint and switches to -2, so later paints only draw
				// the message and stop the repaint chain.
				repaint();
				phase=-2;
				//falls through to draw the message
			case -2:
				g.drawString("Invalid host. Please go to http://www.playhall.example", 10, getSize().height/2);
				break;
			}//end switch
		}

	public boolean loadData()
		{
		try
			{
			lmsg.setText("Loading image file...");
			//Load image file
			Image im=getImage(getCodeBase(), "./sboimg.gif");
			// Sprite names are registered only after the sheet loads, because they refer to
			// rectangles inside it.
			if (sc.sip.load(this, im)==true)
				{
				//Register sprites
				int i=0;
				while (ssprites[i]!=null)
					{
					sc.sip.addDefinition(ssprites[i], rsprites[i]);
					i++;
					}//end while
				return true;
				}
			else
				{
				lmsg.setText("Error loading imgfile..");
				return false;
				}//end else
			}//end try
		catch (Exception e)
			{
			System.out.println("loadData : "+e);
			return false;
			}//end catch
		}//end loadData

	public void setLevel(int l)
		{
		ap.setLevel(l);
		}//end setLevel

	public void modifyScore(int score)
		{
		// When addScore returns true, the player gets an extra life.
		if (ap.addScore(score)) sc.addLife();
		}
		
	public void modifyLife(int nblifes){
	}

	public void levelFinished()
		{
		setLevel(ap.level+1);
		}//end levelFinished

	public void playerDies()
		{
		if (ap.updateBest())
			{
			//Save high score
			try
				{
				ck.setProperty("bst",""+ap.bst);
				ck.save(this);
				}//end try
			catch (Exception e) {}
			
			// bu is created in paint phase 0, so this call depends on loading having got that far.
			bu.updateBest(ap.bst, ap.level+1);
			}//end if
		}
		
	public void actionHappened(String s)
		{
		}//end actionHappened

	public void onNewGame()
		{
		// Play is stopped before the game, the score bar and the level are reset to igl.
		sc.setPlay(false);
		sc.newGame(igl);
		ap.newGame();
		setLevel(igl);
		repaint();
		}//end onNewGame


	/* (non-Java-doc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae)
		{
		// Only the first character of the command is checked; "n" comes from the New game button.
		switch (ae.getActionCommand().charAt(0))
			{
			case 'n':
				onNewGame();
				break;
			}//end switch
		}//end actionPerformed
	}
