/*
 * Plain data holder pairing a label with a nullable Boolean enabled flag.
 */
package unnamed;

class ConfigHolder2 {

    String label;
    Boolean enabled;
}
