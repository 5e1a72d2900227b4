/*
 * Abstract base whose subclasses each supply a DrawablesCreator when asked.
 */
package com.galratec.relativeui.drawables;

/**
 * Base of the factories that hand out drawables creators.
 */
public abstract class DrawablesCreatorsFactory {

    public abstract DrawablesCreator createDrawablesCreator();
}
