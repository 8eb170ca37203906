package com.telvinor.android.requests.parser.xml;

import com.telvinor.android.requests.parser.RequestParser;
import com.telvinor.android.requests.result.OnlinePaymentStatusRequestResult;

/**
 * Online payment status parser.
 */
public class XMLOnlinePaymentStatusRequestParser extends XMLGenericParser implements RequestParser {
  private boolean on = false;

  private boolean co = false;

  private boolean rn = false;

  private boolean bn = false;

  private boolean ft = false;

  private boolean rp = false;

  private boolean oid = false;

  private boolean cid = false;

  public XMLOnlinePaymentStatusRequestParser() {
    // Set here because processOkTag casts it and the base class writes the emergency message into
    // it.
    requestResult = new OnlinePaymentStatusRequestResult();
  }

  /**
   * Sets the flag of a recognized opening tag to true.
   *
   * @param tagName The name of the XML tag
   *
   * @return true If tag is recognized and processed, false otherwise
   *
   * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String,
   *      org.xml.sax.Attributes)
   */
  @Override
  protected boolean parseStartTag(String tagName) {
    // Matches qName, so a prefixed name such as "x:on" is not recognised. Returning true keeps
    // these names out of the base switch, so they never become unknownTag.
    if (tagName.equals("ok")) {
      // The base class hands text to processOkTag only while this flag is set.
      this.ok = true;
    } else if (tagName.equals("psuid")) {
      this.psuid = true;
    } else if (tagName.equals("bic")) {
      this.bic = true;
    } else if (tagName.equals("on")) {
      this.on = true;
    } else if (tagName.equals("co")) {
      this.co = true;
    } else if (tagName.equals("rn")) {
      this.rn = true;
    } else if (tagName.equals("bn")) {
      this.bn = true;
    } else if (tagName.equals("ft")) {
      this.ft = true;
    } else if (tagName.equals("rp")) {
      this.rp = true;
    } else if (tagName.equals("oid")) {
      this.oid = true;
    } else if (tagName.equals("cid")) {
      this.cid = true;
    } else {
      return false;
    }

    return true;
  }

  /**
   * Sets the flag of a recognized closing tag to false.
   *
   * @param tagName The name of the XML tag
   *
   * @return true If tag is recognized and processed, false otherwise
   *
   * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  protected boolean parseEndTag(String tagName) {
    if (tagName.equals("ok")) {
      this.ok = false;
    } else if (tagName.equals("psuid")) {
      this.psuid = false;
    } else if (tagName.equals("bic")) {
      this.bic = false;
    } else if (tagName.equals("on")) {
      this.on = false;
    } else if (tagName.equals("co")) {
      this.co = false;
    } else if (tagName.equals("rn")) {
      this.rn = false;
    } else if (tagName.equals("bn")) {
      this.bn = false;
    } else if (tagName.equals("ft")) {
      this.ft = false;
    } else if (tagName.equals("rp")) {
      this.rp = false;
    } else if (tagName.equals("oid")) {
      this.oid = false;
    } else if (tagName.equals("cid")) {
      this.cid = false;
    } else {
      return false;
    }

    return true;
  }

  /**
   * Tries to process the tag. See {@link #processTag()} for details.
   *
   * @param tagValue The contents of the XML tag.
   *
   * @return True if tag is processed, false otherwise.
   *
   * @see com.telvinor.android.requests.parser.xml.XMLGenericParser#processTag()
   */
  @Override
  protected boolean processOkTag(String tagValue) {
    // The first set flag wins, with psuid and bic checked last. ft is claimed but dropped, so its
    // text never reaches emergency handling. For rp, "42" gives 42, while " 42" or "2147483648"
    // throw a NumberFormatException that escapes parse().
    if (this.on) {
      ((OnlinePaymentStatusRequestResult) requestResult).setOrderNumber(tagValue);
    } else if (this.co) {
      ((OnlinePaymentStatusRequestResult) requestResult).setClientId(tagValue);
    } else if (this.rn) {
      ((OnlinePaymentStatusRequestResult) requestResult).setRestaurantName(tagValue);
    } else if (this.bn) {
      ((OnlinePaymentStatusRequestResult) requestResult).setRestaurantFranchise(tagValue);
    } else if (this.ft) {
      // The value of this tag is ignored
    } else if (this.rp) {
      ((OnlinePaymentStatusRequestResult) (this.requestResult)).setPaymentReference(Integer.parseInt(tagValue));
    } else if (this.oid) {
      ((OnlinePaymentStatusRequestResult) requestResult).setOrderId(tagValue);
    } else if (this.cid) {
      ((OnlinePaymentStatusRequestResult) requestResult).setCid(tagValue);
    } else if (this.psuid) {
      ((OnlinePaymentStatusRequestResult) requestResult).setPsuid(tagValue);
    } else if (this.bic) {
      ((OnlinePaymentStatusRequestResult) requestResult).setBic(tagValue);
    } else {
      // Don't know how to process tag
      return false;
    }

    // Returning true keeps base emergency handling from seeing the value.
    return true;
  }
}
