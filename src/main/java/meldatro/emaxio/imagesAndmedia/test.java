/*
 * Declares an empty class in this package, with no members.
 */
package meldatro.emaxio.imagesAndmedia;

public class test {
}
