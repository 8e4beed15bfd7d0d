package com.caldano.gritty.account

/**
 * The account repository is one class, repository.AccountRepository; this name points at it.
 */
typealias AccountRepository = com.caldano.gritty.repository.AccountRepository
