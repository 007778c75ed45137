/*
 * Turns touch events from the game framework's input into player actions on each update, choosing
 * a handler by gameModel.mode: mode 0 runs in-game controls, modes 1 and 5 run menu controls, and
 * mode 2 waits out a countdown, after which any touch up returns to the splash screen. Before
 * hit-testing against the UI component lists in gameModel.uiModel, touches are flipped in y
 * against a 480-pixel canvas height. The left half of the screen (x below 240) acts as a joystick,
 * and its anchor and drag point set the player's heading. Buttons elsewhere are matched by
 * component id and passed on to the player, inventory controller, shop controller, save state or a
 * screen change.
 */
package com.dalrafen.zombieapocalypse;

import framework.picogames.com.GLGame2;
import framework.picogames.com.Game;
import framework.picogames.com.Input;

import java.util.List;

public class PlayerInput {
	/**
	 * Screen position where the current left-half touch went down; this is the joystick origin.
	 */
	int anchor_x;
	int anchor_y;
	/**
	 * Latest position of that touch while it is being dragged.
	 */
	int drag_x;
	int drag_y;
	String targetObject;
	/**
	 * Lowered by 0.1 on each update call in mode 2, so starting from 20 it takes roughly 200 calls
	 * to fall below zero.
	 */
	float countDown=20;
	GLGame2 game;
	GameModel gameModel;
	GameView gameView;
	GameController gameController;
	
	public PlayerInput(Game game, GameModel gameModel, GameView gameView, GameController gameController)
	{
		// The cast to GLGame2 is needed for the hideAd and loadAd calls in the handlers; a Game of
		// any other type throws ClassCastException here.
		this.game = (GLGame2)game;
		this.gameModel = gameModel;
		this.gameView = gameView;
		this.gameController = gameController;
	}

	/**
	* Sets the anchor of the drag action
	**/
	public void setDragAnchor(int x, int y)
	{
		this.anchor_x = x;
		this.anchor_y = y;
	}

	/**
	 * Sets the current coordinates of the drag action
	 **/
	public void setDragCoordinates(int x, int y)
	{
		this.drag_x = x;
		this.drag_y = y;
	}

	/**
	* Computes the current drag distance of the drag action
	* @return double
	**/
	public double dragDistance()
	{
		// Both deltas run from the drag point back to the anchor, the same anchor-minus-drag order
		// that getGameInput uses for the heading.
		double dx = this.anchor_x - this.drag_x;
		double dy = this.anchor_y - this.drag_y;
		return Math.sqrt(dx*dx + dy*dy);
	}
	
	public void update(float deltaTime)
	{
		// GAME MODE
		if(gameModel.mode == 0)
		{
			getGameInput();
		}
		// MENU Mode
		else if(gameModel.mode == 1 || gameModel.mode == 5)
		{
			getMenuInput();
		}
		// GAME OVER MODE
		else if(gameModel.mode == 2)
		{
			// The countdown goes down per call, not per deltaTime, so touch events are not fetched
			// until it drops below zero.
			countDown -= 0.1f;
			if(countDown < 0)
				getGameOverInput();
		}
	}
	
	/**
	 * Returns the id of the first game component whose rectangle contains (x, y), or 0 if none
	 * does. Components are centred on their x and y: with x=100 and width=40, only 80 < x < 120
	 * hits, and the edges are excluded. The y value must already be bottom-up, as the callers
	 * produce with 480 - event.y.
	 */
	public int getGameComponentPressed(int x, int y) 
	{
		int result = 0;
		for(int i=0;i<gameModel.uiModel.componentsGame.size();i++)
		{
			// First check if button is pressed
			float c_x = gameModel.uiModel.componentsGame.get(i).x;
			float c_y = gameModel.uiModel.componentsGame.get(i).y;
			float c_width = gameModel.uiModel.componentsGame.get(i).width;
			float c_height = gameModel.uiModel.componentsGame.get(i).height;
			
			if((x > c_x-c_width/2) && (x < c_width/2+c_x) && (y > c_y-c_height/2) && (y < c_height/2+c_y) )
			{
				result = gameModel.uiModel.componentsGame.get(i).id;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Uses the same centred hit test over the menu components, but returns the uid instead of the
	 * id, skips components whose id is 14, and gives "NA" when nothing matches.
	 */
	public String getMenuComponentPressedUID(int x, int y) 
	{
		String result = "NA";
		for(int i=0;i<gameModel.uiModel.componentsMenu.size();i++)
		{
			// First check if button is pressed
			float c_x = gameModel.uiModel.componentsMenu.get(i).x;
			float c_y = gameModel.uiModel.componentsMenu.get(i).y;
			float c_width = gameModel.uiModel.componentsMenu.get(i).width;
			float c_height = gameModel.uiModel.componentsMenu.get(i).height;
			
			if((gameModel.uiModel.componentsMenu.get(i).id != 14) && (x > c_x-c_width/2) && (x < c_width/2+c_x) && (y > c_y-c_height/2) && (y < c_height/2+c_y) )
			{
				result = gameModel.uiModel.componentsMenu.get(i).uid;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Menu hit test returning the matched id, or 0. On every hit it also stops the click sound and
	 * then plays it, so a new click restarts the sound instead of overlapping it.
	 */
	public int getMenuComponentPressed(int x, int y) 
	{
		int result = 0;
		for(int i=0;i<gameModel.uiModel.componentsMenu.size();i++)
		{
			// First check if button is pressed
			float c_x = gameModel.uiModel.componentsMenu.get(i).x;
			float c_y = gameModel.uiModel.componentsMenu.get(i).y;
			float c_width = gameModel.uiModel.componentsMenu.get(i).width;
			float c_height = gameModel.uiModel.componentsMenu.get(i).height;
			
			if((x > c_x-c_width/2) && (x < c_width/2+c_x) && (y > c_y-c_height/2) && (y < c_height/2+c_y) )
			{
				Assets.click.stop();
				Assets.click.play(0.1f);
				result = gameModel.uiModel.componentsMenu.get(i).id;
				break;
			}
		}
		return result;
	}
	
	public void getGameInput()
	{
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        
        int len = touchEvents.size();

        
        for(int i = 0; i < len; i++)
        {   
            
            if(touchEvents.size() > 0)
            {
            	Input.TouchEvent event = touchEvents.get(i);
            	// Canvas height used to flip the top-down touch y into the UI's bottom-up space;
            	// for example, a touch at y=430 is tested as 50.
            	int canva_y = 480;

            	// Touch down
            	if(event.type == 0)
            	{
            		
            		gameModel.player.triggerPulled = true;
            		
            		// On the left half, remember where the joystick touch started; movement only
            		// begins with a drag event.
            		if(event.x < 240)
            		{
            			setDragAnchor(event.x, event.y);
            		}

            		else
            		{
            			// On the right half, pressing the shoot button (id 1) with a fully
            			// automatic gun starts continuous fire, which the matching touch up ends
            			// by clearing triggerPulled.
            			if(getGameComponentPressed(event.x, canva_y-event.y)==1 && gameModel.player.gun.fullyAuto)
            			{
            				gameModel.player.triggerPulled = true;
            				gameModel.player.startAutoShoot();
            			}
            				
            		}
            		
            		
            	}
            	// Touch up
            	else if(event.type == 1)
            	{
            		// Lifting a left-half touch stops movement; the anchor is kept until the next
            		// touch down replaces it.
            		if(event.x < 240)
            		{
            			gameModel.player.stopMoving();
            		}
            		
            		// MENU CLICK
            		if(getGameComponentPressed(event.x, canva_y-event.y)==2 )
            		{	
            			// The menu button (id 2) switches to mode 1 and rebuilds the UI vertices
            			// so the menu is drawn next frame.
            			game.hideAd();
            			gameModel.mode = 1;
            			gameModel.uiModel.updateMenuRefresh();
            			gameView.uiView.refresh(gameModel.uiModel.getVertices());
            		}
            		// SHOOT CLICK
            		else if(getGameComponentPressed(event.x, canva_y-event.y)==1)
            		{
        				// Releasing the shoot button clears the trigger; a gun that is not fully
        				// automatic fires once on release, not on press.
        				gameModel.player.triggerPulled = false;
        				if(!gameModel.player.gun.fullyAuto)
        					gameModel.player.startShoot();
            		}
            	}
            	// TOUCH DRAG MOVEMENT
            	else if(event.type == 2)
            	{
            		if(event.x < 240)
            		{
            			setDragCoordinates(event.x, event.y);
            			gameModel.player.startMoving();
            			// The heading is the angle from the drag point back to the anchor. atan2
            			// times 180/π gives degrees, and 90 minus that measures from the y axis.
            			// For example, dragging 50 pixels up the screen gives delta_y = 50 and
            			// delta_x = 0, so atan2 gives 90° and the stored angle is 0.
            			int delta_x = anchor_x - drag_x;
            			int delta_y = anchor_y - drag_y;
            			gameModel.player.angle = Math.atan2(delta_y, delta_x) * 57.29577951308232;
            			gameModel.player.angle = (float) (90 - gameModel.player.angle);
            		}
            	}
            	
            	
            }
            
        }
	}
	
	public void getMenuInput()
	{
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
	    game.getInput().getKeyEvents();
	    
	    int len = touchEvents.size();
	    
	    for(int i = 0; i < len; i++)
	    {   
	        
	        if(touchEvents.size() > 0)
	        {
	        	Input.TouchEvent event = touchEvents.get(i);
	        	int canva_y = 480;
	        	
	        	// Touch up
	        	if(event.type == 1)
	        	{
    	            // Check if player is picking an item in the inventory panel
	        		
	        		if(getMenuComponentPressed(event.x, canva_y-event.y)==4)
	            	{
	        			// An inventory slot (id 4) stores the tapped uid; drop, use, equip and buy
	        			// below all act on this stored value.
	        			gameModel.uiModel.currentInvUID = getMenuComponentPressedUID(event.x, canva_y-event.y);
	            	}
	        		else if(getMenuComponentPressed(event.x, canva_y-event.y)==2)
	        		{
	        			
	        			game.loadAd();
	        			// Resume returns to game mode 0.
	        			gameModel.mode = 0;	
	        			
	        		}
	    			else if(getMenuComponentPressed(event.x, canva_y-event.y)==6)
	    			{
	    				gameController.invController.dropItem(gameModel.uiModel.currentInvUID);
	    			}
	    			else if(getMenuComponentPressed(event.x, canva_y-event.y)==7)
	    			{
	    				gameController.invController.useItem(gameModel.uiModel.currentInvUID);
	    			}
	    			else if(getMenuComponentPressed(event.x, canva_y-event.y)==8)
	    			{
	    				gameController.invController.equipItem(gameModel.uiModel.currentInvUID);
	    			}
	    			else if(getMenuComponentPressed(event.x, canva_y-event.y)==9)
	    			{
	    				gameModel.saveGame.save();
	    			}
	    			else if(getMenuComponentPressed(event.x, canva_y-event.y)==10)
	    			{
	    				game.hideAd();
	    				game.setScreen(new MenuScreen(game));
	    			}
	    			else if(getMenuComponentPressed(event.x, canva_y-event.y)==11)
	    			{

	    				// Mode 5 is still routed to this same handler by update.
	    				gameModel.mode = 5;
	    			}
	    			// BUY ITEM
	    			else if(getMenuComponentPressed(event.x, canva_y-event.y)==12)
	    			{
	    				// Passes the last uid stored by an id-4 tap; ShopController does nothing
	    				// unless it matches a shop entry's uid.
	    				gameController.shopController.buyItem(gameModel.uiModel.currentInvUID);
	    			}
	            			    				            		
	    			// Rebuilds the UI vertices after every touch up, whether or not it hit a
	    			// button, so inventory and shop changes appear on the next draw.
	    			gameView.uiView.refresh(gameModel.uiModel.getVertices());
	    				        		
	    				        			
	               }
	        	
	        	
	        }
	        
	    }
	}
	
	public void getGameOverInput()
	{
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        
        int len = touchEvents.size();
        
        for(int i = 0; i < len; i++)
        {   
            
            if(touchEvents.size() > 0)
            {
            	Input.TouchEvent event = touchEvents.get(i);
            	
            	// Touch up
            	if(event.type == 1)
            	{
                    // Any touch up during game over goes to the splash screen; other event types
                    // are ignored.
                    game.setScreen(new SplashScreen(game));
                }
            	
            	
            }
            
        }
	}
}
