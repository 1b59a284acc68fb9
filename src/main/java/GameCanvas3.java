import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Vector;

/**
 * Canvas drawn through one offscreen image. A single thread calls onTip about every wait ms and
 * asks for a repaint only when the previous frame has reached the screen.
 */
public class GameCanvas3 extends Canvas implements Runnable {

    Graphics gOff = null;//pour un graphics hors-ecran

    Graphics gScreen = null;//graphics du canvas

    Image imgOff = null;// une image utilisee comme buffer

    // Thread Handling:
    protected Thread t = null;

    protected int wait = 25;//temps d'attente du thread d'affichage en ms

    Dimension last = null;//dimension

    protected GameListener gl = null;
	
    // Key Handling:
    protected Vector keys;

    /**
     * Test de peint
     */
    boolean painted;

    /**
     * etat
     */
    public boolean play = false;
    public int idle;

    /**
     * Permet d'identifier le run et de supprimer plusieurs run possibles
     */
    private int runCounter = 0;
    /**
     * Permet de contrôler le run actuellement autorisé, plus de run si -1
     */
    private int currentRun = -1;
	
    //Timer de contrôle de vitesse
    long l, l2;
    long lw = 0;
    int np = 0;
    int nw = 0;

    public void run() {
    	System.out.println("ArcadeVillage GameThread 200501-1");
        // The thread lives while t holds it, until stopThread clears t or a later thread replaces
        // it. While stopped (currentRun == -1) it polls every 300 ms instead of ending, so a later
        // setPlay(true) reuses it.
        while(t == Thread.currentThread()) {
        	
        	// Hibernation par interruption (pas de thread actif)
        	if (currentRun == -1) {
        		Thread.yield();
        		try {
        			Thread.sleep(300);
        		} catch(Exception e) {}
        		continue;
        	}

        	// Stockage de l'indice unique de run
        	int runningId = currentRun;
        	
        	// Each setPlay(true) takes a fresh id, so a pause followed by a replay between two
        	// checks still ends this pass and restarts under the new id.
        	while(runningId == currentRun) {
        		
                l = System.currentTimeMillis();

                onTip();
                idle++;

                try {
                    // painted is set by update once a frame is drawn. A tick repaints only after
                    // that, so requests never pile up when painting is slower than ticks. nw
                    // counts the skipped ones.
                    if (painted) {
                        np++;
                        painted = false;
                        repaint();
                    }
                    else {
                    	nw++;
                    }
                    l2 = System.currentTimeMillis();
	                lw = l2 - l;
	                // Sleeps what remains of wait, but never less than 18 ms. With wait 25: a 10
	                // ms tick sleeps 15, raised to 18. A 30 ms tick does not sleep.
	                lw = wait - lw;
	                if (lw > 0) {
	                    if (lw < 18) {
	                    	lw = 18;
	                    }
	                    try {
	                        Thread.sleep(lw);
	                    } catch (Exception e) {
	                    }
	                }
                }
                catch (Exception e) {
                    System.out.println("Game canvas thread error " + e);
                    // Any other exception ends the thread. t is left set, so setPlay will not
                    // start another one.
                    return;
                }
        	}
			System.out.println("np=" + np + ",nw=" + nw);
        }
    }

    /*
     * Construction.
     */
    public GameCanvas3() {
        super();

        keys = new Vector(10);
		last = null;
   	    // Starts true so the first tick requests a repaint.
   	    painted = true;
    }

    /**
     * Mise en place d'un traitement via un listener listant les évènements des onglets
     * @param gl
     */
    public void setGameListener(GameListener gl) {
        this.gl = gl;
    }

    public GameListener getGameListener() {
        return gl;
    }

    // en cas de suppression
    public void stopThread() {
    	// currentRun -1 ends the inner loop and a null t ends the outer loop. The tick in progress
    	// still finishes.
    	currentRun = -1;
    	play = false;
    	t = null;
    }
    
    // temps d'attente entre chaque passage du thread d'affichage
    public synchronized void setWait(int w) {
    	wait = w;
    }

    /**
     * Enclenche et déclenche le thread de jeu
     * @param p
     */
    public synchronized void setPlay(boolean p) {
        
    	// On ne change rien, on sort tout de suite
    	if (this.play == p) return;
    	
    	this.play = p;

        // On lance le thread de l'onglet
        if (this.play) {
        	
            // idle counts ticks since the last start.
            idle = 0;

            // Stockage de l'indice unique de run
            currentRun = runCounter++;
            
            // On lance le thread si besoin
            if (t == null) {
                t = new Thread(this);
                t.start();
            }
			// Forced true so the first tick after a restart repaints even if the last requested
			// paint never ran.
			painted = true;
        }
        // On arrête le thread en arrêtant une boucle
        else {
        	currentRun = -1;
        }
    }

    /*
     * Appelee a chaque passage du thread, a redefinir
     */
    protected void onTip() {
    } // end onTip()

    /**
     * IMPORTANT. When overriding the paint() method, be sure to call super.paint(graphics).
     */
    public void paint(Graphics g) {
    	// The buffer is created once, at the canvas size of the first paint. Later size changes
    	// keep it, because last stays set.
    	if (imgOff == null || last == null) {
	    	last = getSize();	    	
		    imgOff = createImage(last.width, last.height);
		    gOff = imgOff.getGraphics();
		    gScreen = g;
    	}
    	update(g);
    }

    /**
     * The update method is called by the system when the GUI context has been disturbed. <br>
     * For example got/lost focus, double buffer instanciated, image loaded, etc...<br>
     */
    public void update(Graphics g) {
    	// Nothing is drawn until paint has built the buffer. drawOff fills gOff, then the whole
    	// image is copied in one call.
    	if (g == null || imgOff == null || last == null) {
    		return;
    	}
        drawOff();
        g.drawImage(imgOff, 0, 0, this);
        painted = true;
    }

    /**
     * The drawOff method draws in the offscreen graphics.<br>
     * It is expected to be overrided by derived class to perform its own paint.
     */
    public void drawOff() {
    }


	/**
     * Ajout d'une touche clavier à la liste des touches activées
     * @param e
     */
    protected void addKey(KeyEvent e) {
        keys.addElement(e);
    }

    /**
     * Retourne l'objet KeyEvent de la touche activée dans la liste
     * @return
     */
    protected KeyEvent getKey() {
    	try {
	        KeyEvent k = null;
	        if (!keys.isEmpty()) {
	            // Oldest key first. Returns null when the queue is empty.
	            k = (KeyEvent) keys.elementAt(0);
	            keys.removeElementAt(0);
	        }
	        return k;
	    }
	    catch (Exception e) {
        }
        return null;
    }

    /**
     * Vide la liste des touches en attente.
     */
    public void flushKeys() {
		keys.removeAllElements();
    }


}
