import java.util.Enumeration;
import java.util.Vector;

/**
 * Game canvas holding the sprites: each tick thinks and moves them, each frame draws them over
 * the background. Ticks and frames are synchronized, so neither sees the other half done.
 */
public class SpriteCanvas3 extends GameCanvas3 {

    public Vector sprites = new Vector();

    public void addSprite(Sprite s) {
        sprites.addElement(s);
    }

    public void removeSprite(String name) {
        for (int i = 0; i < sprites.size(); i++) {
            if (((Sprite) sprites.elementAt(i)).getName().equals(name)) {
                sprites.removeElementAt(i);
                return;
            }
        }
    }

    public void removeSprites() {
        sprites.removeAllElements();
    }

    protected synchronized void onTip() {
        onBeforeSprites();
        // think() adds and removes sprites, or empties the list for a new level or life, so the
        // loop walks a copy and skips what is no longer in the list.
        Enumeration e = ((Vector) sprites.clone()).elements();
        while (e.hasMoreElements()) {
            Sprite s = (Sprite) e.nextElement();
            if (!sprites.contains(s)) {
                continue;
            }
            s.next.setLocation((int) (s.x + s.pasx), (int) (s.y + s.pasy));
            s.bmove = true;
            s.think();
            if (s.bmove) {
                s.setPosition(s.x + s.pasx, s.y + s.pasy);
            }
        }
    }

    public synchronized void drawOff() {
        drawBackOff();
        Enumeration e = sprites.elements();
        while (e.hasMoreElements()) {
            ((Sprite) e.nextElement()).draw(gOff);
        }
    }

    /*
     * Draws the background in gOff; csbo overrides it.
     */
    public void drawBackOff() {
    }

    /*
     * Called each tick before the sprites think; csbo overrides it.
     */
    public void onBeforeSprites() {
    }
}
