package com.dalrafen.zombieapocalypse;

/**
 * Rebuilds the NPC view every frame from interactables, zombies and the player, then clears the
 * manager for the next frame.
 */
public class NPC_Controller {
	
	GameModel model;
	GameView view;
	
	float time;
	
	public NPC_Controller(GameModel model, GameView view)
	{
		this.model = model;
		this.view = view;
	}
	
	public void update(float deltaTime)
	{
		// Accumulated time selects the zombie run animation frame.
		time += deltaTime;
		
		//add interactables to npc view
		for (int i=0;i<model.objects.interactables.size();i++)
		{
			//get the interactable object
			float x = model.objects.interactables.get(i).x;
			// The object's z field serves as its ground y coordinate.
			float y = model.objects.interactables.get(i).z;
			// Height is sampled at the object's own coordinates, before remapping. addNPC takes
			// height as its second argument.
			float z = model.terrain.getHeightNoOffset(x, y);
			
			//remap the x and y about the player
			x = model.player.px + x - 192f;
			y = model.player.py + y - 192f;
			
			//add the interactable box as if an npc
			model.npcs.addNPC(x, z, y, 0.0, new Texture(0, 160, 64));
		}		
		
		
		//add all the zombies to the npc view
		for (int i=0;i<model.npcs.npcs.size();i++)
		{	
			//get the x and y from the npc data
			float x = model.npcs.npcs.get(i).x;
			float y = model.npcs.npcs.get(i).y;
			
			//use terrain to get z
			float z = model.terrain.getHeightNoOffset(x, y);
			
			//remap the x and y about the player
			x = model.npcs.npcs.get(i).x + model.player.px - 192f;
			y = model.npcs.npcs.get(i).y + model.player.py - 192f;
			
			//add the npc to the view
			if (model.npcs.npcs.get(i).state == NPC_states.dead)
			{
				// Dead zombies get a fixed corpse texture. All others animate.
				model.npcs.addNPC(x, z, y, model.npcs.npcs.get(i).angle, new Texture(224, 64, 64));
			}
			else
			{
				model.npcs.addNPC(x, z, y, model.npcs.npcs.get(i).angle, Assets.zombieRunAnimation.getKeyFrame(time, Animation.ANIMATION_LOOPING));
			}
			
			
		}
		
		//now add the player
		model.npcs.addNPC(0, 0, 0, model.player.angle, model.player.getCurrentFrame());		
		
		//process the particles
		model.npcs.processParticles();		
		model.npcs.convertParticlesToVertices();
		// Particles are processed and converted before packing so they appear in the vertices.
		// Reset runs only after the view has taken them.
		model.npcs.packVertices();


		//update the view with the vertices
		view.npcView.updateVertices(model.npcs.getVertices());
		
		//reset the npc manager
		model.npcs.reset();
		
		

		
	}

}
