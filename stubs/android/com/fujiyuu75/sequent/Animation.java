/*
 * Stand-in for the Sequent library's Animation (com.fujiyuu75.sequent), which is not served from
 * Maven Central. The kinds of entry animation Sequent can play; the code uses only FADE_IN_UP.
 */
package com.fujiyuu75.sequent;

public enum Animation {
    /** Fade in while rising from a little below the final place. */
    FADE_IN_UP
}
