/*
 * Paints three kinds of physics body: a sprite-animated body around its position, and the key and
 * home images anchored at the body's third vertex. HomeId holds the home body's id, which Collisi
 * reads to test whether the player has reached home.
 */
package Loading;

import at.emini.physics2D.Body;
import at.emini.physics2D.util.FXVector;

import javax.microedition.lcdui.Graphics;

public class Coince {

    private int boundingRadius;
    public static int HomeId;
    // current animation frame of the coin sprite (0..7)
    private int frame = 0;
 
    public void draw(Graphics g,Body body ) { 
        boundingRadius = body.shape().getBoundingRadiusSquare();
        // The shape only reports the squared bounding radius, so the root is taken; a radius of 12
        // puts the sprite's reference pixel 15 left of and 12 above the body's position.
        boundingRadius = (int)Math.sqrt(boundingRadius);
        GameCanvas.sprite.setRefPixelPosition(body.positionFX().xAsInt() - (boundingRadius + 3), body.positionFX().yAsInt() - boundingRadius);
         // frame advances once per call, so the animation runs at the paint rate; 8 wraps to 0
         // before use, keeping frames 0 to 7.
         if(frame==8) {frame=0;}
          GameCanvas.sprite.setFrame(frame);
        GameCanvas.sprite.paint(g);
        frame++;
    }
    public void drawKey(Graphics g,Body body ) {
    FXVector vs[] = body.getVertices();
      g.drawImage(GameCanvas.key, vs[2].xAsInt() ,vs[2].yAsInt() ,Graphics.TOP|Graphics.LEFT);   
        
    }
     public void DrawHome(Graphics g,Body body ) { 
       FXVector vs[] = body.getVertices();
     g.drawImage(GameCanvas.Home, vs[2].xAsInt() ,vs[2].yAsInt() ,0);   
    }
}
