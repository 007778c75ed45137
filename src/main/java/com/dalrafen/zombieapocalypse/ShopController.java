/*
 * Handles purchases: buyItem looks up the given uid in uiModel.shop, then matches the entry's type
 * against fixed prices. It deducts dollars and either adds a new InvItem to the inventory or
 * raises a player modifier.
 */
package com.dalrafen.zombieapocalypse;

public class ShopController {
	GameModel gameModel;
	public ShopController(GameModel gameModel)
	{
		this.gameModel = gameModel;
	}
	
	public void buyItem(String id)
	{
		
		InvItem tempItem = getInvItem(id);
		
		// Nothing is bought if the uid matches no shop entry or the inventory already holds 30
		// items; this cap applies even to upgrades that add no item.
		if(tempItem != null && gameModel.inventory.items.size()<30)
		{
			// Prices are checked with strictly greater than, so a player with exactly 120 dollars
			// cannot buy ammo, while 121 buys it and leaves 1.
			if(tempItem.type.equals("AMMO") && gameModel.player.dollars>120)
			{
				gameModel.player.dollars -= 120;
				gameModel.inventory.items.add(new InvItem("AMMO", 64, "5.56 ROUNDS", Assets.invBullet, false));
			}
			if(tempItem.type.equals("WATER") && gameModel.player.dollars>60)
			{
				gameModel.player.dollars -= 60;
				gameModel.inventory.items.add(new InvItem("WATER", 15, "A BOTTLE OF WATER", Assets.invDrink, true));
			}
			if(tempItem.type.equals("FOOD") && gameModel.player.dollars>60)
			{
				gameModel.player.dollars -= 60;
				gameModel.inventory.items.add(new InvItem("FOOD", 15, "CANNED FOOD", Assets.invTin, true));
			}
			if(tempItem.type.equals("SPEED") && gameModel.player.dollars>500)
			{
				gameModel.player.dollars -= 500;
				gameModel.player.speedModifier += 0.2f;
			}
			if(tempItem.type.equals("STAM") && gameModel.player.dollars>200)
			{
				gameModel.player.dollars -= 200;
				gameModel.player.staminaModifier += 0.001f;
			}
			// AK47
			if(tempItem.type.equals("AK47") && gameModel.player.dollars>2000)
			{
				gameModel.player.dollars -= 2000;
				gameModel.inventory.items.add(new InvItem("AK47", 1, "AK47 RIFLE.", Assets.invAK, false));
			}
			if(tempItem.type.equals("UZI") && gameModel.player.dollars>1400)
			{
				gameModel.player.dollars -= 1400;
				gameModel.inventory.items.add(new InvItem("UZI", 1, "UZI 9MM SMG.", Assets.invUzi, false));
			}
		}
	}
	
	/**
	 * Linear search that returns the first shop entry whose uid equals id, or null if none does;
	 * id must not be null because equals is called on it.
	 */
	public InvItem getInvItem(String id)
	{
		InvItem item = null;
		for(int i=0; i<gameModel.uiModel.shop.size();i++)
		{
			if(id.equals(gameModel.uiModel.shop.get(i).uid))
			{
				item = gameModel.uiModel.shop.get(i);
				break;
			}
		}
		return item;
	}
}
