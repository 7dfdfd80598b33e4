/*
 * Paints obstacle bodies of the physics world. Most are images whose top-left corner sits on the
 * body's third vertex; one is traced as a four-sided outline, and one is an image centred on the
 * body. gate_Id is the body that Collisi removes when the key is taken; PandulamId is not read
 * here.
 */
package Loading;

import at.emini.physics2D.Body;
import at.emini.physics2D.util.FXVector;

import javax.microedition.lcdui.Graphics;

public class Enemmy {

    private int state = 0;
    private int pendulumRadius;
    public static int PandulamId;
    public static int gate_Id;

    public void DrawRectangel(Graphics g, Body body) {
        FXVector vs[] = body.getVertices();
        // An anchor of 0 is treated as TOP|LEFT, so vertex 2 becomes the image's top-left corner.
        g.drawImage(GameCanvas.Enemi, vs[2].xAsInt(), vs[2].yAsInt(), 0);
    }

    public void DrawGate(Graphics g, Body body) {
        FXVector vs[] = body.getVertices();
        g.drawImage(GameCanvas.gate, vs[2].xAsInt(), vs[2].yAsInt(), 0);
    }

    public void DrawRotetion(Graphics g, Body body) {
        FXVector vs[] = body.getVertices();
        // The outline joins vertices 0, 1, 2 and 3 and back to 0, so the body needs at least four
        // vertices.
        g.drawLine(vs[0].xAsInt(), vs[0].yAsInt(), vs[1].xAsInt(), vs[1].yAsInt());
        g.drawLine(vs[1].xAsInt(), vs[1].yAsInt(), vs[2].xAsInt(), vs[2].yAsInt());
        g.drawLine(vs[2].xAsInt(), vs[2].yAsInt(), vs[3].xAsInt(), vs[3].yAsInt());
        g.drawLine(vs[3].xAsInt(), vs[3].yAsInt(), vs[0].xAsInt(), vs[0].yAsInt());
    }

    public void DrawWall(Graphics g, Body body) {
        FXVector vs[] = body.getVertices();

        // A wall whose fourth vertex lies right of x 120 is drawn 5 pixels further left than one
        // on the left side.
        if (vs[3].xAsInt() > 120) {
            g.drawImage(GameCanvas.Wall, vs[2].xAsInt() - 5, vs[2].yAsInt(), 0);
        }
        if (vs[3].xAsInt() < 120) {
            g.drawImage(GameCanvas.Wall, vs[2].xAsInt(), vs[2].yAsInt(), 0);
        }
    }

    public void DrawWall2(Graphics g, Body body) {
        FXVector vs[] = body.getVertices();
        g.drawImage(GameCanvas.wall2, vs[2].xAsInt(), vs[2].yAsInt(), 0);
    }

    public void pndulamRectangel(Graphics g, Body body) {
        FXVector vs[] = body.getVertices();
        // Same vertex-2 placement as the other images, using the pandulamRectrigel picture.
        g.drawImage(GameCanvas.pandulamRectrigel, vs[2].xAsInt(), vs[2].yAsInt(), 0);

    }

    public void DrawPandulam(Graphics g, Body body) {

        body.getVertices();
    }

    /**
     * The image is placed by the body's position rather than by its vertices, so it follows the
     * body however it rotates.
     */
    public void drawPandulamCrcil(Graphics g, Body body) {
        pendulumRadius = body.shape().getBoundingRadiusSquare();
        pendulumRadius = (int) Math.sqrt(pendulumRadius);
        // Drawn only while the player body is still in the world; the image is centred on
        // the body.
        if (WorldInfo.world.findBodyById(Player.playerID) != null) {

            g.drawImage(GameCanvas.pendulam, body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
