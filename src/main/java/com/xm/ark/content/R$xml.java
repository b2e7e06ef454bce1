/*
 * Holds int identifiers for XML resources, such as file-path and badge definitions, as static
 * constants so code can name each resource by field rather than by number.
 */
package com.xm.ark.content;

public final class R$xml {
    /**
     * Each value is a compile-time constant, so the compiler copies it into any class that reads
     * it, and changing a value here does not update callers that are already compiled.
     */
    public static final int bd_file_paths = 0x7f120002;
    public static final int file_paths = 0x7f120004;
    public static final int gdt_file_path = 0x7f120006;
    public static final int ksad_file_paths = 0x7f120007;
    public static final int sceneadsdk_path = 0x7f12000c;
    public static final int standalone_badge = 0x7f12000d;
    public static final int standalone_badge_gravity_bottom_end = 0x7f12000e;
    public static final int standalone_badge_gravity_bottom_start = 0x7f12000f;
    public static final int standalone_badge_gravity_top_start = 0x7f120010;
    public static final int standalone_badge_offset = 0x7f120011;
    public static final int util_code_provider_paths = 0x7f120013;

    /**
     * The private constructor stops instances from being created, so the constants can only be
     * read statically.
     */
    private R$xml() {
    }
}
