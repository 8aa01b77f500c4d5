package com.meldatro.meldatro_eventslisting_sdk.common;

/**
 * The event-listing module's name for the managers' base: the same contract as the app's
 * {@link com.normelor.common.BaseManager}, each manager dropping what it holds in cleanUp().
 */
public abstract class BaseManager extends com.normelor.common.BaseManager {
}
