/*
 * Shows a startup sequence counted in paint calls, driven by a task scheduled once a second. It
 * shows a centered main image on black for the first five paints, then a full-screen splash, and
 * from the tenth paint a prompt bar. Once the prompt is up, a key press or a touch inside the
 * screen loads the menu world and switches to the menu canvas.
 */
package Loading;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;

public class LoadingCanvas extends Canvas {
 

    private Image mainImage;
    private Image splashImage;
    private RepaintTask task;
    /**
     * Counts paint calls. The thresholds 5 and 10 decide what is drawn and when input is accepted.
     */
    private int tick = 0;
    /**
     * Set by the first touch and never cleared in this class.
     */
    public static boolean isTouchSupport = false;
    public boolean flag = false;
    private int height;
    private int width;
    private Timer timer;
    public GameMidlet midlet; 
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);


    public LoadingCanvas(final GameMidlet mid, boolean g) {	
    		setFullScreenMode(true);
         	midlet = mid;
            height = getHeight();
            width = getWidth();
            task = new RepaintTask(this);
            if(timer == null){
                // The task runs first at once, then every 1000 ms.
                timer = new Timer();
                timer.schedule(task, 0, 1000);
            }
            try {            	
                mainImage = Image.createImage("/res/splash/main.png");
                splashImage = Image.createImage("/res/splash/Splash.png");
                // The splash is scaled to the full screen, while the main image keeps its own
                // size.
                splashImage = CommanFunctions.scale(splashImage,width , height);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
       
    }

    protected void paint(Graphics g) {
        g.setFont(font);
        if(tick < 5){            
            g.setColor(0);
            g.fillRect(0, 0, width, height);
            g.drawImage(mainImage, width/2, height/2, Graphics.HCENTER | Graphics.VCENTER);
        }
        if(tick >= 5){
            g.drawImage(splashImage, width/2, height/2, Graphics.HCENTER | Graphics.VCENTER);
        }
        if(tick >= 10) {
        	
            // Screens wider than 128 px get a taller bar and wording that mentions touch.
            if(width > 128){
                g.setColor(0);
                g.fillRect(0, height-(font.getHeight()+20), width, font.getHeight()+20);
                g.setColor(0xffffff);
                g.drawString("Press any key/Touch screen", width/2, height-(font.getHeight()+10), Graphics.HCENTER | Graphics.TOP);
            } else {
                g.setColor(0);
                g.fillRect(0, getHeight()-(font.getHeight()+5), getWidth(), font.getHeight()+5);
                g.setColor(0xffffff);
                g.drawString("Press any key", getWidth()/2, getHeight()-(font.getHeight()+8), Graphics.HCENTER | Graphics.TOP);
            }
            // The timer task and its timer are cancelled once the prompt has appeared. From then
            // on, repaints come only from input.
            task.cancel();
            timer.cancel();
        }
        // Incremented after drawing, so the prompt first appears on the eleventh paint, when tick
        // is 10.
        tick++;
    }

    protected void keyPressed(int keyCode) {
    	// Before tick reaches 10, a key only triggers a repaint.
    	if(tick >= 10 ){
    		WorldInfo.createWorld("/Lavel/menu.phy");			
            LoadLavel.DisplayGameMenuCanva();
            
    	}
        
    	repaint();
    }

    protected void pointerPressed(int x, int y) {
        isTouchSupport = true;
        Advertisements.setIsTouchSupport(true);
        // A touch counts only from tick 10 and within the canvas bounds, and then acts as the OK
        // key.
        if ((x >= 0 && x <= width && y >= 0 && y <= getHeight() && tick >= 10)) {
            keyPressed(Constants.OK_KEY);
        }
    }    
}
