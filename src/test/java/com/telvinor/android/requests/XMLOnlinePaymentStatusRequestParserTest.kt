/*
 * Feeds XML replies to XMLOnlinePaymentStatusRequestParser and checks what the parser exposes
 * afterwards. An ok block becomes an OnlinePaymentStatusRequestResult with its nested emergency
 * message. A nok error block, or XML that is not well formed, fills the parser's error instead.
 * Each call to parse builds a fresh parser, and Robolectric runs the tests.
 */
package com.telvinor.android.requests

import com.telvinor.android.requests.parser.xml.XMLOnlinePaymentStatusRequestParser
import com.telvinor.android.requests.result.OnlinePaymentStatusRequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xml.sax.InputSource
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class XMLOnlinePaymentStatusRequestParserTest {
    /**
     * Parsing runs as a side effect inside apply, so the returned parser carries result or error
     * for the caller to read.
     */
    private fun parse(xml: String) = XMLOnlinePaymentStatusRequestParser().apply { parse(InputSource(StringReader(xml))) }

    @Test
    fun `the status reply and its emergency message are read`() {
        val parser = parse(
            "<response><ok><on>1234</on><co>c1</co><rn>Pizza</rn><bn>Chain</bn><ft>x</ft><rp>42</rp><oid>o9</oid>" +
                "<cid>cid</cid><psuid>p1</psuid><bic>BIC1</bic><ns><ex>1</ex><desc><ti><en>Title</en></ti>" +
                "<tx><en>Text</en></tx><btn><en>OK</en></btn></desc><dwn>https://d</dwn></ns></ok></response>"
        )
        val result = parser.result as OnlinePaymentStatusRequestResult
        assertEquals(listOf("1234", "c1", "Pizza", "Chain", "o9", "cid", "p1", "BIC1"), with(result) {
            listOf(orderNumber, clientId, restaurantName, restaurantFranchise, orderId, cid, psuid, bic)
        })
        // The rp text "42" comes back as a number, while the other checked fields stay strings.
        assertEquals(42, result.paymentReference)
        val message = result.emergencyMessage!!
        // An ex value of 1 is read as true for emergencyExit.
        assertEquals(listOf(true, "https://d"), listOf(message.emergencyExit, message.downloadLink))
        // Each localised element (ti, tx, btn) becomes a map from its child tag to that child's
        // text.
        assertEquals(listOf(mapOf("en" to "Title"), mapOf("en" to "Text"), mapOf("en" to "OK")), listOf(message.titles, message.messages, message.buttons))
        assertNull(parser.error)
    }

    @Test
    fun `an error block and a malformed reply are reported as errors`() {
        val error = parse(
            "<response><nok><error><errorid>7</errorid><errortext>Closed</errortext>" +
                "<errorextra><start>10:00</start><end>12:00</end></errorextra></error></nok></response>"
        ).error
        assertEquals(listOf("7", "Closed", "10:00", "12:00"), listOf(error.errorCode, error.errorMessage, error.errorStart, error.errorEnd))
        // Here ok closes before on is closed, so the XML is not well formed, and the parser
        // reports error code "-2" instead of throwing.
        assertEquals("-2", parse("<response><ok><on>1</ok>").error.errorCode)
    }
}
