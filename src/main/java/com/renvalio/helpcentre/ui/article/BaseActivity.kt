package com.renvalio.helpcentre.ui.article

import androidx.fragment.app.FragmentActivity

/**
 * The help centre's fragment-hosting screens.
 */
abstract class BaseActivity : FragmentActivity()
