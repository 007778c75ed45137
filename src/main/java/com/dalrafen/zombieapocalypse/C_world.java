/*
 * Moves the player between world zones: update compares px and py with plus and minus 128, steps
 * wx or wy the opposite way, zeroes the matching player coordinate and reloads terrain. Example:
 * px 130 takes wx from 5 to 4. Both axes can change in one call, each reloading terrain.
 */
package com.dalrafen.zombieapocalypse;

public class C_world {

	GameModel model;
	
	public C_world(GameModel model){
		
		this.model = model;
		
	}
	
	
    public void update(float inx,float iny, float px, float py) {
              // step to the neighbouring world zone when the player crosses a zone edge

        if (px >= 128) {
           model.player.wx--;
           model.player.x = 0;
           model.terrain.updateTerrain(model.player.wx, model.player.wy);
           
        }

        if (px <= -128) {
           model.player.wx++;
           model.player.x = 0;
           model.terrain.updateTerrain(model.player.wx, model.player.wy);
           
        }

        if (py >= 128) {
           model.player.wy--;
           model.player.y = 0;
           model.terrain.updateTerrain(model.player.wx, model.player.wy);
           
        }

        if (py <= -128) {
           model.player.wy++;
           model.player.y = 0;
           model.terrain.updateTerrain(model.player.wx, model.player.wy);
           
        }

        
    }
    
    

}
