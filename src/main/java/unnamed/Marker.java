/*
 * Declares an empty package-private interface with no members or behaviour.
 */
package unnamed;

interface Marker {
}
