/*
 * Aliases the wasabeef library's slide-in-from-bottom adapter under the app's package.
 */
package com.telvinor.android.ui.animation.recyclerview.adapter

typealias SlideInBottomAnimationAdapter = jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter
