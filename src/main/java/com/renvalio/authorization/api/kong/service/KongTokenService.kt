/*
 * The Kong gateway's token service, created from the app's Retrofit by NetworkModule. No call of
 * it is made in this code yet.
 */
package com.renvalio.authorization.api.kong.service

interface KongTokenService
