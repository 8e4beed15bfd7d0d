/*
 * Holds a private function object that returns the fixed label "InstructorBioState.Loading".
 */
package com.caldano.gritty.ui.reserve

private object InstructorBioLoadingLabel2 : () -> String {

    override fun invoke(): String {
        return "InstructorBioState.Loading"
    }
}
