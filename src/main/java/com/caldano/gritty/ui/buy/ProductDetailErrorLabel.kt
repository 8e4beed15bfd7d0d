/*
 * A file-private function object; every call returns one fixed string.
 */
package com.caldano.gritty.ui.buy

private object ProductDetailErrorLabel : () -> String {
    override fun invoke() = "ProductDetailState.Error"
}
