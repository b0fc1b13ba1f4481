/*
 * Plain stand-in for the outside Tapjoy SDK class of this name, used so the game builds and runs
 * here. It has only the members the game calls and makes no network calls.
 */
package com.tapjoy;

/**
 * A featured app. The game reads nothing from it.
 */
public class TapjoyFeaturedAppObject {
}
