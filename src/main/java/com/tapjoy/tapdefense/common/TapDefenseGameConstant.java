/*
 * Holds shared animation timing values and animation-kind codes as interface fields, which Java
 * makes public, static and final even where those modifiers are omitted.
 */
package com.tapjoy.tapdefense.common;

/**
 * 
 * Encapsulates shared constants for game framework classes.
 * 
 *
 */
public interface TapDefenseGameConstant {
	

    public static final int REPEAT_FOREVER = -1;
    
    public static final float TRANSLATION_FRAMES_PER_SECOND = 30;
    /**
     * 1000 divided by 30 gives about 33.33 ms per frame; at 1 pixel per frame a translation covers
     * 30 pixels per second.
     */
    public static final float TRANSLATION_FRAME_TIME = 1000 / TRANSLATION_FRAMES_PER_SECOND;
    public static final float TRANSLATION_PIXELS_PER_FRAME = 1;
    
    public static final float ROTATION_FRAMES_PER_SECOND = 30;
    /**
     * Also about 33.33 ms per frame; 5 per frame gives 150 per second.
     */
    public static final float ROTATION_FRAME_TIME = 1000 / ROTATION_FRAMES_PER_SECOND;
    public static final float ROTATION_ANGLE_PER_FRAME = 5;
    
    public static final float CURVE_SPEED = 1;

    /**
     * Animation kinds are numbered 1 to 6, each used once.
     */
    public static final int TRANSLATION_ANIMATION = 1;
    public static final int SEQUENCE_ANIMATION = 2;
    public static final int REPEAT_ANIMATION = 3;
    public static final int ROTATION_ANIMATION = 4;
    public static final int CURVE_ANIMATION = 5;
    public static final int ALPHA_ANIMATION = 6;
    
    /**
     * As interface fields these are static constants despite lacking static; all three equal -1,
     * the same as REPEAT_FOREVER.
     */
    public final int GAME_TRANSLATION = -1;
    public final int GAME_ROTATION = -1;
    public final int GAME_CURVE = -1;
}
