/*
 * Extends Bounded with the four edges of an inner content area.
 */
package unnamed;

public interface ContentRect extends Bounded {
    int getContentTop();

    int getContentBottom();

    int getContentLeft();

    int getContentRight();
}
