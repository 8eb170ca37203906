/*
 * The authorization server's service, created from the auth Retrofit by AuthorizationApiModule. No
 * call of it is made in this code yet.
 */
package com.renvalio.authorization.api.authorize.service

interface AuthorizationService
