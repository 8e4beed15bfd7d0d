package com.caldano.gritty.api.models

/**
 * A response that a SyncExecutor stores locally before reading the model back.
 */
interface Persistable
