/*
 * Physics Landscape subclass whose sort() just calls the inherited a().
 */
package Loading;

import at.emini.physics2D.Landscape;

public class MyLandScap extends Landscape{

	public MyLandScap(Landscape landscape) {
		super(landscape);
	}
	
	public void sort(){
		a(); 
	}

}
