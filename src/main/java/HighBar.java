/*
 * Panel that shows score, level and best score as a row of label pairs, and keeps a score
 * threshold nl that addScore reports crossing; newGame resets both score and threshold.
 */
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Un composant de gestion des scores
 * @see Panel
 */
public class HighBar extends Panel {
	public int score = 0;
	public int level = 0;
	public int bst = 0;
	int nl = 20000;
	
	Label lscore = new Label("", Label.CENTER);
	Label llevel = new Label("0", Label.CENTER);
	Label lbst = new Label("", Label.CENTER);
	
	public HighBar() {
		
		super();
		setLayout(new GridLayout(1, 6));
		add(new Label("Score"));
		add(lscore);
		add(new Label("Level"));
		add(llevel);
		add(new Label("Best"));
		add(lbst);
	}

	public void newGame() {
	    setScore(0);
	    nl = 20000;
	}
	
	public void setScore(int s) {
		score = s;
		lscore.setText("" + score);
	}

	public void setLevel(int l) {
		level = l;
		// The shown level is one more than the stored one, so level 0 displays as 1.
		llevel.setText("" + (level+1));
	}
	
	public void setBest(int b) {
		bst = b;
		lbst.setText("" + bst);		
	}
	
	/**
	 * Returns true when the new score exceeds nl, then raises nl by 20000; e.g. 19990 plus 20
	 * gives 20010 > 20000, so true and the next threshold is 40000.
	 */
	public boolean addScore(int s) {
		setScore(score + s);
		if (score > nl) {
		    nl += 20000;
		    return true;
		}
	    return false;
	}
	
	public boolean updateBest() {		
		if (bst < score) {
			setBest(score);
			return true;
		}
		return false;
	}
	
}
