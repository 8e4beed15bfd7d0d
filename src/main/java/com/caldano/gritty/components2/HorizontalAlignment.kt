/*
 * Side of the label an Icon sits on; Icon defaults to END.
 */
package com.caldano.gritty.components2

enum class HorizontalAlignment {
    START,
    END
}
