/*
 * Holds a private function object that returns the fixed label "InstructorBioState.Error".
 */
package com.caldano.gritty.ui.reserve

private object InstructorBioErrorLabel : () -> String {

    override fun invoke(): String {
        return "InstructorBioState.Error"
    }
}
