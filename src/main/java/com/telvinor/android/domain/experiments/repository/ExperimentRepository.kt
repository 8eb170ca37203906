/*
 * An empty repository interface with no members to implement.
 */
package com.telvinor.android.domain.experiments.repository

interface ExperimentRepository
