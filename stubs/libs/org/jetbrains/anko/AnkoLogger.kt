/*
 * Stand-in for Anko's AnkoLogger, which no registry serves.
 * The app only names it as an interface of a fragment and calls none of its logging functions.
 */
package org.jetbrains.anko

interface AnkoLogger
