// Stand-in for ObjectBox (io.objectbox:objectbox-java 3.7.1): its native library is served for x86-64 only, so a
// BoxStore cannot open on Arm. This in-memory version has only what this app calls.
package io.objectbox;

/** A transaction of the store; the in-memory store needs no state for it (Box locks instead). */
public class Transaction {
}
