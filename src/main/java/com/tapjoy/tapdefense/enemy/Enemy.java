package com.tapjoy.tapdefense.enemy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.tapjoy.tapdefense.actions.SequenceAction;
import com.tapjoy.tapdefense.actions.TranslateAction;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.TapDefenseMapPoint;
import com.tapjoy.tapdefense.common.utility.AnimationUtil;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.enemy.animation.listener.EnemyDeathAnimationListener;
import com.tapjoy.tapdefense.enemy.animation.listener.EnemyTouchListener;
import com.tapjoy.tapdefense.graphics.Object2D;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

import java.util.ArrayList;

/**
 * A sprite that follows its waypoints, can be slowed and carries hit points with a coloured health
 * bar drawn above it.
 */
public class Enemy extends Object2D {

    public int enemyTypeID = -1;
    public Context context = null;
    public float slowFactor = 1.0f;
    public long slowTime = 0;
    public int goldBonusForKill = 0;
    TapDefenseConfig config = null;
    private int enemyID = -1;
    public String state = "walk";
    public String name = "";
    public int resumedPositionX = 0;
    public int resumedPositionY = 0;
    public int animationID = -1;
    public int selectedWayPointsIndex = 0;
    public int isExit = 0; //set to 1 once the enemy has left the map
    public int enemyRosterID;
    public long enemyStateID;
    public boolean isStartMoving = false;
    public boolean isEnemyUpdatedOnce = false;
    public float hitPoints=-1;
    public int remainingHitPoints=-1;
    public Object2D enemyStrenghtBar=null;
    public Bitmap enemyStrenghtBarIcon=null;
    public int enemyBarColor=Color.GREEN;
    public int enemyBarLengthFactor=20;
    public boolean chnagedColor=false;
    ArrayList<TapDefenseMapPoint> myWayPoints;

    public Enemy(Context context) {
        super(context);
        this.context = context;
        setEnemyID();
        config = TapDefenseConfig.getInstance(context);


    }
    public Enemy(int enemyID,float currentX,float currentY,String name,float angle,float speed,ArrayList<TapDefenseMapPoint> myWayPoints,Context context,int hitPoints)
    {
        super(null,currentX,currentY,0);
        config = TapDefenseConfig.getInstance(context);
        // The enemyID parameter is stored as the type ID; the instance's own enemyID is generated
        // by setEnemyID instead.
        this.enemyTypeID = enemyID;
        this.context=context;
        // Context must be assigned before this call, because setEnemyID passes it to
        // Utility.getNewEnemyID.
        setEnemyID();
        this.name=name;
        this.myWayPoints=myWayPoints;

        Log.i("enemyName",name);
            Bitmap bitmap=Object2DCacheManager.getInstance(context).getBitmap(name.toLowerCase());
            setBitmap(bitmap);


        setAngle(angle);
        setSpeed(speed);
        setAnchor(0.5f);

        EnemyTouchListener listener= new EnemyTouchListener(context);
        setTouchListener(listener);
        this.hitPoints=hitPoints;
        remainingHitPoints=hitPoints;
    }

    public int getEnemyID() {
        return enemyID;
    }

    /**
     * Assigns an ID only while it is still negative, so calling it again keeps the first ID.
     */
    private void setEnemyID() {
        if (enemyID < 0) {
            enemyID = Utility.getNewEnemyID(context);
        }
    }

    @Override
    public float getSpeed() {
        // slowFactor scales the base speed, e.g. base 4 with factor 0.5 moves at 2; onUpdate
        // resets it to 1.
        return super.getSpeed() * slowFactor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // While paused, the base bitmap is drawn at the current position without calling super, so
        // the sprite stays still. Example: a 40x30 bitmap at (100,200), anchor 0.5, scale 1,
        // worldOrgionX 0 is drawn from (80,185).
        if (config.isGamePaused) {
            // show static enemy
            if(currentBitmap!=null)
            {
                if(!currentBitmap.isRecycled())
                {
                    currentBitmap=bitmap;
                    displayX = (int)(getCurrentX()+ config.worldOrgionX);
                    displayY = (int) (getCurrentY());
                    if (anchor == 0.0) {

                        displayY -= (currentBitmap.getHeight() * scaleY);

                    } else if (anchor == 0.5) {

                        displayX -= (currentBitmap.getWidth()/2 * scaleX);
                        displayY -= (currentBitmap.getHeight()/2 * scaleY);
                    } else if (anchor == 1.0) {

                        displayX -= (currentBitmap.getWidth() * scaleX);
                    }

                    canvas.save();

                    // rotation
                    if (angle != 0f) {

                        canvas.rotate(angle, displayX+ ((currentBitmap.getWidth() * scaleX) / 2),
                                displayY + ((currentBitmap.getHeight() * scaleY) / 2));
                    }
                    // scaling
                    if (direction != 1) {

                        // A direction other than 1 mirrors the sprite horizontally about its own
                        // centre.
                        canvas.scale(-1.0f, 1.0f, displayX + ((currentBitmap.getWidth() * scaleX) / 2),
                                displayY + ((currentBitmap.getHeight() * scaleY) / 2));
                    }
                    canvas.scale(scaleX, scaleY);


                    // The canvas is already scaled, so coordinates are divided back: with scaleX 2
                    // and displayX 100, drawing at 50 lands at 100.
                    canvas.drawBitmap(currentBitmap, displayX / scaleX, displayY / scaleY, null);

                    canvas.restore();
                }

            }
        } else {
            super.onDraw(canvas);
        }
        // The bar is drawn after the sprite so it sits on top, paused or not. It is 5 px tall, 20
        // px above the position, enemyBarLengthFactor wide and shifted by worldOrgionX like the
        // sprite.
        if(isStartMoving&& config.isEnemyHealthEnabled)
        {
            Paint paint=new Paint();


            paint.setStyle(Paint.Style.FILL);
            paint.setColor(enemyBarColor);
            Rect rectF=new Rect((int)(getCurrentX()+ config.worldOrgionX), (int)(getCurrentY()-20), (int)(getCurrentX()+ enemyBarLengthFactor+ config.worldOrgionX),  (int)(getCurrentY()-20)+5);

            canvas.drawRect(rectF, paint);
        }
    }

    @Override
    public void onUpdate(float elapsedTime) {
        if (!config.isGamePaused) {

            // slow effect wears off 500 ms after it was applied
            if (System.currentTimeMillis() > slowTime + TapDefenseConstants.SLOW_TIME_DELAY) {
                slowFactor = 1f;
            }


            // slowTime is wall-clock time, so a pause longer than 500 ms also ends a slow.
            super.onUpdate(elapsedTime);
        }
    }


    public void move() {
        // isStartMoving is not set here, so the guard only stops a second start once other code
        // has set it.
        if(!isStartMoving) {
            SequenceAction action= AnimationUtil.initAnimations(myWayPoints, this, context, animationID);
            startAnimation(action);
        }
    }

     public void startDeathAnimation() {

        // Called first, before the state changes that follow.
        Utility.UpdateEnemy(this,context);

        slowFactor = 1f;
        // A transparent colour hides the health bar for the rest of the death.
        enemyBarColor=Color.TRANSPARENT;
        //step:1; switch to the death bitmap
        String deathStr=name+"_"+"death";
        Bitmap bitmap=Object2DCacheManager.getInstance(context).getBitmap(deathStr);
        setBitmap(bitmap);

        //step:2; create a translate action for enemy death
        TranslateAction translateAnimationDeath = new TranslateAction(getCurrentX(), getCurrentY(), getCurrentX(), getCurrentY(), 1000.0f, true, context);

        translateAnimationDeath.setAnimationListener(new EnemyDeathAnimationListener(context,this));
        startAnimation(translateAnimationDeath);

    }

    /**
     * The result is the first travel distance minus the second, e.g. 300 and 120 give 180, not a
     * percentage. It is 0.0 when the animation is not a SequenceAction, when fewer than two
     * distances exist, or when any exception occurs.
     */
    public double getRemainingPercentageOfTravelDistance() {
        double remainingPercentageOfTravelDistance=0.0;

        try{
            if(this.animation instanceof SequenceAction)
            {
                SequenceAction sequenceAction=(SequenceAction)this.animation;

                ArrayList<Double> travelDistanceArr=sequenceAction.getSequenceTravelDistances();

                if(travelDistanceArr!=null)
                {
                    if(travelDistanceArr.size()>1)
                    {
                        double totalDistance=travelDistanceArr.get(0);
                        double currentDistance=travelDistanceArr.get(1);
                        remainingPercentageOfTravelDistance=totalDistance-currentDistance;
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return remainingPercentageOfTravelDistance;
    }
    /**
     * Context must be a TapDefenseActivity, since it is cast for the UI-thread refresh.
     */
    public void setEnemyStrenght()
    {
        ((TapDefenseActivity)context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ((TapDefenseActivity)context).setEnemyInspectionView();
            }
        });

        chnagedColor=true;
        // For example, 30 of 40 gives 75.0. A value above 100 matches no band and leaves the bar
        // unchanged.
        float enemyRemainingStrenght=(remainingHitPoints/hitPoints)*100;
        if(enemyRemainingStrenght==100)
        {

            enemyBarColor=Color.GREEN;
        }
        else if(enemyRemainingStrenght<100&&enemyRemainingStrenght>=75)
        {
            if(enemyBarColor==Color.BLUE)
            {
                enemyBarLengthFactor=enemyBarLengthFactor-3;
                if(enemyBarLengthFactor<=13)
                {
                    enemyBarLengthFactor=13;
                }
            }
            else
            {
                enemyBarLengthFactor=17;
            }
            enemyBarColor=Color.BLUE;
        }
        else if(enemyRemainingStrenght<75&&enemyRemainingStrenght>=20)
        {
            if(enemyBarColor==Color.YELLOW)
            {
             enemyBarLengthFactor=enemyBarLengthFactor-3;
                 if(enemyBarLengthFactor<=7)
                 {
                     enemyBarLengthFactor=7;
                 }
            }
            else
            {
                enemyBarLengthFactor=13;
            }
            enemyBarColor=Color.YELLOW;
        }
        else if(enemyRemainingStrenght<20)
        {
            if(enemyBarColor==Color.RED)
            {
                enemyBarLengthFactor=enemyBarLengthFactor-2;
                // In red the bar shrinks by 2, and a result of 0 or less becomes 2.
                if(enemyBarLengthFactor<=0)
                {
                    enemyBarLengthFactor=2;
                }
            }
            else
            {
                enemyBarLengthFactor=7;
            }
            enemyBarColor=Color.RED;
        }

    }

}
