package com.normelor.common;

/**
 * Base of the app's singleton managers: each one can drop what it holds through cleanUp().
 */
public abstract class BaseManager {

    public abstract void cleanUp();
}
