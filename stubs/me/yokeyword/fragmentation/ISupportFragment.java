/*
 * Replacement of the Fragmentation library (me.yokeyword.fragmentation): only the members that
 * this app calls. A fragment of the stack that SupportActivity keeps.
 */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Offered Back first; true when the fragment has handled it. */
    boolean onBackPressedSupport();
}
