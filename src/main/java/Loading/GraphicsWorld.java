/*
 * Renders the physics world in one of two modes chosen by LoadLavel.IsDisplayed(). In play it
 * draws spring constraints as lines and hands each body to a Coince, Enemmy or Player drawer
 * according to its shape id. In the menu it draws MenuCanvas button images at body positions.
 * Bodies and constraints are read from the static WorldInfo, not from this instance. The static
 * displacment offset shifts menu images down and DrawRectangel outlines up, and draw also writes
 * the static radius and Enemmy id fields.
 */
package Loading;

import at.emini.physics2D.Body;
import at.emini.physics2D.Constraint;
import at.emini.physics2D.Spring;
import at.emini.physics2D.World;
import at.emini.physics2D.util.FXUtil;
import at.emini.physics2D.util.FXVector;

import javax.microedition.lcdui.Graphics;

public class GraphicsWorld  extends World{
	private Coince coince;
	private Enemmy enemmy;
	public Player player;
	/**
	 * Square root of a menu body's bounding radius square, rewritten for each body on every menu
	 * draw, so after a frame it holds the last body's value.
	 */
	public static int radius;
	
	/**
	 * Vertical pixel offset added to menu image y coordinates in draw and subtracted in
	 * DrawRectangel.
	 */
	public static int displacment=0;
	
	/**
	 * Passes the world to the superclass and creates one drawer each for Coince, Enemmy and
	 * Player, which every later draw call reuses.
	 */
	public GraphicsWorld(World w)
	{
		super(w);
		coince=new Coince();
		enemmy=new Enemmy();
		
		player=new Player();
	}
	

	public void draw(Graphics g) {
	
		 g.setColor(0xFFFFFF);
		 int count=WorldInfo.BodyCount;
		if(LoadLavel.IsDisplayed())
		{
			
			int conCount=WorldInfo.world.getConstraintCount();
			Constraint con[] = WorldInfo.world.getConstraints();
			g.setColor(0,0,0);
	        for ( int i = 0; i < conCount; i++ )
	        {

	        	
	            if ( con[i] instanceof Spring )
	            {
	            	Spring s = (Spring)con[i];
	            	// The collision layer is set again on every spring each time the game is
	            	// drawn.
	            	s.setCollisionLayer(1);
	                FXVector p1f = s.getPoint1();
	                FXVector p2f = s.getPoint2();

	                int x1 = p1f.xAsInt();
	                int y1 = p1f.yAsInt();
	                int x2 = p2f.xAsInt();
	                int y2 = p2f.yAsInt();
	                // coordinates pass through a 240x400 percentage scale and back, truncating on the way
	                g.drawLine(x1*100/240*240/100, y1*100/400*400/100, x2*100/240*240/100, y2*100/400*400/100);
	            }
	        }
			for(int i=0;i<count;i++)
			{
				// Every body except shape id 0 moves down while the home body's first vertex is
				// above y 120 (y grows downward). The home lookup repeats for each such body, and
				// once that vertex reaches 120 the drift stops for all of them.
				if(WorldInfo.body[i].shape().getId()!=0)
				{
					
					Body home=WorldInfo.world.findBodyById( Coince.HomeId );
		            if( home.getVertices()[0].yAsInt()<120)
					{
						// Translation of (0, 2) in fixed point, applied with the world's timestep.
						WorldInfo.body[i].translate(new FXVector(FXUtil.toFX(0),FXUtil.toFX(2)),WorldInfo.world.getTimestepFX());
					}
		
				}
				
				// Dispatch on shape id: 0 Player.draw, 1 Coince.draw, 2 DrawRectangel, 3 drawKey,
				// 4 DrawHome, 5 drawPandulamCrcil, 6 pndulamRectangel, 7 DrawWall, 8 DrawWall2, 9
				// DrawGate, 10 DrawRotetion. Any other id is not drawn.
				if(WorldInfo.body[i].shape().getId()==1)
				{
					
					coince.draw(g, WorldInfo.body[i]);
					
				}
				else if(WorldInfo.body[i].shape().getId()==0)
				{
					player.draw(g, WorldInfo.body[i]);
				}
				else if(WorldInfo.body[i].shape().getId()==2)
				{
				
					enemmy.DrawRectangel(g, WorldInfo.body[i]);
				}
				else if(WorldInfo.body[i].shape().getId()==3)
				{
				coince.drawKey(g, WorldInfo.body[i]);
				
				}
				else if(WorldInfo.body[i].shape().getId()==5)
				{
					enemmy.drawPandulamCrcil(g, WorldInfo.body[i]);
					// The body id of the last shape-5 body drawn is kept in a static field for
					// other code to look up.
					Enemmy.PandulamId=WorldInfo.body[i].getId();
				}
				else if(WorldInfo.body[i].shape().getId()==6)
				{
					enemmy.pndulamRectangel(g, WorldInfo.body[i]);
				}
				else if(WorldInfo.body[i].shape().getId()==4)
				{
					coince.DrawHome(g, WorldInfo.body[i]);
				}		
				else if(WorldInfo.body[i].shape().getId()==7)
				{
				
					enemmy.DrawWall(g, WorldInfo.body[i]);
				}		
				else if(WorldInfo.body[i].shape().getId()==8)
				{
					
					enemmy.DrawWall2(g, WorldInfo.body[i]);
				}		
				else if(WorldInfo.body[i].shape().getId()==9)
				{
					enemmy.DrawGate(g, WorldInfo.body[i]);
					// Same for shape 9: the id of the last such body drawn is published through
					// Enemmy.gate_Id.
					Enemmy.gate_Id=WorldInfo.body[i].getId();
				}		
				else if(WorldInfo.body[i].shape().getId()==10)
				{
					// White is set before DrawRotetion, so that drawer uses it unless it sets its
					// own color.
					g.setColor(0xffffff);
					enemmy.DrawRotetion(g, WorldInfo.body[i]);
					
				}		
			}
		}
         int count2 = WorldInfo.BodyCount;
        
			
				
			// This pass loops over every body, but it draws only while no game is displayed.
			for ( int i = 0; i < count2; i++ )
			
			{
				
				if(LoadLavel.IsDisplayed()==false){
					
						
				
			     radius = WorldInfo.body[i].shape().getBoundingRadiusSquare();
            	// The bounding radius comes back squared, and the cast truncates its root. For
            	// example, 200 gives 14.
            	radius =(int) Math.sqrt(radius);
            
                // A body whose shape id equals MenuCanvas.selectedIndex gets the selected backing
                // image, and other bodies with ids below 5 get the unselected one. The icon for
                // ids 0 to 4 is then drawn over it at the same center. With selectedIndex 2, the
                // body with id 2 shows the selected image plus menuImage[2].
                if(WorldInfo.body[i].shape().getId()==MenuCanvas.selectedIndex){
    				g.setColor(0xff00ff);
    				
    				g.drawImage(MenuCanvas.selected, WorldInfo.body[i].positionFX().xAsInt(),WorldInfo.body[i].positionFX().yAsInt()+displacment, Graphics.HCENTER|Graphics.VCENTER);

                }
            else if(WorldInfo.body[i].shape().getId()<5){
            	g.setColor(0x000000);

				g.drawImage(MenuCanvas.unselected, WorldInfo.body[i].positionFX().xAsInt(),WorldInfo.body[i].positionFX().yAsInt()+displacment,  Graphics.HCENTER|Graphics.VCENTER);

			}
            if(WorldInfo.body[i].shape().getId()==0)
            {
				g.drawImage(MenuCanvas.menuImage[0], WorldInfo.body[i].positionFX().xAsInt(),WorldInfo.body[i].positionFX().yAsInt()+displacment, Graphics.HCENTER|Graphics.VCENTER);

            }
            else if(WorldInfo.body[i].shape().getId()==1)
            {
				g.drawImage(MenuCanvas.menuImage[1], WorldInfo.body[i].positionFX().xAsInt(),WorldInfo.body[i].positionFX().yAsInt()+displacment, Graphics.HCENTER|Graphics.VCENTER);

            }
            else if(WorldInfo.body[i].shape().getId()==2)
            {
				g.drawImage(MenuCanvas.menuImage[2], WorldInfo.body[i].positionFX().xAsInt(),WorldInfo.body[i].positionFX().yAsInt()+displacment,  Graphics.HCENTER|Graphics.VCENTER);

            }
            else if(WorldInfo.body[i].shape().getId()==3)
            {
				g.drawImage(MenuCanvas.menuImage[3], WorldInfo.body[i].positionFX().xAsInt(),WorldInfo.body[i].positionFX().yAsInt()+displacment,  Graphics.HCENTER|Graphics.VCENTER);

            }
            else if(WorldInfo.body[i].shape().getId()==4)
            {
				g.drawImage(MenuCanvas.menuImage[4], WorldInfo.body[i].positionFX().xAsInt(),WorldInfo.body[i].positionFX().yAsInt()+displacment, Graphics.HCENTER|Graphics.VCENTER);

            }
			
			}
		}
	}
    /**
     * Outlines a four-vertex body by joining vertices 0, 1, 2, 3 and back to 0, shifted up by
     * displacment. The body needs at least four vertices, or the array access fails.
     */
    public void DrawRectangel( Graphics g,Body body )
	{
		FXVector[] vertices = body.getVertices();

       
		g.drawLine(vertices[0].xAsInt(),vertices[0].yAsInt()-displacment, vertices[1].xAsInt(), vertices[1].yAsInt()-displacment);
		g.drawLine(vertices[1].xAsInt(),vertices[1].yAsInt()-displacment, vertices[2].xAsInt(), vertices[2].yAsInt()-displacment);
		g.drawLine(vertices[2].xAsInt(),vertices[2].yAsInt()-displacment, vertices[3].xAsInt(),vertices[3].yAsInt()-displacment);
		g.drawLine(vertices[3].xAsInt(),vertices[3].yAsInt()-displacment, vertices[0].xAsInt(), vertices[0].yAsInt()-displacment);
	    
		
	}




	
}
