package unnamed;

/**
 * 有边界范围的区域（ContentRect 给出具体的上下左右）。
 */
public interface Bounded {
}
