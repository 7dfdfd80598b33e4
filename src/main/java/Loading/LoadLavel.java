/*
 * Holds static screen state and switches the display between the game and menu canvases, each time
 * wrapping WorldInfo.world in a new GraphicsWorld. The displayed flag chooses which mode
 * GraphicsWorld.draw paints.
 */
package Loading;

public class LoadLavel 
{
    static GameMidlet midlet ;
    
    
    static boolean running = false;
    static boolean displayed = false;
    public static String Lavel="/Lavel/1.phy";
    public static String Lave2="/Lavel/2.phy";
	
    public static int Maxlavel=15;
	/**
	 * Must run before DisplayGame or DisplayGameMenuCanva, which both use the midlet stored here.
	 */
	LoadLavel(GameMidlet mid)
	{
		midlet=mid;	
	}
	public static void loadLevel(String level)
	{
		WorldInfo.loadworld(level);
	}
public static void DisplayGame()
{
	GameCanvas.rungame=true;
	MenuCanvas.runmenu=false;
	midlet.gameCanvas.setWorld(new GraphicsWorld(WorldInfo.world));
	GameMidlet.display.setCurrent(midlet.gameCanvas);
	System.out.println("Displayed");
	// Set after the canvas is shown. From here on, GraphicsWorld draws game bodies instead of menu
	// buttons.
	displayed = true;

}

/**
 * Leaves displayed unchanged; only returntoMainMenu clears it.
 */
public static void DisplayGameMenuCanva()
{
	MenuCanvas.runmenu=true;
	GameCanvas.rungame=false;
	GameMidlet.menuCanvas.setWorld(new GraphicsWorld(WorldInfo.world));
	GameMidlet.display.setCurrent(GameMidlet.menuCanvas);
}

public static void StartGame()
{
	System.out.println("StartGame "+running);
	running = true;
}

public static void pauseGame()
{
    System.out.println("pauseGame "+running);
    running = false;
}
public static boolean IsRunning()
{
    return running;
}
public static boolean IsDisplayed()
{
    return displayed;
}
public void returntoMainMenu()
{
	displayed=false;

}

}
