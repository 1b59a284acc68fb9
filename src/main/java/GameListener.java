/**
 * Receives what happens in the game area: csbo calls it through getGameListener().
 */
public interface GameListener
	{
	public void modifyScore(int score);

	public void levelFinished();

	public void playerDies();
	}
