/*
 * Draws and drives the playing screen of a physics level game. A loop thread started in showNotify
 * ticks the shared world about every millis milliseconds while a level runs and then asks for a
 * repaint. paint draws the world, runs the collision checks through Collisi, and overlays the
 * score, life bar, touch pad, ads and the result screen chosen by the static screen code. Key
 * presses, and touch regions mapped onto the same key codes, start, pause, resume or restart
 * levels, push the player, and go back to the menu level. Much of the state is static and shared
 * with LoadLavel, Collisi, MenuCanvas and the ad object, so calls from those classes change what
 * this canvas draws.
 */
package Loading;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class GameCanvas extends Canvas implements Runnable,AdvertisementsListner
{ 
	public GraphicsWorld world;
	/**
	 * Target length of one loop pass in milliseconds; run sleeps for whatever part of it tick did
	 * not use.
	 */
	public static int millis=160;
	public static boolean stopped=false;
	public Collisi collisi;
	/**
	 * Written by showNotify on the UI thread and read by the loop thread, hence volatile, so a
	 * running loop sees the replacement.
	 */
	private volatile Thread thread;
	private int canvasHeight;
	private int canvasWidth;
	/**
	 * True while the help text is shown before a level starts; the left soft key clears it and the
	 * right soft key sets it again when going back.
	 */
	private boolean onMenu=true;
	public static int score=0;
	public static Advertisements advertisements;
	public static MIDlet Midlet;
	/**
	 * Screen code read by paint and keyPressed: 1 is play or menu, 2 a full-screen ad, 3 level
	 * complete, 4 the final congratulations, 6 game over.
	 */
	public static int screen=1;
	/**
	 * Level number put into the "/Lavel/<n>.phy" path when a level is restarted or advanced;
	 * advertisementsCallBack raises it and going back to the menu sets it to 0.
	 */
	public static int lavelConter;
	public static Image bg,Enemi,player,pandulamRectrigel,Home,Wall,pendulam,Opps,Game_Over,level_comp,Congrats,wall2,key,coin_1,gate,resum,pause,tryAgain
		,nextLevel,ok,player_1,blasht,TuchImage,background_transparent;	
	public static int life=3;
	public static Sprite sprite;
	/**
	 * Left edge and fill width of the life bar drawn by paint; a full bar is 120 wide, half of
	 * canvasWidth.
	 */
	public static int lifeBarX,lifeBarWidth;
	/**
	 * Offsets that centre a 240 by 400 play area on larger screens; paint shifts world drawing by
	 * transletX.
	 */
	public static int transletX,transletY;
	public static int pointerPressX,pointerPressY;
	
	/**
	 * Gate for the run loop together with world; while it is false no loop pass ticks.
	 */
	public static boolean rungame=false;
	private ScrollableTextFieldExt helpText;
	public GameCanvas()
	{
		setFullScreenMode(true);
		// The play area is always 240 wide, whatever the screen width.
		canvasWidth=240;
		canvasHeight=getHeight();
		// Only transletX depends on the height test; transletY is computed on every screen. On a
		// 360 by 640 screen this gives transletX 60 and transletY 120, while at 400 or less
		// transletX keeps its current value.
		if(canvasHeight>400)
			transletX=(getWidth()-240)/2;
		transletY=(getHeight()-400)/2;
		pointerPressX=canvasWidth+transletX;
		pointerPressY=canvasHeight+transletY;
		System.out.println("getWidth "+getWidth());
		System.out.println("getHeight "+getHeight());
		// The ad object gets the full screen size, and this canvas is passed twice, once as the
		// listener.
		advertisements=Advertisements.getInstanse(GameMidlet.midlet,getWidth(),getHeight(),this,this,GameMidlet.isRFWP);
		collisi=new Collisi();
		lifeBarX=0;
		
		lifeBarWidth=canvasWidth/2;
		
		// All images load in one try block, so an IOException on any file leaves that image, every
		// image after it, sprite and helpText unassigned.
		try
		{
			background_transparent=Image.createImage("/res/game/messageBox1.png");
			// Scaled to the screen width less 20 and the height less twice topaddHight plus 10; on
			// a 400 high screen with topaddHight 20 that is 400-50=350.
			background_transparent=CommanFunctions.scale(background_transparent,  getWidth()-20, getHeight()-( (MenuCanvas.topaddHight<<1)+10 ));
			Enemi=Image.createImage("/res/game/enimi.png");
			
			bg=Image.createImage("/res/game/bg.png");
			bg=CommanFunctions.scale(bg,  getWidth(),getHeight());
			player=Image.createImage("/res/game/player.png");
			pandulamRectrigel=Image.createImage("/res/game/pendulam-rectangle.png");
			
			Home=Image.createImage("/res/game/Home.png");
			Wall=Image.createImage("/res/game/wall.png");
			pendulam=Image.createImage("/res/game/pendulam.png");
			Opps=Image.createImage("/res/game/Opps.png");
			Game_Over=Image.createImage("/res/game/Game-Over.png");
			Congrats=Image.createImage("/res/game/Congrats.png");
			level_comp=Image.createImage("/res/game/level-comp.png");
			wall2=Image.createImage("/res/game/wall2.png");
			key=Image.createImage("/res/game/key.png");
			pause=Image.createImage("/res/menu/pause.png");
			resum=Image.createImage("/res/menu/resum.png");
			gate=Image.createImage("/res/game/gate.png");
			nextLevel=Image.createImage("/res/game/nextLevel.png");
			tryAgain=Image.createImage("/res/game/tryAgain.png");
			
			player_1=Image.createImage("/res/game/player_1.png");
			blasht=Image.createImage("/res/game/blasht.png");
			ok=Image.createImage("/res/game/ok.png");
			TuchImage=Image.createImage("/res/game/TuchImage.png");
			coin_1=Image.createImage("/res/game/coin_1.png");
			// Coin frames are cut from coin_1 in 20 by 20 pixel cells.
			sprite=new Sprite(coin_1,20,20);
			this.helpText=new ScrollableTextFieldExt();
			// Both size arguments and the x position are derived from the screen width; y sits 30
			// pixels below topaddHight.
			this.helpText.setWidthHeight(CommanFunctions.getPercentage(getWidth(), 70),getWidth()-50);
			this.helpText.setXYCordinate(CommanFunctions.getPercentage(getWidth(), 10), MenuCanvas.topaddHight+30);
			this.helpText.setText(Constants.help);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	protected void paint(Graphics g)
	{
		// The background is drawn first on every paint, covering whatever the last frame left.
		g.drawImage(bg,getWidth()/2, getHeight()/2,Graphics.VCENTER|Graphics.HCENTER);
		if(screen ==1)
		{
			g.setColor(0xFFFFFF);
			
			// On 320 high screens drawing is clipped to the 240 wide play area; above 400 the clip
			// is a 240 wide column starting at transletX and the ad offset is reset to 0,0.
			if(getHeight()==320)
				g.clipRect(0, 0, 240, getHeight());
			if(getHeight()>400)
			{
				g.setClip(transletX, 0, 240,getHeight());
				this.advertisements.setTranslaterXY(0,0);
			}
			// The world is drawn shifted by transletX and the shift is undone at once, and the
			// full clip is restored, so the HUD below stays in screen coordinates.
			g.translate(transletX, 0);
			world.draw(g);
			g.translate(-transletX, 0);
				g.setClip(0,0,getWidth(),getHeight());
			advertisements.setAdvertisementsListner(this);
			// Collision checks run here on every paint of screen 1, after the world is drawn, so
			// they happen once per repaint rather than inside tick.
			PlayercolliedWithHome();
			PlayercolliedWithRectrigel();
			PlayercolliedWithConce();
			PlayercolliedWithKey();
			PlayercolliedWithLandScap();
			g.setColor(0xFFFFFF);
			
			// Score and life text sit at x 155 (240-85); with life below 1 a fixed text is drawn 5
			// pixels lower.
			g.drawString("score:"+score, canvasWidth-85, MenuCanvas.topaddHight, 0);
			if(life>0)
				g.drawString("life:"+life, canvasWidth-85, MenuCanvas.topaddHight+15, 0);
			else
				g.drawString("life==0", canvasWidth-85, MenuCanvas.topaddHight+20, 0);
			g.setColor(255, 0, 255);
			// The bar is filled from lifeBarX for lifeBarWidth pixels inside a frame
			// canvasWidth/2 wide, so widths above 120 go past the frame.
			g.fillRect(lifeBarX,MenuCanvas.topaddHight, lifeBarWidth, 10);
			g.setColor(0xFFFFFF);
			// These four lines outline the 120 by 10 frame that the life bar fills.
			g.drawLine(0, MenuCanvas.topaddHight, canvasWidth/2,MenuCanvas.topaddHight);
			g.drawLine(0, MenuCanvas.topaddHight, 0, MenuCanvas.topaddHight+10);
			g.drawLine(0, MenuCanvas.topaddHight+10, canvasWidth/2, MenuCanvas.topaddHight+10);
			g.drawLine(canvasWidth/2, MenuCanvas.topaddHight, canvasWidth/2, MenuCanvas.topaddHight+10);
			
			// The pad image is centred across the screen with its bottom edge topaddHight above
			// the screen bottom, the same band pointerPressed tests for touch keys.
			if(LoadingCanvas.isTouchSupport)
				g.drawImage(TuchImage,getWidth()/2,getHeight()-(MenuCanvas.topaddHight+TuchImage.getHeight()/2),Graphics.VCENTER|Graphics.HCENTER);
		}
		if(!LoadLavel.running && onMenu)
		{
			g.setColor(0);
			helpText.paint(g);
		}
		// Banner ads are drawn along the bottom on every screen except the full-screen ad one.
		if(screen !=2)
		{
			g.setClip(0,0,getWidth(),getHeight());
		 advertisements.setShowFullScreenAdd(false);
	     advertisements.drawAdds(g,0,getHeight());
		System.out.println("gethight======================"+getHeight());
		}
		System.out.println("gethight======================"+getHeight());
		if(screen ==2)
		{
			advertisements.setShowFullScreenAdd(true);
			// If no full-screen ad is drawn, the callback is called directly, so the game moves on
			// to screen 3 or 4 without waiting.
			if(!advertisements.drawFullScreenAdd(g))
				advertisementsCallBack(Advertisements.skipAddCode);
		}
		else if(screen ==6)
		{
			// Each result screen draws its picture centred with buttons in the bottom corners and
			// clears LoadLavel.running every time it is painted; the left button is tryAgain on
			// game over and nextLevel on level complete.
			g.drawImage(Game_Over,getWidth()/2, getHeight()/2,Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(tryAgain,0, getHeight(),Graphics.BOTTOM|Graphics.LEFT);
			g.drawImage(MenuCanvas.backButton,getWidth(), getHeight(),Graphics.BOTTOM|Graphics.RIGHT);
			LoadLavel.running=false;
		}
		else if(screen ==3)
		{
			g.drawImage(level_comp,getWidth()/2, getHeight()/2,Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(nextLevel,0, getHeight(),Graphics.BOTTOM|Graphics.LEFT);
			g.drawImage(MenuCanvas.backButton,getWidth(), getHeight(),Graphics.BOTTOM|Graphics.RIGHT);
			LoadLavel.running=false;
		}
		else if(screen ==4)
		{
			g.drawImage(Congrats,getWidth()/2, getHeight()/2,Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(MenuCanvas.backButton,getWidth(), getHeight(),Graphics.BOTTOM|Graphics.RIGHT);
			LoadLavel.running=false;
		}
		// The bottom-left label follows what the left soft key does in each state: pause while
		// running, try again with back when stopped, ok while on the help screen.
		if(screen==1)
		{
			if(LoadLavel.running && !onMenu)
				g.drawImage(pause,0, getHeight(),Graphics.BOTTOM|Graphics.LEFT);
			else if(!LoadLavel.running && !onMenu)
			{
				g.drawImage(tryAgain,0, getHeight(),Graphics.BOTTOM|Graphics.LEFT);
				g.drawImage(MenuCanvas.backButton,getWidth(), getHeight(),Graphics.BOTTOM|Graphics.RIGHT);
			}
			else g.drawImage(ok,0, getHeight(),Graphics.BOTTOM|Graphics.LEFT);
		}
	}

	/**
	 * paint on screen 1 draws this world and run stops while it is null.
	 */
	public void setWorld(GraphicsWorld temWorld)
	{
		this.world = temWorld;
	}

	
	 protected void showNotify() 
     {
         // Every showNotify starts a new loop thread; an earlier loop ends once thread is no longer it.
         thread = new Thread(this);
         thread.start();
     }
     /**
      * Doing nothing here means hiding the canvas does not stop the loop thread.
      */
     protected void hideNotify()
     {
    	 
     }
     public void run()
     {
    	 // The loop ends once world is null, rungame is false or a later showNotify replaced it, and
    	 // it only starts again on the next showNotify.
    	 while (world!=null && rungame && thread==Thread.currentThread()) 
         {
             long t = System.currentTimeMillis();
             
             // While no level runs, the loop keeps its pacing but neither ticks nor repaints.
             if(LoadLavel.IsRunning())
            	 tick();
            	
             long diff = System.currentTimeMillis() - t;
             // A tick taking 40 ms gives a sleep of 120; one taking 200 ms gives -40, clamped to 0
             // so the next pass starts at once.
             long sleep = millis - diff ;
             sleep = Math.max(sleep, 0);
             try
             {
             	Thread.sleep(sleep);
             }
         	catch (InterruptedException e) 
             {
             	e.printStackTrace();
             }
         }
     }
    public void tick()
    {
		// The null test reads this canvas's world while the tick goes to WorldInfo.world; repaint
		// then leads to paint, which also runs the collision checks.
		if (world!=null) WorldInfo.world.tick();
    	repaint();
    }
 
	/**
	 * Each collision method forwards to the same-named Collisi method; PlayercolliedWithLandScap
	 * does nothing.
	 */
	public void PlayercolliedWithConce()
	{
		collisi.PlayercolliedWithConce();
	}
	public void PlayercolliedWithRectrigel()
	{
		collisi.PlayercolliedWithRectrigel();
	}
	public void PlayercolliedWithLandScap() 
	{
	}
	public void PlayercolliedWithKey() 
	{
		collisi.PlayercolliedWithKey();
		
	}
	public void PlayercolliedWithHome() 
	{
		collisi.PlayercolliedWithHome();
	}
	
	protected void	 keyPressed(int keyCode)
	{
		  // The ad object sees every key before the game reacts to it.
		  advertisements.keyPressed(keyCode);
	       switch(keyCode)
	        {
	        case Constants.LEFT_SOFT_KEY:
	        {  
	        	// Leaving the help screen builds the level path from the selection index, so
	        	// selectIndex 0 opens "/Lavel/1.phy".
	        	if(onMenu)
	        	{
	        		onMenu=false;
	             	GameMidlet.menuCanvas.startGame("/Lavel/"+(LevelSelection.selectIndex+1)+".phy");
	             	LoadLavel.StartGame();
	        	}
	        	else if(screen==1 && LoadLavel.running && !onMenu)
	        		LoadLavel.pauseGame();
	    		else if (screen==1 && !LoadLavel.running && !onMenu)
	        		LoadLavel.StartGame();
	        	else if(screen==3 || screen==6)
	        	{
	        		// The score stays up on the game-over screen, so back can store it as the best;
	        		// try again starts the level from 0.
	        		if(screen==6)
	        			score=0;
	        		// Restart state: three lives, a full 120 wide bar and the Collisi counters at
	        		// their start values; level lavelConter is unlocked if it is past the stored
	        		// one, then loaded and shown.
	        		life=3;
	        		lifeBarX=0;
	        		lifeBarWidth=120;
	        		Collisi.checksSinceReset=0;
		    		Collisi.contactsSinceHit=20;
	        		if(LevelSelection.getUnlockedLevel()<lavelConter)LevelSelection.setUnlockedLevel(lavelConter);
	        		LoadLavel.loadLevel("/Lavel/" + lavelConter+ ".phy");
	               	LoadLavel.DisplayGame();
		        	LoadLavel.displayed=true;
		        	LoadLavel.running=true;
		        	screen=1;
	        	}
	    		break;
	        }
	        case Constants.RIGHT_SOFT_KEY:
	        {
	        	
	        	// Ad selection is updated before any screen test, so this happens even when the
	        	// key does nothing else.
	        	advertisements.selectAdds(false,false);
	        	if (screen==2)
				{break;}
	        	  // On the help screen or during play the key does nothing more; returning here
	        	  // also skips the repaint at the end.
	        	  if(onMenu || (LoadLavel.running && screen==1))
	        	  {
	        		  return;
	        	  }
	        	  else
	        	  {
	        		  // An empty stored score counts as 0, and the current score is saved only
	        		  // when it is higher, so the stored value is the best score.
	        		  String scoreStr = Configuration.Get("score");
	      			int gamescore = 0;

	        			  if (scoreStr.length() > 0) {
	        				  gamescore = Integer.parseInt(scoreStr);
	        			  
	        				  }
	        			  
	        	  if (gamescore < score) {
	        		  Configuration.Set("score", score + "");
	        	  	}
	        	  // Full reset to the menu: counters, life, score and level number go back to
	        	  // start values, and the menu level file is loaded and shown through LoadLavel.
	        	  Collisi.checksSinceReset=0;
	        	  Collisi.contactsSinceHit=20;
	        	  lifeBarX=0;
	        	  lifeBarWidth=120;
	        	  score =0;
	        	  life=3;
	        	  screen=1;
	        	  onMenu=true;
	        	  lavelConter=0;
	        	  MenuCanvas.runybal=true;
	        	  LoadLavel.displayed=false;
	        	  LoadLavel.running=false;
	        	  MenuCanvas.lavelLode=false;
	        	  LoadLavel.loadLevel("/Lavel/menu.phy");
		          MenuCanvas.screen=1;
		          LoadLavel.DisplayGameMenuCanva();
	        	  }
	        	  break;
	        }
			// Up and down each scroll the help text, push the player and move the ad selection
			// together, whatever screen is shown.
			case Constants.DOWN_KEY:
				helpText.scrollDown();
				Player.applyForceDown();
				advertisements.selectAdds(false,true);
				break;
                case Constants.RIGHT_KEY:
                	Player.applyForceRight();
                  
	               break;
             	case Constants.LEFT_KEY:

	               Player.applyForceLeft();
	               break;
				case Constants.UP_KEY:
					helpText.scrollUp();
					Player.applyForceUp();
					advertisements.selectAdds(true,false);
					break;
				default:
					break;
	        }
		repaint();
	}
	public void advertisementsCallBack(int ordinal)
	{
	
		// The ordinal is not used. With lavelConter equal to LoadLavel.Maxlavel the final screen 4
		// is shown; otherwise screen 3, so lavelConter 2 gives screen 3, becomes 3, and the left
		// soft key then loads "/Lavel/3.phy".
		if(lavelConter==LoadLavel.Maxlavel)
			screen =4;
		else
			screen =3;
		// The next level is counted once, when this level is found complete.
		lavelConter++;
	
		repaint();
	}
	
	public void doRepaint() {
		
	}
	private int pressY=0;
	private int dragCount;
	protected void pointerPressed(int x, int y) 
	{
		// pointerDragged uses pressY as the start point and dragCount as its event counter.
		pressY=y;
		dragCount=0;
		 if(getHeight()<400){
   			pointerPressX=canvasWidth;
   			pointerPressY=canvasHeight;
   		}
		    // The bottom-right back-button area acts as the right soft key except during the
		    // full-screen ad; the bottom-left square, sized by the back button's width, acts as
		    // the left soft key. Both return, so the ads never get these presses.
		    if(screen!=2 && x>getWidth()-MenuCanvas.backButton.getWidth() && x<getWidth() && y>getHeight()-MenuCanvas.backButton.getHeight() && y<getHeight())// backButton pressed
		    {
		    	keyPressed(Constants.RIGHT_SOFT_KEY);
		    	return;
		    }
		    else if(x<MenuCanvas.backButton.getWidth() && x>0 && y>getHeight()-MenuCanvas.backButton.getWidth() && y<getHeight())
		    {
		    	keyPressed(Constants.LEFT_SOFT_KEY);
		    	return;
		    }
		    else if(screen==1 && !onMenu)
		    {
		    	// The pad splits across its width: the outer quarter on each side is left or
		    	// right, and the middle half splits into an upper half for up and a lower half for
		    	// down. With an 80 wide pad on a 240 wide screen, x 80..100 is left, 140..160 is
		    	// right, and 100..140 is up or down, edges excluded.
		    	if(x>getWidth()/2 - TuchImage.getWidth()/2 && x<getWidth()/2 - TuchImage.getWidth()/4 &&  y>getHeight()-(MenuCanvas.topaddHight+TuchImage.getHeight())  && y<getHeight()-MenuCanvas.topaddHight )
		    		keyPressed(Constants.LEFT_KEY);
		    	else if(x>getWidth()/2 + TuchImage.getWidth()/4 && x<getWidth()/2 + TuchImage.getWidth()/2 &&  y>getHeight()-(MenuCanvas.topaddHight+TuchImage.getHeight())  && y<getHeight()-MenuCanvas.topaddHight )
			    		keyPressed(Constants.RIGHT_KEY);
		    	else if(x>getWidth()/2 - TuchImage.getWidth()/4 && x<getWidth()/2 + TuchImage.getWidth()/4 &&  y>getHeight()-(MenuCanvas.topaddHight+TuchImage.getHeight())  && y<getHeight()-(MenuCanvas.topaddHight+TuchImage.getHeight()/2) )
			    		keyPressed(Constants.UP_KEY);
		    	else if(x>getWidth()/2 - TuchImage.getWidth()/4 && x<getWidth()/2 + TuchImage.getWidth()/4 && y>getHeight()-(MenuCanvas.topaddHight+TuchImage.getHeight()/2) && y<getHeight()-MenuCanvas.topaddHight )
			    		keyPressed(Constants.DOWN_KEY);
		    }
			// Every press not taken by a soft-key area, pad presses included, also reaches the ad
			// object.
			System.out.println("click on add");
			advertisements.pointerPressed(x, y);
	        }
	// every fourth drag event scrolls up or down depending on the drag direction
	protected void pointerDragged(int x, int y) {
		dragCount++;
		if(dragCount%4==0)
		{
			// The direction is measured against the press point, not the last drag point, so a
			// drag that goes up and comes back keeps scrolling up until it passes pressY.
			if(pressY>y)
			{
				keyPressed(Constants.UP_KEY);
				if(onMenu)
					return;
			}
			else
				keyPressed(Constants.DOWN_KEY);
		}
	}
}
