/*
 * Turns a sprite by a target angle over repeated onUpdate calls and draws its bitmap rotated about
 * the bitmap's scaled center. The first onUpdate calls onStart, which records the sprite's angle
 * as the base. Each update then advances deltaAngle, picks the bitmap to show and recomputes the
 * anchored screen position. onDraw paints nothing until at least one update has run. When
 * animationTime equals GAME_ROTATION, the action turns at a constant rate until it reaches the
 * target; otherwise it spreads the turn over animationTime. onEnd can write the final angle back
 * to the sprite and notifies the listener.
 */
package com.tapjoy.tapdefense.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tapjoy.tapdefense.actions.events.AnimationEvent;
import com.tapjoy.tapdefense.common.TapDefenseGameConstant;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;

import java.util.ArrayList;

/**
 * Rotate Action Class is use to rotate bitmaps on the screen.
 */
public class RotateAction extends Action {
	/**
	 * angle value to indicate how much this action needs to be rotated.
	 */
    private float angle; 
    /**
     * When set, these frames cycle and replace getBitmap(). The list is reference counted through
     * Object2DCacheManager by setBitmapFrames and onDestroy.
     */
    private ArrayList<Bitmap> bitmapFrames = null; //bitmaps to be used in the animation.
    private int frameIndex = 0 ; //index of the current bitmap frame.
    /**
     * Signed rotation applied so far on top of currentAngle; it moves from 0 toward angle.
     */
    private float deltaAngle = 0;
    private int displayX, displayY ;
    private Bitmap currentBitmap = null;
    /**
     * Updates since the last frame change; compared against bitmapFrameChangeDuration.
     */
    private int count = 0 ;
    private int bitmapFrameChangeDuration = 0 ;
    protected boolean isUpdated = false;
    TapDefenseConfig config = null;
    /**
     * Sprite angle captured in onStart, the base that deltaAngle is added to.
     */
    private float currentAngle ;
    
    @Override
    public float getCurrentAngle() {
    	// For example, with a base of 90 and 45 degrees of progress this returns 135.
    	return deltaAngle + currentAngle;
    }
    
	public RotateAction(float angle, float animationTime, boolean updateSprite, Context context) {
		super(animationTime, updateSprite, context);
        this.angle = angle;    
        // Zeroes all progress and clears started, so the first onUpdate runs onStart.
        reset();
        config = TapDefenseConfig.getInstance( context );
    }

    public RotateAction(float angle,  Context context) {      
        // GAME_ROTATION as animationTime selects the constant-rate mode, and the final angle is
        // written back to the sprite.
        this(angle, TapDefenseGameConstant.GAME_ROTATION, true, context);
        config = TapDefenseConfig.getInstance( context );
    }
    
    /**
     * Get the Bitmaps to be drawn in the animation.
     * @return an array list of Bitmap
     */
    public ArrayList<Bitmap> getBitmapFrames() {
		return bitmapFrames;
	}
    
    /**
     * Set the Bitmaps to be drawing in the animation.
     * The reference counting also takes place here.
     * @param bitmapFrames array list of Bitmap
     */
    public void setBitmapFrames(ArrayList<Bitmap> bitmapFrames) {
		// The old list is freed before the new one is used, so the cache counts stay balanced;
		// passing null only releases.
		if( this.bitmapFrames != null ) {
			Object2DCacheManager.getInstance( context ).freeBitmapFrames( this.bitmapFrames ) ;
			this.bitmapFrames = null ;
		}
		this.bitmapFrames = bitmapFrames;
		frameIndex = 0 ;
		if( this.bitmapFrames != null ) {
			Object2DCacheManager.getInstance( context ).useBitmapFrames( this.bitmapFrames ) ;
		}
	}
    
    @Override
    public void onDraw(Canvas canvas) {
    	// currentBitmap and the display position are only set by onUpdate.
    	if( isUpdated ){
	    	assert( currentBitmap != null ) ;
	  
	    	try {
		    	canvas.save();	
		
		    	// The pivot is the center of the scaled bitmap at its display position. Rotation
		    	// is skipped when the total angle is zero.
		    	if ( deltaAngle + currentAngle != 0 )
		    		canvas.rotate( deltaAngle + currentAngle , 
		    			displayX + currentBitmap.getWidth() * sprite.getScaleX() / 2,
		    			displayY + currentBitmap.getHeight() * sprite.getScaleY() / 2 );
		    	
		    	// Any direction other than 1 mirrors the bitmap horizontally about the same
		    	// center.
		    	if(sprite.getDirection()!=1)
		    	{
		    		canvas.scale(-1, 1, displayX + currentBitmap.getWidth() * sprite.getScaleX()  / 2,
		        			displayY + currentBitmap.getHeight() * sprite.getScaleY() / 2 );
		    	}
		    	// Because the canvas is scaled, the draw coordinates are divided by the scale to
		    	// land at displayX/displayY; for example, scale 2 with displayX 100 draws at 50.
		    	canvas.scale( sprite.getScaleX(), sprite.getScaleY() );
		    	canvas.drawBitmap( currentBitmap,
					displayX / sprite.getScaleX(),
					displayY / sprite.getScaleY(), null );
	    	}
	    	catch (Exception e) {
	    		// The exception is printed and dropped; the finally block still restores the
	    		// canvas.
	    		e.printStackTrace() ;
	    	}
	    	finally {
		    	// Pairs with save() so the rotation, flip and scale do not carry over to later
		    	// draws, even when drawing failed.
		    	canvas.restore() ;
	    	}
    	}
    }

    @Override
    public void onUpdate(float deltaTime) {
    	isUpdated = true ;
    	if( !started ) {
    		onStart();
    	}
    	
    	// Without frames, the single bitmap from getBitmap() is shown.
    	if( bitmapFrames == null ) {
    		currentBitmap = getBitmap();
    	} else {
    		count ++ ;

    		// The frame advances once count exceeds the duration, so the frame changes every
    		// duration+1 updates; a duration of 0 changes it on each update.
    		if( count > bitmapFrameChangeDuration ) {
    			count = 0;
    			frameIndex++ ;
    			frameIndex %= bitmapFrames.size();
    		}
    		currentBitmap = bitmapFrames.get( frameIndex ) ;
    	}
    	
    	if( animationTime == TapDefenseGameConstant.GAME_ROTATION ) {
    		// no fixed duration: rotate at a constant rate until the target angle is reached
    		float changeAngle = (deltaTime / TapDefenseGameConstant.ROTATION_FRAME_TIME ) * TapDefenseGameConstant.ROTATION_ANGLE_PER_FRAME * sprite.getSpeed() * TapDefenseConfig.getInstance( context ).rotationSpeed;
    		// The sign of angle sets the direction. An angle of 0 goes negative here, but the
    		// check below then ends the action on its first update.
    		if( angle > 0 ) {
    			deltaAngle += changeAngle;
    		}
    		else {
    			deltaAngle -= changeAngle ;
    		}
    		// The angle is clamped to the exact target so it cannot overshoot; for example, with a
    		// target of 90 and steps of 7, 91 is reached and replaced by 90.
    		if( Math.abs(deltaAngle) >= Math.abs(angle) ) {
        			deltaAngle = this.angle ;
        			onEnd() ;
        	}
    		
    	}
    	else {
    		// Elapsed time is scaled by the sprite speed and the configured rotation speed.
    		// Clamping time keeps the fraction at or below 1, which makes the equality test below
    		// reachable.
    		float timeStep = deltaTime * (sprite.getSpeed() * TapDefenseConfig.getInstance( context ).rotationSpeed );
            time += timeStep ;
            if( time > animationTime ) {
            	time = animationTime ;
            }
            // Linear interpolation: an angle of 180 over animationTime 2 at time 0.5 gives 45.
            deltaAngle = angle * ( time / animationTime ) ;
            
        	if( time == animationTime ) {
        		onEnd();
        	}
    	}

    	//update the position of the object.
        displayX = (int )(sprite.getX() + config.worldOrgionX);
        displayY = (int)sprite.getY() ;
        // The anchor shift must happen before the rect below is built from displayX/displayY.
        updateWorldPosition();
        // The touch/bounds rect is the scaled bitmap at its anchored position, so currentBitmap
        // must be non-null by now.
        sprite.setRect(new Rect(displayX,displayY,(int)(displayX + currentBitmap.getWidth() * sprite.getScaleX()),(int)(displayY + currentBitmap.getHeight() * sprite.getScaleY())));
    }

    /**
     * Anchor 0.0 makes the sprite's y the bottom edge, 0.5 centers the bitmap and 1.0 makes x the
     * right edge; any other value leaves x,y as the top-left corner. In the 0.5 case the width and
     * height are halved in integer math before scaling, so a width of 33 shifts by 16 times the
     * scale.
     */
    private void updateWorldPosition() {
    	if( sprite.getAnchor() == 0.0 )	{
    		displayY -= currentBitmap.getHeight() * sprite.getScaleY() ;
    	}
    	else if ( sprite.getAnchor() == 0.5 ) {
    		displayX -= currentBitmap.getWidth() / 2 * sprite.getScaleX() ;
    		displayY -= currentBitmap.getHeight() / 2 * sprite.getScaleY() ;
    	}
    	else if ( sprite.getAnchor() == 1.0 ) {
    		displayX -= currentBitmap.getWidth() * sprite.getScaleX() ;
    	}
	}

	/**
     * How many updates have to happen before changing the bitmap frame.
     */
    public int getBitmapFrameChangeDuration() {
		return bitmapFrameChangeDuration;
	}

    public void setBitmapFrameChangeDuration( int duration ) {
		this.bitmapFrameChangeDuration = duration;
	}

    
	@Override
	public void reset() {
		// bitmapFrames and bitmapFrameChangeDuration are kept, so the action can be reused with
		// the same frames.
		started = false ;
		finished = false ;		
		time = 0 ;
    	frameIndex = 0 ;
    	deltaAngle = 0 ;
    	displayX = 0 ;
    	displayY = 0 ;
    	currentBitmap = null;
    	isUpdated = false ;
    	currentAngle = 0;
    	count = 0 ;
	}

	@Override
	public void onEnd() {
		finished = true ;
		if( updateSprite ) {
			// The result wraps with Java's remainder: 350 + 30 gives 20, while negative sums stay
			// negative.
			sprite.setAngle( ( currentAngle + angle )% 360 ) ;
		}
		if( animationListener != null ) {
        	AnimationEvent event = new AnimationEvent();
        	// The event carries the requested turn, not the resulting absolute angle.
        	event.setAngle( angle ) ;
        	event.setType( TapDefenseGameConstant.ROTATION_ANIMATION );
        	event.setSprite( sprite );
        	animationListener.onEnd( event );
        }
	}

	@Override
	public void onStart() {
		// The rotation is relative to the sprite's angle at the first update, not at construction.
		currentAngle = sprite.getAngle();
		started = true ;
		finished = false ;
		if( animationListener != null ) {
        	AnimationEvent event = new AnimationEvent();
        	event.setAngle( angle ) ;
        	event.setType( TapDefenseGameConstant.ROTATION_ANIMATION );
        	event.setSprite( sprite );
        	animationListener.onStart( event );
        }
	}
	
	@Override
	public void onDestroy() {
    	if( bitmap != null ) {
    		Object2DCacheManager.getInstance( context ).freeBitmap(bitmap);
    		bitmap = null ;
    	}
    	if( bitmapFrames != null ) {
    		Object2DCacheManager.getInstance( context ).freeBitmapFrames(bitmapFrames);
    		bitmapFrames = null ;
    	}
	}
	
	@Override
	public float getCurrentX() {
		// These return the sprite's raw coordinates, while getWorldX/getWorldY return the anchored
		// display position.
		return sprite.getX();
	}

	@Override
	public float getCurrentY() {
		return sprite.getY();
	}

	@Override
	public float getWorldX() {
		return displayX;
	}

	@Override
	public float getWorldY() {
		return displayY;
	}

	@Override
	public Bitmap getCurrentBitmap() {
		return currentBitmap ;
	}

	/**
	 * No-op, because the position is re-read from the sprite on each update.
	 */
	@Override
	public void preRepositionXY(float scaleFactor) {
		
	}

	@Override
	public void preRepositionX(float scaleFactor) {
		
	}

	@Override
	public void preRepositionY(float scaleFactor) {
		
	}

	

	@Override
	public void postRepositionXY(float scaleFactor) {
	}

	@Override
	public void postRepositionX(float scaleFactor) {
	}

	@Override
	public void postRepositionY(float scaleFactor) {
	}
	
}
