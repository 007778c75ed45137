/*
 * Picks a texture from elapsed time: the frame index is stateTime over frameDuration, wrapped in
 * looping mode or clamped to the last frame otherwise. Example: 4 frames of 0.2 at time 0.9 give
 * index 4, so frame 0 looping, frame 3 non-looping; isFinished is then true.
 */
package com.dalrafen.zombieapocalypse;

public class Animation {
    public static final int ANIMATION_LOOPING = 0;
    public static final int ANIMATION_NONLOOPING = 1;

    final float frameDuration;
    final Texture[] keyFrames;

    public Animation(float frameDuration, Texture... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    public Texture getKeyFrame(float stateTime, int mode) {
        int frameNumber = (int) (stateTime / frameDuration);       
        if (mode == ANIMATION_NONLOOPING) {
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        }
        else {
            frameNumber = frameNumber % keyFrames.length;
        }
  
        return keyFrames[frameNumber];
    }
    
    public boolean isFinished(float stateTime){
    	boolean result = false;
    	  int frameNumber = (int) (stateTime / frameDuration);
    	  if(frameNumber>keyFrames.length-1) result = true;
    	  
    	return result;
    }
}
