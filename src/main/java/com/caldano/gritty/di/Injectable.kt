/*
 * Marker interface with no members; AppInjector injects activities and fragments implementing it.
 */
package com.caldano.gritty.di

interface Injectable
