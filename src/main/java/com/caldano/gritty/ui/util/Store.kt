package com.caldano.gritty.ui.util

/**
 * Has no members. Action and State are type parameters meant for subclasses.
 */
abstract class Store<Action, State>
