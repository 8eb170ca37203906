package com.telvinor.android.repositories.favorite

import javax.inject.Inject

/** The user's favourite restaurants; nothing in the build reads or writes them yet, so it has no members yet. */
class FavoriteRepository @Inject constructor()
