/*
 * Holds a private function object that returns the fixed label "InstructorBioState.Finished".
 */
package com.caldano.gritty.ui.reserve

private object InstructorBioFinishedLabel : () -> String {

    override fun invoke(): String {
        return "InstructorBioState.Finished"
    }
}
