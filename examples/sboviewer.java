import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Example host: does the part of the browser's Java plug-in that loads sbo from a page, and no more.
 * java -cp target/classes examples/sboviewer.java [base-URL] [name=value ...]
 * The base URL is the page's document base and code base (by default target/classes/); each
 * name=value is a page parameter.
 */
public class sboviewer implements AppletStub, AppletContext
	{
	URL base;
	Hashtable params=new Hashtable();
	Applet applet;

	public static void main(String args[]) throws Exception
		{
		sboviewer v=new sboviewer();
		v.base=new File("target/classes/").toURI().toURL();
		for (int i=0;i<args.length;i++)
			{
			int k=args[i].indexOf('=');
			if (k>0) v.params.put(args[i].substring(0, k), args[i].substring(k+1));
			else v.base=new URL(args[i]);
			}//end for
		// The browser's cookie store.
		CookieHandler.setDefault(new CookieManager());
		v.applet=new sbo();
		v.applet.setStub(v);
		Frame f=new Frame("sbo");
		f.add(v.applet);
		f.addWindowListener(new WindowAdapter()
			{
			public void windowClosing(WindowEvent e)
				{
				v.applet.stop();
				v.applet.destroy();
				System.exit(0);
				}
			});
		// As a browser does, shows the applet once init() is done.
		v.applet.init();
		f.pack();
		f.setSize(400+f.getInsets().left+f.getInsets().right, 460+f.getInsets().top+f.getInsets().bottom);
		f.setVisible(true);
		v.applet.start();
		}//end main

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return (String)params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int w, int h) {}

	public AudioClip getAudioClip(URL u) { return Applet.newAudioClip(u); }
	public Image getImage(URL u) { return Toolkit.getDefaultToolkit().getImage(u); }
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() { return new Vector().elements(); }
	public void showDocument(URL u) {}
	public void showDocument(URL u, String target) {}
	public void showStatus(String s) { System.out.println(s); }
	public void setStream(String key, InputStream s) {}
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return null; }
	}
