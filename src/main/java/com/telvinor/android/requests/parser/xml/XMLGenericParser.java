/*
 * Parses a response's XML with SAX into a RequestResult or RequestError, leaving response-specific
 * tags to subclasses. parse registers this object as the content handler; each opening tag clears
 * the text buffer and is offered to parseStartTag before the base class raises its own flag,
 * characters collects text, and each closing tag runs processTag on that text before clearing the
 * matching flag. processTag sends text inside ok to processOkTag, falling back to emergency
 * message fields inside ns, and text inside nok to the error fields. parse resets no results, so a
 * second parse on one instance starts from the first document's state.
 */
package com.telvinor.android.requests.parser.xml;

import com.telvinor.android.commonkotlin.logs.TakeawayLog;
import com.telvinor.android.deprecateddata.EmergencyMessage;
import com.telvinor.android.requests.result.RequestError;
import com.telvinor.android.requests.result.RequestResult;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base class for XML parsers.
 */
public abstract class XMLGenericParser extends DefaultHandler {
  /**
   * Compared against the text of the ex element: only the exact string "1" marks an emergency
   * exit, so "true" or " 1" count as false.
   */
  public static final String TRUE = "1";

  public static final String FALSE = "0";

  /**
   * Raised by subclasses inside the ok element; processTag hands text to processOkTag only while
   * it is true.
   */
  protected boolean ok = false;

  protected boolean psuid = false;

  protected boolean bic = false;

  protected boolean ns = false;

  private boolean ex = false;

  private boolean desc = false;

  private boolean em_title = false;

  private boolean em_message = false;

  private boolean btn = false;

  private boolean dwn = false;

  private boolean nok = false;

  private boolean error = false;

  private boolean errorid = false;

  private boolean errortext = false;

  private boolean errorextra = false;

  private boolean start = false;

  private boolean end = false;

  /**
   * Raised for any element that neither the subclass nor startElement recognizes; inside desc that
   * element's local name becomes the key for its text in the title, message or button map.
   */
  protected boolean isUnknownTag = false;

  private EmergencyMessage emergency_message;

  private HashMap<String, String> emergency_title;

  private HashMap<String, String> emergency_message_text;

  private HashMap<String, String> emergency_button;

  protected RequestResult requestResult;

  protected RequestError requestError;

  /**
   * Holds the text since the most recent opening tag; it is cleared only in startElement, so when
   * a parent closes it still holds its last child's text.
   */
  protected StringBuffer buffer = new StringBuffer();

  protected String unknownTag;

  public XMLGenericParser() {
    this.unknownTag = null;
    this.emergency_message = null;
    this.emergency_title = null;
    this.emergency_message_text = null;
    this.emergency_button = null;
    this.requestResult = null;
    this.requestError = null;
  }

  public RequestResult getResult() {
    return this.requestResult;
  }

  public void setResult(RequestResult requestResult) {
    this.requestResult = requestResult;
  }

  public RequestError getError() {
    return this.requestError;
  }

  public void setError(RequestError requestError) {
    this.requestError = requestError;
  }

  /**
   * Namespace awareness makes localName the unprefixed name the base switches use, while
   * subclasses receive qName. SAX, configuration or I/O failures are logged and replace
   * requestError with one coded "-2"; runtime exceptions from the handler methods are not caught.
   */
  public void parse(InputSource inputSource) {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      SAXParser saxParser = factory.newSAXParser();
      XMLReader parser = saxParser.getXMLReader();
      // Keep external entities from being resolved
      disableFeature(parser, "http://xml.org/sax/features/external-general-entities");
      disableFeature(parser, "http://xml.org/sax/features/external-parameter-entities");
      parser.setContentHandler(this);
      parser.parse(inputSource);
    } catch (SAXException | ParserConfigurationException | IOException e1) {
      TakeawayLog.log(e1.getMessage());
      requestError = new RequestError();
      requestError.setErrorCode("-2");
    }
  }

  private static void disableFeature(XMLReader reader, String feature) {
    // A reader that does not recognize or support the feature throws, and the catch lets parsing
    // continue with that feature unchanged.
    try {
      reader.setFeature(feature, false);
    } catch (SAXNotRecognizedException | SAXNotSupportedException ignored) {
      // The reader does not offer this feature
    }
  }

  protected abstract boolean parseStartTag(String tagName);

  protected abstract boolean parseEndTag(String tagName);

  protected abstract boolean processOkTag(String tagValue);

  @Override
  public void startDocument()
    throws SAXException {
    // NOP
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException {

    buffer.setLength(0);
    // Ok tags handled by sub-classes
    if (parseStartTag(qName)) {
      return;
    }
    // set flags depending on tag
    switch (localName) {
      // Recognized tags only raise a flag here; ns, desc and error also create fresh objects,
      // replacing any left by an earlier element of the same name.
      case "ns":
        emergency_message = new EmergencyMessage();
        this.ns = true;
        break;

      case "ex":
        this.ex = true;
        break;

      case "desc":
        this.desc = true;
        this.emergency_title = new HashMap<>();
        this.emergency_message_text = new HashMap<>();
        this.emergency_button = new HashMap<>();
        break;

      case "ti":
        this.em_title = true;
        break;

      case "tx":
        this.em_message = true;
        break;

      case "btn":
        this.btn = true;
        break;

      case "dwn":
        this.dwn = true;
        break;

      case "nok":
        this.nok = true;
        break;

      case "error":
        requestError = new RequestError();

        this.error = true;
        break;

      case "errorid":
        this.errorid = true;
        break;

      case "errortext":
        this.errortext = true;
        break;

      case "errorextra":
        this.errorextra = true;
        break;

      case "start":
        this.start = true;
        break;

      case "end":
        this.end = true;
        break;

      default:
        isUnknownTag = true;
        unknownTag = localName;
    }
  }

  @Override
  public void endDocument()
    throws SAXException {
    // NOP
  }

  @Override
  public void endElement(String uri, String localName, String qName)
    throws SAXException {
    // processTag must run before any flag is cleared, since the closing element's flags decide
    // where its text goes.
    processTag();

    // Ok tags handled by sub-classes
    if (parseEndTag(qName)) {
      return;
    }

    switch (localName) {
      case "ns":
        // requestResult must be non-null by the time ns closes, as a subclass constructor sets it;
        // the finished emergency message is handed over and then dropped here.
        requestResult.setEmergencyMessage(emergency_message);
        emergency_message = null;
        this.ns = false;
        break;

      case "ex":
        this.ex = false;
        break;

      case "desc":
        this.desc = false;
        setupEmergencyMessageDialog();
      
        emergency_title = null;
        emergency_message_text = null;
        break;

      case "ti":
        this.em_title = false;
        break;

      case "tx":
        this.em_message = false;
        break;

      case "btn":
        this.btn = false;
        break;

      case "dwn":
        this.dwn = false;
        break;

      case "nok":
        this.nok = false;
        break;

      case "error":
        this.error = false;
        break;

      case "errorid":
        this.errorid = false;
        break;

      case "errortext":
        this.errortext = false;
        break;

      case "errorextra":
        this.errorextra = false;
        break;

      case "start":
        this.start = false;
        break;

      case "end":
        this.end = false;
        break;

      default:
        isUnknownTag = false;
        unknownTag = null;
    }

  }

  public void processTag() {
    // An element with no text leaves the buffer empty and changes nothing.
    if (0 == this.buffer.length()) {
      return;
    }

    final String tagValue = this.buffer.toString();

    // parse new handler
    if (this.ok) {
      // try to process tag
      if (!processOkTag(tagValue)) {
        if (this.ns) {
          processEmergencyMessage(tagValue);
        }
      }
    } else if (this.nok) {
      processRequestError(tagValue);
    }
  }

  /**
   * This function deals with emergency message elements.
   * 
   * @param tagValue The contents of the current XML tag.
   */
  private void processEmergencyMessage(String tagValue) {

    // Emergency message elements
    if (this.ex) {
      emergency_message.setEmergencyExit(tagValue.equals(TRUE));
    } else if (this.desc) {
      // Only unrecognized children count: for <desc><ti><en>Closed</en></ti></desc> inside ns and
      // ok, closing en stores "en" mapped to "Closed" in the title map, while closing ti then
      // finds isUnknownTag false and stores nothing.
      if (isUnknownTag) {
        if (this.em_title) {
          // title tag
          emergency_title.put(unknownTag, tagValue);
        } else if (this.em_message) {
          // message tag
          emergency_message_text.put(unknownTag, tagValue);
        } else if (this.btn) {
          // button tag
          emergency_button.put(unknownTag, tagValue);
        }
      }
    } else if (this.dwn) {
      emergency_message.setDownloadLink(tagValue);
    }
  }

  /**
   * This function deals with request error elements.
   * 
   * @param tagValue The contents of the current XML tag.
   */
  private void processRequestError(String tagValue) {
    // Fields are filled only inside both nok and error; start and end are read only within
    // errorextra, so <errorextra><start>value</start></errorextra> sets the error start.
    if (this.error) {
      // Error message tags
      if (this.errorid) {
        requestError.setErrorCode(tagValue);
      } else if (this.errortext) {
        requestError.setErrorMessage(tagValue);
      } else if (this.errorextra) {
        if (this.start) {
          // Errorextra with start datetime
          requestError.setErrorStart(tagValue);
        } else if (this.end) {
          // Errorextra with end datetime
          requestError.setErrorEnd(tagValue);
        }
      }
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    // SAX may deliver one element's text in several chunks, so chunks are appended rather than
    // assigned.
    this.buffer.append(new String(ch, start, length));
  }

  /**
   * Parses a String to a BigDecimal.
   *
   * @param text The text to be parsed.
   * @return The parsed number as BigDecimal.
   */
  protected BigDecimal parseCharsToDecimal(String text) {
    // Whitespace is trimmed first; blank text yields null, " 12.50 " yields 12.50, and non-numeric
    // text makes the BigDecimal constructor throw NumberFormatException.
    BigDecimal value = null;

    // create new big decimal
    if (text.trim().length() > 0) {
      value = new BigDecimal(text.trim());
    }

    return value;
  }

  /**
   * This function assigns the information extracted from the XML string to the relevant attributes of the
   * {@link EmergencyMessage} object, including the message title, body and optional call to action (download button).
   */
  private void setupEmergencyMessageDialog() {
    // Check if an emergency message has been parsed
    if (this.emergency_message != null) {

      // Set the title
      if (emergency_title != null && !emergency_title.isEmpty()) {
        // Empty maps are skipped, so a desc without unrecognized children sets none of these
        // fields, and a desc outside ns does nothing because emergency_message is then null.
        emergency_message.setTitles(emergency_title);
      }

      // Set the message content
      if (emergency_message_text != null && !emergency_message_text.isEmpty()) {
        emergency_message.setMessages(emergency_message_text);
      }

      // Set the button (call to action)
      if (emergency_button != null && !emergency_button.isEmpty()) {
        emergency_message.setButtons(this.emergency_button);
      }
    }
  }
}
