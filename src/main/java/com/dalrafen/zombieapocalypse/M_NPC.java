/*
 * Manages blood particles and the vertex data that draws them. shootNPC damages an NPC in npcs,
 * knocks it back and spawns a burst of particles. processParticles runs every frame from
 * GameModel.setDeltaTime; it moves and ages the particles and drops dead ones.
 * convertParticlesToVertices turns each particle into a textured quad in tempVerts through addNPC.
 * packVertices then copies tempVerts into the array returned by getVertices.
 */
package com.dalrafen.zombieapocalypse;

import android.util.FloatMath;

import java.util.ArrayList;
import java.util.Random;

public class M_NPC {

	/**
	 * Transient, so Gson skips it when saving and loading; setModel must be called after a
	 * restore.
	 */
	transient GameModel model;
	
	float[] vertices;	
	Random random;
	ArrayList<Float> tempVerts;
	ArrayList<NPC> npcs;
	ArrayList<NPC> npc_overrides;
	ArrayList<Particle> particles;
	
	public M_NPC(GameModel model) {
		this.model = model;
		random = new Random();
		tempVerts = new ArrayList<Float>();
		npcs = new ArrayList<NPC>();
		npc_overrides = new ArrayList<NPC>();
		particles = new ArrayList<Particle>();
	}
	
	public void setModel(GameModel model) {
		this.model = model;
	}
	
	public void update() {
		   
		tempVerts.clear();
		
	}
	
	public void reset() {
		
		tempVerts.clear();
		
	}
	
	public void shootNPC(int i) {
	
		NPC temp = npcs.get(i);   

		if (temp.state != NPC_states.dead) {
			temp.health -= model.player.gun.dmg;
			addParticleBurst(temp.x, temp.y, (float) model.player.angle);
			
			//knockback
			temp.x += (float) (-temp.speed * 18.0f / 100.0f * Math.sin(Math.toRadians(model.player.angle)));
			temp.y += (float) (-temp.speed * 18.0f / 100.0f * Math.cos(Math.toRadians(model.player.angle)));
		
			// Plays the hit sound on about one shot in four.
			if (random.nextInt(4) == 2) {
				Assets.bulletHit.play(1);
			}
		
			// Only health strictly below 0 counts as a kill; each kill pays 30 dollars.
			if (temp.health< 0) {
				model.player.dollars += 30;
				temp.state = NPC_states.dead;	
			}
		}
	}
	
	public void addParticleBurst(float x, float y, float angle) {
		
		// The bound nextInt(3)+4 is drawn again at each loop test, so a burst has 4 to 6
		// particles. The angle passed along is jittered by -14 to +14 degrees.
		for (int i=0;i<random.nextInt(3)+4;i++) {
			particles.add(new Particle(x, y, random.nextInt(4)+3, ((float)random.nextInt(5))/10, angle+(random.nextInt(15)-random.nextInt(15)), random.nextInt(4), random.nextInt(3)+10));
		}
	}
	
	public void convertParticlesToVertices() {
		
		for (int i=0;i<particles.size();i++) {
			Particle temp = particles.get(i);
			
			if (temp.type == 1) {
				// Particle positions are local to the square, so px - 192 and py - 192 are added
				// here to match the terrain's drawing offset, and the height comes from the
				// terrain at the particle. Types 1 and 2 pick blood1 and blood2; any other type
				// picks blood3.
				addNPC(temp.x + model.player.px - 192.0f, model.terrain.getHeightNoOffset(temp.x, temp.y), temp.y + model.player.py - 192.0f, temp.angle, Assets.blood1);
			} else  if (temp.type == 2)  {
				addNPC(temp.x + model.player.px - 192.0f, model.terrain.getHeightNoOffset(temp.x, temp.y), temp.y + model.player.py - 192.0f, temp.angle, Assets.blood2);
			} else {
				addNPC(temp.x + model.player.px - 192.0f, model.terrain.getHeightNoOffset(temp.x, temp.y), temp.y + model.player.py - 192.0f, temp.angle, Assets.blood3);
				
			}

		}

	}
	
	public void processParticles() {

		
		for (int i=0;i<particles.size();i++) {
			Particle temp = particles.get(i);
			
			// Each call moves the particle speed/100 units against the (sin, cos) of its angle,
			// the same direction rule as the knockback. Speed falls by decel and stops at 0 rather
			// than going negative.
			temp.x -= (float) (temp.speed/100.0f * Math.sin(Math.toRadians(temp.angle)));
			temp.y -= (float) (temp.speed/100.0f * Math.cos(Math.toRadians(temp.angle)));
			// Life drops by 0.1 per call, so a particle starting at 1 lasts about ten calls.
			temp.life-=0.1f;
			temp.speed -= temp.decel;
			
			if (temp.speed < 0) {
				temp.speed = 0;
			}
			
			particles.set(i, temp);
		}
		
		// Dead particles are removed in a second pass, and i-- rechecks the element that shifts
		// into slot i.
		for (int i=0;i<particles.size();i++) {
			if (particles.get(i).life < 0) {
				particles.remove(i);
				i--;
			}
		}

	}
	
	public void packVertices() {     //pack data
		
		// The array matches tempVerts in size, so an empty list gives a zero-length array.
		vertices = new float[tempVerts.size()];
		
		for (int i=0;i<tempVerts.size();i++) {
			vertices[i] = (float) tempVerts.get(i);
		}
	
	}
	
	public float[] getVertices() {
		return vertices; 
	}
	
	public void addTriangle(Point p1, Point p2, Point p3, Texture texture) {
	
		// Pixel coordinates are divided by 512 to get 0–1 texture coordinates. Each vertex is five
		// floats, x, y, z, u, v, with y fixed at 0.
		float u, v, u1, v1;

		//plot using libgdx bottom left co-ordinates system - NOT the Android system
		
		u = texture.u/512;            
		v = texture.v/512;     
		u1 = (texture.u + texture.size)/512;
		v1 = (texture.v + texture.size)/512;
			
		tempVerts.add(p1.x);    //draw position    //bottom left
		tempVerts.add(0f);
		tempVerts.add(p1.y);
		tempVerts.add(u);              //texture co-ords
		tempVerts.add(v);	

		tempVerts.add(p2.x);    //top left
		tempVerts.add(0f);
		tempVerts.add(p2.y);
		tempVerts.add(u1);
		tempVerts.add(v);	
			
		tempVerts.add(p3.x);     //bottom right
		tempVerts.add(0f);
		tempVerts.add(p3.y);
		tempVerts.add(u1);
		tempVerts.add(v1);	

			
	}

	
	
	public void addNPC(float x, float y, float z, double angle, Texture texture) {
				
		float u, v, u1, v1;     //texture coordinates
		float cx, cy, cx1, cy1, cx2, cy2, cx3, cy3;

		//plot using libgdx bottom left co-ordinates system - NOT the Android system
		u = texture.u/512;            
		v = texture.v/512;     
		u1 = (texture.u + texture.size)/512;
		v1 = (texture.v + texture.size)/512;
	
		// The 4-by-4 quad around (x, z) is rotated by 180 - angle. With angle 180, c = 1 and s =
		// 0, so the corners before the offset are (-2,-2), (2,-2), (2,2) and (-2,2).
		float angleInRadians = (float) Math.toRadians(180 - angle);
		float c = FloatMath.cos(angleInRadians);
		float s = FloatMath.sin(angleInRadians);
		
		//bottom left corner
		cx = -2 * c - -2 * s;
		cy = -2 * s +  -2 * c;
		
		//top left corner
		cx1 = 2 * c - -2 * s;
		cy1 = 2 * s +  -2 * c;
		
		//top right corner
		cx2 = 2 * c - 2 * s;
		cy2 = 2 * s + 2 * c;
		
		//bottom right corner
		cx3 = -2 * c - 2 * s;
		cy3 = -2 * s +  2 * c;
		
		cx += x;
		cy += z;
		cx1 += x;
		cy1 += z;
		cx2 += x;
		cy2 += z;
		cx3 += x;
		cy3 += z;
				
		// The quad is written as two triangles that share the top-right and bottom-left corners.
		// That is six vertices, or 30 floats, per call, all at height y.
		tempVerts.add(cx);    //draw position    //bottom left
		tempVerts.add(y);
		tempVerts.add(cy);
		tempVerts.add(u);              //texture co-ords
		tempVerts.add(v);	

		tempVerts.add(cx1);    //top left
		tempVerts.add(y);
		tempVerts.add(cy1);
		tempVerts.add(u);
		tempVerts.add(v1);	
			
		tempVerts.add(cx2);     //top right
		tempVerts.add(y);
		tempVerts.add(cy2);
		tempVerts.add(u1);
		tempVerts.add(v1);	

		tempVerts.add(cx2);       //the top right point again
		tempVerts.add(y);
		tempVerts.add(cy2);
		tempVerts.add(u1);
		tempVerts.add(v1);	
		
		tempVerts.add(cx3);    //bottom right
		tempVerts.add(y);
		tempVerts.add(cy3);
		tempVerts.add(u1);
		tempVerts.add(v);

		tempVerts.add(cx);      //the 1st point again!
		tempVerts.add(y);
		tempVerts.add(cy);
		tempVerts.add(u);
		tempVerts.add(v);	

	}
	
	
}
