/*
 * Runs a list of Actions one after another as a single Action. onUpdate forwards to the child at
 * animationIndex. When that child reports finished, the index moves on and the next child is reset
 * before it gets the same deltaTime. Past the last child, the sequence ends. setSprite shares one
 * sprite across all children, and the position, bitmap and draw calls forward to the current
 * child, or to the last one once the sequence has ended. It also derives travel distances from its
 * TranslateAction children.
 */
package com.tapjoy.tapdefense.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.tapjoy.tapdefense.actions.events.AnimationEvent;
import com.tapjoy.tapdefense.common.TapDefenseGameConstant;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.graphics.Object2D;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;

import java.util.ArrayList;

/**
 * SequenceAction class is used to defind a set of animations to be used.
 * it gives corresponding onUpdate() and onDraw() methods to each Action to be included in the sequence.
 */
public class SequenceAction extends Action {
	private ArrayList<Action> animationSequence 	= null;
	/**
	 * Index of the active child; it equals the list size once every child has finished.
	 */
	private int animationIndex	= 0 ;
	protected boolean isUpdated = false ;
	/**
	 * Scratch results written by getSequenceTravelDistances.
	 */
	double currenDistanceTraveled = 0;
	double totalDistanceTraveled = 0;
	public ArrayList<Action> getAnimationSequence() {
		return animationSequence;
	}

	/**
	 * Replaces the list without resetting animationIndex or the children.
	 */
	public void setAnimationSequence( ArrayList<Action> animationSequence ) {
		this.animationSequence = animationSequence;
	}

	public SequenceAction( Context context , Action... animations ) {
		// The zero duration passed to the base is unused here; timing comes entirely from the
		// children.
		super(0,true,context);
		//transfer animations to the list.
		animationSequence = new ArrayList<Action>();
		for( Action animation : animations ) {
			animationSequence.add( animation );
		}
		reset() ;
	}

	@Override
	public void onDraw( Canvas canvas ) {
			if( isUpdated ) {
				// Once finished, animationIndex equals the size, so the last child keeps being
				// drawn in its final state.
				if( isFinished () ) {
					animationSequence.get( animationIndex - 1 ).onDraw( canvas );
				}
				else {
					animationSequence.get( animationIndex ).onDraw( canvas );
				}			
			}

	}

	@Override
	public void onUpdate( float deltaTime) {
		try {
			isUpdated = true ;
			if( !started ) {
				onStart() ;
			}
			// A child that finished during the previous update is only noticed now. At most one
			// advance happens per call.
			Action animation = animationSequence.get( animationIndex ) ;
			if( animation.isFinished() ) {
				animationIndex++;
				if( animationIndex != animationSequence.size()) {
					// The next child is reset just before its first update, so it starts fresh
					// even if it ran in an earlier pass.
					animationSequence.get( animationIndex ).reset();
				}
			}
			// Reaching the size here means the last child just finished, so the sequence ends
			// instead of forwarding the update.
			if( animationIndex == animationSequence.size() ) {
				onEnd();
			}
			else {
				animationSequence.get( animationIndex ).onUpdate( deltaTime );
			}
		} catch( Exception e ) {
			// Any exception thrown by a child is printed and dropped, leaving the index where it
			// was.
			e.printStackTrace();
		}
	}


	@Override
	public void onEnd() {
		finished = true;
		if(animationListener!=null)
		{
        	AnimationEvent event = new AnimationEvent();
        	event.setType( TapDefenseGameConstant.SEQUENCE_ANIMATION );
        	event.setSprite( sprite );
        	animationListener.onEnd( event );
		}
	}

	@Override
	public void reset() {
		started = false ;
		finished = false ;
		animationIndex = 0 ;
		// Resetting cascades to every child, so the whole sequence can be replayed.
		for(Action animation : animationSequence) {
			animation.reset();
		}
	}

	@Override
	public void onStart() {
		started = true;
		finished = false;
		if(animationListener!=null)
        {
        	AnimationEvent event = new AnimationEvent();
        	event.setType( TapDefenseGameConstant.SEQUENCE_ANIMATION );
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
    	// Each child releases its own bitmaps.
    	for(Action animation : animationSequence) {
    		animation.onDestroy();
    	}
	}
	
	@Override
	public void setSprite( Object2D sprite ) {
		// All children move and draw the same sprite object.
		this.sprite = sprite;
		for(Action animation : animationSequence) {
			animation.setSprite( sprite );
		}
	}
	
	
	@Override
	public float getCurrentX() {
		// The ternary keeps the index in range after the end by falling back to the last child.
		return animationIndex == animationSequence.size() ? animationSequence.get( animationIndex - 1 ).getCurrentX() : animationSequence.get( animationIndex ).getCurrentX() ;
	}

	@Override
	public float getCurrentY() {
		return animationIndex == animationSequence.size() ? animationSequence.get( animationIndex - 1 ).getCurrentY() : animationSequence.get( animationIndex ).getCurrentY() ;
	}

	@Override
	public float getWorldX() {
		return animationIndex == animationSequence.size() ? animationSequence.get( animationIndex - 1 ).getWorldX() : animationSequence.get( animationIndex ).getWorldX() ;
	}

	@Override
	public float getWorldY() {
		return animationIndex == animationSequence.size() ? animationSequence.get( animationIndex - 1 ).getWorldY() : animationSequence.get( animationIndex ).getWorldY() ;
	}

	@Override
	public Bitmap getCurrentBitmap() {
		return animationIndex == animationSequence.size() ? animationSequence.get( animationIndex - 1 ).getCurrentBitmap() : animationSequence.get( animationIndex ).getCurrentBitmap() ;
	}
	
	
	@Override
	public void preRepositionXY(float scaleFactor) {
		for( Action animation :  animationSequence ) {
			animation.preRepositionXY(scaleFactor) ;
		}
	}

	@Override
	public void preRepositionX(float scaleFactor) {
		for( Action animation :  animationSequence ) {
			animation.preRepositionX(scaleFactor) ;
		}
	}

	@Override
	public void preRepositionY(float scaleFactor) {
		for( Action animation :  animationSequence ) {
			animation.preRepositionY(scaleFactor) ;
		}
	}

	@Override
	public void postRepositionXY(float scaleFactor) {
		for( Action animation :  animationSequence ) {
			animation.postRepositionXY( scaleFactor ) ;
		}
	}

	@Override
	public void postRepositionX(float scaleFactor) {
		for( Action animation :  animationSequence ) {
			animation.postRepositionX(scaleFactor) ;
		}
	}

	@Override
	public void postRepositionY(float scaleFactor) {
		for( Action animation :  animationSequence ) {
			animation.postRepositionY(scaleFactor) ;
		}
	}
	
	@Override
	public int getAnimationID(){

		/*
		 * If the current animation is not a translation, the id of the next animation is used.
		 */

		if(animationIndex > -1 && animationIndex < animationSequence.size()) {
			if(animationSequence.get(animationIndex) instanceof TranslateAction)
			{
				return animationSequence.get( animationIndex ).getAnimationID();
			}
			else
			{
				/* get the id of next animation */
				if((animationIndex + 1) < animationSequence.size())
					return animationSequence.get(animationIndex + 1 ).getAnimationID();
			}
			
		}

		// 0 is returned when the index is out of range or when a non-translation child is the last
		// one.
		return 0;
	}
	
	
	/** This returns a list of two values which represents distance traveled.
	 *  0th index is for total distance that will be travelled for the whole sequence.
	 *  1st Index is for how much distance traveled till now
	 *  @return ArrayList<Double>
	 */
	public ArrayList<Double>  getSequenceTravelDistances()
	{
		  // Lengths of the finished children come first; that sum seeds the total before the
		  // current child's progress is added to the current figure. The total then also adds the
		  // full length of the current child and of the ones after it. For example, translations
		  // of 30 and 40 with a rotation between them, and the second translation halfway through,
		  // give current 30+0+20=50 and total 30+0+40=70.
		  currenDistanceTraveled = 0;
		  int index;
		  for(index = 0;index < animationIndex;index++)
		  {
			  currenDistanceTraveled += getTotalTravelDistance(index);
		  }
		  totalDistanceTraveled = currenDistanceTraveled;
		  currenDistanceTraveled += getDistanceTraveledCurrentAction();
		  for(index = animationIndex;index < animationSequence.size();index++)
		  {
			  totalDistanceTraveled += getTotalTravelDistance(index); 
		  }
		  ArrayList<Double> travelDistances = new ArrayList<Double>();
		  travelDistances.add(Double.valueOf(totalDistanceTraveled));
		  travelDistances.add(Double.valueOf(currenDistanceTraveled));
		  return travelDistances;
	}
	
	private double getTotalTravelDistance(int index)
	{  
		double distanceF = 0;
		// Only TranslateAction children count, measured as the straight line from start to end;
		// all others count as 0, as do out-of-range indexes.
		if(animationSequence!=null && animationSequence.size() > index && animationSequence.get(index) instanceof TranslateAction)
		{
			TranslateAction currentTranslateAction = (TranslateAction) animationSequence.get(index); 
			PointF p1 = new PointF(currentTranslateAction.getStartX(), currentTranslateAction.getStartY());
			PointF p2 = new PointF(currentTranslateAction.getEndX(),currentTranslateAction.getEndY());
			distanceF = Utility.getDistanceF(p1, p2);
			return distanceF;
		}
		return distanceF;
	}
	
	private double getDistanceTraveledCurrentAction()
	{
		if(animationSequence!=null && animationSequence.size() > animationIndex)
		{
			Action curentAction = animationSequence.get(animationIndex);
			if(curentAction instanceof TranslateAction)
			{
				// The start point comes from the child itself. The current point comes from this
				// sequence's getters, which forward to the same child.
				PointF p1 = new PointF(curentAction.getStartX(), curentAction.getStartY());
				PointF p2 = new PointF(getCurrentX(), getCurrentY());
				return Utility.getDistanceF(p1, p2);
			}
		}
		return 0;
	}
	
}
