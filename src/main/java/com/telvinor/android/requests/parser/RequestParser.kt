/*
 * A parser of a legacy request's reply.
 */
package com.telvinor.android.requests.parser

import org.xml.sax.InputSource

interface RequestParser {
    fun parse(inputSource: InputSource)
}
