/*
 * Finds the player body in the loaded physics world, draws it and pushes it in four directions.
 * setPlayer has to run after the world's bodies are cached in WorldInfo, because it scans them by
 * shape id and also stores the id of the shape-4 body in Coince.HomeId.
 */
package Loading;

import at.emini.physics2D.Body;
import at.emini.physics2D.util.FXVector;

import javax.microedition.lcdui.Graphics;

public class Player  {
	
	/**
	 * Body id, not shape id, of the player, used to look the body up again in the world.
	 */
	public static int playerID ;
	public static Body playerBody;
	private int boundingRadius;
	
	Player(){
		setPlayer();
	}
	
	/**
	 * Scans the cached bodies: shape id 0 marks the player and shape id 4 marks home. If several
	 * bodies share a shape id, the last one wins.
	 */
	public static void setPlayer(){
	
			for (int i = 0; i < WorldInfo.BodyCount; i++) {
				if (WorldInfo.body[i].shape().getId() == 0) {
				playerID = WorldInfo.body[i].getId();
				playerBody = WorldInfo.body[i];
				}
				if (WorldInfo.body[i].shape().getId() == 4) {
					Coince.HomeId = WorldInfo.body[i].getId();
					
				}
		}
		
	}
	
	public void draw(Graphics g,Body body){	
			boundingRadius = body.shape().getBoundingRadiusSquare();
			boundingRadius= (int) Math.sqrt(boundingRadius);
			// Draws nothing once the player body has left the world.
			if(	 WorldInfo.world.findBodyById(playerID)!=null){
				// At zero or less life the blast image is drawn, and life drops by one on each
				// such draw.
				if(GameCanvas.life<=0){
					g.drawImage(GameCanvas.blasht, body.positionFX().xAsInt(),
							body.positionFX().yAsInt(),Graphics.HCENTER|Graphics.VCENTER);
					GameCanvas.life--;
				}
					
				else{
						// Collisi.contactsSinceHit equal to 20 draws the normal image, below 20 the
						// alternate one, above 20 nothing.
						if(Collisi.contactsSinceHit==20)
						g.drawImage(GameCanvas.player, body.positionFX()
									.xAsInt(), body.positionFX().yAsInt(),
									Graphics.HCENTER | Graphics.VCENTER);
						else if (Collisi.contactsSinceHit<20) {
						g.drawImage(GameCanvas.player_1, body.positionFX()
									.xAsInt(), body.positionFX().yAsInt(),
									Graphics.HCENTER | Graphics.VCENTER);
						}
			    }
	          }
		}
	
	/**
	 * Accelerations use the world's timestep, and negative y points up the screen. The player body
	 * must still be in the world when any of these four methods is called.
	 */
	public static void applyForceUp() {
			WorldInfo.world.findBodyById(Player.playerID).applyAcceleration(FXVector.newVector
										(0, -1024),	WorldInfo.world.getTimestepFX());

		}

	public static void applyForceDown() {
			WorldInfo.world.findBodyById(Player.playerID).applyAcceleration(FXVector.newVector
										(0, 1024), WorldInfo.world.getTimestepFX());

		}
	public static void applyForceLeft() {
		WorldInfo.world.findBodyById(Player.playerID).applyAcceleration(FXVector.newVector
				(-1024, 0),WorldInfo.world.getTimestepFX());
		System.out.println("applyForceLeft");
		}
	public static void applyForceRight() {
		
			WorldInfo.world.findBodyById(Player.playerID).applyAcceleration(FXVector.newVector
												(1024, 0),WorldInfo.world.getTimestepFX());
			System.out.println("applyForceRight()");

		}

}
