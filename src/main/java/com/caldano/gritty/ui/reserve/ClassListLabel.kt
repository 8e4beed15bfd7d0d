/*
 * Holds a private function object that returns the fixed label "ClassListState.ClassList".
 */
package com.caldano.gritty.ui.reserve

private object ClassListLabel : () -> String {

    override fun invoke(): String {
        return "ClassListState.ClassList"
    }
}
