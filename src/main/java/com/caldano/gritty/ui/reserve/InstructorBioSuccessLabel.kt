/*
 * Holds a private function object that returns the fixed label "InstructorBioState.Success".
 */
package com.caldano.gritty.ui.reserve

private object InstructorBioSuccessLabel : () -> String {

    override fun invoke(): String {
        return "InstructorBioState.Success"
    }
}
