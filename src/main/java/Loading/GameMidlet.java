/*
 * Starts the game MIDlet. The constructor sets shared statics and copies application properties
 * into ConfigValue. It then uses a stored flag, the IOF property or a reply from HTTPPost to
 * decide whether to create the canvases and show a start ad at once or to show a LoadingCanvas
 * first. The flag is kept under the CheckADD key, so once it is stored the network check is
 * skipped on later starts. midpStop ends the app, or first shows an end ad when the flag is set.
 */
package Loading;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class GameMidlet extends MIDlet implements FullScreenAdsObserver
{
	public GameCanvas	gameCanvas;
	public static Display display;
	public static MenuCanvas menuCanvas;
	public static String isRFWP="",pasString="Yes";
	public static GameMidlet midlet;
	private String checkAddKey = "CheckADD";
	private boolean serverApproved;
	private String storeUrl = "http://store.ovi.com/publisher/Sample%20Publisher";
	private GetFullScreenAdd fullScreenAd;
	public GameMidlet()
	{
		serverApproved=false;
		display= Display.getDisplay(this);
		new WorldInfo();
		new LoadLavel(this);
		GameCanvas.Midlet=this;
		LoadLavel.midlet=this;
		midlet =this;
		try
		{
			// Any failure here, such as a missing SMID making parseInt throw, is swallowed and
			// keeps the fields read before it.
			ConfigValue.AppVer="Version "+midlet.getAppProperty("MIDlet-Version");
			ConfigValue.VenderName=midlet.getAppProperty("MIDlet-Vendor");
			ConfigValue.AppNAme=midlet.getAppProperty("MIDlet-Name");
			ConfigValue.SmId=midlet.getAppProperty("SMID");
			ConfigValue.OnOffPath=midlet.getAppProperty("STATS");
			ConfigValue.isOFi=midlet.getAppProperty("IOF");
			ConfigValue.Zid=midlet.getAppProperty("ZID");
			ConfigValue.innerID=midlet.getAppProperty("IA-X-appID");
			ConfigValue.WwwPath=midlet.getAppProperty("WWWD");
			ConfigValue.SmIdint=Integer.parseInt(ConfigValue.SmId);
		}
		catch(Exception e)
		{
			
		}
		System.out.println("loding Canvas0");
		GameMidlet.midlet = this;
		String str = "";
		try
		{
			// If IOF is absent, isOFi is null, this call throws, and the outer catch ends the
			// constructor without creating any canvas.
			if(ConfigValue.isOFi.equalsIgnoreCase("No"))
			{
				isRFWP=pasString;
				Configuration.Set(checkAddKey,pasString);
			}

			isRFWP=	Configuration.Get(checkAddKey);
			if(isRFWP.equalsIgnoreCase(pasString))
			{
				createCanvases();
				showStartAd();
				return;
			}
			
			LoadingCanvas initialCanvas = new LoadingCanvas(this, false);
			display.setCurrent(initialCanvas);
			System.out.println("loding Canvas1");
			try
			{
				// A failed request or a null reply becomes an empty string, which takes the path
				// that is not approved.
				str = HTTPPost.instanse().HttpByPost();
			}
			catch(Exception e)
			{
				;
			}
			if (str == null) {
				str ="";
			}

			if(str.equalsIgnoreCase(pasString))
			{
				serverApproved = true;
				isRFWP=pasString;
				Configuration.Set(checkAddKey,pasString);
				createCanvases();
				showStartAd();
				return;
			}
			
			createCanvases();
			initialCanvas.flag=true;
			
		}
		catch(Exception e)
		{
		}
		
	}
	public void callMainCanvas()
	{
		display.setCurrent(menuCanvas);
	}

	public void startApp()
	{
		
	}
	public void iOpenUrl(String str)
	{
		System.out.println("iOpenUrl " + str);
		// Empty input, or input not starting with "http", falls back to storeUrl.
		if( str.length() == 0 || !str.startsWith("http") )
		{
           str = storeUrl;
		}
		
		try
		{
			System.out.println("iOpenUrl " + str);
		    platformRequest(str);
		}
		catch(Exception e)
		{

		}
	}
	private void showStartAd() {
		fullScreenAd = new GetFullScreenAdd(
				this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
		fullScreenAd.showAtStart();		
	}
	/**
	 * GameCanvas reads GameMidlet.midlet and isRFWP in its constructor, so this must run after
	 * both are set.
	 */
	private void createCanvases() {
		menuCanvas=new MenuCanvas(this);
		gameCanvas=new GameCanvas();
	}
	public void pauseApp() {
		
	}
	public void destroyApp(boolean arg0)
	{
		notifyDestroyed();
		
	}
		   public void startMainApp() 
		   {
			   if(isRFWP.equalsIgnoreCase(pasString) && !serverApproved)
				{
				 	LoadingCanvas initialCanvas = new LoadingCanvas(this, true);
				 	display.setCurrent(initialCanvas);
				}
			   else
			   {
				 	LoadingCanvas initialCanvas = new LoadingCanvas(this, true);
				 	display.setCurrent(initialCanvas);
			   }
			   
		   }
			public void ExisMainApp() {
		        destroyApp(serverApproved);
			}
  		public void midpStop() {
    if(!isRFWP.equalsIgnoreCase(pasString)){
	  destroyApp(true);
    } else {
	    fullScreenAd = new GetFullScreenAdd(this,ConfigValue.SmIdint,ConfigValue.OnOffPath,this);
	    fullScreenAd.showAtEnd();
	}
    
  }


}
