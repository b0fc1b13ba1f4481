/*
 * Moves a sprite as a TranslateAction while shrinking it from full size toward zero; for towers,
 * the range and turret shrink with it.
 */
package com.tapjoy.tapdefense.actions;

import android.content.Context;

import com.tapjoy.tapdefense.tower.Range;
import com.tapjoy.tapdefense.tower.Tower;
import com.tapjoy.tapdefense.tower.Turret;

public class TowerVanishingAction extends TranslateAction {

	public TowerVanishingAction( float startX, float startY, float endX, float endY, float animationTime, boolean updateSprite, Context context ) {
		super( startX, startY, endX, endY, animationTime, updateSprite, context ) ;
	}

	@Override
	public void onUpdate( float delta ) {	
		// The ratio is taken from time before super advances it, so the first update keeps scale
		// 1; at half of animationTime the scale is 0.5.
		float ratio = 1 - ( time / animationTime ) ;
		if( sprite != null ) {
			sprite.setScale( ratio ) ;
			if( sprite instanceof Tower ) {
				Tower t = (Tower)sprite ;
				Range r = t.towerRange;
				if( r != null )
					r.setScale( ( ratio * t.towerUpgrade.getRange() ) / config.baseTowerRange ) ;
				Turret tr = t.towerTurret ;
				if( tr != null )
					tr.setScale( ratio ) ;
				
			}
		}
		super.onUpdate( delta ) ;
	}
}
