// Stand-in for Play services' Status (com.google.android.gms:play-services-base), not served by Maven Central.
package com.google.android.gms.common.api;

public final class Status {
  public static final Status RESULT_INTERNAL_ERROR = new Status(8, null);

  private final int statusCode;
  private final String statusMessage;

  public Status(int statusCode, String statusMessage) {
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getStatusMessage() {
    return statusMessage;
  }
}
