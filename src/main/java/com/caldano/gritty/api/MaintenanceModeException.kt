/*
 * Exception type that carries only a message.
 */
package com.caldano.gritty.api

class MaintenanceModeException(message: String) : Exception(message)
