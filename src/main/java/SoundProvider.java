import java.applet.Applet;
import java.applet.AudioClip;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The game's sounds, each loaded from name.au beside the applet's code.
 */
public class SoundProvider
	{
	Applet a;
	Hashtable sounds=new Hashtable();

	public SoundProvider(Applet a)
		{
		this.a=a;
		}//end SoundProvider

	public void addSound(String name)
		{
		AudioClip ac=a.getAudioClip(a.getCodeBase(), name+".au");
		if (ac!=null)
			{
			sounds.put(name, ac);
			}//end if
		}//end addSound

	public void play(String name)
		{
		// A name that was not loaded, as with the nosound parameter, plays nothing.
		AudioClip ac=(AudioClip)sounds.get(name);
		if (ac!=null)
			{
			ac.play();
			}//end if
		}//end play

	public void stop()
		{
		Enumeration e=sounds.elements();
		while (e.hasMoreElements())
			{
			((AudioClip)e.nextElement()).stop();
			}//end while
		}//end stop
	}
